/*
 * Adapts a list of items to pager pages with a holder pattern. getView, called from the parent
 * adapter's instantiateItem, makes a holder through createHolder when no recycled view is offered,
 * or takes it back from the recycled view's tag, and then always calls bindHolder for the
 * position. Subclasses supply only those two methods and can build pages with inflateView.
 */
package app.ui.paging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 依赖ViewRecyclePagerAdapter，封装其对外API，简化Adapter的内部逻辑，使外界开发者使用更简单
 */
public abstract class DataPagerAdapter<VH extends DataPagerAdapter.ItemHolder, T> extends ViewRecyclePagerAdapter {

    public Context context;   // 上下文
    public List<T> items;     // 数据源
    public LayoutInflater inflater; // 视图加载器

    public DataPagerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VH holder;
        // A null convertView means the cache had no page to reuse, so a new holder is built.
        // Storing it as the root's tag is what lets the else branch get it back later.
        if (convertView == null) {
            holder = createHolder(parent, position);

            holder.rootView.setTag(holder);
        } else {
            // The cast assumes every recycled view came from this adapter and carries this holder
            // type as its tag.
            holder = (VH) convertView.getTag();
        }
        bindHolder(holder, position);
        convertView = holder.rootView;

        return convertView;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public abstract VH createHolder(ViewGroup parent, int position);

    public abstract void bindHolder(VH holder, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    public View inflateView(int res, ViewGroup container) {
        // attachToRoot is false because instantiateItem adds the page to the container itself.
        // With true, inflate would return the container instead of the page.
        return inflater.inflate(res, container, false);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public ItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }
    }
}
