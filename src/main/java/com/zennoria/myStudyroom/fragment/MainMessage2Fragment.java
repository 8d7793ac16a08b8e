/*
 * Shows a paged list of room messages with pull-to-refresh and load-more, and turns live-engine
 * broadcasts into screen changes. RoomInvitePresenter loads the pages and answers through the
 * MessageView callbacks. The fragment then refills or extends the adapter, toggles the empty view,
 * passes unread counts to the registered IntCallback, and shows dialogs or opens activities. A
 * broadcast receiver and an EventBus subscription are registered in initView and released in
 * onDestroy. SessionManager.callState is shared with other code: engine callbacks change the
 * screen only while it is 2, and it is set to 3 after a join error or when a quick message opens
 * CrowdActivity.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.CreatRoomActivity;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.LiveActivity;
import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.activity.MainMessageActivity;
import com.zennoria.myStudyroom.activity.RechargeActivity;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.MainMessageBean;
import com.zennoria.myStudyroom.bean.MainMessageListBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.ttt.JniObjs;

import app.adapter.MainMessage2Adapter;
import app.base.BaseFragment;
import app.callback.IntCallback;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.keyboard.RtcEventHandler;
import app.live.LivePublisher;
import app.live.SessionManager;
import app.model.CrowdFinishEvent;
import app.model.EmptyMarker;
import app.presenter.RoomInvitePresenter;
import app.util.ActivityStack;
import app.util.AnalyticsTracker;
import app.util.LoadingDialog;
import app.util.LogUtils2;
import app.view.MessageView;
import app.widget.DividerDecoration;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ttt.ijk.media.exo.tttextra.MyLog;

public class MainMessage2Fragment extends BaseFragment<MessageView, RoomInvitePresenter> implements MessageView {
	/**
	 * Listens for RtcEventHandler.ACTION broadcasts. It is created and registered on the host
	 * activity in initView and unregistered in onDestroy.
	 */
	public EngineEventReceiver engineReceiver;
	/**
	 * The room-full dialog, built on the first showEmpty call and reused afterwards. It is public
	 * so that getDialog can reach it from the dialog's own listeners.
	 */
	public ConfirmDialog dialog;
	/**
	 * The recharge prompt, built on the first showRefreshDone call and shown again on every later
	 * call.
	 */
	private ConfirmDialog balanceDialog;
	public LivePublisher model;
	/**
	 * Host activity, cast in initView. The loading callbacks check it for null because they can
	 * run before initView has set it.
	 */
	public BaseActivity activity;

	@BindView(R.id.iv_no_data)
	public ImageView ivNoData;
	@BindView(R.id.tv_no_data)
	public TextView tvNoData;
	@BindView(R.id.include_no_data)
	public RelativeLayout includeNoData;
	@BindView(R.id.recycler_view_main_message)
	public RecyclerView recyclerView;
	@BindView(R.id.refresh_msg)
	public SmartRefreshLayout refreshMsg;

	/**
	 * Receives the unread count on every showCounts call. It is set through setOnNewsReadListener
	 * and may stay null, in which case the count is dropped.
	 */
	public IntCallback listener2;
	public MainMessage2Adapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_main_message2;
	}


	@Override
	public void onRetry() {
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		activity = (BaseActivity) getActivity();
		ivNoData.setImageResource(R.drawable.icon_no_data_message);
		tvNoData.setText(R.string.no_data_text_message);
		// Subscribes onLoginSoucess. The matching unregister is in onDestroy.
		EventBus.getDefault().register(this);
		adapter = new MainMessage2Adapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.addItemDecoration(new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL, 0, getResources().getColor(R.color.colorF7F7F7), 2, true));
		recyclerView.setAdapter(adapter);
		// Row taps go straight to the presenter, so click behaviour is decided there and not in
		// this fragment.
		adapter.setOnItemClickListener(presenter);


		initRefresh();


		// The receiver is registered on the host activity, not on the fragment, so broadcasts
		// still arrive while this fragment is hidden. onReceive therefore checks for itself which
		// activity is on top.
		engineReceiver = new EngineEventReceiver();
		IntentFilter filter = new IntentFilter();

		filter.addAction(RtcEventHandler.ACTION);

		getActivity().registerReceiver(engineReceiver, filter);
	}

	private void initRefresh() {
		refreshMsg.setRefreshFooter(new ClassicsFooter(getContext()));
		refreshMsg.setRefreshHeader(new ClassicsHeader(getContext()));
		initRefreshListeners();

	}

	private void initRefreshListeners() {
		// Pull-down asks the presenter for the first page again. Load-more passes false to ask for
		// the next page.
		refreshMsg.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				presenter.loadMessages(true);
			}
		});
		refreshMsg.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				presenter.loadMessages(false);
			}
		});
	}

	@Override
	public void initData() {
		super.initData();
		model = new LivePublisher();
		// Uses the public loadMessages wrapper, so presenter must already exist by the time
		// initData runs.
		loadMessages(true);
	}


	/**
	 * Runs on the main thread for each posted EmptyMarker and reloads from the first page.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginSoucess(EmptyMarker msg) {
		presenter.loadMessages(true);
	}

	@Override
	public void onError() {
		// Both animations are stopped because the failed request may have come from either
		// gesture.
		refreshMsg.finishRefresh();
		refreshMsg.finishLoadMore();
	}

	@Override
	public RoomInvitePresenter createPresenter() {
		return new RoomInvitePresenter();
	}

	@Override
	public FragmentManager getContactsView() {
		return getFragmentManager();
	}

	/** RoomInvitePresenter calls hideLoading before a request and showLoading once it is answered. */
	@Override
	public void showLoading() {
		if (activity != null) {
			activity.dismissLoading();
		}
	}

	@Override
	public void hideLoading() {
		if (activity != null) {
			activity.showLoading();
		}
	}

	@Override
	public void showRefreshDone() {
		// The dialog and its two listeners are built only once. Confirming opens RechargeActivity
		// with FROM_TYPE_HIDE_BALANCE as its source type; cancelling only dismisses the dialog.
		if (balanceDialog == null) {
			balanceDialog = new ConfirmDialog(getContext(), "余额不足", "立即充值", "以后再说", "为不影响你的学习，请尽快充值！", true);
			balanceDialog.setSureListener(new ConfirmListener() {
				@Override
				public void onConfirm() {
					balanceDialog.dismiss();
					Intent intent = new Intent(getContext(), RechargeActivity.class);
					intent.putExtra(RechargeActivity.FROM_TYPE_KEY, RechargeActivity.FROM_TYPE_HIDE_BALANCE);
					startActivity(intent);
				}
			});
			balanceDialog.setCancelListener(new CancelListener() {
				@Override
				public void onCancel() {
					balanceDialog.dismiss();
				}
			});
		}
		balanceDialog.show();
	}

	@Override
	public void showEmpty() {
		if (dialog == null) {
			// Confirming opens CreatRoomActivity and records the "no_seat" analytics event, with
			// an empty parameter map, under this class's simple name. Cancelling only dismisses
			// the dialog.
			dialog = new ConfirmDialog(getContext(), "直播位置已满", "去创建", "以后再说", "创建自己的学习小组，就肯定有位置啦~！", true);

			dialog.setSureListener(new ConfirmListener() {
				@Override
				public void onConfirm() {
					getDialog(MainMessage2Fragment.this).dismiss();
					Intent intent = new Intent(getContext(), CreatRoomActivity.class);
					startActivity(intent);
					HashMap<String, Object> params = new HashMap<>();
					AnalyticsTracker.onEvent(getContext(), params, MainMessage2Fragment.this.getClass().getSimpleName(), "no_seat");

				}
			});
			dialog.setCancelListener(new CancelListener() {
				@Override
				public void onCancel() {
					getDialog(MainMessage2Fragment.this).dismiss();


				}
			});
		}
		dialog.show();
	}

	/**
	 * Static accessor that the anonymous dialog listeners use to reach the dialog field.
	 */
	public static ConfirmDialog getDialog(MainMessage2Fragment mainMessage2Fragment) {
		return mainMessage2Fragment.dialog;
	}


	/**
	 * Maps engine join error codes 1 to 8 to their toast texts, and any other code shows no toast.
	 * In every case callState becomes 3 and the presenter updates the group state for
	 * SessionManager.stId and the current room's group id.
	 */
	public void showEnterChannelError(int error) {
		if (error == 1)
			Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_format), Toast.LENGTH_SHORT).show();
		else if (error == 2) {
			Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_timeout), Toast.LENGTH_SHORT).show();
		} else if (error == 3) {
			Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_token_invaild), Toast.LENGTH_SHORT).show();
		} else if (error == 4) {
			Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_version), Toast.LENGTH_SHORT).show();
		} else if (error == 5) {
			Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_unconnect), Toast.LENGTH_SHORT).show();
		} else if (error == 6) {
			Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_room_no_exist), Toast.LENGTH_SHORT).show();
		} else if (error == 7) {
			Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_verification_failed), Toast.LENGTH_SHORT).show();
		} else if (error == 8) {
			Toast.makeText(getContext(), getResources().getString(R.string.ttt_error_enterchannel_unknow), Toast.LENGTH_SHORT).show();
		}
		SessionManager.callState = 3;
		presenter.updateGroupState(SessionManager.stId, presenter.getCreatRoom().getStGroupId());

	}

	@Override
	public void onDestroy() {
		// Releases both registrations made in initView, so initView must have run first.
		// Unregistering a receiver that was never registered throws.
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		getActivity().unregisterReceiver(engineReceiver);
	}

	/**
	 * Handles engine callbacks that arrive as a serialized JniObjs under
	 * RtcEventHandler.EXTRA_MSG. Apart from dismissing LoadingDialog on an error, nothing changes
	 * unless SessionManager.callState is 2.
	 */
	public class EngineEventReceiver extends BroadcastReceiver {
		public EngineEventReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (RtcEventHandler.ACTION.equals(intent.getAction())) {

				JniObjs objs = (JniObjs) intent.getSerializableExtra(RtcEventHandler.EXTRA_MSG);
				MyLog.d("UI onReceive callBack... mJniType : " + objs.mJniType);

				// Only type 0 and TYPE_LOCAL_JOIN are handled; every other type is logged and
				// otherwise ignored.
				switch (objs.mJniType) {
					// engine error callback
					case 0: {
                        LogUtils2.log("  =========  CALL_BACK_ON_ERROR ");
                        LoadingDialog.dismiss();
						int errorType = objs.mErrorType;
						// With MainActivity on top, the error toast appears only if the second
						// fragment in the fragment manager is visible. With MainMessageActivity on
						// top, it always appears.
						if (SessionManager.callState == 2) {

							if (ActivityStack.getTopSubActivity() instanceof MainActivity) {
								// This break leaves the whole switch, so the MainMessageActivity
								// check below is skipped as well.
								if (getFragmentManager().getFragments().get(1).isHidden()) break;
								showEnterChannelError(errorType);
							}
							if (ActivityStack.getTopSubActivity() instanceof MainMessageActivity) {
								showEnterChannelError(errorType);
							}
						}
						break;
					}
					// opens the live room from the visible screen
					case RtcEventHandler.TYPE_LOCAL_JOIN: {
						if (SessionManager.callState == 2) {
							// Both the top activity and this fragment's own host must match.
							// Because each fragment instance registers its own receiver, this
							// means only the instance in the visible activity starts LiveActivity.
							if (ActivityStack.getTopSubActivity() instanceof MainActivity && getActivity() instanceof MainActivity) {
								LogUtils2.log("  =========  ActivityManagerModel.getLastVisibleActivity() instanceof MainActivity ");

								if (getFragmentManager().getFragments().get(1).isHidden()) break;
								Intent intent1 = new Intent();
								// The presenter's current room bean is passed on as the
								// "creatBean" extra.
								intent1.putExtra("creatBean", presenter.getCreatRoom());
								intent1.setClass(getActivity(), LiveActivity.class);
								startActivity(intent1);
							}

							if (ActivityStack.getTopSubActivity() instanceof MainMessageActivity && getActivity() instanceof MainMessageActivity) {
								LogUtils2.log("  =========  ActivityManagerModel.getLastVisibleActivity() instanceof MainMessageActivity ");

								Intent intent2 = new Intent();
								intent2.putExtra("creatBean", presenter.getCreatRoom());
								intent2.setClass(getActivity(), LiveActivity.class);
								startActivity(intent2);
								// Only in the MainMessageActivity branch is the host finished,
								// which removes it from the back stack behind the live room. The
								// MainActivity branch keeps its host.
								getActivity().finish();
							}
							LogUtils2.log("  =========  end ");

						}

						break;
					}
			}
		}
	}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		LogUtils2.log("MainMessage2Fragment setUserVisibleHint isVisibleToUser==" + isVisibleToUser);

		// The null check covers hints that arrive before the presenter exists; in that case
		// nothing is loaded.
		if (isVisibleToUser) {
			if (presenter != null) presenter.loadMessages(true);

		}
	}


	@Override
	public void showMessageList(MainMessageListBean bean, int type, int unreadCount) {
		// Type 1 is a first-page result and any other value is a further page. The matching
		// animation is finished before the data is checked.
		if (type == 1) {
			refreshMsg.finishRefresh();
		} else {
			refreshMsg.finishLoadMore();
		}
		// A null bean leaves the list and the empty view unchanged, but the unread count is still
		// reported below.
		if (bean != null) {
			List<MainMessageBean> list = bean.getFindForJdbc();
			if (type == 1) {
				adapter.setNewData(list);
			} else {
				adapter.addData(list);
			}
			// The empty view follows the adapter's total size. An empty extra page after rows
			// already loaded therefore keeps it hidden.
			if (adapter.getData().size() > 0) {
				includeNoData.setVisibility(View.GONE);
			} else {
				includeNoData.setVisibility(View.VISIBLE);
			}
		}
		// Position -1 reports only the count and marks no row as read.
		showCounts(unreadCount, -1);
	}

	public void loadMessages(boolean isRefresh) {
		presenter.loadMessages(isRefresh);
	}

	public void setOnNewsReadListener(IntCallback listener) {
		this.listener2 = listener;
	}

	@Override
	public void showCounts(int unreadCount2, int position) {
		if (listener2 != null) {
			listener2.onResult(unreadCount2);
		}
		// A position inside the data marks that row's newsread as "1" and redraws only that row.
		// For example, with 5 rows, position 2 updates row 2, while -1 or 5 changes nothing.
		if (position >= 0 && adapter.getData().size() > position) {
			adapter.getData().get(position).setNewsread("1");
			adapter.notifyItemChanged(position);
		}
	}

	@Override
	public void showQuickMessage(QuickBean bean, int position) {
		// Posts CrowdFinishEvent(1, position) to subscribers, then sets callState to 3, which
		// makes this fragment's receiver ignore engine callbacks. Finally it opens CrowdActivity
		// with the bean as "joinBean".
		EventBus.getDefault().post(new CrowdFinishEvent(1, position));
		SessionManager.callState = 3;
		Intent intent = new Intent();
		intent.setClass(getContext(), CrowdActivity.class);
		intent.putExtra("joinBean", bean);
		startActivity(intent);
	}
}
