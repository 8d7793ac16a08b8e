/*
 * Drives a message inbox for the logged-in phone: it loads the list page by page, fetches details
 * when an item is tapped and picks a dialog from the message's newsstate and newstype. Button
 * clicks in those dialogs are routed to requests that add or remove a study partner or answer a
 * room invitation. Several fields are shared across the asynchronous callbacks. currentId,
 * newsRead and position are set on click. userDetails is set on a button press. operation and
 * roomType are set before a request and read again in its callback. So a reply is only handled
 * correctly if onMessageButton has run before handleOpenType or replyInvite.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.FreeRoomActivity;
import com.zennoria.myStudyroom.activity.LiveActivity;
import com.zennoria.myStudyroom.activity.TemerActivity;
import com.zennoria.myStudyroom.activity.TemerVerticalActivity;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.DeputyBean;
import com.zennoria.myStudyroom.bean.MainMessageBean;
import com.zennoria.myStudyroom.bean.MainMessageListBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;

import app.widget.adapter.BaseQuickAdapter;
import app.api.FeedbackApi;
import app.api.LikeApi;
import app.api.TaskApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.dialog.MessageDialog;
import app.dialog.ResultListener;
import app.dialog.SetLoginPassDialog;
import app.dialog.UserDetailDialog;
import app.dialog.UserDetailsListener;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ActivityStack;
import app.util.ClickUtils;
import app.util.ClipboardUtils;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.view.MessageView;
import app.ui.dialog.LoadingDialogUtil;

/**
 * Acts as the list adapter's item click listener, so each tap on a row arrives in onItemClick.
 */
public class InvitePresenter extends ContextRef<MessageView> implements BaseQuickAdapter.OnItemClickListener{
	public ConfirmDialog addPartnerDialog;//添加学伴dialog
	public UserDetailDialog messageDialog;
	public MessageDialog newsDialog;//通知dialog
	public SetLoginPassDialog passRoomDialog;
	public CreatRoomBean roomInfo;
	public int pageSize=20;
	/**
	 * Page numbers are 1-based. loadMessages moves this value before the request is sent.
	 */
	public int pageNum=1;
	public LikeApi messageService;
	public FeedbackApi partnerService;//学伴相关
	public UserDetailsBean userDetails;//用户详情实体
	/**
	 * Id of the message being handled. saveLearn, passValidation and refuseInvitation send it as
	 * the second argument.
	 */
	public String currentId="";
	/**
	 * A value of "0" marks the message as unread; loadUserDetails then lowers unreadCount by one.
	 */
	public String newsRead=null;//当前详情的消息已读未读状态
	public int position=0;//记录当前点击消息的位置。
	public int unreadCount=0;//未读消息数量

	/**
	 * One listener is shared by the profile dialog and the notice dialog. Button clicks go to
	 * onMessageButton, and onReset asks the view to retry.
	 */
	public UserDetailsListener dialogListener = new UserDetailsListener() {
		@Override
		public void onUserDetailsClick(View view, UserDetailsBean bean) {
			onMessageButton(view,bean);
		}

		@Override
		public void onReset() {
			if(ref!=null&&ref.get()!=null)ref.get().onRetry();
		}
	};

	/**
	 * Records which action started the pending request, so its callback knows whether to close
	 * dialogs. It is -1 for a refusal, 0, 1 or 2 for partner actions, and 4 or 10 for an accepted
	 * invitation that should open a room.
	 */
	public int operation=0;//当前处理的消息状态
	/**
	 * Stays 10 when no room screen is open or when a live or crowd room is found. It is passed
	 * unchanged to showQuickMessage.
	 */
	public int roomType=10;//11：TemerActivity，12：TemerVerticalActivity，13：FreeRoomActivity

	public InvitePresenter() {
		messageService=new LikeApi();
		partnerService = new FeedbackApi();
	}

	public CreatRoomBean getRoomInfo() {
		return roomInfo;
	}

	/**
	 * Sends no request when the phone is empty. With newList false, the next page is requested;
	 * for example, after page 1, pageSize 20 fetches page 2.
	 */
	public void loadMessages(boolean newList){
		if(TextUtils.isEmpty(SessionManager.phone)){
			return;
		}
		if(newList)pageNum=1;else pageNum++;
		messageService.getMainMessageList(SessionManager.phone, "hydt", pageSize, pageNum, new ResponseCallback<MainMessageListBean>() {
			@Override
			public void onSuccess(ResultWrapper<MainMessageListBean> result, int code) {
				if(result!=null){
					MainMessageListBean beans = result.getResult();
					// Reset first, so a count that cannot be parsed (null or non-numeric) leaves 0
					// instead of the previous value.
					unreadCount = 0;
					String num = beans.getNum();
					try {
						unreadCount = Integer.valueOf(num);
					}catch (Exception e){
						e.printStackTrace();
					}
					if(ref!=null&&ref.get()!=null){
						// pageNum is passed so the view can tell a fresh first page from an
						// appended one.
						ref.get().showMessageList(beans,pageNum,unreadCount);
					}
				}
			}

			@Override
			public void onFailure(int code) {
				if(ref!=null&&ref.get()!=null){
					ref.get().onError();
				}
			}

			@Override
			public void onError(ResultWrapper<MainMessageListBean> result, int code) {
				if(ref!=null&&ref.get()!=null){
					ref.get().onError();
				}
			}
		});
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// A second tap within 1000 ms is ignored, so the details request is not sent twice.
		if (ClickUtils.isFastClick(view, 1000L))return;
		MainMessageBean item = (MainMessageBean) adapter.getData().get(position);
		currentId=item.getId();
		newsRead=item.getNewsread();
		this.position=position;
		loadUserDetails(currentId);
	}

	public void loadUserDetails(String senderId) {
		if(ref!=null&&ref.get()!=null){
			// hideLoading is called before the request, and showLoading is called in each of the
			// success, failure and error callbacks when the view is still present.
			ref.get().hideLoading();
		}
		this.currentId = senderId;
		messageService.getNewsDetails(SessionManager.phone, senderId, new ResponseCallback<UserDetailsBean>() {
			@Override
			public void onSuccess(ResultWrapper<UserDetailsBean> result, int code) {
				if(ref==null||ref.get()==null){
					return;
				}
				ref.get().showLoading();
				if(result!=null){
					// newsRead is the value captured at click time. For example, 5 unread messages
					// and a tap on an unread one give showCounts(4, position).
					if("0".equals(newsRead)){
						unreadCount--;
						ref.get().showCounts(unreadCount,position);
					}
					dispatchNews(result.getResult());
				}
			}

			@Override
			public void onFailure(int code) {
				if(ref!=null&&ref.get()!=null){
					ref.get().showLoading();
				}

			}

			@Override
			public void onError(ResultWrapper<UserDetailsBean> result, int code) {
				if(ref!=null&&ref.get()!=null){
					ref.get().showLoading();
				}

			}
		});

	}

	/**
	 * Expired partner requests (state "10" with newstype "1") get the re-add prompt. An empty
	 * state, or any state outside 3, 4, 5, 6 and 10, gets the profile dialog. For example, state
	 * "10" with newstype "2" falls through to the notice dialog.
	 */
	private void  dispatchNews(UserDetailsBean result) {

		String state = result.getNewsstate();
		String newstype = result.getNewstype();
		if ("10".equals(state) && "1".equals(newstype)) {//添加学伴请求已过期
			showAddPartnerDialog(result);
		} else {
			/*******判断消息状态*********/
			if (TextUtils.isEmpty(state)) {
				showMessageDialog(result);  //消息主页-资料dialog页

			} else {
				switch (state) {
					case "3":
					case "4":
					case "5":
					case "6":
					case "10":
						// A new notice dialog replaces the field each time, so later dismiss calls
						// close only the latest one.
						newsDialog = new MessageDialog(result);
						newsDialog.setListener(dialogListener);
						newsDialog.show(ref.get().getContactsView(),"messagePresenter1");
						break;
					default:
						showMessageDialog(result);//资料dialog页
						break;

				}
			}
		}
	}
	/**
	 * The dialog is built once and reused. The confirm listener is rebound on every call, so
	 * confirming adds the phone of the current bean rather than the first one shown.
	 */
	private void showAddPartnerDialog(final UserDetailsBean bean) {
		if (addPartnerDialog ==null){
			addPartnerDialog =new ConfirmDialog(context,"","添加","取消",
					"添加学伴请求已过期，请重新添加！",true);
			addPartnerDialog.setCancelListener(new CancelListener() {
				@Override
				public void onCancel() {
					addPartnerDialog.dismiss();
				}
			});
		}
		addPartnerDialog.setSureListener(new ConfirmListener() {
			@Override
			public void onConfirm() {
				addPartnerDialog.dismiss();
				addLearningPartner(bean.getPhone());
			}
		});
		addPartnerDialog.show();
	}

	private void showMessageDialog(UserDetailsBean result) {
		// A new dialog replaces the field on each call, so later dismiss calls close only the
		// latest one.
		messageDialog = new UserDetailDialog(context,false,true,false);
		messageDialog.setUserDetails(result);
		messageDialog.setListener(dialogListener);
		messageDialog.show(ref.get().getContactsView(), "messagePresenter");
	}

	private void onMessageButton(View view, UserDetailsBean result) {
		// Keeps the clicked details. handleOpenType, showPassRoomDialog and the password copy read
		// this field later.
		userDetails=result;
		switch (view.getId()) {
			case R.id.iv_dialog_message_header://咨询资料
				showMessageDialog(result);
				break;
			case R.id.bt_dialog_message_cancle:
			case R.id.tv_cancel://取消直播邀请
				// -1 matches neither 4 nor 10, so replyInvite closes the dialogs without opening a
				// room; flag "0" is sent.
				operation=-1;
				replyInvite("0");
				break;
			case R.id.tv_code_copy://密码复制
				if(userDetails!=null){
					ClipboardUtils.copyToClipboard(context,userDetails.getPassword());
				}
				break;
			case R.id.ll_save:
			case R.id.bt_dialog_message_sure:
			case R.id.btn_save://同意直播邀请
				// Accept buttons act according to the message state, not according to which button
				// was pressed.
				handleNewsState(result);
				break;
		}
	}
	/**
	 * 解析后台返回的信息状态
	 */
	private void handleNewsState(UserDetailsBean result) {
		// Mapping: "1" sends saveLearn, "0" adds the partner directly, "2" sends passValidation,
		// and "4" or "10" go through the room-exit check before accepting. "3", "5" and "6" only
		// close the open dialogs; any other state does nothing.
		if(result.getNewsstate()==null)return;
		switch (result.getNewsstate()){
			case "1"://请求添加学伴
				operation=1;
				requestAddPartner();
				break;
			case "0"://添加学伴
				operation=0;
				addLearningPartner(result.getPhone());
				break;
			case "4":
				operation=4;
				confirmExitCurrentRoom();
				break;

			case "5":
			case "3":
			case "6":
				if(messageDialog!=null){
					messageDialog.dismiss();
				}
				if(newsDialog!=null){
					newsDialog.dismiss();
				}
				break;
			case "2"://取消学伴dialog显示
				operation = 2;
				requestRemovePartner();
				break;
			case "10":
				operation = 10;
				confirmExitCurrentRoom();
				break;
		}
	}

	private void requestPrivateConversation() {

	}

	private void requestAddPartner() {
		messageService.saveLearn(SessionManager.phone, currentId, new ResponseCallback() {
			@Override
			public void onSuccess(ResultWrapper result, int code) {
				ToastUtil.showCenterMessage(context,"请求已发送");
				if(operation==1&&messageDialog!=null){
					messageDialog.dismiss();
				}
			}

			@Override
			public void onFailure(int code) {}

			@Override
			public void onError(ResultWrapper result, int code) {}
		});
	}

	/**
	 * 确定是否需要退出当前直播间或者空自习
	 */
	private void confirmExitCurrentRoom() {
		// Reset on every call. The first matching screen in the order live/crowd, TemerActivity,
		// TemerVerticalActivity, FreeRoomActivity decides the type, from 10 to 13. Dismissing the
		// warning dialog does nothing further.
		roomType=10;
		//有直播间，先弹框提醒，确认后跳转
		if(ActivityStack.hasActivityOf(LiveActivity.class)||ActivityStack.hasActivityOf(CrowdActivity.class)){
			ConfirmDialog dialog=new ConfirmDialog(context,null,"确定","取消","接受邀请将退出当前直播室",true);
			dialog.setSureListener(new ConfirmListener() {
				@Override
				public void onConfirm() {
					handleOpenType();
				}
			});
			dialog.show();
		}else if(ActivityStack.hasActivityOf(TemerActivity.class)){
			roomType=11;
			ConfirmDialog dialog=new ConfirmDialog(context,null,"确定","取消","接受邀请，将退出当前学习进程？",true);
			dialog.setSureListener(new ConfirmListener() {
				@Override
				public void onConfirm() {
					handleOpenType();
				}
			});
			dialog.show();
		}else if(ActivityStack.hasActivityOf(TemerVerticalActivity.class)){
			roomType=12;
			ConfirmDialog dialog=new ConfirmDialog(context,null,"确定","取消","接受邀请，将退出当前学习进程？",true);
			dialog.setSureListener(new ConfirmListener() {
				@Override
				public void onConfirm() {
					handleOpenType();
				}
			});
			dialog.show();
		}else if(ActivityStack.hasActivityOf(FreeRoomActivity.class)){
			roomType=13;
			ConfirmDialog dialog=new ConfirmDialog(context,null,"确定","取消","接受邀请，将退出当前学习进程？",true);
			dialog.setSureListener(new ConfirmListener() {
				@Override
				public void onConfirm() {
					handleOpenType();
				}
			});
			dialog.show();
		}else{
			// No room screen is open, so the invitation is accepted without a prompt.
			handleOpenType();
		}
	}

	/**
	 * 获取到请求的房间的类型：加密、不加密
	 */
	private void handleOpenType() {
		// Does nothing if no dialog button has set userDetails. An opentype of "1" asks for a
		// password; any other value accepts straight away with flag "1".
		if(userDetails!=null){
			if (TextUtils.equals(userDetails.getOpentype(),"1")){
				//显示密码弹窗
				showPassRoomDialog();
			}else{
				//发送接口处理，并且跳转
				replyInvite("1");
			}
		}
	}

	/**
	 * 密码弹窗
	 */
	private void showPassRoomDialog() {
		passRoomDialog=new SetLoginPassDialog(context,R.string.str_pass_room_title,R.string.str_pass_room_content,false);
		passRoomDialog.setResultCallback(new ResultListener<String>() {
			@Override
			public void onResult(String password) {
				// Shows the loading indicator over the password input while the password is being
				// checked.
				LoadingDialogUtil.show(context, passRoomDialog.getPasswordInput());
				//校验密码是否正确
				if(userDetails!=null){
					sendPartnerRequest(userDetails.getGroupID(),password);
				}
			}
		});
		passRoomDialog.show();
	}

	/**
	 * Checks the password against the group. Only on success is the dialog closed and the
	 * acceptance sent. Failure and error callbacks are empty, so the password dialog stays open.
	 */
	private void sendPartnerRequest(String groupId, String password) {
		TaskApi groupService=new TaskApi();
		groupService.checkPassword(groupId, password, new ResponseCallback() {
			@Override
			public void onSuccess(ResultWrapper result, int code) {
				if(ref!=null&&ref.get()!=null){
					passRoomDialog.dismiss();
					replyInvite("1");
				}
			}

			@Override
			public void onFailure(int code) {

			}

			@Override
			public void onError(ResultWrapper result, int code) {

			}
		});
	}
	/**
	 * Uses currentId as the partner to act on. The dialog is closed only if operation is still 2
	 * when the response arrives.
	 */
	private void requestRemovePartner() {
		messageService.passValidation(SessionManager.phone, currentId, new ResponseCallback() {
			@Override
			public void onSuccess(ResultWrapper result, int code) {
				ToastUtil.showCenterMessage(context,"请求已发送");
				if(operation==2){
					if(messageDialog!=null){
						messageDialog.dismiss();
					}
				}
			}

			@Override
			public void onFailure(int code) {}

			@Override
			public void onError(ResultWrapper result, int code) {}
		});
	}
	/**
	 * flag "1" accepts and "0" refuses. On success both dialogs are closed. For an accepted room
	 * invitation (operation 4 or 10), the returned DeputyBean is copied field by field into a
	 * QuickBean, which the view opens together with roomType.
	 */
	private void replyInvite(String flag){
		messageService.refuseInvitation(SessionManager.phone, currentId, flag, new ResponseCallback() {
			@Override
			public void onSuccess(ResultWrapper result, int code) {

				if(messageDialog!=null){
					messageDialog.dismiss();
				}
				if(newsDialog!=null){
					newsDialog.dismiss();
				}
				if((operation==4||operation==10)&&ref!=null&&ref.get()!=null){
					DeputyBean bean = (DeputyBean) result.getResult();
					QuickBean quickBean=new QuickBean();
					quickBean.setKzbsc(String.valueOf(bean.getKzbsc()));
					quickBean.setCrea(bean.getCrea());
					quickBean.setId(bean.getId());
					quickBean.setImGroup(bean.getImGroup());
					quickBean.setStGroupId(bean.getStGroupId());
					quickBean.setDqcrea(bean.getDqcrea());
					quickBean.setPhone(bean.getPhone());
					quickBean.setStudygroup_theme(bean.getStudygroup_theme());
					quickBean.setTotalnum(Integer.valueOf(bean.getTotalnum()));
					quickBean.setVideourl(bean.getVideourl());
					quickBean.setStart_time(bean.getStart_time());
					ref.get().showQuickMessage(quickBean,roomType);
				}
			}

			@Override
			public void onError(ResultWrapper result, int code) {
				if(messageDialog!=null){
					messageDialog.dismiss();
				}
				if(newsDialog!=null){
					newsDialog.dismiss();
				}
				// On error the server result is read as a DeputyBean. Its state "1" refreshes the
				// view and "0" shows the empty view; other states do nothing.
				DeputyBean bean = (DeputyBean) result.getResult();
				if(bean==null||ref==null||ref.get()==null){
					return;
				}
				switch (bean.getState()){
					case "1":
						ref.get().showRefreshDone();
						break;
					case "0":
						ref.get().showEmpty();
						break;
				}
			}

			@Override
			public void onFailure(int code) {

			}
		});

	}
	/**
	 * 发送消息
	 */
	public void sendMessageToUser(long receiverId,String txt){
		// The receiver id is sent as a decimal string. All three callbacks are empty, so the
		// outcome is not reported to the view.
		messageService.studyAbnormalOut(String.valueOf(receiverId), txt, new ResponseCallback() {
			@Override
			public void onSuccess(ResultWrapper result, int code) {

			}

			@Override
			public void onFailure(int code) {

			}

			@Override
			public void onError(ResultWrapper result, int code) {

			}
		});
	}

	private void addLearningPartner(String jsrPhone){
		// Adding your own phone is only logged, and no request is sent. SessionManager.phone must
		// be non-null here, because equals is called on it.
		if (SessionManager.phone.equals(jsrPhone)) {
			LogUtils2.log("添加学伴 plusLearningPartner Constant.phone==" + SessionManager.phone + ",jsrphone==" + jsrPhone);
			return;
		}
		partnerService.plusLearningPartner(SessionManager.phone, jsrPhone, new ResponseCallback() {
			@Override
			public void onSuccess(ResultWrapper result, int code) {
				ToastUtil.showCenterMessage(context,"请求已发送");
				// Dialogs are closed only when operation is 0. When this is reached from the
				// expired-request prompt, operation still holds whatever the last button press
				// set.
				if (operation==0) {
					if(messageDialog!=null){
						messageDialog.dismiss();
					}
					if(newsDialog!=null){
						newsDialog.dismiss();
					}
				}
			}

			@Override
			public void onError(ResultWrapper result, int code) {

			}

			@Override
			public void onFailure(int code) {

			}

		});
	}
}
