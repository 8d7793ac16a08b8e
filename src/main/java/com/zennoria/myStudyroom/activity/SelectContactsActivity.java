/*
 * Lets the user pick up to three contacts to invite and returns the picks to the caller. Contacts
 * for the session phone are loaded into a ContactsLayout. Typing in the search box asks the
 * presenter to filter, and the matches appear in a separate search list. Taps in either list
 * update the shared addedBeans list, which drives a strip of chosen entries and the selected
 * counts held by the layout and the search adapter. Pressing the toolbar's right button appends a
 * blank AddBean and sends the list back with result code 1000.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.AddBean;
import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.im.layout.ContactsLayout;

import app.adapter.SelectAddAdapter;
import app.chat.list.ContactsAdapter;
import app.live.SessionManager;
import app.presenter.ContactsPresenter2;
import app.util.ToastUtil;
import app.view.ContactsListView;
import app.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectContactsActivity extends BaseActivity<ContactsListView, ContactsPresenter2> implements ContactsListView {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;

    @BindView(R.id.recycler_view_add)
    public RecyclerView recyclerViewAdd;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.recycler_view_search)
    public RecyclerView recyclerViewSearch;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;

    @BindView(R.id.tv_search_no_data)
    public TextView tvSearchNoData;
    @BindView(R.id.include_search_no_data)
    public RelativeLayout includeSearchNoData;

    /**
     * Found in initView, capped at MAX_SELECT_COUNT, and told the new count after each change.
     */
    public ContactsLayout contactsLayout;

    public SelectAddAdapter addAdapter;

    public ContactsAdapter searchAdapter;

    /**
     * Chosen contacts, each holding the contact's learningpartner phone as ID and headurl as path.
     * Both selection listeners and the complete button share it, and it stays null until the
     * intent supplies a list or the first selection creates one.
     */
    public List<AddBean> addedBeans;

    public List<ContactsBean> contactsList;

    /**
     * Both listeners refuse a new selection once addedBeans holds this many, and the layout and
     * search adapter are given the same limit.
     */
    public static final int MAX_SELECT_COUNT = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so the bound fields are already set while the
        // base onCreate runs.
        setContentView(R.layout.activity_select_contacts);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        readAddedBeansIntent();
        toolbarTitle.setText(R.string.select_contacts);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(R.string.complete);
        includeNoData.setVisibility(View.GONE);
        includeSearchNoData.setVisibility(View.GONE);
        tvSearchNoData.setText(R.string.no_search_result);

    }

    /**
     * Restores picks passed in under the "added" extra and drops the last entry, matching the
     * blank AddBean that onViewClicked appends to the list it returns. For example, three picks
     * plus the blank one arrive and three remain. A missing or empty list is left alone, so
     * addedBeans may stay null.
     */
    private void readAddedBeansIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            addedBeans = intent.getParcelableArrayListExtra("added");
            if (addedBeans != null && addedBeans.size() > 0) {
                addedBeans.remove(addedBeans.size() - 1);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        setupAddRecycler();
        setupSearchRecycler();
        contactsLayout = (ContactsLayout) findViewById(R.id.contacts_layout);
        contactsLayout.setMaxSize(MAX_SELECT_COUNT);
        contactsLayout.setOnSelectChangeListener(new ContactsLayout.OnSelectChangeListener() {
            @Override
            public void onSelectChange(int position, ContactsBean bean, boolean isSelect) {
                if (addedBeans == null) {
                    addedBeans = new ArrayList<>();
                }
                if (isSelect) {
                    // With three entries already held, a fourth selection only shows a toast and
                    // returns, leaving the strip and counts unchanged.
                    if (addedBeans.size() >= MAX_SELECT_COUNT) {
                        ToastUtil.showCenterText(SelectContactsActivity.this, R.string.invite_three_people_at_most);
                        return;
                    }
                    AddBean addBean = new AddBean();
                    addBean.setID(bean.getLearningpartner_phone());
                    addBean.setPath(bean.getHeadurl());
                    addedBeans.add(addBean);
                } else {
                    // Walks backwards so that removing index i does not shift entries still to be
                    // checked, and removes every entry whose ID matches the contact's phone, not
                    // just the first.
                    for (int i = addedBeans.size() - 1; i >= 0; i--) {
                        if (addedBeans.get(i).getID().equals(bean.getLearningpartner_phone())) {
                            addedBeans.remove(i);
                        }
                    }
                }
                // Pushes the new list and its size to the strip, the search adapter and the
                // layout, so all three agree on how many are chosen.
                addAdapter.setNewData(addedBeans);
                searchAdapter.setSelectCount(addedBeans.size());
                contactsLayout.setSelectSize(addedBeans.size());
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Resets the search adapter's limit and count before each filter, because
                // selections made in the layout may have changed the count. A null addedBeans
                // counts as zero.
                searchAdapter.setMaxSelect(MAX_SELECT_COUNT);
                searchAdapter.setSelectCount(addedBeans == null ? 0 : addedBeans.size());
                presenter.filterContacts(s.toString());
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // Requests the contact list for the phone held by SessionManager.
        presenter.loadContacts(SessionManager.phone);
    }

    private void setupSearchRecycler() {
        // Hidden until showContactsWithTitle receives a non-empty result.
        recyclerViewSearch.setVisibility(View.GONE);
        searchAdapter = new ContactsAdapter(this);
        recyclerViewSearch.setAdapter(searchAdapter);
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSearch.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL, 0, getResources().getColor(R.color.colorF7F7F7), 1, true));
        // Follows the same cap and removal rules as the layout listener, but also reports each
        // change to presenter.updateSelected. On deselect, that call runs once for each matching
        // entry removed.
        searchAdapter.setCheckListener(new ContactsLayout.OnSelectChangeListener() {
            @Override
            public void onSelectChange(int position, ContactsBean bean, boolean isSelect) {
                if (addedBeans == null) {
                    addedBeans = new ArrayList<>();
                }
                if (isSelect) {
                    if (addedBeans.size() >= MAX_SELECT_COUNT) {
                        ToastUtil.showCenterText(SelectContactsActivity.this, R.string.invite_three_people_at_most);
                        return;
                    }
                    AddBean addBean = new AddBean();
                    addBean.setID(bean.getLearningpartner_phone());
                    addBean.setPath(bean.getHeadurl());
                    addedBeans.add(addBean);
                    presenter.updateSelected(bean, true);
                } else {
                    for (int i = addedBeans.size() - 1; i >= 0; i--) {
                        if (addedBeans.get(i).getID().equals(bean.getLearningpartner_phone())) {
                            addedBeans.remove(i);
                            presenter.updateSelected(bean, false);
                        }
                    }
                }
                addAdapter.setNewData(addedBeans);
                contactsLayout.setSelectSize(addedBeans.size());
                searchAdapter.setSelectCount(addedBeans.size());
            }
        });
    }

    private void setupAddRecycler() {
        addAdapter = new SelectAddAdapter();
        recyclerViewAdd.setAdapter(addAdapter);
        // Horizontal strip showing the chosen entries.
        recyclerViewAdd.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }


    @OnClick({R.id.toolbar_right})
    public void onViewClicked() {
        //最后一项添加
        if (addedBeans == null || addedBeans.size() <= 0) {
            if (addedBeans == null) {
                addedBeans = new ArrayList<>();
            }
            addedBeans.add(new AddBean());
        } else {
            addedBeans.add(new AddBean());
        }
        Intent intent = new Intent();
        // The cast holds because addedBeans is either the ArrayList read from the intent or one
        // created here.
        intent.putParcelableArrayListExtra("add", (ArrayList<? extends Parcelable>) addedBeans);
        // Returns under the "add" extra, a different key from the "added" extra read at start.
        setResult(1000, intent);
        finish();
    }

    @Override
    public void showContactsWithTitle(List<ContactsBean> contactsBeans, String title) {
        // Non-empty results show the search list. With no results, an empty title hides both the
        // list and the search no-data panel, while a non-empty title hides the list but shows the
        // panel. In every case the adapter receives the list, so old rows are replaced.
        if (contactsBeans.size() > 0) {
            recyclerViewSearch.setVisibility(View.VISIBLE);
            includeSearchNoData.setVisibility(View.GONE);
            searchAdapter.setContacts(contactsBeans);
        } else {
            if (TextUtils.isEmpty(title)) {
                recyclerViewSearch.setVisibility(View.GONE);
                includeSearchNoData.setVisibility(View.GONE);
                searchAdapter.setContacts(contactsBeans);
            } else {
                recyclerViewSearch.setVisibility(View.GONE);
                includeSearchNoData.setVisibility(View.VISIBLE);
                searchAdapter.setContacts(contactsBeans);
            }
        }
    }

    @Override
    public void showContactCount(int count) {
        contactsLayout.notifyItemChanged(count);
    }

    @Override
    public void showContactList(List<ContactsBean> contactsBeans) {
        // Lets the presenter mark contacts that match addedBeans before the layout receives them,
        // so restored picks can show as selected.
        presenter.markSelected(contactsBeans, addedBeans);
        contactsLayout.setRecyclerViewData(contactsBeans);
        // A null or empty list shows the no-data panel. Otherwise the panel is hidden and the
        // search list is hidden too, leaving the full list in view.
        if (contactsBeans == null || contactsBeans.size() == 0) {
            includeNoData.setVisibility(View.VISIBLE);
        } else {
            includeNoData.setVisibility(View.GONE);
            recyclerViewSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public ContactsPresenter2 createPresenter() {
        return new ContactsPresenter2();
    }
}
