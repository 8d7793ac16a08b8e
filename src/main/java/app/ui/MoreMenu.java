/*
 * Builds the live room's full-width, focusable popup menu from popup_more_menu. Clicks on three
 * rows go straight to the given click listener. Each of the three switches reports its id and new
 * state to the VisibilityListener through onCheckedChanged. setMenuVisible and setAllMuteChecked
 * let code drive the switches: the first ends with a listener notification whenever a listener is
 * set, and the second sets the all-mute switch without one.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.zennoria.myStudyroom.R;

import app.keyboard.VisibilityListener;

/**
 * 直播间“更多”菜单：成员、分享、退出三项交给点击监听；全员禁言(switch_a)、全员禁麦(switch_v)、
 * 显示底栏(switch_t)三个开关的变化交给 VisibilityListener
 */
public class MoreMenu extends PopupWindow implements CompoundButton.OnCheckedChangeListener {

    private final CompoundButton allMuteSwitch;
    private final CompoundButton micSwitch;
    private final CompoundButton menuSwitch;
    private VisibilityListener visibilityListener;

    public MoreMenu(Context context, View.OnClickListener clickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_more_menu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        // A transparent background, together with setOutsideTouchable, lets a tap outside close
        // the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        root.findViewById(R.id.layout2).setOnClickListener(clickListener);
        root.findViewById(R.id.layout5).setOnClickListener(clickListener);
        root.findViewById(R.id.layout6).setOnClickListener(clickListener);
        allMuteSwitch = root.findViewById(R.id.switch_a);
        micSwitch = root.findViewById(R.id.switch_v);
        menuSwitch = root.findViewById(R.id.switch_t);
        // Checked before the listeners are attached, so this initial state reaches no listener.
        menuSwitch.setChecked(true);
        allMuteSwitch.setOnCheckedChangeListener(this);
        micSwitch.setOnCheckedChangeListener(this);
        menuSwitch.setOnCheckedChangeListener(this);
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /** 显示或隐藏底栏（同 switch_t） */
    public void setMenuVisible(boolean visible) {
        // When the switch already shows the wanted state, setChecked would not fire, so the
        // listener is called directly; otherwise setChecked triggers onCheckedChanged, which
        // notifies it.
        if (menuSwitch.isChecked() == visible) {
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(R.id.switch_t, visible);
            }
        } else {
            menuSwitch.setChecked(visible);
        }
    }

    /** 只显示全员禁言的状态，不再通知监听 */
    public void setAllMuteChecked(boolean checked) {
        // Detaching the listener keeps a server-driven update from being reported back as a user
        // change.
        allMuteSwitch.setOnCheckedChangeListener(null);
        allMuteSwitch.setChecked(checked);
        allMuteSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (visibilityListener != null) {
            // The switch's view id tells the listener which of the three switches changed.
            visibilityListener.onVisibilityChanged(buttonView.getId(), isChecked);
        }
    }
}
