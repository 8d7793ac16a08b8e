/*
 * Serves a banner ViewPager from a list of image resource ids. Each page is a fresh inflation of
 * viewpager_home whose image view shows the id at that position, and the inflated view itself is
 * the page key. instantiateItem adds the view to the container and to views, and destroyItem takes
 * it out of both, so views holds only the pages currently alive.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennoria.myStudyroom.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;

/**
 * desc   : 图片页面adapter
 */
public class BannerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
	public Context context;
	public LayoutInflater inflater;
	/** 已创建的页面view */
	public List<View> views = new ArrayList<>();
	/** 图片资源id列表 */
	public List<Integer> imageIds;

	public BannerPagerAdapter(Context context, List<Integer> imageIds) {
		this.context = context;
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		// The page count follows imageIds, so the list must be non-null before the pager first
		// asks for a count.
		return imageIds.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == (o);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		views.remove(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = LayoutInflater.from(this.context);
		/** 把布局文件映射成view */
		View imageLayout = inflater.inflate(R.layout.viewpager_home, container, false);
		ViewUtils.adaptView(imageLayout);
		/** 拿到其中的ImageView */
		ImageView imageView = imageLayout.findViewById(R.id.imageView_banner);
		/** 设置图片 */
		imageView.setImageResource(imageIds.get(position));
		/** 添加到容器中 */
		container.addView(imageLayout);
		/** 把页面view存入列表中 */
		views.add(imageLayout);
		return imageLayout;
	}

}
