/*
 * Plays one short video passed in as a ShortVideoBean parcelable and shows its title, description,
 * source, view count and like count, with a like control. initView fills the texts, submits
 * operation "10" for the video's id, asks DianzanPresenter for the like state, then starts
 * playback through a StandardVideoController on an Ijk player. The presenter answers through the
 * ShareView callbacks: showShareUrl delivers the like state, and onShareCancel is treated here as
 * a completed like. The lifecycle methods pause, resume and release the player. Leaving returns
 * result code 2 with the liked flag.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.ShortVideoBean;
import com.zennoria.myStudyroom.view.video.MyVodControlView;

import app.presenter.DianzanPresenter;
import app.util.ClickUtils;
import app.util.statusbar.StatusBarUtil;
import app.view.ShareView;

public class ShortVideoDetailsActivity extends BaseActivity<ShareView, DianzanPresenter> implements ShareView {

    @BindView(R.id.iv_video_details_left)
    public ImageView ivVideoDetailsLeft;
    @BindView(R.id.iv_video_details_right)
    public ImageView ivVideoDetailsRight;
    @BindView(R.id.tv_video_title)
    public TextView tvVideoTitle;
    @BindView(R.id.video_view_short)
    public VideoView videoViewShort;
    @BindView(R.id.tv_source)
    public TextView tvSource;
    @BindView(R.id.iv_preview)
    public ImageView ivPreview;
    @BindView(R.id.tv_preview_num)
    public TextView tvPreviewNum;
    @BindView(R.id.iv_likes)
    public ImageView ivLikes;
    @BindView(R.id.tv_likes_num)
    public TextView tvLikesNum;
    @BindView(R.id.tv_video_content)
    public TextView tvVideoContent;
    public ShortVideoBean videoBean;

    public VideoView.OnStateChangeListener stateListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {

        }
    };
    /**
     * likeState holds the last state string for the like control, and only "1" counts as liked.
     * liked records whether a like succeeded during this visit and is returned to the caller.
     */
    public String likeState="";
    public boolean liked=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding before super.onCreate means the bound views exist before the base class setup
        // runs.
        setContentView(R.layout.activity_short_video_details);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            // Everything below, including the video URL read after this block, depends on the
            // "ShortVideoBean" extra.
            videoBean = intent.getParcelableExtra("ShortVideoBean");
            //给标题赋值
            tvVideoTitle.setText(videoBean.getVideoName() == null ? "" : videoBean.getVideoName());
            //视频描述赋值
            tvVideoContent.setText(videoBean.getVideoDescribe() == null ? "" : videoBean.getVideoDescribe());
            //展示视频来源
            tvSource.setText(videoBean.getVideoSource() == null ? "来源:保密" : "来源:" + videoBean.getVideoSource());
            //展示视频点赞量和观看数量
            try {
                tvLikesNum.setText(String.valueOf(videoBean.getDianzannum()));
                tvPreviewNum.setText(String.valueOf(videoBean.getBrowsenum()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Submits operation "10" first, then requests the like state for the same id.
            presenter.submitOperation(videoBean.getId(),"10");
            // 获取点赞状态
            presenter.getDianzanState(videoBean.getId());
        }
        // The controller is built with its prepare, complete, error and bottom-bar components
        // before the URL is set and playback starts.
        BaseVideoController controller = new StandardVideoController(this);
        controller.addControlComponent(new PrepareView(this));//准备播放界面
        controller.addControlComponent(new CompleteView(this));//自动完成播放界面
        controller.addControlComponent(new ErrorView(this));//错误界面
        MyVodControlView myVodControlView = new MyVodControlView(this);//点播底部控制条
        controller.addControlComponent(myVodControlView);
        videoViewShort.setVideoController(controller); //设置控制器

        //设置视频链接
        videoViewShort.setUrl(videoBean.getVideourl());
        // The factory must be set before start(), so that playback runs on the Ijk player.
        videoViewShort.setPlayerFactory(IjkPlayerFactory.create());

        videoViewShort.addOnStateChangeListener(stateListener);
        videoViewShort.start();


    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, nothing else happens. Otherwise the screen
        // returns result code 2 with "isDianZan"; after a like in this visit, that value is true.
        if (!videoViewShort.onBackPressed()) {
            Intent intent = new Intent();
            intent.putExtra("isDianZan", liked);
            setResult(2, intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only when the screen is destroyed; onPause and onResume just
        // pause and resume it.
        videoViewShort.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoViewShort.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoViewShort.resume();
    }

    @OnClick({R.id.iv_video_details_left, R.id.iv_video_details_right, R.id.iv_likes, R.id.tv_likes_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video_details_left:
                onBackPressed();
                break;
            case R.id.iv_video_details_right:
                // Opens AgreementActivity with clausecode "bqsm" and clausetype 1.
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("clausecode","bqsm");
                intent.putExtra("clausetype",1);
                startActivity(intent);
                break;
            case R.id.iv_likes:
            case R.id.tv_likes_num:
                // The icon and the count both trigger a like, sent as operation "20". It is sent
                // only if likeState is not "1" and ClickUtils.isFastClick(view, 1000L) returns
                // false. For example, with state "0" the first tap submits; after onShareCancel
                // sets "1", every later tap is ignored.
                if (!TextUtils.equals(likeState, "1")&&!ClickUtils.isFastClick(view,1000L)){
                    presenter.submitOperation(videoBean.getId(), "20");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public DianzanPresenter createPresenter() {
        return new DianzanPresenter();
    }

    @Override
    public void showShareUrl(String url) {
        // The raw string is stored so the like check can read it. Only exactly "1" shows the liked
        // look; null, "" or any other value shows unliked.
        likeState = url;
        if (TextUtils.equals(url, "1")) {
            updateLikeState(true);
        } else {
            updateLikeState(false);
        }
    }

    /**
     * Swaps both the count's text color and the heart icon, so the two always agree.
     */
    private void updateLikeState(boolean isDianZan) {
        if (isDianZan) {
            tvLikesNum.setTextColor(getResources().getColor(R.color.color_vest_text));
            ivLikes.setImageResource(R.drawable.icon_likes_details1);
        } else {
            tvLikesNum.setTextColor(getResources().getColor(R.color.color999999));
            ivLikes.setImageResource(R.drawable.icon_likes_details);
        }
    }

    @Override
    public void initStatusBar() {
        // Sets the status bar to the color000000 resource to match this screen.
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color000000));
    }

    @Override
    public void onShareCancel() {
        // The count shown is the bean's count plus one, computed from the bean and not from the
        // text. With 41 in the bean, the screen shows 42, and calling this again still shows 42.
        liked = true;
        int dianzannum = videoBean.getDianzannum();
        int newdianzannum  = dianzannum+1;
        likeState = "1";
        tvLikesNum.setText(String.valueOf(newdianzannum));
        updateLikeState(true);
    }
}
