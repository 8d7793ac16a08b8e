/*
 * Base ListView adapter over a shared, mutable item list; subclasses supply row creation, holder
 * creation and binding. getView either reuses a recycled row with its tagged ViewHolder or builds
 * one through newView and createHolder. It then stamps the holder with the current position and
 * hands both to bindView. A null list yields a single placeholder TextView with an error message,
 * and addItems and removeItem change the list and refresh the view.
 */
package app.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView的adapter基类
 */
public abstract class BaseListAdapter extends BaseAdapter {
    public static final int ITEM_VIEW_TYPE = 0;
    public Context context;
    public ArrayList<Object> items;
    public LayoutInflater inflater;
    public TextView emptyView;

    /**
     * The caller's list is kept by reference, so changes made outside show up after the next
     * notifyDataSetChanged.
     */
    public BaseListAdapter(ArrayList items, Context ctx) {
        this.context = ctx;
        this.items = items;
        inflater = LayoutInflater.from(ctx);
    }


    /**
     * A null or empty batch is ignored entirely, so addItems(emptyList, true, true) leaves the old
     * rows in place rather than clearing them.
     */
    public void addItems(List<Object> items, boolean isNotify, boolean isClear) {
        if (items != null && items.size() > 0) {
            if (isClear) {
                this.items.clear();
            }
            this.items.addAll(items);
            if (isNotify) {
                notifyDataSetChanged();
            }
        }
    }


    public int getCount() {
        // With a null list the count is 1, so exactly one row is requested and getView returns the
        // placeholder.
        if (items != null) return items.size();
        return 1;
    }

    public Object getItem(int position) {
        if (items != null && position < items.size() && position >= 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (items == null || items.size() == 0) {
            return getEmptyView();
        } else {
            ViewHolder holder;
            if (convertView == null) {
                View view = newView(position);
                holder = createHolder(view, position);
                if (holder != null) {
                    view.setTag(holder);
                }
                convertView = view;
            } else {
                // The recycled row carries the holder set on creation; it is null if createHolder
                // returned null.
                holder = (ViewHolder) convertView.getTag();
            }
            if (holder != null) holder.position = position;
            bindView(position, convertView, parent, holder);
            return convertView;
        }

    }

    /**
     * IGNORE_ITEM_VIEW_TYPE keeps the placeholder out of recycling, so it never comes back as
     * convertView for a real row.
     */
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0) return IGNORE_ITEM_VIEW_TYPE;
        return ITEM_VIEW_TYPE;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public abstract View newView(int position);

    public abstract ViewHolder createHolder(View view, int position);

    public abstract View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder);

    public class ViewHolder {
        public int position;
    }

    public void removeItem(Object object) {
        if (items != null) {
            // A List argument removes all of its elements, but only when every one is present;
            // otherwise the list itself is looked up as a single element.
            if (object instanceof List && items.containsAll((List) object)) {
                items.removeAll((List) object);
                notifyDataSetChanged();
            } else {
                if (items.contains(object)) {
                    items.remove(object);
                    notifyDataSetChanged();
                }
            }
        }
    }

    private View getEmptyView() {
        if (emptyView == null) {
            emptyView = new TextView(context);
            emptyView.setId(View.NO_ID);
            emptyView.setText("数据加载失败，请检查手机网络");
            emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
            emptyView.setPadding(20, 20, 20, 20);
        }
        return emptyView;
    }
}
