/*
 * Shows report reasons as rows with a selected or unselected icon. Tapping the icon flips the
 * bean's flag and asks for a partial update. That update redraws only the icon, through the
 * payload overload of onBindViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ReportBean;

import java.util.List;

import app.util.ImageLoader;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class ReportSelectAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {
    public Context context;
    public List items;
    public ReportSelectAdapter( List list, Context context) {
        super(R.layout.item_select, list);
        this.context = context;
        // The same list is given to the base adapter and kept here as items, so the partial bind
        // reads the beans the click handler changed.
        this.items=list;
    }

    @Override
    public void convert(final BaseViewHolder holder, final ReportBean item) {
        holder.setText(R.id.text,item.getText());


        if(item.isSelectd()){
            ImageLoader.getInstance().loadResourceWithPlaceholder(context, R.drawable.selected,
                    (ImageView) holder.getView(R.id.img));
        }else{
            ImageLoader.getInstance().loadResourceWithPlaceholder(context, R.drawable.unselected,
                    (ImageView) holder.getView(R.id.img));
        }


        holder.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The choice is stored on the bean itself, so it lasts across recycling. Several
                // reasons can be selected at once.
                item.setSelectd(!item.isSelectd());
                // Any non-empty payload sends the bind to the icon-only branch below, skipping a
                // full rebind of the row.
                notifyItemChanged(holder.getAdapterPosition(),"payloads");

            }
        });

    }
    @Override
    public void onBindViewHolder(@NonNull  BaseViewHolder holder, int position,  @NonNull  List<Object> payloads) {

        // An empty payload list is a normal full bind, which goes through convert.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ReportBean reportBean = (ReportBean) items.get(position);
            if(reportBean.isSelectd()){
                ImageLoader.getInstance().loadResourceWithPlaceholder(context, R.drawable.selected,
                        (ImageView) holder.getView(R.id.img));
            }else{
                ImageLoader.getInstance().loadResourceWithPlaceholder(context, R.drawable.unselected,
                        (ImageView) holder.getView(R.id.img));
            }

        }

    }

}
