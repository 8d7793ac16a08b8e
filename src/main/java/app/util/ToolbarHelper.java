/*
 * Sets up a screen's toolbar from view ids that may or may not be present. It installs the toolbar
 * as the action bar with its built-in title hidden, fills toolbar_title, shows or hides
 * toolbar_img and the left image, and makes the back button close the activity. Every lookup is
 * null-checked, so a layout lacking a view skips that step. BaseActivity instances get the
 * AndroidX toolbar; other activities use the platform toolbar only from Lollipop on, and below
 * that get no action bar. Most setups end with ViewUtils.adaptView on the root they worked on.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;

public class ToolbarHelper {
	/**
	 * The toolbar's presence is checked in the activity's whole view tree, but the Toolbar itself
	 * is taken from parent, so parent must contain it.
	 */
	public void setupToolbar(final Activity activity, View parent, String title,Integer res) {
		if (null != activity.findViewById(R.id.toolbar)) {
			if (activity instanceof BaseActivity) {
				// BaseActivity must be an AppCompatActivity for this assignment to compile, which
				// is what lets it take an AndroidX Toolbar.
				AppCompatActivity act = (BaseActivity) activity;
				act.setSupportActionBar((Toolbar) parent.findViewById(R.id.toolbar));
				// The built-in title is turned off so that only the toolbar_title TextView shows
				// the title.
				act.getSupportActionBar().setDisplayShowTitleEnabled(false);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				activity.setActionBar((android.widget.Toolbar) parent
						.findViewById(R.id.toolbar));
				activity.getActionBar().setDisplayShowTitleEnabled(false);
			}
		}

		if (null != parent.findViewById(R.id.toolbar_title)) {
			((TextView) parent.findViewById(R.id.toolbar_title)).setText(title);
		}
		if (null != parent.findViewById(R.id.toolbar_img)) {
			// A null res hides the image but keeps its space (INVISIBLE, not GONE); a resource id
			// sets the image and makes it visible again.
			if(res!=null){
				((ImageView) parent.findViewById(R.id.toolbar_img)).setImageResource(res);
				((ImageView) parent.findViewById(R.id.toolbar_img)).setVisibility(View.VISIBLE);
			}else{
				((ImageView) parent.findViewById(R.id.toolbar_img)).setVisibility(View.INVISIBLE);;
			}
		}
		if (null != parent.findViewById(R.id.toolbar_back)) {
			parent.findViewById(R.id.toolbar_back).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The back button finishes the activity directly instead of calling
							// onBackPressed as setupToolbarDefault does.
							activity.finish();
						}
					});
		}
		ViewUtils.adaptView(parent);
	}
	
	/**
	 * Same steps as setupToolbar with a null res, so toolbar_img is always hidden.
	 */
	public void setupToolbarNoImage(final Activity activity, View parent, String title) {
		if (null != activity.findViewById(R.id.toolbar)) {
			if (activity instanceof BaseActivity) {
				AppCompatActivity act = (BaseActivity) activity;
				act.setSupportActionBar((Toolbar) parent.findViewById(R.id.toolbar));
				act.getSupportActionBar().setDisplayShowTitleEnabled(false);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				activity.setActionBar((android.widget.Toolbar) parent
						.findViewById(R.id.toolbar));
				activity.getActionBar().setDisplayShowTitleEnabled(false);
			}
		}

		if (null != parent.findViewById(R.id.toolbar_title)) {
			((TextView) parent.findViewById(R.id.toolbar_title)).setText(title);
		}
		if (null != parent.findViewById(R.id.toolbar_img)) {
			((ImageView) parent.findViewById(R.id.toolbar_img)).setVisibility(View.INVISIBLE);;
		}
		if (null != parent.findViewById(R.id.toolbar_back)) {
			parent.findViewById(R.id.toolbar_back).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activity.finish();
						}
					});
		}
		ViewUtils.adaptView(parent);
	}
	
	/**
	 * Updates only toolbar_img, searching the activity's whole view tree, then runs adaptView on
	 * the decor view rather than on a given parent.
	 */
	public void setupToolbarImage(Activity activity,Integer res) {

		if (null != activity.findViewById(R.id.toolbar_img)) {
			if(res!=null){
				((ImageView) activity.findViewById(R.id.toolbar_img)).setImageResource(res);
				((ImageView) activity.findViewById(R.id.toolbar_img)).setVisibility(View.VISIBLE);
			}else{
				((ImageView) activity.findViewById(R.id.toolbar_img)).setVisibility(View.INVISIBLE);;
			}
		}
		ViewUtils.adaptView(activity.getWindow().getDecorView());
	}
	
	
	/**
	 * The id comes from the banner library's R class. Only the image changes here; adaptView is
	 * not called.
	 */
	public void setupLeftImage(View parent,Integer res) {

		if (null != parent.findViewById(com.youth.banner.R.id.left)) {
			if(res!=null){
				((ImageView) parent.findViewById(com.youth.banner.R.id.left)).setImageResource(res);
				((ImageView) parent.findViewById(com.youth.banner.R.id.left)).setVisibility(View.VISIBLE);
			}else{
				((ImageView) parent.findViewById(com.youth.banner.R.id.left)).setVisibility(View.INVISIBLE);;
			}
		}
	}
	
	

	/**
	 * res1 drives the left image and res2 drives toolbar_img; null hides either one.
	 */
	public void setupToolbarWithLeft(final Activity activity, View parent, String title,
			Integer res1,Integer res2) {
		if (null != activity.findViewById(R.id.toolbar)) {
			if (activity instanceof BaseActivity) {
				AppCompatActivity act = (BaseActivity) activity;
				act.setSupportActionBar((Toolbar) parent.findViewById(R.id.toolbar));
				act.getSupportActionBar().setDisplayShowTitleEnabled(false);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				activity.setActionBar((android.widget.Toolbar) parent
						.findViewById(R.id.toolbar));
				activity.getActionBar().setDisplayShowTitleEnabled(false);
			}
		}

		if (null != parent.findViewById(R.id.toolbar_title)) {
			((TextView) parent.findViewById(R.id.toolbar_title)).setText(title);
		}
		if (null != parent.findViewById(R.id.toolbar_img)) {
			if(res2!=null){
				((ImageView) parent.findViewById(R.id.toolbar_img)).setImageResource(res2);
				((ImageView) parent.findViewById(R.id.toolbar_img)).setVisibility(View.VISIBLE);
			}else{
				((ImageView) parent.findViewById(R.id.toolbar_img)).setVisibility(View.INVISIBLE);;
			}
		}
		
		if (null != parent.findViewById(com.youth.banner.R.id.left)) {
			// As with toolbar_img, the left image is made visible again when a resource is given,
			// so one hidden by an earlier null call reappears.
			if(res1!=null){
				((ImageView) parent.findViewById(com.youth.banner.R.id.left)).setImageResource(res1);
				((ImageView) parent.findViewById(com.youth.banner.R.id.left)).setVisibility(View.VISIBLE);
			}else{
				((ImageView) parent.findViewById(com.youth.banner.R.id.left)).setVisibility(View.INVISIBLE);;
			}
		}
		ViewUtils.adaptView(parent);
	}
	
	
	/**
	 * Looks up views in the activity's own tree and uses the activity's title as the toolbar text.
	 * The back button calls onBackPressed, so the activity's own back handling runs. toolbar_img
	 * is left untouched and adaptView is not called.
	 */
	public void setupToolbarDefault(final Activity activity) {
		if (null != activity.findViewById(R.id.toolbar)) {
			if (activity instanceof BaseActivity) {
				AppCompatActivity act = (BaseActivity) activity;
				act.setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
				act.getSupportActionBar().setDisplayShowTitleEnabled(false);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				activity.setActionBar((android.widget.Toolbar) activity
						.findViewById(R.id.toolbar));
				activity.getActionBar().setDisplayShowTitleEnabled(false);
			}
		}

		if (null != activity.findViewById(R.id.toolbar_title)) {
			((TextView) activity.findViewById(R.id.toolbar_title)).setText(activity.getTitle());
		}
		if (null != activity.findViewById(R.id.toolbar_back)) {
			activity.findViewById(R.id.toolbar_back).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activity.onBackPressed();
						}
					});
		}
	}

}
