/*
 * A vertical contacts list built on a RecyclerView, with a linear layout manager, a contacts
 * decoration, a divider and a ContactsAdapter. Almost every public method forwards to the adapter:
 * selection limits, single-select mode, selected count and the three listener interfaces declared
 * at the bottom. setRecyclerViewData gives one list to the layout, the decoration and the adapter
 * so all three work from the same contacts. getContact reads from the layout's own list, so it
 * works only after data has been set.
 */
package com.zennoria.myStudyroom.im.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.component.contacts.decoration.ContactsDecoration;
import app.chat.list.ContactsAdapter;
import app.widget.DividerDecoration;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ContactsBean;

import java.util.List;

/**
 * Module:   ContactsLayout
 */
public   class ContactsLayout extends LinearLayout{

    /**
     * Set in initView from R.id.recycler_view in R.layout.im_layout_contacts.
     */
    public RecyclerView recyclerView;
    /**
     * 联系人列表适配器
     */
    public ContactsAdapter adapter = null;
    /**
     * 数据源
     */
    public List<ContactsBean> contacts;
    /**
     * 联系人列表装饰
     */
    public ContactsDecoration selectionDecoration;

    /**
     * Every constructor builds the list through initView, so the adapter and decorations exist
     * before any setter is called.
     */
    public ContactsLayout(Context context) {
        super(context);
        initView();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        LinearLayout.inflate(getContext(), R.layout.im_layout_contacts, this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // contacts is still unset at this point during construction. setRecyclerViewData passes
        // the real list to this decoration later through setContacts.
        selectionDecoration = new ContactsDecoration(getContext(), contacts);
        recyclerView.addItemDecoration(selectionDecoration);
        // The second decoration draws vertical-list dividers in the colorF7F7F7 colour resource,
        // and it is added after the contacts decoration.
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL, 0, getResources().getColor(R.color.colorF7F7F7), 1, true));

        adapter = new ContactsAdapter(getContext());
        // The adapter starts without data until setRecyclerViewData supplies it.
        recyclerView.setAdapter(adapter);

    }

    /**
     * Reads the layout's own list, not the adapter. If no data was set, this throws
     * NullPointerException, and a position outside the list throws IndexOutOfBoundsException.
     */
    public ContactsBean getContact(int pos) {
        return  contacts.get(pos);
    }

    public void notifyItemChanged(int pos) {
        // Redraws only the row at pos, which suits a change to one contact's selection or content.
        adapter.notifyItemChanged(pos);
    }

    public void selectItem(int position) {
        // Removes the entry at position from the adapter, then refreshes every row rather than
        // just the one removed.
        adapter.removeContact(position);
        adapter.notifyDataSetChanged();
    }


    public int getDataCount() {
        // The count comes from the adapter's own record, not from the contacts field.
        return  adapter.getContactCount();
    }

    /**
     * 设置一次性可以选择的最大数量
     * @param maxSize
     */
    public void setMaxSize(int maxSize) {

        // The limit is kept by the adapter; this layout does not check it.
        adapter.setMaxSelect(maxSize);
    }


    /**
     * 设置用户点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setClickListener(listener);
    }
    /**
     * 设置长按事件
     */
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        adapter.setLongClickListener(longClickListener);
    }


    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        adapter.setCheckListener(listener);
    }

    /**
     * 设置RecyclerView的数据源
     * @param contacts
     */
    public void setRecyclerViewData(List<ContactsBean> contacts) {
        // A null list is ignored, so the previous data and decoration stay in place.
        if (contacts == null) return;
        this.contacts = contacts;
        // The decoration is updated before the adapter, so both hold the new list before the
        // adapter refreshes.
        selectionDecoration.setContacts(contacts);
        adapter.setContacts(contacts);
    }

    /**
     * 设置已选择的数量
     */
    public void setSelectSize(int selectSize) {
        // Tells the adapter how many contacts count as already chosen, for use with the maximum
        // set in setMaxSize.
        adapter.setSelectCount(selectSize);
    }

    /**
     * 设置是否为单选模式
     * @param singleSelect true单选
     */
    public void setSingleSelectMode(boolean singleSelect) {
        adapter.setSingleSelect(singleSelect);
    }



    /**
     * Same setup as the single-argument constructor, used when the view is inflated from XML.
     */
    public ContactsLayout(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContactsLayout(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView();
    }


    /**
     * The adapter calls these listeners, which are installed through the three set...Listener
     * methods above.
     */
    public interface  OnSelectChangeListener {

        /**
         * 联系人列表多选
         * @param position  列表索引
         * @param contactsBean  联系人实体
         * @param mSelect  是否选中
         */
        void onSelectChange(int position, ContactsBean contactsBean, boolean mSelect);
    }
    /**
     * 联系人列表点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * 列表点击事件
         * @param position   索引
         * @param contactsBean  联系人实体类
         */
        void onItemClick(int position, ContactsBean contactsBean);
    }

    /**
     * 长按事件接口
     */
    public interface OnItemLongClickListener{
        /**
         *  列表长按事件
         * @param position  索引
         * @param contactsBean  联系人
         */
        void onItemLongClick(int position, ContactsBean contactsBean);
    }
}
