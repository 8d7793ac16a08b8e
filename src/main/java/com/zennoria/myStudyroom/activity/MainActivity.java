/*
 * Hosts four tab fragments in a pager that is switched by a bottom radio-button bar. It routes
 * deep-link URIs and EventBus events to the home fragment and to the message badge, and it drives
 * app updates. The presenter from createPresenter reports back through the GiftView methods, for
 * example showUpdate and showGifts. An update runs from the dialog to startApkDownload, then an
 * optional storage-permission request with code 124, then ApkDownloader.download; the
 * install-permission screen returns through onActivityResult before install. lastCheckedTab and
 * backPressedOnce hold tab and back-key state between events, and the static
 * waitingInstallPermission gates the dialog in onRestart.
 */
package com.zennoria.myStudyroom.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.GiftItemBean;
import com.zennoria.myStudyroom.bean.downloadBean;
import com.zennoria.myStudyroom.fragment.FindFragment2;
import com.zennoria.myStudyroom.fragment.HomeFragment;
import com.zennoria.myStudyroom.fragment.MineFragment;
import com.zennoria.myStudyroom.fragment.SecondFragment;
import com.zennoria.myStudyroom.view.NoScrollViewPager;

import app.adapter.FragmentsPagerAdapter;
import app.callback.UriCallback;
import app.dialog.UpdateDialog;
import app.live.SeatConfig;
import app.live.SessionManager;
import app.model.FlagLabel;
import app.model.TextHolder;
import app.presenter.HomePresenter;
import app.util.ActivityStack;
import app.util.ApkDownloader;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.util.ViewUtils;
import app.util.statusbar.StatusBarUtil;
import app.view.GiftView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<GiftView, HomePresenter> implements GiftView, UriCallback {
    public Unbinder unbinder;
    /**
     * List order fixes the page indices: 0 home, 1 find, 2 second, 3 mine. onViewClicked,
     * onNewIntent and getCurrentTabIndex all depend on these indices.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public HomeFragment homeFragment;
    public FindFragment2 findFragment;
    public SecondFragment secondFragment;
    public MineFragment mineFragment;
    public Handler handler = new Handler();
    /**
     * startApkDownload replaces this with a fresh instance, so the permission and activity-result
     * callbacks act on the downloader of the latest request.
     */
    public ApkDownloader apkUpdater = new ApkDownloader(this);
    /**
     * Saved so onRequestPermissionsResult can resume the same download once storage permission is
     * granted.
     */
    public String pendingApkUrl;
    /**
     * Null until showUpdate runs; onRestart only reshows the dialog when this is set, and each
     * download call receives it.
     */
    public UpdateDialog updateDialog;
    /**
     * Armed by the first back press and reset by a Timer 2000 ms later; a second press while it is
     * armed calls ActivityStack.finishAll.
     */
    public boolean backPressedOnce;
    /**
     * Static, so it is shared by all instances. While it is true, onRestart does not reshow the
     * update dialog; onActivityResult clears it just before install.
     */
    public static boolean waitingInstallPermission;

    @BindView(R.id.vp1)
    public NoScrollViewPager vp1;
    @BindView(R.id.rbb_1)
    public RadioButton rbb1;
    @BindView(R.id.rbb_2)
    public RadioButton rbb2;
    @BindView(R.id.rbb_3)
    public RadioButton rbb3;
    @BindView(R.id.rbb_4)
    public RadioButton rbb4;
    @BindView(R.id.rg_tab_bar)
    public RadioGroup rgTabBar;
    @BindView(R.id.tv_mine_msg_count)
    public TextView tvMineMsgCount;
    /**
     * The tab that is re-checked when a login-guarded tab is tapped without a token, so the bar
     * keeps marking the page actually shown.
     */
    public RadioButton lastCheckedTab = null;

    @Override
    public void initView() {
        super.initView();
        // Page 0 is displayed first, so the first tab starts as the last valid choice.
        lastCheckedTab = rbb1;
        homeFragment = new HomeFragment();
        findFragment = new FindFragment2();
        // The phone value is copied into the Bundle now; if SessionManager.phone is reassigned
        // later, these arguments do not change.
        Bundle bundle = new Bundle();
        bundle.putInt("where_is_it", 0);
        bundle.putString("type", "01");
        bundle.putString("phone", SessionManager.phone);
        findFragment.setArguments(bundle);

        secondFragment = new SecondFragment();
        mineFragment = new MineFragment();
        fragments.add(homeFragment);
        fragments.add(findFragment);
        fragments.add(secondFragment);
        fragments.add(mineFragment);

        // With four pages and a limit of 3, every page stays alive, so homeFragment and the other
        // fields keep pointing at live fragments while tabs change.
        vp1.setOffscreenPageLimit(3);
        FragmentsPagerAdapter adapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);
        vp1.setAdapter(adapter);
        // All callbacks are no-ops; the tab bar state comes from onViewClicked, not from page
        // changes.
        vp1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Cold start from a URI loads the config. If the URI carries a non-empty groupid, the home
        // fragment receives it after a delay.
        Uri intentData = getIntent().getData();
        if (intentData != null) {
            final String groupid = intentData.getQueryParameter("groupid");
            String tag = "==123==tag=====" + groupid;
            presenter.initConfig();
            if (TextUtils.isEmpty(groupid)) {
            } else {
                // The one-second delay is fixed and is not tied to HomeFragment's lifecycle; it
                // only gives the pager time before updateFirstFragment is called.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homeFragment.updateFirstFragment(groupid);
                    }
                }, 1000);

            }
        }

    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setTranslucentStatus(this, true);
        StatusBarUtil.setLightStatusBar(this, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewUtils.adaptScreen(this, false, ViewUtils.DESIGN_WIDTH, ViewUtils.DESIGN_HEIGHT);
        setContentView(R.layout.activity_main);
        // Views are bound before super.onCreate, so the @BindView fields are already set when
        // BaseActivity's onCreate runs.
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; onPaySuccess and onMessageCount receive events
        // on the main thread only while the activity is registered.
        EventBus.getDefault().register(this);
        LogUtils2.log("MainActivity onCreate");
        // A non-null state means the activity is being recreated. The config is reloaded here
        // because initView loads it only when the intent carries a URI.
        if (savedInstanceState != null) {
            LogUtils2.log("MainActivity savedInstanceState != null");
            presenter.initConfig();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, getIntent returns the new intent, so the URI below and any later
        // getIntent call see it.
        setIntent(intent);
        Uri intentData = getIntent().getData();
        if (intentData != null) {
            LogUtils2.log("onNewIntent " + intentData);
            try {
                LogUtils2.log("onNewIntent aaa" + URLDecoder.decode(intentData.getEncodedQuery(), "UTF-8"));
                LogUtils2.log("onNewIntent aaa" + URLDecoder.decode(intentData.getEncodedQuery(), ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Type 1 opens a group on the home page; type 2 starts a room, and any other type is
            // ignored. For example, the query type=2&studygroupId=5&roomId=9&typecode=A leads to
            // startFreeActivity("A", "5", "9", name) with the name looked up for A.
            String type = intentData.getQueryParameter("type");
            if (TextUtils.equals(type, "1")) {
                String groupid = intentData.getQueryParameter("groupid");
                if (!TextUtils.isEmpty(groupid)) {
                    homeFragment.updateFirstFragment(groupid);
                }
            } else if (TextUtils.equals(type, "2")) {
                String studygroupId = intentData.getQueryParameter("studygroupId");
                String roomId = intentData.getQueryParameter("roomId");
                String typecode = intentData.getQueryParameter("typecode");
                LogUtils2.log("onNewIntent typename" + intentData.getQueryParameter("typename"));
                // Stays null if SeatConfig.getTypeName throws, and startFreeActivity is still
                // called with that null name.
                String decodedName = null;
                try {
                    decodedName = SeatConfig.getTypeName(typecode);
                    LogUtils2.log("onNewIntent decodeFName" + decodedName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(studygroupId)) {
                    // The type code is stored only when a group id is present, right before the
                    // room is started.
                    SessionManager.typeCode = typecode;
                    homeFragment.startFreeActivity(typecode, studygroupId, roomId, decodedName);
                }
            }
        }
        // This extra is read even when the intent has no URI. A value of 1 returns to the home
        // page and refreshes it, 2 only returns to it, and an absent extra (0) keeps the current
        // page.
        int intentType = intent.getIntExtra("main_intent_type", 0);
        if (1 == intentType) {
            vp1.setCurrentItem(0);
            homeFragment.refreshFirstFragment();
        } else if (2 == intentType) {
            vp1.setCurrentItem(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(FlagLabel flagLabel) {
        // Only an enabled flag acts. performClick goes through onViewClicked, so lastCheckedTab
        // follows the switch to the home tab.
        if (flagLabel != null && flagLabel.enabled) {
            rbb1.performClick();
            ToastUtil.showIconMessage(MainActivity.this, "", R.drawable.picture_unselected);

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCount(TextHolder textHolder) {
        if (textHolder == null) {
            return;
        }
        String text = textHolder.getText();
        // Text that is not a number leaves count at 0, which hides the badge.
        int count = 0;
        try {
            count = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count > 0) {
            tvMineMsgCount.setVisibility(View.VISIBLE);
            tvMineMsgCount.setText(text);
            // Two-digit counts get a different background from single digits: "12" uses
            // shape_dot_mesage_count_red, while "3" uses shape_dot_mesage_count_red1.
            if (count >= 10) {
                tvMineMsgCount.setBackgroundResource(R.drawable.shape_dot_mesage_count_red);
            } else {
                tvMineMsgCount.setBackgroundResource(R.drawable.shape_dot_mesage_count_red1);
            }
        } else {
            tvMineMsgCount.setVisibility(View.GONE);
        }

        // The parsed count is stored and pushed to the launcher icon badge; it is 0 when the text
        // was not a number.
        SeatConfig.notificationCount = count;
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(MyApplication.getContext(),SeatConfig.notificationCount);
    }

    @OnClick({R.id.rbb_1, R.id.rbb_2, R.id.rbb_3, R.id.rbb_4})
    public void onViewClicked(View view) {
        // isValid marks a real page switch, so lastCheckedTab only moves when the tapped tab's
        // page was actually shown.
        boolean isValid = false;
        switch (view.getId()) {
            case R.id.rbb_1:
                vp1.setCurrentItem(0);
                isValid = true;
                break;
            case R.id.rbb_2:
                // Tabs 2 and 3 need a login token. Without one, the radio state is rolled back to
                // the previous tab, LoginActivity starts, and the page stays where it was.
                if (TextUtils.isEmpty(SessionManager.token)) {
                    ((RadioButton) view).setChecked(false);
                    lastCheckedTab.setChecked(true);

                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    vp1.setCurrentItem(1);
                    isValid = true;
                }
                break;
            case R.id.rbb_3:
                if (TextUtils.isEmpty(SessionManager.token)) {
                    ((RadioButton) view).setChecked(false);
                    lastCheckedTab.setChecked(true);

                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    vp1.setCurrentItem(2);
                    isValid = true;
                }
                break;
            case R.id.rbb_4:
                vp1.setCurrentItem(3);
                isValid = true;

                break;
        }
        if (isValid) {
            lastCheckedTab = (RadioButton) view;
        }
    }

    /**
     * The index follows the fragments list order, so 0 is home and 3 is mine.
     */
    public int getCurrentTabIndex() {
        return vp1.getCurrentItem();
    }


    @Override
    public void showUpdate(downloadBean download) {
        // The force flag is passed as its string form. The dialog's update action calls
        // startApkDownload with the URL it reports.
        updateDialog = new UpdateDialog(this, null, download.getUpdateDescription(), null, download.getApkUrl(), download.getForceUpdate() + "");
        updateDialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(String url) {
                startApkDownload(url);
            }
        });
        updateDialog.show();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // If the update flag is "1" and no install-permission round trip is pending, the dialog
        // reappears when the cached APK version differs from the running version. Coming back
        // without installing therefore brings the prompt back.
        if (SessionManager.updateFlag.equals("1") && !waitingInstallPermission) {
            String cachedApkVersion = ApkDownloader.getCachedVersion(MainActivity.this);
            if (!cachedApkVersion.equals(SessionManager.versionName)) {
                if (updateDialog != null && !updateDialog.isShowing()) {
                    updateDialog.show();
                }
            }
        }
    }


    @Override
    public void showGifts(List<GiftItemBean> gifts) {
        // Nothing is displayed here. Each icon is preloaded with DiskCacheStrategy.ALL so later
        // Glide loads of the same URLs can hit the cache; a null list is skipped.
        if (gifts != null) {
            for (GiftItemBean bean : gifts) {
                LogUtils2.log(bean.getReward_icon() + "");
                Glide.with(MainActivity.this).load(bean.getReward_icon()).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, while every other key goes to super. The first
        // press shows a toast and arms backPressedOnce for 2000 ms; a press inside that window
        // calls ActivityStack.finishAll.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressedOnce) {
                ActivityStack.finishAll();
            } else {
                Toast.makeText(MainActivity.this, "\u518d\u6309\u4e00\u6b21\u8fd4\u56de\u952e\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
                backPressedOnce = true;
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();
        // Three presenter requests start in this order; their results arrive through the GiftView
        // callbacks this activity implements.
        presenter.loadUpdateInfo();
        presenter.loadGroupInfo();
        presenter.writeDailyLog();
    }

    @Override
    public void onUriPicked(Uri uri) {

    }


    public void startApkDownload(String url) {
        // The URL is saved and a new downloader is created before the permission check, so the
        // permission callback resumes exactly this request.
        pendingApkUrl = url;
        apkUpdater = new ApkDownloader(this);
        // check permission if needed (Android Marshmallow+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            int hasPermission = ContextCompat.checkSelfPermission(this, permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission
                }, 124);
            } else {
                apkUpdater.download(url, updateDialog);
            }
        } else {
            apkUpdater.download(url, updateDialog);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only code 124 is handled here. An empty grantResults array, which Android delivers when
        // the request is interrupted, counts as denied; other codes go to super.
        if (requestCode == 124) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                apkUpdater.download(pendingApkUrl, updateDialog);
            } else {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the install-permission screen opened by ApkDownloader; below Android 8.0 (O)
        // nothing happens here.
        if (requestCode == ApkDownloader.REQUEST_INSTALL_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // While unknown-source installs are still not allowed, a non-cancelable dialog
                // offers to ask again and install waits. Once they are allowed, the wait flag is
                // cleared and install runs.
                if (!getPackageManager().canRequestPackageInstalls()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("");
                    builder.setCancelable(false);
                    builder.setMessage("\u5b89\u88c5\u5e94\u7528\u9700\u8981\u6253\u5f00\u672a\u77e5\u6765\u6e90\u6743\u9650\uff0c\u8bf7\u53bb\u8bbe\u7f6e\u4e2d\u5f00\u542f\u5e94\u7528\u6743\u9650\uff0c\u4ee5\u5141\u8bb8\u5b89\u88c5\u6765\u81ea\u6b64\u6765\u6e90\u7684\u5e94\u7528");
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                apkUpdater.requestInstallPermission();
                            }
                        }
                    });
                    builder.show();
                    return;
                }
                // start install
                waitingInstallPermission = false;
                apkUpdater.install();
            }
        }
    }
}
