/*
 * Binds a list of ContactsBean entries to rows that show a nickname and an avatar, plus a checkbox
 * when a selection listener is set. Tapping a row toggles the contact's selected flag, refuses new
 * selections once selectCount reaches maxSelect, and then reports to the selection and click
 * listeners. In single-select mode it also clears the previously tapped row. The adapter never
 * changes selectCount itself, so the caller must keep it current through setSelectCount. Listeners
 * and the singleSelect flag are read when a row is bound or tapped, so set them before the list is
 * shown.
 */
package app.chat.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.im.layout.ContactsLayout;

import androidx.annotation.NonNull;

import app.util.ImageLoader;
import app.util.ViewUtils;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> {
    /**
     * The caller's list object is kept as is, not copied, and removeContact changes it in place; a
     * null list counts as zero rows.
     */
    public List<ContactsBean> contacts;
    public boolean singleSelect;
    /**
     * A value of -1 means no cap. For example, with maxSelect 3 and selectCount 3, a tap on an
     * unchecked row is refused.
     */
    public int maxSelect = -1;
    /**
     * Number of selected contacts as reported by the caller, compared with maxSelect on each tap.
     */
    public int selectCount;
    /**
     * Position of the last tapped row; single-select mode uses it to find the row to unselect, and
     * it starts at 0.
     */
    public int selectedIndex;
    public Context context;
    public ContactsLayout.OnSelectChangeListener checkListener;
    public ContactsLayout.OnItemClickListener clickListener;
    public ContactsLayout.OnItemLongClickListener longClickListener;

    public ContactsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    @NonNull
    @Override
    public ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_contacts, parent, false);
        ViewUtils.adaptView(view);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ContactsViewHolder holder, final int position) {
        // Each bind reads the bean again, so the checkbox state restored below comes from the bean
        // and not from the recycled view.
        final ContactsBean contact = this.contacts.get(position);
        holder.nameText.setText(contact.getNickname());
        String headUrl = contact.getHeadurl();
        // A null or empty URL loads the bundled default photo instead of a network image.
        if (TextUtils.isEmpty(headUrl)) {
            ImageLoader.getInstance().loadResourceWithPlaceholder(context, R.drawable.user_photo_defant, holder.avatar);
        } else {
            ImageLoader.getInstance().loadWithPlaceholderAndBorder(context, headUrl, holder.avatar, R.drawable.user_photo_defant);
        }

        // The checkbox is made visible and synced to the bean's selected flag only while a
        // selection listener exists.
        if (checkListener != null) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(contact.isSelected());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
        }

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current checkbox state decides whether this tap selects or unselects the
                // row.
                boolean checked = holder.checkBox.isChecked();
                // Selection limit reached: report without toggling
                if (maxSelect != -1 && selectCount >= maxSelect && checked != true) {
                    // The listener is told true even though nothing was toggled, so it learns that
                    // a selection past the cap was attempted.
                    if (checkListener != null) {
                        checkListener.onSelectChange(position, contact, true);
                    }
                    return;
                }
                // Toggle the checkbox first, then copy its state into the bean so that a later
                // rebind shows the same state.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                contact.setSelected(holder.checkBox.isChecked());

                if (checkListener != null) {
                    checkListener.onSelectChange(position, contact, holder.checkBox.isChecked());
                }

                if (clickListener != null) {
                    clickListener.onItemClick(position, contact);
                }

                // In single-select mode, clear the previously selected item
                if (singleSelect) {
                    // Only a newly selected row clears the old one. For example, with
                    // selectedIndex 2 and a tap that selects row 5, row 2 is unselected and
                    // redrawn.
                    if (position != selectedIndex && contact.isSelected()){
                        contacts.get(selectedIndex).setSelected(false);
                        notifyItemChanged(selectedIndex);
                    }
                }
                // Updated on every tap, including taps that unselect.
                selectedIndex = position;
            }
        });

        holder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(position, contact);
                }
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }

    public void setSingleSelect(boolean isSingle) {
        singleSelect = isSingle;
    }

    public void setCheckListener(ContactsLayout.OnSelectChangeListener listener) {
        checkListener = listener;
    }

    public void setClickListener(ContactsLayout.OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setLongClickListener(ContactsLayout.OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
        // Every row is rebound against the new list.
        notifyDataSetChanged();
    }

    public void removeContact(int position) {
        if (contacts != null) {
            // Only the list changes here and no notify call is made, so the caller must refresh
            // the view after removing.
            contacts.remove(position);
        }
    }

    public int getContactCount() {
        return contacts != null ? contacts.size() : 0;
    }

    /**
     * Looks up the four row views once per inflated row, so later binds reuse them.
     */
    public static class ContactsViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public ImageView avatar;
        public TextView nameText;
        public LinearLayout contentLayout;

        public ContactsViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.contact_check_box);
            avatar = itemView.findViewById(R.id.iv_contacts_photo);
            nameText = itemView.findViewById(R.id.tv_contacts_name);
            contentLayout = itemView.findViewById(R.id.ll_content);
        }
    }
}
