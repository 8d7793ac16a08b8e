/*
 * Full-screen image browser with drag-to-dismiss. start() puts the image URLs, the start index and
 * each image's on-screen Rect (converted to ImageSize) into the Intent. onCreate reads them in
 * initData, builds the ImagePagerAdapter, and initViews binds that adapter to the pager. The first
 * onResume plays a scale-in from the current image's source bounds. Drag callbacks from the
 * adapter move and shrink the pager and fade the background; drag end either snaps back or runs
 * the exit animation, which finishes with no window transition. currentIndex follows page
 * selection and picks the ImageSize both animations use, so imageInfos needs an entry for every
 * page index.
 */
package com.zennoria.myStudyroom.browseimg;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.browseimg.third.widget.GFViewPager;

import app.util.size.ImageSize;
import com.imageviewer.kit.browse.pager.item.ImageItem;
import com.imageviewer.kit.browse.pager.adapter.ImagePagerAdapter;

import app.util.image.AlphaColorUtil;
import app.util.image.AnimationUtil;
import app.util.image.ImageScaleUtil;
import app.util.image.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class JBrowseImgActivity extends Activity implements ViewPager.OnPageChangeListener,View.OnClickListener, ImagePagerAdapter.OnDragListener{

    /**
     * Intent extra keys shared by start() and initData(); both sides must use the same key.
     */
    public static final String EXTRA_IMGS = "imgs";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_IMGS_INFO = "imgs_info";

    public ViewPager viewPager;

    public ImagePagerAdapter adapter;
    public ArrayList<String> imageUrls;
    public int currentIndex;

    public RelativeLayout rootLayout;

    /**
     * Source bounds per image, parallel to imageUrls by index; both animations read the entry at
     * currentIndex.
     */
    public ArrayList<ImageSize> imageInfos;

    public boolean isDismissing;

    /**
     * Keeps the enter animation to the first onResume, so returning from the background does not
     * replay it.
     */
    public boolean isFirstResume = true;
    /**
     * Set to this in initData; getActivity returns it from inside the animation listener.
     */
    public Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the content draw under a translucent status bar on KITKAT and later, where the flag
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setAttributes(layoutParams);
        }
        setContentView(R.layout.fragment_show_img);
        // initData must run first because initViews reads imageUrls and adapter.
        initData();
        initViews();
    }

    public void initData(){
        activity = this;
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        imageUrls = intent.getStringArrayListExtra(EXTRA_IMGS);
        currentIndex = intent.getIntExtra(EXTRA_INDEX,0);
        // Unchecked cast; this is null if the extra is absent.
        imageInfos = (ArrayList<ImageSize>) intent.getSerializableExtra(EXTRA_IMGS_INFO);
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        // A null URL list leaves the adapter empty, and initViews then finishes the activity.
        if(imageUrls != null){
            for (int i =0;i<imageUrls.size();i++){
                ImageItem itemEntity = new ImageItem();
                itemEntity.setUrl(imageUrls.get(i));
                imageItems.add(itemEntity);
            }
        }
        adapter = new ImagePagerAdapter(activity,imageItems,this);
    }

    public void initViews(){
        // With no images there is nothing to show, so the activity closes before any view is
        // bound.
        if(imageUrls == null || imageUrls.size() == 0){
            activity.finish();
            return;
        }
        rootLayout = findViewById(R.id.rl_root);
        // The cast needs the layout to declare vp_pager as a GFViewPager.
        viewPager = (GFViewPager) findViewById(R.id.vp_pager);
        viewPager.setAdapter(adapter);
        // The listener is added after this call, so currentIndex already holds the start page and
        // the initial selection needs no callback.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(this);
        updatePageIndicator();
    }

    public void exitAnimated(){
        // The background turns fully transparent at once, while the pager scales back toward the
        // image's source bounds.
        rootLayout.setBackgroundColor(Color.parseColor(AlphaColorUtil.alphaToColorString(0)));
        AnimationUtil.playScaleBack(viewPager, ImageScaleUtil.computeScale(activity,imageInfos.get(currentIndex)), imageInfos.get(currentIndex), new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Finishing only when the animation ends keeps the activity visible until the
                // image has shrunk back; overridePendingTransition(0,0) suppresses the default
                // exit transition.
                getActivity(JBrowseImgActivity.this).finish();
                getActivity(JBrowseImgActivity.this).overridePendingTransition(0,0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void enterAnimated(){
        // The pager scales in from the scale computeScale derives for the current image's source
        // bounds.
        AnimationUtil.playScaleIn(viewPager,ImageScaleUtil.computeScale(activity,imageInfos.get(currentIndex)), imageInfos.get(currentIndex), new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The background alpha animates alongside the scale-in, using the same computed scale.
        AnimationUtil.animateBackgroundAlpha(rootLayout,ImageScaleUtil.computeScale(activity,imageInfos.get(currentIndex)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tracking the selected page makes the exit animation shrink toward the bounds of the
        // image now on screen.
        currentIndex = position;
        updatePageIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updatePageIndicator() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isFirstResume){
            enterAnimated();
            isFirstResume = false;
        }
    }

    /**
     * The adapter's dismiss callback takes the same exit path as a drag released far enough down.
     */
    @Override
    public void onDismiss() {
        exitAnimated();
    }

    /**
     * context is cast to Activity, so callers must pass one; imgsInfo must be non-null and should
     * align by index with imgs.
     */
    public static void start(Context context, ArrayList<String> imgs, int index, List<Rect> imgsInfo){
        Intent intent = new Intent(context,JBrowseImgActivity.class);
        intent.putExtra(EXTRA_IMGS,imgs);
        intent.putExtra(EXTRA_INDEX,index);
        ArrayList<ImageSize> infos = new ArrayList<ImageSize>();
        for(int i=0;i<imgsInfo.size();i++){
            ImageSize info = new ImageSize().fromRect(imgsInfo.get(i));
            infos.add(info);
        }
        intent.putExtra(EXTRA_IMGS_INFO,infos);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0,0);
    }

    /**
     * Returns the Activity reference stored by initData.
     */
    public static Activity getActivity(JBrowseImgActivity fragmentActivity) {
        return fragmentActivity.activity;
    }

    /**
     * Moves the pager with the finger, and only downward drags shrink it and fade the background
     * around the screen centre. For example, with a screen height of 2000 and translationY of 500,
     * percent is 0.25, so the scale and the background alpha both become 0.75. Upward drags only
     * translate.
     */
    private void applyDragOffset(float translationX, float translationY){
        viewPager.setTranslationX(translationX);
        viewPager.setTranslationY(translationY);

        if (translationY > 0) {
            viewPager.setPivotX(ScreenUtil.getScreenWidth(this) / 2);
            viewPager.setPivotY( ScreenUtil.getScreenHeight(this) / 2);
            float percent = Math.abs(translationY) / ScreenUtil.getScreenHeight(this);

            // Drags at or beyond the full screen height fall outside this range and leave the last
            // scale and alpha in place.
            if (percent < 1 && percent > 0) {
                viewPager.setScaleX(1 - percent);
                viewPager.setScaleY(1 - percent);
                rootLayout.setBackgroundColor(Color.parseColor(AlphaColorUtil.alphaToColorString(1 - percent)));
            }
        }
    }

    @Override
    public void onDrag(float translationX, float translationY) {
        applyDragOffset(translationX,translationY);
    }

    @Override
    public void onDragEnd() {
        // Scale above 0.7 means the drag went less than 30% of the screen height down: 500 of 2000
        // gives 0.75 and snaps back, while 700 of 2000 gives 0.65 and exits. Upward drags never
        // change the scale, so they always snap back.
        if(viewPager.getScaleX() > 0.7){
            viewPager.setTranslationX(0);
            viewPager.setTranslationY(0);
            viewPager.setScaleX(1);
            viewPager.setScaleY(1);
            // Restores the fully opaque background that applyDragOffset faded.
            rootLayout.setBackgroundColor(Color.parseColor(AlphaColorUtil.alphaToColorString(1f)));
        }else{
            exitAnimated();
        }
    }
}
