/*
 * Shows a list of ChatMessage objects and picks each row's holder by the message type.
 * getItemViewType returns that type, onCreateViewHolder passes it to MessageViewHolderFactory, and
 * onBindViewHolder gives the holder the shared click listener before asking it to bind the
 * message. New messages are added only at the end.
 */
package app.chat.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.chat.group.MessageClickListener;
import app.chat.list.holder.MessageViewHolder;
import app.chat.list.holder.MessageViewHolderFactory;
import app.chat.message.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    public static final String TAG = "b";

    /**
     * Starts empty, so getItemCount and getMessage work before anything is added.
     */
    public List<ChatMessage> messages = new ArrayList<>();
    public MessageClickListener messageListener;

    public void setMessageListener(MessageClickListener listener) {
        messageListener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getMessage(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ChatMessage message = getMessage(position);

        // The cast relies on every holder the factory creates extending MessageViewHolder.
        MessageViewHolder messageHolder = (MessageViewHolder) holder;
        // Set again on every bind because recycled holders may have been created before the
        // listener was set.
        messageHolder.setMessageListener(messageListener);
        getItemViewType(position);
        messageHolder.bindMessage(message, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MessageViewHolderFactory.create(parent, this, viewType);
    }

    public void addMessages(List<ChatMessage> messages){
        if (messages != null) {
            if (this.messages != null) {
                // Appends after the existing messages; the whole list is redrawn only when a
                // non-null list was passed.
                this.messages.addAll(this.messages.size(), messages);
            }
            notifyDataSetChanged();
        }
    }

    public ChatMessage getMessage(int position) {
        return messages.get(position);
    }
}
