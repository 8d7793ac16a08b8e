/*
 * Shows one offline study room's detail page: an image banner, the room's name, address, price and
 * hours, a phone button, and a list of display images headed by two text sections, all inside a
 * ScrollView. initData sends the room id from the launching intent to the presenter. The result
 * comes back through the OfflineRoomView callback showOfflineRoom, which fills each part of the
 * screen only when its data is present. Three tab labels scroll the ScrollView to the section they
 * name, using heights of the list's laid-out children, and recolor so only the chosen label is
 * highlighted. Scrolling back to the top re-highlights the detail label.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.utils.ContextUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.LunboBean;
import com.zennoria.myStudyroom.bean.OfflineRoomDeatilBean;
import com.zennoria.myStudyroom.bean.SelectItemBean;
import com.zennoria.myStudyroom.view.ScrollLinearLayoutManager;

import app.adapter.BannerAdapter;
import app.adapter.ImageAdapter;
import app.dialog.CommaSelectDialog;
import app.dialog.SelectItemDialog;
import app.presenter.OfflineRoomPresenter;
import app.view.OfflineRoomView;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity<OfflineRoomView, OfflineRoomPresenter> implements OfflineRoomView {
    /**
     * Extra key under which callers pass the room id; initData reads the id under this key as a
     * String.
     */
    public static String offlineRoomIdKey = "Offline_Room_id";
    @BindView(R.id.toolbar_back)
    public LinearLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.rexyclerview)
    public RecyclerView rexyclerview;
    public ScrollLinearLayoutManager scrollLayoutManager;

    public TextView headTextDetail;
    public TextView headTextPrice;
    public RadioButton radioButton;
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.banner_details)
    public Banner banner_details;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.phone)
    public ImageView phone;
    @BindView(R.id.open_time)
    public TextView openTime;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.price_value)
    public TextView price_value;
    @BindView(R.id.text_detail)
    public TextView textDetail;
    @BindView(R.id.text_price)
    public TextView textPrice;
    @BindView(R.id.text_img)
    public TextView textImg;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    public List<LunboBean> lunboList;
    public BannerAdapter bannerAdapter;

    public ImageAdapter detailAdapter;
    /**
     * Header rows shown above the images in rexyclerview; their heights set the tab scroll offsets
     * in onViewClicked.
     */
    public View headerView01, headerView02;
    /**
     * Created on the first response that carries room info and reused afterwards, so its phone
     * number comes from that first response.
     */
    public CommaSelectDialog callPhoneDialog;
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    public Handler handler = new Handler();

    @Override
    public void initView() {
        super.initView();

        lunboList = new ArrayList<>();
        // The adapter is given displayList itself, so showOfflineRoom updates it by clearing,
        // refilling and notifying; displayList is a field initializer and is already non-null here
        // although declared further down.
        detailAdapter = new ImageAdapter(displayList, this);

        scrollLayoutManager = new ScrollLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rexyclerview.setLayoutManager(scrollLayoutManager);
        rexyclerview.setAdapter(detailAdapter);

        // Inflated with layout as parent only to get matching layout params; attachToRoot is false
        // because the adapter adds these views as headers below.
        headerView01 = LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.headerview_detail_01, layout, false);
        headerView02 = LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.headerview_detail_02, layout, false);


        headTextDetail = headerView01.findViewById(R.id.head_text_detail);
        headTextPrice = headerView02.findViewById(R.id.head_text_price);

        // Indexes 0 and 1 make these the first two rows, which the tab offsets in onViewClicked
        // depend on.
        detailAdapter.addHeaderView(headerView01, 0);
        detailAdapter.addHeaderView(headerView02, 1);


        // OnScrollChangeListener exists only from API 23, so on older devices scrolling never
        // re-highlights the detail label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Only the top position is handled; scrolling elsewhere leaves whichever label
                    // a tap last highlighted.
                    if (scrollY == 0) {

                        textDetail.setTextColor(getResources().getColor(R.color.color_vest_text));
                        textPrice.setTextColor(getResources().getColor(R.color.color333333));
                        textImg.setTextColor(getResources().getColor(R.color.color333333));

                    }


                }
            });
        }

        initBanner();


    }


    private void initBanner() {
        bannerAdapter = new BannerAdapter();
        // Ties the banner to this activity's lifecycle, so its auto play follows the activity.
        banner_details.addBannerLifecycleObserver(this);
        banner_details.setAdapter(bannerAdapter);
        // indicator小圆点
        banner_details.setIndicator(new CircleIndicator(ContextUtil.getContext()));
        // Starts with an empty adapter; showOfflineRoom supplies the images later.
        banner_details.start();


    }

    public List displayList = new ArrayList();

    @Override
    public void showOfflineRoom(OfflineRoomDeatilBean deatilBean) {

        // Each section is applied only when non-null, so a response missing a section leaves that
        // part of the screen as it was.
        if (deatilBean.getLunbo() != null) {

            lunboList.clear();
            lunboList.addAll(deatilBean.getLunbo());
            bannerAdapter.setDatas(lunboList);
            bannerAdapter.notifyDataSetChanged();

        }
        if (deatilBean.getShujuxinxi() != null) {

            // Only the first entry is used; get(0) throws on an empty list.
            OfflineRoomDeatilBean.ShujuxinxiBean shujuxinxiBean = deatilBean.getShujuxinxi().get(0);
            address.setText(shujuxinxiBean.getDetails_address());
            price_value.setText(shujuxinxiBean.getPrice());
            toolbarTitle.setText(shujuxinxiBean.getStudy_room_title());
            openTime.setText(shujuxinxiBean.getOpen_time());
            title.setText(shujuxinxiBean.getStudy_room_title());
            // The header texts are set inside this check too, so like the dialog they keep the
            // first response's values.
            if (callPhoneDialog == null) {

                callPhoneDialog = new CommaSelectDialog(this, shujuxinxiBean.getTelephone());
                callPhoneDialog.setListener(new SelectItemDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, SelectItemBean selectItem) {
                        if (selectItem != null) {
                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // placing the call to the user.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + selectItem.getContent());
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                });
                headTextDetail.setText(shujuxinxiBean.getBrand_jianjie());
                headTextPrice.setText(shujuxinxiBean.getProduct_price_jianjie());
            }

        }

        if (deatilBean.getZhanshi() != null) {
            displayList.clear();
            displayList.addAll(deatilBean.getZhanshi());
            detailAdapter.notifyDataSetChanged();
        }




    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Content is set and bound before super.onCreate so the bound fields already exist if the
        // base class uses them during its own onCreate.
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.text_price, R.id.text_detail, R.id.text_img, R.id.toolbar_back, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_price:
                // Scrolls to half the height of the list's first laid-out child, e.g. a first row
                // 800 px tall gives an offset of 400; requires the list to have laid out at least
                // one child.
                int height = rexyclerview.getChildAt(0).getHeight() / 2;
                scrollToOffset(height);



                textDetail.setTextColor(getResources().getColor(R.color.color333333));
                textPrice.setTextColor(getResources().getColor(R.color.color_vest_text));
                textImg.setTextColor(getResources().getColor(R.color.color333333));
                break;
            case R.id.text_detail:
                scrollToOffset(0);


                textDetail.setTextColor(getResources().getColor(R.color.color_vest_text));
                textPrice.setTextColor(getResources().getColor(R.color.color333333));
                textImg.setTextColor(getResources().getColor(R.color.color333333));
                break;
            case R.id.text_img:

                // Offset is the combined height of the first two laid-out rows, e.g. 800 + 600 =
                // 1400, which lands just past both headers when they are children 0 and 1.
                int height01 = rexyclerview.getChildAt(0).getHeight();
                int height02 = rexyclerview.getChildAt(1).getHeight();
                scrollToOffset((height01 + height02));
                textDetail.setTextColor(getResources().getColor(R.color.color333333));
                textPrice.setTextColor(getResources().getColor(R.color.color333333));
                textImg.setTextColor(getResources().getColor(R.color.color_vest_text));
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.phone:
                // callPhoneDialog exists only after a response carrying room data, so taps before
                // then do nothing.
                if (callPhoneDialog != null) {
                    callPhoneDialog.show();
                }
                break;
        }
    }

    /**
     * Posts the scroll instead of running it at once, so it happens after the current message,
     * such as this click's handling, has finished; the offset is in pixels from the ScrollView's
     * top.
     */
    private void scrollToOffset(final int height) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String message = "===Height==" + height;
                scrollView.scrollTo(0, height);
            }



        };

        handler.post(runnable);





    }


    /**
     * Tries to bring item itemPos to the top of view. At or above the first visible item, and
     * beyond the last, it falls back to scrollToPosition; when the item is visible it scrolls by
     * that child's top, e.g. first=3 and itemPos=5 use child index 2 and move it to the top edge.
     */
    public static void scrollToChildPosition(LinearLayoutManager manager, RecyclerView view, int itemPos) {
        int firstVisible = manager.findFirstVisibleItemPosition();
        int lastVisible = manager.findLastVisibleItemPosition();
        if (itemPos <= firstVisible) {
            view.scrollToPosition(itemPos);
        } else if (itemPos <= lastVisible) {
            int top = view.getChildAt(itemPos - firstVisible).getTop();
            view.scrollBy(0, top);
        } else {
            view.scrollToPosition(itemPos);
        }
    }


    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing extra yields null, which is passed on to the presenter unchanged.
        String offlineRoomId = intent.getStringExtra(offlineRoomIdKey);
        presenter.loadRoomDetail(offlineRoomId);
    }

    @Override
    public OfflineRoomPresenter createPresenter() {
        return new OfflineRoomPresenter();
    }




}
