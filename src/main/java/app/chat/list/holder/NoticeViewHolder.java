/*
 * Renders a notice row: the sender's avatar and an HTML line built from the message time, the
 * sender's name and comma-separated fields of the message's extension text. For the user's own
 * messages the avatar comes from the session values. For others it first uses a locally queried
 * profile and is then refreshed by an asynchronous profile fetch. The sender id stored as a view
 * tag lets that late callback skip a row that has since been rebound to another sender. Tapping
 * the row reports an avatar click to the listener.
 */
package app.chat.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.zennoria.myStudyroom.R;

import androidx.annotation.NonNull;

import app.chat.component.face.EmojiUtils;
import app.chat.message.ChatMessage;
import app.chat.util.TimeUtil;
import app.live.SessionManager;
import app.util.ImageLoader;
import app.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class NoticeViewHolder extends MessageViewHolder {

    public ImageView avatarView;
    public TextView contentView;

    /**
     * The six %s slots are filled in order with time, nickname, seat, anchor, xrdlImg and count;
     * all of them except time are HTML-encoded first.
     */
    public static String NOTICE_FORMAT = "<font color='#999999'>%s&#12288;</font>" +
            "<font color='#FECD00'>%s</font>送给<font color='#FECD00'>%s号位学播「\u00a0%s」</font> %s <font color='#FECD00'>x%s</font>";

    public NoticeViewHolder(@NonNull View itemView) {
        super(itemView);
        avatarView = rootView.findViewById(R.id.im_iv_photo);
        contentView = rootView.findViewById(R.id.im_tv_content);
    }

    @Override
    public void bindMessage(final ChatMessage msg, final int position) {
        // The message time is multiplied by 1000 to get milliseconds, and the 1000L makes the
        // product a long.
        String time = TimeUtil.formatTime(msg.getTime() * 1000L);
        String text = msg.getExtInfo().toString();
        renderNotice(avatarView, time, text, msg);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageListener != null) {
                    messageListener.onUserIconClick(itemView, position, msg);
                }
            }
        });
    }

    private void renderNotice(final ImageView avatarView, final String time, final String text, final ChatMessage msg) {

        String userId = msg.getSender();
        // The tag records which sender this row now shows; onSuccess compares it so that a
        // recycled row is not given another sender's photo.
        avatarView.setTag(R.id.im_iv_photo, userId);
        String nickName = null;
        String photoUrl = "";

        if (msg.isSelf()) {
            try {
                nickName = SessionManager.nickName;
                photoUrl = SessionManager.photoUrl;
            } catch (Exception e) {
                e.printStackTrace();
                nickName = "";
                photoUrl = "";
            }
        } else {
            userId = msg.getSender();
            // The profile may be null, in which case the sender id is used as the name.
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(msg.getSender());
            if (profile != null) {

                if (profile.getFaceUrl() != null) {
                    photoUrl = profile.getFaceUrl();
                }
                nickName = !TextUtils.isEmpty(profile.getNickName()) ? profile.getNickName() : msg.getSender();
            } else {
                nickName = msg.getSender();
            }
            // Shorten raw account ids to "zx_" plus their last four characters
            if (nickName != null) {
                // A 15-digit id such as 123456789012345 becomes zx_2345; an id of 11 digits
                // followed by 4 letters or digits is shortened the same way.
                if (nickName.matches("\\d{15}") || nickName.matches("\\d{11}[0-9A-Za-z]{4}")) {
                    String shortId = nickName.substring(nickName.length() - 4);
                    nickName = new StringBuffer().append("zx_").append(shortId).toString();
                }
            }


            List<String> users = new ArrayList<>();
            users.add(userId);

            // The callback runs later, possibly after this holder has been rebound, which is why
            // onSuccess rechecks the tag.
            TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {

                    LogUtils2.log("bsm loadUserProfile err code = " + code + ", desc = " + desc);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    // Only a single-profile result is used, and only while the tag still holds
                    // this message's sender.
                    if (timUserProfiles != null && timUserProfiles.size() == 1
                            && msg.getSender().equals(avatarView.getTag(R.id.im_iv_photo))) {
                        String headUrl = timUserProfiles.get(0).getFaceUrl();
                        try {
                            ImageLoader.getInstance().loadWithPlaceholderAndBorder(avatarView.getContext(), headUrl, avatarView, R.drawable.user_photo_defant);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Runs right away for every message, so the row shows a photo or the default before any
        // fetch returns.
        if (TextUtils.isEmpty(photoUrl)) {
            ImageLoader.getInstance().loadResourceWithPlaceholder(avatarView.getContext(), R.drawable.user_photo_defant, avatarView);
        } else {
            ImageLoader.getInstance().loadWithPlaceholderAndBorder(avatarView.getContext(), photoUrl, avatarView, R.drawable.user_photo_defant);
        }

        // Fields 2 to 5 are used and any missing field becomes an empty string. For example,
        // a,b,3,2,Amy,img gives count 3, seat 2, anchor Amy and xrdlImg img.
        String[] msgs = text.split(",");
        String xrdlImg = "";
        if (msgs.length > 5) {
            xrdlImg = msgs[5];
        }
        String count = msgs.length > 2 ? msgs[2] : "";
        String seat = msgs.length > 3 ? msgs[3] : "";
        String anchor = msgs.length > 4 ? msgs[4] : "";
        // If nickName is null, htmlText returns null and String.format inserts the text null.
        String content = String.format(NOTICE_FORMAT, time, htmlText(nickName), htmlText(seat), htmlText(anchor),
                htmlText(xrdlImg), htmlText(count));
        EmojiUtils.setEmojiText(contentView, content, false);
    }

    private static String htmlText(String value) {
        // Escapes markup characters such as angle brackets, ampersands and quotes, so field values
        // appear as text instead of adding tags to the format.
        return value == null ? null : TextUtils.htmlEncode(value);
    }
}
