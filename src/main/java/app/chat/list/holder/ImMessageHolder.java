/*
 * Binds one chat message into a list row: an avatar plus one HTML-formatted line of time, sender
 * name and message text. bindMessage formats the timestamp, then bindContent picks the name and
 * avatar from the session for the user's own messages, or from the IM SDK's cached profile for
 * others. For others it also requests the profile again and reloads the avatar when the callback
 * arrives. The message is stored as a tag on the avatar view so that callbacks arriving after the
 * row has been reused are dropped.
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

import app.chat.group.MessageClickListener;
import app.live.SessionManager;
import app.util.ImageLoader;
import app.util.LogUtils2;
import app.chat.component.face.EmojiUtils;
import app.chat.message.ChatMessage;
import app.chat.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ImMessageHolder extends MessageViewHolder{

    /**
     * The three %s slots are time, name and content, separated by &#12288; (a full-width space);
     * time and name are grey and content is white, while systemContentFormat renders all three
     * grey.
     */
    public static String contentFormat = "<font color='#999999'>%s&#12288;%s</font>&#12288;<font color='#FFFFFF'>%s</font>";
    public static String systemContentFormat = "<font color='#999999'>%s&#12288;%s&#12288;%s</font>";
    public ImageView avatar;
    public TextView contentView;

    public ImMessageHolder(@NonNull View itemView) {
        super(itemView);
        avatar = rootView.findViewById(R.id.im_iv_photo);
        contentView = rootView.findViewById(R.id.im_tv_content);
    }

    @Override
    public void bindMessage(final ChatMessage message, final int position) {
        // getTime is multiplied by 1000L as a long to give milliseconds, which avoids int
        // overflow.
        String time = TimeUtil.formatTime(message.getTime() * 1000L);
        String content = message.getExtInfo().toString();
        bindContent(avatar,time, content,message);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks;
                // if it is null, clicks are ignored.
                MessageClickListener listener = messageListener;
                if(listener != null){
                    listener.onUserIconClick(itemView,position, message);
                }
            }
        });
    }

    private void bindContent(final ImageView imageView, String time, String content, final ChatMessage tim) {
        // This tag is checked in the profile callback to detect that the row has since been bound
        // to another message.
        imageView.setTag(R.id.im_iv_photo, tim);
        String url = "";
        String name  = "";
        if (tim.isSelf()){
            try {
                name = SessionManager.nickName;
                url = SessionManager.photoUrl;
            }catch (Exception e){
                e.printStackTrace();
                name = "";
            }

        }else{
            String userId = tim.getSender();
            // The cached profile may be null or lack a nickname; in both cases the raw sender id
            // is shown as the name.
            TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(tim.getSender());
            if (userProfile != null) {
                if (userProfile.getFaceUrl() != null){
                    url = userProfile.getFaceUrl();
                }
                if(TextUtils.isEmpty(userProfile.getNickName())){
                    name = tim.getSender();
                }else{
                    name = userProfile.getNickName();
                }
            }else{
                name = tim.getSender();
            }


            // Mask numeric account ids, showing only their last four characters
            if (name != null) {
                // For example, "123456789012345" becomes "zx_2345"; the second pattern masks 11
                // digits plus 4 letters or digits the same way, and a nickname matching either
                // pattern is masked too.
                if (name.matches("\\d{15}")) {
                    String last4 = name.substring(name.length() - 4);
                    name = new StringBuffer().append("zx_").append(last4).toString();
                }else if(name.matches("\\d{11}[0-9A-Za-z]{4}")){
                    String last4 = name.substring(name.length() - 4);
                    name = new StringBuffer().append("zx_").append(last4).toString();
                }
            }
            List<String> list = new ArrayList<>();
            list.add(userId);
            // Requests the sender's profile with forceUpdate set; only the avatar is refreshed
            // from the result, not the name.
            TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils2.log("bsm loadUserProfile err code = " + code + ", desc = " + desc);
                }
                @Override
                public void onSuccess(List<TIMUserProfile> users) {
                    //获取好友资料成功
                    if (users==null||users.size()!=1)
                        return;
                    // A reused row now tags a different message, so the stale avatar is not
                    // applied.
                    if (imageView.getTag(R.id.im_iv_photo) != tim)
                        return;

                    String photo = users.get(0).getFaceUrl();
                    try {
                        ImageLoader.getInstance().loadWithPlaceholderAndBorder(imageView.getContext(), photo, imageView, R.drawable.user_photo_defant);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

        }

        // An empty URL shows the default drawable; for other users this may later be replaced by
        // the async callback.
        if(TextUtils.isEmpty(url)){
            ImageLoader.getInstance().loadResourceWithPlaceholder(imageView.getContext(), R.drawable.user_photo_defant, imageView);
        }else{
            ImageLoader.getInstance().loadWithPlaceholderAndBorder(imageView.getContext(), url, imageView, R.drawable.user_photo_defant);
        }

        String contents = String.format(contentFormat, time, name, content);
        // Messages of type 259 switch to the all-grey format, replacing the string built just
        // above.
        if(259 == tim.getType()){
            contents = String.format(systemContentFormat, time, name, content);
        }

        EmojiUtils.setEmojiText(contentView, contents, false);
    }
}
