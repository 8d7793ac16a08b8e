/*
 * Binds one user cell in a room's member grid. Each cell shows the user's avatar and a sex badge
 * sized from the avatar. A cell with no head URL is a placeholder seat: it shows the seat icon and
 * hides the badge.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.FreeGroupUserBean;

import app.live.SeatConfig;
import app.util.ImageLoader;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class FreeGroupUserAdapter extends BaseQuickAdapter<FreeGroupUserBean, BaseViewHolder> {
    public int layoutRes = R.layout.item_free_ac_item;
    public FreeGroupUserAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void convert(BaseViewHolder holder, FreeGroupUserBean item) {
        ImageView iv_free_head = holder.getView(R.id.iv_free_head);
        ViewGroup.LayoutParams params = iv_free_head.getLayoutParams();
        View iv_free_sex = holder.getView(R.id.iv_free_sex);
        ViewGroup.LayoutParams params1 = iv_free_sex.getLayoutParams();
        // The badge is a third of the avatar's layout width on both sides. For example, a 90-pixel
        // avatar gets a 30 by 30 badge.
        params1.height = params.width / 3;
        params1.width = params.width / 3;
        iv_free_sex.setLayoutParams(params1);
        // Placeholder users created by FreeRoomAdapter have no head URL, so they take this branch
        // and show the seat icon.
        if(TextUtils.isEmpty(item.getHeadurl())){
            holder.setImageResource(R.id.iv_free_head, SeatConfig.getSeatIcon());
            holder.setVisible(R.id.iv_free_sex,false);
        }else{
            ImageLoader.getInstance().loadWithPlaceholderAndBorder(mContext, item.getHeadurl(), iv_free_head, R.drawable.user_photo_defant);
            holder.setVisible(R.id.iv_free_sex,true);
        }

        // A sex of 0 picks the man icon; every other value, including that of a placeholder, picks
        // the woman icon.
        if(item.getSex()==0){
            holder.setImageResource(R.id.iv_free_sex, R.drawable.sex_man);
        }else{
            holder.setImageResource(R.id.iv_free_sex, R.drawable.sex_woman);
        }
    }


}
