/*
 * Bottom-anchored dialog that hosts an InputLayout for one group chat. The constructor stores the
 * context and the group; onCreate inflates dialog_input, sizes the window to full width and
 * wrapped height, and sets up the input layout for that group. As the layout's callback, it
 * forwards each sent message to the NewMessageListener, passes report requests to the optional
 * presenter and shares tipText through ShareHelper.
 */
package app.group.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.imsdk.TIMMessage;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.im.layout.InputLayout;

import androidx.annotation.NonNull;

import app.chat.group.NewMessageListener;
import app.util.ShareHelper;
import app.util.ViewUtils;
import app.view.TextInputView;

public class InputDialog extends Dialog implements InputLayout.InputCallBack {

    public View dialogView;
    public InputLayout inputLayout;
    public NewMessageListener messageListener;
    public Context context;
    public String groupId = null;
    public String groupName = null;
    public String tipText = null;

    public InputDialog(@NonNull Context context, String groupId, String groupName) {
        super(context, R.style.dialogSex);
        this.context = context;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public TextInputView presenter;
    @Override
    public void onMessageSent(TIMMessage message) {
        // A sent message is dropped silently while no listener is set.
        if (messageListener != null) {
            messageListener.onNewMessage(message);
        }
    }

    @Override
    public void onShare() {
        ShareHelper.shareStudyGroup(getContext(), tipText);
    }

    @Override
    public void onReport() {
        if (presenter != null) {
            presenter.onTextSubmit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with the constructor's context and no parent; inputLayout stays null until this
        // runs.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        ViewUtils.adaptView(dialogView);
        setContentView(dialogView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogSexAnim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        inputLayout = dialogView.findViewById(R.id.dialog_input_layout);
        inputLayout.setCallBack(this);
        // groupId and groupName come from the constructor.
        inputLayout.initGroupChat(groupId, groupName, true);
    }

    public void setPresenter(TextInputView presenter) {
        this.presenter = presenter;
    }


    /**
     * 添加新消息事件监听器
     *
     * @param listener 新消息事件监听器
     */
    public void setMessageListener(NewMessageListener listener) {
        this.messageListener = listener;
    }
}
