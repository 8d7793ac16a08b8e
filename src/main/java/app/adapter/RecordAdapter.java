/*
 * Binds RecordBean.StudystageListBean stages into item_record rows with a type name, an image and
 * a background that marks one selected row. The selection is kept as an adapter index in
 * selectedPosition and compared with each holder's adapter position at bind time.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.RecordBean;

import app.util.ImageLoader;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordBean.StudystageListBean, BaseViewHolder> {

    public Context context;
    public List items;

    public RecordAdapter(List items, Context context) {
        super(R.layout.item_record, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Starts at -1, so no row is highlighted until a position is chosen.
     */
    public int selectedPosition = -1;
    /**
     * Only stores the index; rows show the new background when they are next bound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    @Override
    public void convert(BaseViewHolder holder, RecordBean.StudystageListBean data) {
        // An empty or null type name shows as empty text.
        if (!TextUtils.isEmpty(data.getTypename())) {
            holder.setText(R.id.text, data.getTypename());
        } else {
            holder.setText(R.id.text, "");
        }
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.getView(R.id.layout).setBackgroundResource(R.drawable.shape_record_state);
        } else {
            holder.getView(R.id.layout).setBackgroundResource(R.drawable.shape_record);
        }
        // Clearing the drawable keeps a recycled row from showing the previous stage's image.
        if (!TextUtils.isEmpty(data.getHeadurl())) {
            ImageLoader.getInstance().loadImage(context, data.getHeadurl(), (ImageView) holder.getView(R.id.image));
        } else {
            ((ImageView) holder.getView(R.id.image)).setImageDrawable(null);
        }
    }
}
