/*
 * Pages through a fixed list of prebuilt views: instantiateItem attaches the view at a position
 * and returns it as its own key, and destroyItem detaches the view at that position again.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * desc   : View列表的ViewPager适配器
 */
public class ViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

	public List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	/**
	 * 显示页数
	 */
	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * 来判断显示的是否是同一个view
	 */
	@Override
	public boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object o) {
		return view == o;
	}

	/**
	 * 移除页面view
	 */
	@Override
	public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
		container.removeView(views.get(position));
	}

	/**
	 * 添加并返回当前页面的view
	 */
	@androidx.annotation.NonNull
	@Override
	public Object instantiateItem(@androidx.annotation.NonNull ViewGroup container, int position) {
		// A view can have only one parent, so each listed view must not already be attached
		// elsewhere when its page is created.
		container.addView(views.get(position));
		return views.get(position);
	}
}
