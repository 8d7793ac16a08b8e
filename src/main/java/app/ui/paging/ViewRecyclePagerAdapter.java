/*
 * Makes a PagerAdapter reuse page views. destroyItem detaches a page and stores it in the
 * ViewCache pile for its view type, keyed by position. instantiateItem asks the cache for a view
 * of that type, passes it to the subclass's getView as convertView and attaches whatever getView
 * returns. The page object is the View itself. notifyDataSetChanged first moves the cache's active
 * views into scrap and trims the piles.
 */
package app.ui.paging;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 按视图类型缓存被销毁的页面视图，在ViewPager填充数据时复用这些视图
 */
public abstract class ViewRecyclePagerAdapter extends PagerAdapter {

    public static final int NO_POSITION = -1;

    public final ViewCache recycler;

    public ViewRecyclePagerAdapter() {
        this(new ViewCache());
    }

    public ViewRecyclePagerAdapter(ViewCache recycler) {
        this.recycler = recycler;
        // This constructor calls getViewTypeCount, so an override runs before subclass fields are
        // set and must not depend on them. A result below 1 makes the cache throw.
        this.recycler.setViewTypeCount(getViewTypeCount());
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        int viewType = getItemViewType(position);
        // A type of NO_POSITION (-1) skips caching, and the removed view is simply dropped.
        if (viewType != NO_POSITION) {
            // 进入缓存
            recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        // The offered view may be null, and getView must then create one.
        View recycledView = viewType != NO_POSITION ? recycler.getScrapView(position, viewType) : null;

        View view = getView(position, recycledView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is updated before super so that the trim is done before the pager asks for its
        // pages again.
        recycler.moveActiveToScrap();
        super.notifyDataSetChanged();
    }


    public static class ViewCache {
        public void setViewTypeCount(int viewTypeCount) {
            // Index 0 is always read as singleTypeScrap, so at least one pile must exist.
            if (viewTypeCount < 1) {
                throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
            }
            SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
            for (int i = 0; i < viewTypeCount; i++) {
                scrapViews[i] = new SparseArray<View>();
            }
            this.viewTypeCount = viewTypeCount;
            singleTypeScrap = scrapViews[0];
            this.scrapViews = scrapViews;
        }


        public View getScrapView(int position, int viewType) {
            // With one type the requested viewType is ignored. With several, a type outside 0 to
            // count-1 returns null instead of throwing.
            if (viewTypeCount == 1) {
                return retrieveFromScrap(singleTypeScrap, position);
            } else if (viewType >= 0 && viewType < scrapViews.length) {
                return retrieveFromScrap(scrapViews[viewType], position);
            }
            return null;
        }

        // 优先取出同一位置的缓存视图，否则取最后一个
        public static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
            int size = scrapViews.size();
            if (size > 0) {
                // Example: with keys 2, 5 and 9, asking for 5 removes and returns that view, and
                // asking for 4 returns the view at key 9, because SparseArray keeps its keys in
                // ascending order. The view is removed so it is never handed out twice.
                for (int i = 0; i < size; i++) {
                    int fromPosition = scrapViews.keyAt(i);
                    View view = scrapViews.get(fromPosition);
                    if (fromPosition == position) {
                        scrapViews.remove(fromPosition);
                        return view;
                    }
                }

                int index = size - 1;
                View r = scrapViews.valueAt(index);
                scrapViews.remove(scrapViews.keyAt(index));
                return r;
            }
            return null;
        }

        public boolean isValidViewType(int viewType) {
            return viewType >= 0;
        }

        public void addScrapView(View scrap, int position, int viewType) {
            if (viewTypeCount == 1) {
                // put replaces any view already stored at this position, so a pile holds at most
                // one view per position.
                singleTypeScrap.put(position, scrap);
            } else {
                scrapViews[viewType].put(position, scrap);
            }
            // setAccessibilityDelegate exists only from API 14, hence the version guard. Clearing
            // it keeps the old page's delegate off the reused view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                scrap.setAccessibilityDelegate(null);
            }
        }

        // 存储有效缓存
        public void moveActiveToScrap() {
            View[] activeViews = this.activeViews;
            int[] activePositions = this.activePositions;
            final boolean multipleScraps = viewTypeCount > 1;
            SparseArray<View> scrapViews = singleTypeScrap;

            // activeViews and activePositions are parallel arrays. activePositions[i] picks the
            // pile, the view is stored under key i, and both slots are cleared so each view moves
            // only once; a negative pile index drops the view. With the default empty arrays this
            // loop does nothing.
            for (int i = activeViews.length - 1; i >= 0; i--) {
                View victim = activeViews[i];
                if (victim != null) {
                    int whichScrap = activePositions[i];

                    activeViews[i] = null;
                    activePositions[i] = NO_POSITION;

                    if (isValidViewType(whichScrap)) {

                        if (multipleScraps) {
                            scrapViews = this.scrapViews[whichScrap];
                        }
                        scrapViews.put(i, victim);
                        // Clear accessibility delegate if exists
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            victim.setAccessibilityDelegate(null);
                        }
                    }
                }
            }
            trimScrapViews();
        }

        private void trimScrapViews() {
            View[] activeViews = this.activeViews;
            // Each pile is cut to at most activeViews.length entries, removing from the highest
            // keys down. For example, 5 entries with a limit of 2 loses the entries at indices 4,
            // 3 and 2. With empty activeViews the limit is 0 and every pile is emptied.
            final int maxScrap = activeViews.length;
            final int viewTypeCount = this.viewTypeCount;
            final SparseArray<View>[] scrapViews = this.scrapViews;

            for (int i = 0; i < viewTypeCount; i++) {
                final SparseArray<View> scrapPile = scrapViews[i];
                int size = scrapPile.size();
                final int extras = size - maxScrap;
                size--;
                for (int j = 0; j < extras; j++) {
                    scrapPile.remove(scrapPile.keyAt(size--));
                }
            }
        }

        public SparseArray<View>[] scrapViews;
        public int viewTypeCount;
        public SparseArray<View> singleTypeScrap;
        public View[] activeViews = new View[0];
        public int[] activePositions = new int[0];
    }
}
