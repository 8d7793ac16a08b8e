/*
 * Shows a row of member avatars, loading each GlyBean's head URL into the row's image view with
 * the default user photo as placeholder.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.R;
import app.util.ImageLoader;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

import java.util.List;

/**
 * desc   : 群头像adapter
 */
public class GroupMemberAdapter2 extends BaseQuickAdapter<GroupMemberBean.GlyBean, BaseViewHolder> {
	public Context context;
	public List memberList;

	public GroupMemberAdapter2(List data, Context c) {
		super(R.layout.item_head, data);
		context = c;
		memberList = data;
	}

	@Override
	public void convert(BaseViewHolder helper, GroupMemberBean.GlyBean item) {
		// Both branches set the image, so a recycled row never keeps the previous member's avatar;
		// an empty or null URL shows the default photo directly.
		if (!TextUtils.isEmpty(item.getHeadurl())) {
			ImageLoader.getInstance().loadWithPlaceholderAndBorder(context,item.getHeadurl(),(ImageView)helper.getView(com.fanjun.keeplive.R.id.image),R.drawable.user_photo_defant);
		} else {
			ImageLoader.getInstance().loadResourceWithPlaceholder(context, R.drawable.user_photo_defant, (ImageView) helper.getView(com.fanjun.keeplive.R.id.image));
		}
	}
}
