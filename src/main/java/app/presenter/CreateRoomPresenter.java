/*
 * Drives room creation for a RoomView. createRoom joins the chosen background IDs and sends them
 * to AddressApi with the name, permission, background position and password choice, passing itself
 * as the callback. A successful response with tag 1 becomes the current room, with the session
 * phone and the submitted name added, before the view shows it. A status-1 failure reloads the
 * held room by its id. updateSubmitEnabled separately toggles the submit control from the form
 * fields.
 */
package app.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.bean.AddBean;
import com.zennoria.myStudyroom.bean.CreatRoomBean;

import java.util.List;

import app.api.AddressApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ToastUtil;
import app.view.RoomView;

public class CreateRoomPresenter extends ContextRef<RoomView> implements ResponseCallback {

  // 模型对象
  public AddressApi model;
  // 房间对象
  public CreatRoomBean room;

  // 是否正在提交创建房间
  public boolean submitting = false;
  /**
   * Each non-empty background ID gets a trailing comma, so IDs a, empty and b give "a,b,".
   */
  public StringBuilder idBuilder;
  public String theme;

  public CreateRoomPresenter() {
    model = new AddressApi();
  }

  public void setRoom(CreatRoomBean room) {
    this.room = room;
  }

  public CreatRoomBean getRoom() {
    return room;
  }

  /**
   * 创建学习室
   */
  public void createRoom(String groupName, String permiss, int bgPosition, List<AddBean> backgroundList, boolean passwordShow, String passwordStr) {
    // A second call while a request is in flight is ignored. The flag is cleared in onError, and
    // in onFailure when status is 1.
    if (submitting) {
      return;
    }
    submitting = true;

    // Rebuilt on every call so IDs from an earlier submit are not carried over.
    idBuilder = new StringBuilder();
    if (backgroundList.size() >= 0) {
      for (int i = 0; i < backgroundList.size(); i++) {
        if (!TextUtils.isEmpty(backgroundList.get(i).getID())) {
          idBuilder.append(backgroundList.get(i).getID());
          idBuilder.append(",");
        }
      }
    }
    // Kept so that onSuccess can put the submitted name back onto the room the server returns.
    theme = groupName;
    // The password flag is "1" or "0"; without a password the literal string "null" is sent in its
    // place.
    if (passwordShow) {
      // 房间加密码
      model.createTheme(groupName, idBuilder.toString(), permiss, bgPosition, "1", passwordStr, this);
    } else {
      // 房间不加密码
      model.createTheme(groupName, idBuilder.toString(), permiss, bgPosition, "0", "null", this);
    }
  }

  @Override
  public void onError(ResultWrapper wrap, int what) {
    if (ref != null && ref.get() != null) {
      ref.get().hideLoading();
    }
    submitting = false;
    if (TextUtils.equals(wrap.getCode(), "403")) {
      ToastUtil.showCenterMessage(context, wrap.getMessage());
    }
    if (ref == null) {
      return;
    }
    // The error's result, if present, replaces the held room, and its cjstate picks the reaction;
    // other states do nothing.
    room = (CreatRoomBean) wrap.getResult();
    if (room == null) {
      return;
    }

    // 根据状态处理信息
    switch (room.getCjstate()) {
      case "0":
        ref.get().showRoomRefreshDone();
        break;

      case "1":
        ToastUtil.showCenterMessage(context, "创建失败");
        break;
    }
  }

  /**
   * 拉取房间信息
   */
  public void loadRoom() {
    // 根据学习室id查询学习室
    model.createThemeFail(room.getId(), this);
  }

  @Override
  public void onSuccess(ResultWrapper wrap, int what) {

    if (what == 1) {
      room = (CreatRoomBean) wrap.getResult();
      if (room == null || ref == null) {
        return;
      }
      // The white list is copied into session state before the view sees the room.
      SessionManager.whiteList = room.getWhiteList();
      room.setPhone(SessionManager.phone);
      room.setStudygroup_theme(theme);
      // 视图更新房间信息
      ref.get().showRoomInfo(room);
    }

  }

  @Override
  public void onFailure(int status) {
    if (ref != null && ref.get() != null) {
      ref.get().hideLoading();
    }
    if (status == 1) {
      // loadRoom reads room.getId(): a create that fails before any room came back has none.
      if (room != null) {
        loadRoom();
      }
      submitting = false;
    }
  }

  /**
   * Here room is the typed name and shadows the field; submit is enabled only when name,
   * introduction and, with passwordShow on, password are all non-empty.
   */
  public void updateSubmitEnabled(boolean passwordShow, String room, String introduce, String password) {
    if (passwordShow) {
      if (!TextUtils.isEmpty(room) && !TextUtils.isEmpty(introduce) && !TextUtils.isEmpty(password)) {
        ref.get().showRoomFlag(true);
      } else {
        ref.get().showRoomFlag(false);
      }
    } else {
      if (!TextUtils.isEmpty(room) && !TextUtils.isEmpty(introduce)) {
        ref.get().showRoomFlag(true);
      } else {
        ref.get().showRoomFlag(false);
      }
    }

  }
}
