// Stand-in for Tencent IM (old TIM v4 API, com.tencent.imsdk): the served SDK works in native code against Tencent's servers, neither of which runs here; this one delivers messages in-process.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the in-process IM: init starts an empty store (users, groups and their members,
 * conversations and their messages) that lives as long as the process; login and logout set the
 * current user. Callbacks and message deliveries run on the main thread, as in the served SDK.
 */
public class TIMManager {

    public static final int TIM_STATUS_LOGINED = 1;
    public static final int TIM_STATUS_LOGOUT = 3;

    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_ALREADY_GROUP_MEMBER = 10013;

    private static final TIMManager INSTANCE = new TIMManager();

    private int sdkAppId;
    private boolean initialized;
    private String loginUser;
    private long messageSeq;
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    /**
     * The user each listener listens for (the device it was added on): the user logged in when it was
     * added, or the next user to log in; null until then.
     */
    private final Map<TIMMessageListener, String> listenerUsers = new HashMap<>();
    /** Most recently active first. */
    private final LinkedHashMap<String, TIMConversation> conversations = new LinkedHashMap<>();
    /** Group id -> member -> join time (s). */
    final Map<String, LinkedHashMap<String, Long>> groupMembers = new HashMap<>();
    final Map<String, TIMUserProfile> profiles = new HashMap<>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK with an empty store; returns true. */
    public boolean init(Context context, TIMSdkConfig config) {
        sdkAppId = config != null ? config.getSdkAppId() : 0;
        initialized = true;
        loginUser = null;
        messageSeq = 0;
        listeners.clear();
        listenerUsers.clear();
        conversations.clear();
        groupMembers.clear();
        profiles.clear();
        return true;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (!initialized) {
            fail(callback, ERR_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "identifier or userSig is empty");
            return;
        }
        loginUser = identifier;
        // listeners added before this login listen on the device this user now logs in on
        for (Map.Entry<TIMMessageListener, String> e : listenerUsers.entrySet()) {
            if (e.getValue() == null) {
                e.setValue(identifier);
            }
        }
        if (!profiles.containsKey(identifier)) {
            profiles.put(identifier, new TIMUserProfile(identifier));
        }
        succeed(callback);
    }

    public void logout(TIMCallBack callback) {
        loginUser = null;
        succeed(callback);
    }

    /** TIM_STATUS_LOGINED or TIM_STATUS_LOGOUT. */
    public int getLoginStatus() {
        return loginUser != null ? TIM_STATUS_LOGINED : TIM_STATUS_LOGOUT;
    }

    /** The logged-in user, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            listenerUsers.put(listener, loginUser);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
        listenerUsers.remove(listener);
    }

    /** The conversation of that type with that user or group (the same object on every call). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** Conversations that hold messages, most recently active first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : conversations.values()) {
            if (conversation.lastMessage() != null) {
                list.add(conversation);
            }
        }
        return list;
    }

    /** Moves a conversation to the front after a new message. */
    void touch(TIMConversation conversation) {
        String key = conversation.getType() + "/" + conversation.getPeer();
        LinkedHashMap<String, TIMConversation> rest = new LinkedHashMap<>(conversations);
        rest.remove(key);
        conversations.clear();
        conversations.put(key, conversation);
        conversations.putAll(rest);
    }

    String nextMessageId() {
        messageSeq++;
        return sdkAppId + "-" + messageSeq;
    }

    /**
     * Hands a new message to each listener (each gets its own list) until one returns true. As in the
     * served SDK, a user's own messages are not delivered back to that user: a listener added while
     * the sender was logged in (or, if added before any login, while the sender is logged in) is skipped.
     */
    void deliver(TIMMessage msg) {
        for (TIMMessageListener listener : new ArrayList<>(listeners)) {
            String owner = listenerUsers.get(listener);
            if (owner != null ? owner.equals(msg.getSender()) : msg.isSelf()) {
                continue;
            }
            List<TIMMessage> msgs = new ArrayList<>();
            msgs.add(msg);
            if (listener.onNewMessages(msgs)) {
                break;
            }
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void succeed(final TIMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    static void fail(final TIMCallBack callback, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    static void fail(final TIMValueCallBack<?> callback, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }
}
