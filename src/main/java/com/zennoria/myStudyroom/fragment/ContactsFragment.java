/*
 * Contacts page driven by a ContactsPresenter. The presenter loads contacts, self-study rooms,
 * user details and room join info, and calls back through the ContactsView methods. Contacts
 * reload when the page becomes visible after creation, on pull to refresh, and on an EmptyMarker
 * event from EventBus; registration happens in initView and ends in onDestroy. Tapping a
 * self-study room either opens it, asks for join info, or first asks for a room password. The
 * tapped room is kept in selectedSelfStudy so later callbacks such as the password result and
 * hideLoading act on it.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.FreeAcActivity;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.SelfStudyBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.im.layout.ContactsLayout;

import app.adapter.SelfStudyAdapter;
import app.base.BaseFragment;
import app.ui.dialog.LoadingDialogUtil;
import app.dialog.ResultListener;
import app.dialog.SetLoginPassDialog;
import app.dialog.UserDetailDialog;
import app.live.SeatConfig;
import app.live.SessionManager;
import app.model.EmptyMarker;
import app.presenter.ContactsPresenter;
import app.widget.adapter.BaseQuickAdapter;
import app.util.LoadingDialog;
import app.util.LogUtils2;
import app.view.ContactsView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人页面
 */
public class ContactsFragment extends BaseFragment<ContactsView, ContactsPresenter> implements ContactsView, ContactsLayout.OnItemClickListener {

    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.contacts_layout)
    public ContactsLayout contacts_layout;
    @BindView(R.id.refresh_contacts)
    public SmartRefreshLayout refreshContacts;

    @BindView(R.id.self_study_recycler_view)
    public RecyclerView selfStudyRecyclerView;

    /**
     * Host activity, cast in initView; used only to show and dismiss its loading indicator.
     */
    public BaseActivity activity;
    public UserDetailDialog userDetailDialog;
    public SelfStudyAdapter selfStudyAdapter;
    /**
     * Room last tapped in the horizontal list; the password callback and hideLoading read it, so
     * it must be set before either runs.
     */
    public SelfStudyBean selectedSelfStudy;
    public SetLoginPassDialog passRoomDialog;

    public static final String SINGLE_SELECT_MODE_KEY = "IS_SINGLE_SELECT_MODE";


    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils2.log("ContactsFragment setUserVisibleHint isVisibleToUser==" + isVisibleToUser);

        // created comes from BaseFragment; until it is set, visibility changes are neither tracked
        // nor used to load contacts.
        if (created) {
            if (isVisibleToUser) {//切换到了这个页面
                LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + ContactsFragment.class.getSimpleName());
                MobclickAgent.onPageStart(ContactsFragment.class.getSimpleName());
                // The null check lets this run before a presenter exists.
                if (presenter != null) {
                    presenter.loadContacts();
                }
            } else {
                LogUtils2.log("BaseFragment setUserVisibleHint " + isVisibleToUser + " " + ContactsFragment.class.getSimpleName());
                MobclickAgent.onPageEnd(ContactsFragment.class.getSimpleName());//切换出去了这个页面
            }
        }


    }

    /**
     * Runs on the main thread for each posted EmptyMarker once registered; it only reloads
     * contacts and ignores the event itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSoucess(EmptyMarker emptyMarker) {
        if (presenter != null) {
            presenter.loadContacts();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public ContactsPresenter createPresenter() {
        return new ContactsPresenter();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Paired with unregister in onDestroy; events posted before this point are not received.
        EventBus.getDefault().register(this);
        activity = (BaseActivity) getActivity();

        tvNoData.setText(R.string.no_data_text_contacts);
        ivNoData.setImageResource(R.drawable.icon_no_data_partner);
        //初始化，设置RecyclerView 点击事件等
        contacts_layout.setOnItemLongClickListener(presenter);
        // Routes contact taps to this fragment's onItemClick, which asks the presenter for that
        // contact's details.
        contacts_layout.setOnItemClickListener(this::onItemClick);


        initRefreshLayout();

        initSelfStudyList();
    }


    private void initRefreshLayout() {
        refreshContacts.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshContacts.setRefreshHeader(new ClassicsHeader(getContext()));
        initRefreshListener();
    }

    private void initSelfStudyList() {
        selfStudyAdapter = new SelfStudyAdapter();
        selfStudyRecyclerView.setAdapter(selfStudyAdapter);
        // Rooms scroll horizontally, in normal order.
        selfStudyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        selfStudyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedSelfStudy = selfStudyAdapter.getItem(position);
                // State 0 takes the join path below; every other state opens the room screen
                // directly.
                if (selectedSelfStudy.getState() == 0) {
                    //未申请加入的
                    if (selectedSelfStudy.getOpentype() == 1) {
                        //自愿学习,是白名单，就直接加入
                        if (SessionManager.isWhiteListed(getContext())) {
                            presenter.loadQuickInfo(selectedSelfStudy);
                        } else {
                            //不是白名单需要输入密码
                            showPassRoomDialog();
                        }

                    } else {
                        //非自愿学习
                        presenter.loadQuickInfo(selectedSelfStudy);
                    }


                } else {
                    // For a room in any non-zero state, the type code is also stored in
                    // SessionManager.userType before the screen opens.
                    String studygroupId = selectedSelfStudy.getStudygroup_id();
                    String studyroom_id = selectedSelfStudy.getStudyroom_id();
                    String typecode = selectedSelfStudy.getTypecode();
                    SessionManager.userType = typecode;
                    String decodeFName = null;
                    // If the type name lookup throws, decodeFName stays null and the room still
                    // opens with that null name.
                    try {
                        decodeFName = SeatConfig.getTypeName(typecode);
                        LogUtils2.log("onNewIntent decodeFName" + decodeFName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    FreeAcActivity.startFreeAcFromRoom(ContactsFragment.this, typecode, decodeFName, studygroupId, studyroom_id, 1);

                }

            }
        });


    }

    private void initRefreshListener() {
        refreshContacts.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshEvent) {
                // Pull to refresh reloads contacts only; showContacts or onError stops the
                // indicator.
                presenter.loadContacts();

            }
        });
    }

    private void showPassRoomDialog() {
        passRoomDialog = new SetLoginPassDialog(getContext(), R.string.str_pass_room_title, R.string.str_pass_room_content, false);
        passRoomDialog.setResultCallback(new ResultListener<String>() {
            @Override
            public void onResult(String data) {
                LoadingDialogUtil.show(getContext(), passRoomDialog.getPasswordInput());
                // The entered password arrives in data and is submitted with the selected room's
                // id.
                presenter.submitRequest(selectedSelfStudy.getId(), data);
            }
        });
        passRoomDialog.show();
    }

    @Override
    public void showSelfStudy(List<SelfStudyBean> selfStudyBeans) {
        // A null list becomes an empty one, so the adapter always receives a list.
        if (selfStudyBeans == null) {
            selfStudyAdapter.setNewData(new ArrayList<>());
        } else {
            selfStudyAdapter.setNewData(selfStudyBeans);
        }
    }

    @Override
    public void hideLoading() {
        // Besides dismissing any password dialog, every call requests join info for
        // selectedSelfStudy, which must therefore already be set.
        if (passRoomDialog != null) {
            passRoomDialog.dismiss();
        }
        presenter.loadQuickInfo(selectedSelfStudy);
    }

    @Override
    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    /**
     * An empty result only clears the host activity's loading indicator.
     */
    @Override
    public void showEmpty() {
        if (activity != null) {
            activity.dismissLoading();
        }
    }

    @Override
    public void showContacts(List<ContactsBean> contactsBeans) {
        // A null list leaves the shown rows and the no-data view as they were, but the refresh
        // still finishes below.
        if (contactsBeans != null) {
            if (contactsBeans.size() > 0) {
                includeNoData.setVisibility(View.GONE);
                contacts_layout.setRecyclerViewData(contactsBeans);
            } else {
                // An empty list shows the no-data view and is still passed to the layout.
                includeNoData.setVisibility(View.VISIBLE);
                contacts_layout.setRecyclerViewData(contactsBeans);
            }

        }

        refreshContacts.finishRefresh();
    }

    @Override
    public void showCode(int code) {
        // The code goes to the layout, then the no-data view is matched to the layout's item count
        // afterwards.
        contacts_layout.selectItem(code);
        if (contacts_layout.getDataCount() == 0) {
            includeNoData.setVisibility(View.VISIBLE);
        } else {
            includeNoData.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(int position, ContactsBean contact) {
        presenter.loadUserDetail(contact);
    }

    @Override
    public void showUserDetail(UserDetailBean userDetail) {
        // A null detail shows nothing; each non-null one builds a new dialog.
        if (userDetail != null) {
            userDetailDialog = new UserDetailDialog(getContext(), true);
            userDetailDialog.setUserDetails(userDetail.getUserDetails());
            userDetailDialog.show(getFragmentManager(), "contactsFragment");
        }
    }

    @Override
    public void showQuick(QuickBean quickBean) {

        LoadingDialog.dismiss();
        // callState is set to 3 before CrowdActivity opens with the join info under the key
        // "joinBean".
        SessionManager.callState = 3;
        Intent intent = new Intent();
        intent.setClass(getContext(), CrowdActivity.class);
        intent.putExtra("joinBean", quickBean);
        startActivity(intent);

    }

    @Override
    public void onError() {
        // An error only stops the refresh indicator; the data already shown stays.
        refreshContacts.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
