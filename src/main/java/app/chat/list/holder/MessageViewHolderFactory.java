/*
 * Creates a message row holder for a view type. Every type inflates the same layout; only the
 * holder class that binds it differs.
 */
package app.chat.list.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;

import app.chat.message.ChatMessage;
import app.util.ViewUtils;

public class MessageViewHolderFactory {

    public static RecyclerView.ViewHolder create(ViewGroup parent, RecyclerView.Adapter adapter, int type) {
        RecyclerView.ViewHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_group_message, parent, false);
        ViewUtils.adaptView(view);
        // TYPE_TEXT and any unmatched type both get an ImMessageHolder, so every view type yields
        // a holder.
        switch (type) {
            case ChatMessage.TYPE_TEXT:
                holder = new ImMessageHolder(view);
                break;
            // Notice messages
            case 0x200:
                holder = new NoticeViewHolder(view);
                break;
            default:
                holder = new ImMessageHolder(view);
                break;
        }

        return holder;
    }
}
