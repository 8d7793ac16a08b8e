package app.picker.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView/GridView adapter over a list: each row is inflated from itemLayoutId and filled by
 * {@link #convert}.
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> datas;
    public int itemLayoutId;

    public ListItemAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.context = context;
        this.datas = datas;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, itemLayoutId);
        convert(holder, getItem(position));
        return holder.convertView;
    }

    public abstract void convert(ViewHolder holder, T item);
}
