/*
 * Assigns remote users to the live room's three video windows, taken from the activity's remote1,
 * remote2 and remote3 in that order. A window's remoteId holds the user it shows, or -1 when the
 * window is free; find(-1) therefore yields the first free window. Every assignment clears a
 * window with reset before showRemoteWindow. Audio, volume and rate updates are forwarded only to
 * a window that currently holds the given uid, so updates for users without a window are dropped.
 */
package app.remote;

import com.zennoria.myStudyroom.activity.LiveActivity;
import com.zennoria.myStudyroom.bean.ttt.EnterUserInfo;
import com.zennoria.myStudyroom.helper.RemoteWindow;

import java.util.ArrayList;

/**
 * 直播间的三个视频小窗（remote1..3）：按用户分配、移除，并把码率、音量、静音状态交给对应的小窗
 */
public class RemoteWindowManager {

    private final LiveActivity activity;
    private final ArrayList<RemoteWindow> windows = new ArrayList<>();

    public RemoteWindowManager(LiveActivity activity) {
        this.activity = activity;
        // The list order fixes the window indexes used by getNextIndex and by the index overload
        // of addRemoteWindow.
        windows.add(activity.remote1);
        windows.add(activity.remote2);
        windows.add(activity.remote3);
    }

    private RemoteWindow find(long uid) {
        for (RemoteWindow window : windows) {
            if (window.remoteId == uid) {
                return window;
            }
        }
        return null;
    }

    /** 给 uid 分配第一个空闲的小窗；已有小窗或没有空闲时不变 */
    public void addRemoteWindow(long localId, long uid, int orientation) {
        if (find(uid) != null) {
            return;
        }
        // When all three windows are taken, the user gets no window and nothing is reported.
        RemoteWindow free = find(-1);
        if (free != null) {
            free.reset();
            free.showRemoteWindow(localId, uid, orientation);
        }
    }

    public void addRemoteWindow(long localId, EnterUserInfo info) {
        // Uses the activity's current requested orientation.
        addRemoteWindow(localId, info.getId(), activity.getRequestedOrientation());
    }

    /** 把 uid 放到第 index 个小窗（按 SEI 中的位置排序），原来在别的小窗里的先移走 */
    public void addRemoteWindow(long localId, long uid, int orientation, int index) {
        if (index < 0 || index >= windows.size()) {
            return;
        }
        RemoteWindow target = windows.get(index);
        if (target.remoteId == uid) {
            return;
        }
        // Clearing the old window first keeps one uid from showing in two windows. For example,
        // moving a user from index 2 to index 0 resets window 2, and whoever was in window 0 is
        // replaced without being moved elsewhere.
        RemoteWindow old = find(uid);
        if (old != null) {
            old.reset();
        }
        target.reset();
        target.showRemoteWindow(localId, uid, orientation);
    }

    public void removeRemoteWindow(long localId, long uid) {
        RemoteWindow window = find(uid);
        if (window != null) {
            window.reset();
        }
    }

    /** 有用户的小窗 */
    public ArrayList<RemoteWindow> getRemoteWindows() {
        ArrayList<RemoteWindow> used = new ArrayList<>();
        for (RemoteWindow window : windows) {
            if (window.remoteId != -1) {
                used.add(window);
            }
        }
        return used;
    }

    /** 第一个空闲小窗的序号；都有人时为小窗数 */
    public int getNextIndex() {
        for (int i = 0; i < windows.size(); i++) {
            if (windows.get(i).remoteId == -1) {
                return i;
            }
        }
        // Returning 3, one past the last index, means no window is free; the index overload
        // ignores that value.
        return windows.size();
    }

    public void setRemoteMuted(long uid, boolean muted) {
        RemoteWindow window = find(uid);
        if (window != null) {
            window.setRemoteMuted(muted);
        }
    }

    public void setAudioMuted(long uid, boolean muted) {
        RemoteWindow window = find(uid);
        if (window != null) {
            window.updateAudio(muted);
        }
    }

    public void setAllAudioMuted(boolean muted) {
        // Only windows that hold a user are touched.
        for (RemoteWindow window : getRemoteWindows()) {
            window.setRemoteMuted(muted);
        }
    }

    /** 自己小窗上的静音按钮 */
    public void toggleLocalMute(long localId) {
        // localId is matched like any other uid, so this acts only while the local user has a
        // window.
        RemoteWindow window = find(localId);
        if (window != null) {
            window.clickSpeaker();
        }
    }

    public void updateAudioLevel(long uid, int level) {
        RemoteWindow window = find(uid);
        if (window != null) {
            window.setVolumeLevel(level);
        }
    }

    public void updateVideoRate(long uid, String rate) {
        RemoteWindow window = find(uid);
        if (window != null) {
            window.setVideoRate(rate);
        }
    }

    public void updateAudioRate(long uid, String rate) {
        RemoteWindow window = find(uid);
        if (window != null) {
            window.setAudioRate(rate);
        }
    }
}
