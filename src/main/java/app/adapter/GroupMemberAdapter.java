/*
 * Binds GroupMemberBean.GlyBean members into item_member rows with avatar, nickname, a role marker
 * and an add button. The add button is hidden on the row whose phone equals SessionManager.phone.
 * Tapping the button on any other row sends a partner request through the FeedbackApi created in
 * the constructor, and a centred toast appears on success.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.GroupMemberBean;

import app.api.FeedbackApi;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.base.ResultWrapper;
import app.util.ImageLoader;
import app.util.ToastUtil;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

import java.util.List;

public class GroupMemberAdapter  extends BaseQuickAdapter<GroupMemberBean.GlyBean, BaseViewHolder> {

    public Context context;
    public List members;
    public FeedbackApi requestHelper;

    /**
     * The same list is passed as the adapter's data and stored in members, so both names refer to
     * one object.
     */
    public GroupMemberAdapter(List members, Context context) {
        super(R.layout.item_member, members);
        this.context = context;
        this.members = members;
        requestHelper = new FeedbackApi();
    }

    @Override
    public void convert(BaseViewHolder holder, GroupMemberBean.GlyBean data) {
        // A null or empty headurl loads the user_photo_defant resource instead of a remote image.
        if (!TextUtils.isEmpty(data.getHeadurl())) {
            ImageLoader.getInstance().loadDefaultUserPhoto(context, data.getHeadurl(), (ImageView) holder.getView(com.fanjun.keeplive.R.id.image));
        } else {
            ImageLoader.getInstance().loadResourceWithPlaceholder(context, R.drawable.user_photo_defant, (ImageView) holder.getView(com.fanjun.keeplive.R.id.image));
        }
        // A null nickname shows as empty text.
        if (data.getNickname() != null) {
            holder.setText(R.id.name, data.getNickname());
        } else {
            holder.setText(R.id.name, "");
        }
        // Only role 1 shows the rule view; for other roles GONE also removes it from the layout.
        if (data.getRole() == 1) {
            holder.getView(R.id.rule).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rule).setVisibility(View.GONE);
        }
        // TextUtils.equals treats two null phones as equal, so that case hides the button as well.
        if (TextUtils.equals(SessionManager.phone, data.getPhone())) {
            holder.getView(androidx.appcompat.R.id.add).setVisibility(View.GONE);
        } else {
            holder.getView(androidx.appcompat.R.id.add).setVisibility(View.VISIBLE);
        }
        // A new listener replaces the old one on every bind, so a recycled row sends the request
        // for the member it currently shows.
        holder.getView(androidx.appcompat.R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestHelper.plusLearningPartner(SessionManager.phone, data.getPhone(), new ResponseCallback() {
                    @Override
                    public void onSuccess(ResultWrapper response, int code) {
                        // Only success gives feedback; onFailure and onError do nothing.
                        ToastUtil.showCenterMessage(context, "请求已发送");
                    }

                    @Override
                    public void onFailure(int code) {

                    }

                    @Override
                    public void onError(ResultWrapper error, int code) {

                    }
                });
            }
        });
    }
}
