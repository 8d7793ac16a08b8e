/*
 * A bottom chat input bar for a group chat. It watches the text field to show the send button and
 * report line-count changes, and it handles clicks on send, emoji, share and report. Send goes
 * straight to sendMessage for whitelisted sessions; otherwise checkAndSend runs a server text
 * check first. A successful send clears the field and calls InputCallBack.onMessageSent. The emoji
 * fragment edits the field through registerFaceListener, and its one-tap emoji messages go to
 * MessageHandler. initGroupChat must run before sending; until then sendMessage and
 * sendQuickMessage do nothing.
 */
package com.zennoria.myStudyroom.im.layout;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.im.component.face.FaceFragment;

import app.api.CouponApi;
import app.base.ResultWrapper;
import app.chat.component.face.EmojiItem;
import app.chat.component.face.EmojiUtils;
import app.chat.list.holder.MessageConverter;
import app.client.core.chat.im.helper.GroupExitHelper;
import app.chat.modules.info.base.ChatConfig;
import app.chat.message.ChatMessage;
import app.chat.modules.message.manager.ChatManager;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ClickUtils2;
import app.util.LogUtils2;
import app.util.ToastUtil;

/**
 * Module:   InputLayout
 * <p>
 * 输入控制模块
 */
public  class InputLayout extends AbsInputLayout implements View.OnClickListener, TextWatcher{
    /**
     * Values for inputMode. onClick assigns it and reads it to decide whether the emoji button
     * opens or closes the panel.
     */
    public static final int MODE_NONE = -1;
    public static final int MODE_TEXT = 0;
    public static final int MODE_VOICE = 1;
    public static final int MODE_FACE = 2;
    public static final int MODE_KEYBOARD = 3;

    /**
     * 监听
     */
    public InputCallBack inputCallBack;
    /**
     * 是否存在文本
     */
    public boolean hasText;
    /**
     * 输入方式
     */
    public int inputMode;
    /**
     * 输入发送消息监听
     */
    public  MessageHandler messageHandler;
    /**
     * 组合表情面板
     */
    public FaceFragment faceFragment = null;
    /**
     * 群聊对象
     */
    public ChatManager groupChatManager;

    /**
     * 行数
     */
    public   int lineCount;
    /**
     * Fragment管理对象
     */
    public FragmentManager fragmentManager = null;
    /**
     * 输入处理监听
     */
    public ChatInputHandler chatInputHandler;
    /**
     * Snapshot taken in beforeTextChanged. afterTextChanged compares it with the new text and
     * skips emoji matching when they are equal.
     */
    public String lastText;

    /**
     * 快捷消息
     */
    public static final String QUICK_MESSAGE_ONE = "退出了自习室";
    public static final String QUICK_MESSAGE_TWO = "连麦成功";
    public static final String QUICK_MESSAGE_THREE = "给学播点赞";
    public static final String QUICK_MESSAGE_FOUR = "进入了自习室";

    public static final String PLACEHOLDER_TEXT = "!!!!";
    /**
     * 群聊状态
     */
    public boolean groupFlag =true;

    /**
     * 发送前的消息校验接口
     */
    public CouponApi messageSender;

    /**
     * Listener wiring happens in initListeners, which the base constructor calls, so these
     * constructors only delegate.
     */
    public InputLayout(Context context) {
        super(context);
    }

    /**
     * 加载表情UI
     */
    private void showFacePanel() {
        // hideSoftInput also hides the more panel, so the panel is made visible again below after
        // the keyboard is dismissed.
        hideSoftInput();
        // The fragment manager is fetched from the host activity the first time only, then reused.
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }

        if (faceFragment == null)
            faceFragment = new FaceFragment();

        //显示更多面板
        moreGroupsView.setVisibility(VISIBLE);
        //将焦点赋值给输入框
        inputEditText.requestFocus();

        // The listener is registered after the fragment transaction because faceFragment may be a
        // new instance that has no listener yet.
        if (fragmentManager==null)return;
        //加载表情UI
        fragmentManager.beginTransaction().replace(R.id.more_groups, faceFragment).commit();
        //初始化表情监听
        registerFaceListener();

    }

    /**
     * 初始化显示输入框
     */
    private  void showKeyboard() {
        //表情不显示
        hideMoreGroups();
        // Going back to the keyboard resets the emoji button to the face drawable, matching the
        // non-emoji state in onClick.
        faceIcon.setImageResource(R.drawable.live_face);
        inputEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 asks for the keyboard with no extra options.
        imm.showSoftInput(inputEditText, 0);
        //如果监听不为空
        if (chatInputHandler != null) {
            //延时通知输入框高度变化
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread 200 ms after this method returns.
                    chatInputHandler.onLineCountChanged();
                }
            }, 200L);
        }
    }

    /**
     * Whitespace-only text counts as empty, so typing "   " leaves the send button hidden. Share
     * and report are hidden once text appears and are not shown again in this method.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        //判断输入框是否为空,不为空显示发送按钮,隐藏分享和举报图标
        if (TextUtils.isEmpty(editable.toString().trim())) {
            hasText=false;
            sendButton.setVisibility(GONE);
        } else {
            hasText=true;
            sendButton.setVisibility(VISIBLE);
            shareIcon.setVisibility(GONE);
            reportIcon.setVisibility(GONE);
            //判断是否改变了输入框行数
            if (inputEditText.getLineCount() != lineCount) {
                // 修改行数
                lineCount = inputEditText.getLineCount();

                // The handler is told only when the line count actually changes, for example when
                // text wraps from 1 line to 2, not on every keystroke.
                if (chatInputHandler != null) {
                    chatInputHandler.onLineCountChanged();
                }

            }
            //文本发生变化时重新匹配表情
            if (!TextUtils.equals(lastText, inputEditText.getText().toString())) {
                // The comparison uses the untrimmed text, but replaceEmoji gets the trimmed text.
                EmojiUtils.replaceEmoji(inputEditText, inputEditText.getText().toString().trim(), true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Stores the text as it was before the edit, for the equality check in afterTextChanged.
        lastText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onClick(View view) {
        //防止快速操作
        if (ClickUtils2.isFastClick()){
            // Taps that ClickUtils2 judges too quick are dropped, so a double tap on send does not
            // send twice.
            return;
        }
        switch (view.getId()) {
            //发送消息
            case R.id.im_send_btn:
                //白名单直接发送，否则先校验再发送
                if (SessionManager.isWhiteListed(getContext())) {
                    // Whitelisted sessions skip the server check. The text is trimmed, so " hi "
                    // is sent as "hi".
                    sendMessage(inputEditText.getText().toString().trim());
                } else {
                    // This returns before the check completes, and the send happens later inside
                    // the callback.
                    checkAndSend(inputEditText.getText().toString().trim());
                }
                inputMode = MODE_NONE;
                //键盘模式只隐藏更多选项，否则隐藏软键盘并恢复表情图标
                if (inputMode == MODE_KEYBOARD) {
                    hideMoreGroups();
                } else {
                    // Clearing focus here also fires the focus listener set in initListeners,
                    // which hides the emoji button.
                    hideSoftInput();
                    faceIcon.setImageResource(R.drawable.live_face);
                }
                break;
            //表情显示
            case R.id.im_iv_face:
                //上一次聊天模式为表情模式，进入键盘状态
                if (inputMode == MODE_FACE) {
                    // Second tap while the panel is open closes it and shows the face drawable
                    // again.
                    faceIcon.setImageResource(R.drawable.live_face);
                    //设置聊天模式为键盘模式
                    inputMode = MODE_NONE;
                    hideMoreGroups();
                    inputEditText.setVisibility(VISIBLE);
                } else {
                    // The keyboard drawable signals that the next tap on this button returns to
                    // text input.
                    faceIcon.setImageResource(R.drawable.ic_input_keyboard_normal);
                    try {
                        inputMode = MODE_FACE;

                        // 显示更多面板
                        moreGroupsView.setVisibility(VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // 回调，分享
            case R.id.im_iv_share:
                if (inputCallBack != null){
                    // Share and report clicks only forward to the callback, and nothing happens if
                    // none is set.
                    inputCallBack.onShare();
                }
                break;
            // 回调，举报
            case R.id.im_iv_report:
                if (inputCallBack != null){
                    inputCallBack.onReport();
                }
                break;
        }
    }

    public void setCallBack(InputCallBack callBack) {
        this.inputCallBack = callBack;
    }

    public  void setChatInputHandler(ChatInputHandler handler) {
        chatInputHandler = handler;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    /**
     * 校验通过后发送消息，失败则清空输入框
     */
    public void checkAndSend(String consumeMsg) {
        if(messageSender== null) {
            // The API object is created on first use and kept for later checks.
            messageSender=new CouponApi();
        }
        // Only a non-null result with code "200" sends the message. Any other success leaves the
        // text as it is, onError clears the input, and onFailure does nothing.
        messageSender.checkText(SessionManager.phone, consumeMsg,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(ResultWrapper entity, int type) {
                        if (entity != null && "200".equals(entity.getCode())) {
                            // consumeMsg is the text captured at click time, so edits made while
                            // the check is pending are not what gets sent.
                            sendMessage(consumeMsg);
                        }
                    }

                    @Override
                    public void onError(ResultWrapper entity, int type) {
                        if (inputEditText != null) {
                            inputEditText.setText("");
                        }
                    }

                    @Override
                    public void onFailure(int type) {

                    }
                });
    }


    /**
     * 离群
     * @param quit true 离群
     * @param groupId  群ID
     */
    private void quitGroup(boolean quit, String groupId) {
        // With quit false, nothing happens. The outcome of leaving is only logged either way.
        if (quit) {
            //处理离群
            GroupExitHelper.quitGroup(groupId, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils2.log("MessageFragment quitGroup==onError i==" + i + ", s ==" + s);
                }

                @Override
                public void onSuccess() {
                    LogUtils2.log("MessageFragment quitGroup==onSuccess");
                }
            });
        }
    }


    /**
     * 初始化发送消息
     * @param groupId  群ID
     * @param grupName 群名
     * @param  flag    群状态
     */
    public void initGroupChat(String groupId, String grupName,boolean  flag) {
        this.groupFlag=flag;
        LogUtils2.log("initGroupChatManager==groupId" + groupId + ", grupName==" + grupName);
        // 配置群会话信息
        ChatConfig chatInfo = new ChatConfig();
        chatInfo.setConversationType(TIMConversationType.Group);
        chatInfo.setGroupId(groupId);
        chatInfo.setGroupName(grupName);
        // The manager comes from getInstance and is configured for this group; sendMessage and
        // sendQuickMessage both send through it.
        groupChatManager =ChatManager.getInstance();
        groupChatManager.init( chatInfo);
        LogUtils2.log("initGroupChatManager==groupId" + groupId + ", grupName==" + grupName+"end");
    }


    /**
     * 输入框事件监听
     */
    public interface ChatInputHandler {

        /**
         * 事件参数
         */
        int EVENT_ONE = 1;
        int EVENT_TWO = 2;
        int EVENT_THREE = 3;
        int EVENT_FOUR = 4;
        int EVENT_FIVE = 5;

        /**
         * 输入框高度可能发生改变
         */
        void onLineCountChanged();

        /**
         * 输入相关事件
         *
         * @param event 事件参数
         */
        void onInputAction(int event);
    }

    /**
     * 回调接口
     */
    public interface InputCallBack {

        /**
         * Called from sendMessage's success path with the sent message, after the input field has
         * been cleared.
         */
        void onMessageSent(TIMMessage timMessage);

        /**
         * 分享回调
         */
        void onShare();

        /**
         * 举报回调
         */
        void onReport();
    }

    /**
     * onEmojiSent calls this handler with no null check, so a handler must be set before the emoji
     * panel can send.
     */
    public interface MessageHandler {

        /**
         * 消息可发送
         * @param chatMessage
         */
        void onMessageReady(ChatMessage chatMessage);
    }

    /**
     * 隐藏软键盘和更多面板
     */
    public void hideSoftInput() {
        //隐藏软件盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the input field's window token, whichever view holds focus.
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        // Losing focus makes the focus listener hide the emoji button.
        inputEditText.clearFocus();
        //隐藏更多面板
        moreGroupsView.setVisibility(GONE);
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListeners() {
        //输入框监听
        inputEditText.addTextChangedListener(this);
        //表情图标监听
        faceIcon.setOnClickListener(this);
        //举报图标监听
        reportIcon.setOnClickListener(this);
        //分享图标监听
        shareIcon.setOnClickListener(this);
        //发送消息按钮
        sendButton.setOnClickListener(this);
        // The bar starts with share, report and emoji hidden. The emoji button appears only while
        // the field has focus.
        shareIcon.setVisibility(GONE);
        reportIcon.setVisibility(GONE);
        faceIcon.setVisibility(GONE);
        //获取表情面板
        FragmentManager fm = activity.getSupportFragmentManager();
        // The panel is looked up in the host activity by R.id.fragment_face. registerFaceListener
        // then calls it directly, so that fragment must exist in the activity layout.
        faceFragment = (FaceFragment) fm.findFragmentById(R.id.fragment_face);
        registerFaceListener();

        //触摸输入框时显示键盘，隐藏更多面板
        inputEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputLayout.this.showKeyboard();
                // Returning false lets the EditText still handle the touch itself, so it still
                // places the cursor and takes focus.
                return false;
            }
        });

        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                //获取焦点显示图标
                if (b) {
                    faceIcon.setVisibility(VISIBLE);
                } else {
                    //失去焦点隐藏图标
                    faceIcon.setVisibility(GONE);
                }

            }
        });


    }

    /**
     * 表情监听
     */
    private void registerFaceListener() {
        // Each call installs a new listener object on the current faceFragment.
        faceFragment.setFaceListener(new FaceFragment.FaceListener() {
            @Override
            public void onDelete() {
                int selection = inputEditText.getSelectionStart();
                String text = inputEditText.getText().toString();

                // A cursor at position 0 has nothing before it, and -1 means there is no
                // selection, so both return without deleting.
                if (selection <= 0) {
                    //光标不存在，直接返回
                    return;
                }

                boolean delete = false;

                //如果光标前一个字符为']' 认为删除的是表情
                if (text.charAt(selection - 1) == ']') {
                    //查找到'['的下标
                    for (int index = selection - 2; index >= 0; index--) {
                        // Example: in "hi[smile]" with the cursor at 9, the character at index 8
                        // is ']'. The scan from 7 finds '[' at 2, giving "[smile]", which is
                        // deleted as one unit if EmojiUtils accepts it.
                        if (text.charAt(index) == '[') {
                            //若找到，则裁剪出表情字符，检验合法性后实施删除
                            String emojiCode = text.subSequence(index, selection).toString();

                            if(EmojiUtils.isEmojiCode(emojiCode)) {
                                delete = true;
                                inputEditText.getText().delete(index, selection);
                            }
                            // The scan stops at the nearest '[' even when that code is rejected,
                            // and the code below then deletes just the ']'.
                            break;
                        }
                    }
                }
                //非表情，直接删除上一个字符
                if(!delete) {
                    // Plain characters, and bracket text that is not a valid code, lose one
                    // character before the cursor.
                    inputEditText.getText().delete(selection - 1, selection);
                }
            }

            @Override
            public void onEmojiSelected(EmojiItem emoji) {

                int selection = inputEditText.getSelectionStart();

                // The emoji text is inserted at the selection start, then the whole field is
                // re-matched so the new code is shown as an image.
                inputEditText.getText().insert(selection, emoji.getText());
                String text = inputEditText.getText().toString().trim();

                EmojiUtils.replaceEmoji(inputEditText, text, true);
            }

            @Override
            public void onEmojiSent(int imageRes, EmojiItem emoji) {
                // Emoji messages skip the text check and the group manager and go straight to the
                // handler as a converted emoji message.
                messageHandler.onMessageReady(MessageConverter
                        .convertEmoji(imageRes, emoji.getText()));
            }
        });
    }



    /**
     * 发送退出提示消息，发送后离群
     */

    public void sendQuickMessage( boolean quit ,String groupId) {
        // Before initGroupChat there is no manager, so no notice is sent and the group is not left
        // either.
        if (groupChatManager == null) {
            return;
        }
        // The group is left once the exit notice send completes, whether it succeeds or fails.
        groupChatManager.sendMessage(MessageConverter.convertText(QUICK_MESSAGE_ONE).toTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage timMessage) {
                LogUtils2.log("sendQuickMessage onSuccess");
                quitGroup(quit,groupId);
            }

            @Override
            public void onError(int i, String s) {
                LogUtils2.log("sendQuickMessage fail:" + i + "=" + s);
                quitGroup(quit,groupId);
                // These two error codes show a centred toast saying the user is muted and cannot
                // send for now.
                if (i == 20012 || i == 10017) {
                    ToastUtil.showCenterMessage(getContext(), "禁言状态,暂时不能发消息");
                }
            }
        });

    }



    /**
     * 输入发送消息
     *
     * @param text 输入框中的信息
     */
    public void sendMessage(String text) {
        // A null text or a missing manager means the send is silently skipped. An empty string is
        // not filtered here; the send button is shown only for non-blank text.
        if (text != null && groupChatManager != null) {
            groupChatManager.sendMessage(MessageConverter.convertText(text).toTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onSuccess(TIMMessage timMessage) {
                    LogUtils2.log("sendMessage onSuccess");
                    //清除输入框
                    inputEditText.setText("");
                    // Only a successful send clears the field, so on error the user's text stays
                    // in place.
                    if (inputCallBack != null) {
                        // 回调
                        inputCallBack.onMessageSent(timMessage);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    LogUtils2.log("sendMessage fail:" + i + "=" + s);
                    // On failure the text stays in the field, and only these two codes give
                    // visible feedback.
                    if (i == 20012 || i == 10017) {
                        ToastUtil.showCenterMessage(getContext(), "禁言状态,暂时不能发消息");
                    }
                }
            });
        }
    }

    /**
     * 隐藏更多面板
     */
    private void hideMoreGroups() {
        // Only the panel is hidden; the keyboard and focus are left unchanged.
        moreGroupsView.setVisibility(GONE);
    }

    /**
     * Used when the bar is inflated from XML; setup is done by the base class.
     */
    public InputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
