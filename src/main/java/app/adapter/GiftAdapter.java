/*
 * Binds one gift tile: icon, name, and price with the 牛盾 suffix. The tile's background marks
 * whether the gift is selected.
 */
package app.adapter;

import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.GiftItemBean;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;
import app.util.ImageLoader;

public class GiftAdapter extends BaseQuickAdapter<GiftItemBean, BaseViewHolder> {
    public GiftAdapter() {
        super(R.layout.item_gift, null);
    }

    @Override
    public void convert(BaseViewHolder holder, GiftItemBean item) {
        ImageLoader.getInstance().loadWithCache(mContext, item.getReward_icon(), (ImageView) holder.getView(R.id.iv_item_gift_pic));
        holder.setText(R.id.tv_item_gift_name, item.getReward_name());
        holder.setText(R.id.tv_item_gift_balance, item.getReward_nuidun_num() + "牛盾");
        // Selection is read from the bean, so callers change isSelect on the data and rebind to
        // move the highlight.
        if(item.isSelect()){
            holder.setBackgroundRes(R.id.rl_item_gift,R.drawable.shape_corner4_f9759c1);
        }else{
            holder.setBackgroundRes(R.id.rl_item_gift,R.drawable.shape_corner4_f9759c1_null);
        }
    }
}
