/*
 * Asks for a password in a centered dialog and passes the trimmed text to a result callback once
 * it is long enough. strictMode sets the minimum length, six characters when on and four when off,
 * and also decides whether the tip line shows. onCreate inflates the layout; initViews then finds
 * the views and applies the optional title and content, and bindListeners wires the buttons and
 * the show-password toggle. That order is needed because the listeners use the views found first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.ClearEditText;

import app.util.ToastUtil;
import app.util.ViewUtils;

/**
 * 设置登录密码对话框
 */
public class SetLoginPassDialog extends Dialog implements View.OnClickListener {
    public Context context;//上下文
    public int titleResId; // 标题资源ID
    public int contentResId; //内容资源ID
    /**
     * Stays true unless the four-argument constructor passes false, so the one-argument
     * constructor keeps the strict rules.
     */
    public boolean strictMode = true;

    public TextView titleText; //标题文本
    public TextView contentText; //内容文本
    public ClearEditText passwordInput; //密码输入框
    public CheckBox eyeCheckBox; //显示/隐藏密码复选框
    public TextView tipText; //提示文本
    public Button cancelButton; //取消按钮
    public Button sureButton; //确定按钮

    //结果回传值
    public ResultListener<String> resultCallback;

    public SetLoginPassDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * 构造方法
     * @param context 上下文
     * @param titleRes 标题资源ID
     * @param contentRes 内容资源ID
     * @param strictMode 严格模式
     */
    public SetLoginPassDialog(@NonNull Context context, int titleRes, int contentRes, boolean strictMode) {
        super(context, R.style.dialog);
        this.context = context;
        this.titleResId = titleRes;
        this.contentResId = contentRes;
        this.strictMode = strictMode;
    }

    public View getPasswordInput() {
        return passwordInput;
    }

    /**
     * 设置结果回调函数
     * @param resultCallback 结果回调函数
     */
    public void setResultCallback(ResultListener<String> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        cancelButton.setOnClickListener(this::onClick);
        sureButton.setOnClickListener(this::onClick);
        eyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the text as a visible password; unchecked masks it again.
                if (isChecked) {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        titleText = findViewById(R.id.dialog_set_login_pass_title);
        contentText = findViewById(R.id.dialog_set_login_pass_content);
        passwordInput = findViewById(R.id.et_dialog_set_login_pass);
        eyeCheckBox = findViewById(R.id.check_dialog_eye);
        tipText = findViewById(R.id.dialog_set_login_pass_tip);
        cancelButton = findViewById(R.id.bt_dialog_set_login_pass_cancel);
        sureButton = findViewById(R.id.bt_dialog_set_login_pass_sure);

        // A resource id of 0, the default left by the one-argument constructor, keeps the layout's
        // own text.
        if (contentResId > 0) {
            contentText.setText(contentResId);
        }

        if (titleResId > 0) {
            titleText.setText(titleResId);
        }

        if (strictMode) {
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    /**
     * 提交数据
     */
    private void submitPassword() {
        // Surrounding spaces are trimmed before the checks, so " 12345 " counts as five
        // characters: it is rejected in strict mode and accepted otherwise.
        String pass = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            ToastUtil.showCenterText(context, R.string.str_toast_pass_not_null);
            return;
        }

        if (strictMode) {
            if (pass.length() < 6) {
                ToastUtil.showCenterMessage(context, "请输入正确的密码");
                return;
            }
        } else {
            if (pass.length() < 4) {
                ToastUtil.showCenterMessage(context, "请输入正确的密码");
                return;
            }
        }

        // A valid entry is handed over here without dismissing the dialog.
        if (resultCallback != null) {
            resultCallback.onResult(pass);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_set_login_pass_cancel: {
                dismiss();
                break;
            }
            case R.id.bt_dialog_set_login_pass_sure: {
                submitPassword();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_login_pass, null);
        ViewUtils.adaptView(view);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The width is 80% of the screen width, truncated to an int: 1080 pixels gives 864.
        wl.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(wl);

        initViews();
        bindListeners();
    }
}
