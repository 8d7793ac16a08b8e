/*
 * Base for chat message rows: it keeps the row's root view, the click listener and the owning
 * adapter, and leaves bindMessage to subclasses, which MessageAdapter calls on every bind.
 */
package app.chat.list.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.chat.group.MessageClickListener;
import app.chat.list.MessageAdapter;
import app.chat.message.ChatMessage;

public abstract class MessageViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public MessageClickListener messageListener;
    public MessageAdapter adapter;

    public MessageViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setMessageListener(MessageClickListener listener) {
        messageListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Any adapter that is not a MessageAdapter makes this cast throw ClassCastException.
        this.adapter = (MessageAdapter) adapter;
    }

    public abstract void bindMessage(ChatMessage msg, int index);
}
