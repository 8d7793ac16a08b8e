/*
 * Binds one member head in the gift recipient picker. It loads the avatar and shows the member's
 * position text, or a check mark in its place when the member is selected.
 */
package app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.GroupMemberBean;

import java.util.List;

import app.util.ImageLoader;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class GiftHeadAdapter extends BaseQuickAdapter<GroupMemberBean.GlyBean, BaseViewHolder> {
    public List<GroupMemberBean.GlyBean> glyBeans;

    public GiftHeadAdapter(List<GroupMemberBean.GlyBean> list) {
        super(R.layout.item_gift_head, list);
        // Keeps the same list reference given to the base adapter, so glyBeans and the adapter's
        // data are one list.
        this.glyBeans = list;
    }

    @Override
    public void convert(BaseViewHolder holder, GroupMemberBean.GlyBean item) {
        // Without a head URL no load is made and the image view shows the placeholder.
        if(!TextUtils.isEmpty(item.getHeadurl())){
            ImageLoader.getInstance().loadWithPlaceholderAndBorder(mContext, item.getHeadurl(), (ImageView) holder.getView(R.id.image), R.drawable.user_photo_defant);
        }else{
            // With no head URL, the default user photo is loaded as a resource through
            // ImageLoader.
            ImageLoader.getInstance().loadResourceWithPlaceholder(mContext, R.drawable.user_photo_defant, (ImageView) holder.getView(R.id.image));
        }
        holder.setText(R.id.tv_member_num, item.getPosition());
        // The position label and the check mark are shown one at a time: selected members show the
        // check, all others the position.
        if(item.isSelect()){
            holder.setVisible(R.id.tv_member_num, false);
            holder.setVisible(R.id.iv_select, true);
        }else{
            holder.setVisible(R.id.tv_member_num, true);
            holder.setVisible(R.id.iv_select, false);
        }
    }
}
