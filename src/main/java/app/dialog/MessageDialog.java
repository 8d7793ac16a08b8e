/*
 * Shows a frameless dialog for one incoming friend or study-room invitation message, built from a
 * UserDetailsBean. onCreate sets the window style, and onCreateView inflates the layout, looks up
 * views in initViews and fills them once in bindMessage. bindMessage sets the avatar and sex icon,
 * highlights the nickname inside the message text, shows a password row when the invite is
 * private, and labels the buttons from the message state. Clicks on the cancel button, the confirm
 * button or the avatar go to the listener together with the bean, and onDestroy calls its onReset.
 * The bean must be set through the constructor or setUserDetails before the view is created,
 * because nothing rebinds it later.
 */
package app.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.UserDetailsBean;

import app.util.ClickUtils;
import app.util.ClipboardUtils;
import app.util.ImageLoader;
import app.util.ViewUtils;

/**
 * Describe:好友请求
 */
public class MessageDialog extends DialogFragment implements View.OnClickListener {
    /**
     * View references are null until initViews runs inside onCreateView.
     */
    public ImageView ivHeader;
    public ImageView ivSex;
    public ImageView ivClose;
    public TextView tvContent;

    public TextView  tvPassword;
    public LinearLayout  llPassword;
    public TextView tvCopy;

    public View     lineDivider;
    public Button   btnCancel;
    public Button   btnSure;

    /**
     * Receives button and avatar clicks plus the onReset call on destroy; every use is
     * null-checked, so the dialog works without one.
     */
    public UserDetailsListener listener;
    /**
     * Filled only by bindMessage when opentype is "1", otherwise it stays null; the password row's
     * click handler copies this value.
     */
    public String password=null;
    public UserDetailsBean userDetails;

    /**
     * A public no-argument constructor lets the fragment framework recreate the dialog;
     * userDetails is then null until setUserDetails is called.
     */
    public MessageDialog() {
    }

    /**
     * The bean is kept only in a field, not in the fragment's arguments Bundle.
     */
    public MessageDialog(UserDetailsBean userDetails) {
        this.userDetails = userDetails;
    }

    public void setListener(UserDetailsListener listener) {
        this.listener = listener;
    }

    public void setUserDetails(UserDetailsBean userDetails) {
        this.userDetails = userDetails;
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickUtils treats this as a repeated click on the same view within
        // the 1000 interval it is given.
        if (ClickUtils.isFastClick(v, 1000)) return;

        switch (v.getId()) {
            // These three ids share one branch, so the listener tells them apart by v.getId(); the
            // dialog stays open after these clicks.
            case R.id.bt_dialog_message_cancle:
            case R.id.bt_dialog_message_sure:
            case R.id.iv_dialog_message_header:
                if (listener != null)
                    listener.onUserDetailsClick(v, userDetails);
                break;
            case R.id.iv_dialog_message_close:
                dismiss();
                break;
            // The row is GONE unless opentype is "1", which is also the only case where password
            // is assigned.
            case R.id.ll_dialog_message_content2:
                //复制密码到剪切板
                ClipboardUtils.copyToClipboard(MessageDialog.this.getContext(),password);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the style applies before the dialog window is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the inflated view becomes the dialog's content, because window features
        // can't be requested afterwards.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_message, container);
        ViewUtils.adaptView(view);

        initViews(view);

        // Binding comes after initViews because it writes into the view fields that initViews
        // assigns.
        bindMessage();
        return view;
    }

    @Override
    public void onDestroy() {
        // Lets the owner reset its state whenever the dialog is destroyed, whether it was
        // dismissed or a button was used.
        if (null != listener) {
            listener.onReset();
        }
        super.onDestroy();
    }

    public UserDetailsBean getUserDetails() {
        return userDetails;
    }

    /**
     * Only the avatar, both buttons, the password row and the close icon get click handling;
     * tvCopy and lineDivider are looked up but given no listener.
     */
    private void initViews(View view) {
        ivHeader=(ImageView) view.findViewById(R.id.iv_dialog_message_header);
        ivSex=(ImageView) view.findViewById(R.id.iv_dialog_message_sex);
        ivClose=(ImageView) view.findViewById(R.id.iv_dialog_message_close);
        tvContent=(TextView) view.findViewById(R.id.tv_dialog_message_content);
        tvPassword=(TextView) view.findViewById(R.id.tv_dialog_message_content2);
        llPassword=(LinearLayout) view.findViewById(R.id.ll_dialog_message_content2);
        tvCopy=(TextView) view.findViewById(R.id.tv_dialog_message_copy);
        lineDivider=view.findViewById(R.id.view_dialog_message_line);
        btnCancel=(Button) view.findViewById(R.id.bt_dialog_message_cancle);
        btnSure=(Button) view.findViewById(R.id.bt_dialog_message_sure);

        ivHeader.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        llPassword.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    /**
     * With a null bean nothing is bound, and the layout keeps its default images, text and
     * visibility.
     */
    private void bindMessage() {
        if (userDetails != null) {
            ImageLoader.getInstance().loadWithPlaceholderAndBorder(getContext(), userDetails.getHeadurl(),
                    ivHeader, R.drawable.user_photo_defant);
            // Sex value 1 shows the woman icon, and any other value, including 0, shows the man
            // icon.
            if (userDetails.getSex() == 1)
                ivSex.setImageResource(R.drawable.sex_woman);
            else ivSex.setImageResource(R.drawable.sex_man);
            String nickName = userDetails.getNickname();
            // An empty nickname skips the highlighting below rather than wrapping an empty string.
            if (TextUtils.isEmpty(nickName)) nickName = "";
            String conten = userDetails.getNewscontent();
            if (conten == null) conten = "";
            // The highlight colour comes from a string resource, so it is inserted into the markup
            // as text.
            String color = getContext().getResources().getString(R.string.string_vest_text);
            // The nickname is used as a regex pattern. If the replacement throws, the content
            // stays unhighlighted. For example, nickname "Tom" and content "Tom invited you"
            // become "<font color=\"(color)\">Tom</font> invited you".
            try {
                if (!TextUtils.isEmpty(nickName)) {
                    // String.replace changes every literal occurrence, so content "Tom met Tom"
                    // gets two coloured spans.
                    conten = conten.replace(nickName, "<font color=\"" + color + "\">" + nickName + "</font>");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The nickname wrap already carries the color string.
            // Html.fromHtml then renders the font tag.
            tvContent.setText(Html.fromHtml(conten));
            //显示密码
            if (TextUtils.equals("1", userDetails.getOpentype())) {
                // Private invitations (opentype "1") reveal the password row and remember the
                // password for copying.
                llPassword.setVisibility(View.VISIBLE);
                password=userDetails.getPassword();
                this.tvPassword.setText("密码是"+userDetails.getPassword());

            }else{
                llPassword.setVisibility(View.GONE);
            }


            // A null, empty or unlisted state leaves both buttons as the layout defines them.
            String newsstate = userDetails.getNewsstate();
            if (!TextUtils.isEmpty(newsstate)) {
                switch (newsstate) {
                    //10再次被邀请
                    case "10":
                        btnSure.setText("接受邀请");
                        btnSure.setVisibility(View.VISIBLE);
                        btnCancel.setVisibility(View.VISIBLE);
                        break;
                    //3.等待验证
                    case "3":
                        btnSure.setVisibility(View.VISIBLE);
                        btnSure.setText("已发送邀请");
                        btnCancel.setVisibility(View.GONE);
                        break;
                    // State "4" produces the same buttons as state "10": both visible, with the
                    // confirm label reading "接受邀请".
                    case "4":
                        btnSure.setVisibility(View.VISIBLE);
                        btnSure.setText("接受邀请");
                        btnCancel.setVisibility(View.VISIBLE);
                        break;
                    //5已拒绝
                    case "5":
                        btnSure.setVisibility(View.VISIBLE);
                        btnSure.setText("已拒绝邀请");
                        btnCancel.setVisibility(View.GONE);
                        break;
                    //6已接受
                    case "6":
                        btnSure.setVisibility(View.VISIBLE);
                        btnSure.setText("已接受邀请");
                        btnCancel.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }
}
