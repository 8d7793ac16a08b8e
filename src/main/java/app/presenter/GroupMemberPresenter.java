/*
 * Presents group members, user details, likes and gift rewards for a MainView. Public methods
 * start requests on FeedbackApi, or on a fresh FeedbackApi2 for likes, with itself as the
 * callback. onSuccess, onError and onFailure then branch on the numeric tag to update the view.
 * groupId must be set before the requests and the live-room screen that use it. role, requested,
 * targetId and totalCost carry state from one call to a later callback or dialog, and confirmLike
 * and confirmGift send their request only from the dialog's confirm button.
 */
package app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.youth.banner.util.LogUtils;
import com.zennoria.myStudyroom.activity.LianMaiActivity;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.DeputyBean;
import com.zennoria.myStudyroom.bean.GiftDialogBean;
import com.zennoria.myStudyroom.bean.GiftDialogCall;
import com.zennoria.myStudyroom.bean.GiftItemBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;

import java.util.List;

import app.api.FeedbackApi;
import app.api.FeedbackApi2;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ToastUtil;
import app.view.MainView;

public class GroupMemberPresenter extends ContextRef<MainView> implements ResponseCallback {

  public FeedbackApi groupModel;

  public FeedbackApi2 memberModel;

  /**
   * First admin of the last tag-0 response, marked with role 1 and placed at the head of the
   * member list.
   */
  public GroupMemberBean.GlyBean manager;

  /**
   * Role code sent by loadMemberList; starts as "01", can be set by setRole2 and is overwritten
   * for call states 2 and 3.
   */
  public String role = "01";

  public String groupId;
  // 置为true后不再重复拉取群成员
  public boolean requested;


  public GroupMemberPresenter() {
    groupModel = new FeedbackApi();
    memberModel = new FeedbackApi2();
  }


  public void applyForGroup(String education, String content) {
    groupModel.getGroupAudience(education, content, "10", "1", this);
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public void setRole2(String role2) {
    this.role = role2;
  }

  public void loadUserInGroup(String classTitle, String realName) {
    groupModel.getChatUserDetails(classTitle, realName, groupId, this);
  }

  public void loadGroupDetail(String id, String remark) {
    groupModel.getGroupMemberList(id, remark, this);
  }

  /**
   * Starts both requests back to back with the same arguments; nothing here orders their
   * responses.
   */
  public void applyAndLoad(String education, String content) {
    groupModel.getGroupAudience(education, content, "10", "1", this);
    groupModel.getGroupMemberList(education, content, this);
  }

  public void loadUserDetail(String id, String remark) {
    groupModel.studyAbnormalOut(id, remark, this);
  }

  public void loadStudyInfo(String headPic) {
    groupModel.plusLearningPartner(SessionManager.phone, headPic, this);
  }

  public void loadMembersOfGroup(String id, String idcard) {
    groupModel.getLianmaiUserDetails(id, idcard, groupId, this);
  }

  /**
   * Cost computed by the last confirmGift, reported to the view when tag 22 succeeds.
   */
  public int totalCost = 0;
  /**
   * Set by confirmLike and read by sendLike when the user confirms.
   */
  public String targetId = null;

  /**
   * 点赞前弹窗确认
   */
  public void confirmLike(String targetId) {
    this.targetId = targetId;
    ConfirmDialog dialog = new ConfirmDialog(context, "", "确定", "取消", "点赞将花费2个牛盾<br/>学播会收到你的鼓励哦~", true);
    dialog.setSureListener(new ConfirmListener() {
      @Override
      public void onConfirm() {
        dialog.dismiss();
        // The view is dismissed and navigated back right after the request is sent, without
        // waiting for its response.
        sendLike();
        if (ref != null && ref.get() != null) {
          ref.get().dismissLoading();
          ref.get().onKeyBack();
          ref.get().onMenuOpen();
        }
      }
    });

    dialog.setCancelListener(new CancelListener() {
      @Override
      public void onCancel() {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  private void sendLike() {
    // Uses a new FeedbackApi2 rather than memberModel; responses still come back to this
    // presenter.
    new FeedbackApi2().praiseAndReward(targetId, SessionManager.phone, this);
  }

  @Override
  public void onSuccess(ResultWrapper wrap, int whichTag) {

    switch (whichTag) {
      case 0:
        GroupMemberBean cyBean = (GroupMemberBean) wrap.getResult();
        if (cyBean != null) {
          List<GroupMemberBean.GlyBean> uBeanList = cyBean.getCy();
          List<GroupMemberBean.GlyBean> mBeanList = cyBean.getGly();
          // 把管理员放到成员列表的最前面
          if (mBeanList != null && mBeanList.size() > 0) {
            // Only the first admin is promoted: with admins A, B and members C, D the view gets A,
            // C, D, and nothing is shown when the admin list is empty.
            manager = cyBean.getGly().get(0);
            manager.setRole(1);
            uBeanList.add(0, manager);
            if (ref != null) {
              ref.get().showManagers(uBeanList);
            }
          }
        }

        break;

      case 1:
        GroupMemberBean memberBean = (GroupMemberBean) wrap.getResult();
        if (memberBean != null) {
          if (ref != null) {
            // Shows the members together with the count from counum.
            ref.get().showManagerPage(memberBean.getCy(), memberBean.getCounum());
          }
        }

        break;

      case 2:
        UserDetailBean userBean = (UserDetailBean) wrap.getResult();
        if (userBean != null) {
          LogUtils.e("userDetailBean == " + userBean.toString());
          if (ref != null){
            ref.get().showUserDetail(userBean);
          }

        }
        break;

      case 3:
        DeputyBean deputyBean = (DeputyBean) wrap.getResult();
        // The white list goes into session state, and the room passed to the view holds only the
        // fields copied below, with stID stored as creat3tId.
        SessionManager.whiteList = deputyBean.getWhiteList();
        CreatRoomBean room = new CreatRoomBean();
        room.setKzbsc(deputyBean.getKzbsc());
        room.setCrea(deputyBean.getCrea());
        room.setId(deputyBean.getId());
        room.setImGroup(deputyBean.getImGroup());
        room.setStGroupId(deputyBean.getStGroupId());
        room.setDqcrea(deputyBean.getDqcrea());
        room.setCreat3tId(deputyBean.getStID());

        if (ref != null && ref.get() != null){
          ref.get().showRoomCreated(room);
        }

        break;

      case 4:
        // Marks members as loaded so later loadMemberList calls return early.
        requested = true;
        if (ref != null) {
          ref.get().showRefreshDone();
        }

        break;

      case 5:
        ToastUtil.showCenterMessage(context, "请求已发送");

        break;

      case 9:
        if (ref != null) {
          ref.get().showRefreshDone();
        }

        break;

      // Same view steps as confirming a like: dismiss loading, go back and open the menu.
      case 10:
        if (ref != null && ref.get() != null) {
          ref.get().dismissLoading();
          ref.get().onKeyBack();
          ref.get().onMenuOpen();
        }

        break;

      case 20:
        if (ref != null && ref.get() != null) {
          ref.get().dismissLoading();
        }
        break;

      case 21:
        if (ref != null && ref.get() != null){
          ref.get().dismissLoading();
          if (wrap != null){
            GiftDialogBean dialogBean2 = (GiftDialogBean) wrap.getResult();
            if (dialogBean2 != null) {
              double accountbalan = dialogBean2.getAccountbalan();
              List<GiftItemBean> findForJdbc2 = dialogBean2.getFindForJdbc();
                ref.get().showGiftTotal(accountbalan, findForJdbc2);
            }
          }
        }
          break;
      case 22:
        if (ref != null && ref.get() != null){
          ref.get().dismissLoading();
          // Reports totalCost from the last confirmGift, not a value from the response.
          ref.get().showGiftSent(totalCost);
        }
          break;

      default:
        break;
    }
  }


  /**
   * 拉取群成员
   */
  public void loadMemberList() {
    // 避免重复拉取
    if (requested) {
      return;
    }
    // 按通话状态决定角色
    switch (SessionManager.callState) {
      case 2:
        role = "02";
        break;
      case 3:
        role = "01";
        break;
    }
    groupModel.studyOut(SessionManager.phone, role, groupId, this);
  }

  @Override
  public void onError(ResultWrapper wrap, int whichTag) {
    if (ref != null && ref.get() != null) {
      ref.get().dismissLoading();
    }
    // For tag 3, state "0" shows the empty view and "1" a recharge prompt; other tags only dismiss
    // loading.
    switch (whichTag) {
      case 3:
        DeputyBean bean = (DeputyBean) wrap.getResult();

        switch (bean.getState()) {
          case "0":
            if (ref == null) {
              return;
            }
            ref.get().showEmpty();
            break;

          case "1":
            if (ref == null) {
              return;
            }
            ref.get().showTitle("为不影响你的学习，请尽快充值！");
            break;

        }
        break;
    }
  }

  @Override
  public void onFailure(int status) {
    if (ref != null && ref.get() != null) {
      ref.get().dismissLoading();
    }
    switch (status) {
      // Ends the refresh like a tag-4 success but leaves requested false, so loadMemberList can
      // try again.
      case 4:
        if (ref != null) {
          ref.get().showRefreshDone();
        }
        break;
    }
  }

  /**
   * 打开连麦页面
   */
  public void openLianMai(String idcard, String stTeamId, Long startTime) {
    // stTeamId travels under the key "theme" and idcard under "phone"; the start time is stored as
    // a Long extra.
    Intent i = new Intent(context, LianMaiActivity.class);
    i.putExtra("groupId", groupId);
    i.putExtra("theme", stTeamId);
    i.putExtra("phone", idcard);
    i.putExtra("create_time", startTime);
    context.startActivity(i);
  }

  public void confirmGift(GiftDialogCall dialogCall, double accountbalan) {
    int total = dialogCall.getTotal();
    GiftItemBean itemBean = dialogCall.getBean();
    int reward_nuidun_num = itemBean.getReward_nuidun_num();
    int memberCount = dialogCall.getMemberCount();
    String phones = dialogCall.getPhones();

   // Cost is count times unit price times recipients, e.g. 3 gifts at 2 each for 4 members gives
   // 24, which is compared against the balance before any dialog appears.
   totalCost = total * reward_nuidun_num * memberCount;

    if (totalCost > accountbalan) {
      ref.get().showTitle("余额不足，请尽快充值！");
    } else {
      ConfirmDialog dialog = new ConfirmDialog(context, "", "确定", "取消", String.format("将花费%s个牛盾" + "<br/>学播会收到你的鼓励哦~", totalCost), true);
      dialog.setShowTip(true);
      dialog.setSureListener(new ConfirmListener() {
        @Override
        public void onConfirm() {
          dialog.dismiss();
          // Sends with the groupId field rather than a parameter, and the gift count as a string.
          updateMemberInfo(groupId, phones,
                  itemBean.getId(), String.valueOf(total));
        }
      });

      dialog.setCancelListener(new CancelListener() {
        @Override
        public void onCancel() {
          dialog.dismiss();
        }
      });
      dialog.show();
    }

  }

  /**
   * 修改群成员角色信息
   */
  public void updateMemberRole(final long id, String idcard, String role2, String remark) {
    ref.get().showLoading();
    // Role "1" is sent as "01"; any other value, null included, is sent as "02".
    if (TextUtils.equals(role2, "1")) {
      groupModel.appOutUser(SessionManager.phone, String.valueOf(id), idcard, "01", remark, this);

    } else {
      groupModel.appOutUser(SessionManager.phone, String.valueOf(id), idcard, "02", remark, this);
    }
  }

  /**
   * 加载礼物信息
   */
  public void loadGroupData(){
    // Needs an attached view, as ref.get() is used here without a check.
    ref.get().showLoading();
    groupModel.getRewardManageList(SessionManager.phone, this);
  }

  /**
   * 修改成员信息
   */
    public void updateMemberInfo(String groupId, String phones, String nuidunId, String totalNum){
        // Like loadGroupData, expects an attached view before showing loading.
        ref.get().showLoading();
        groupModel.sendReward(SessionManager.phone, groupId, phones, nuidunId, totalNum, this);
    }


}
