/*
 * Loads a contact list through TaskApi, runs it through a ContactSorter and pushes the results to
 * the ContactsListView held in the inherited ref. loadContacts starts the request with this
 * presenter as its callback. onSuccess stores the returned list in contacts, which filterContacts,
 * updateSelected and markSelected then work on. updateSelected reads contacts without a null
 * check, so it must only run after a successful load. filteredContacts is a single reused list
 * that is cleared at the start of every search.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.TaskApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import lib.ui.widget.list.index.bar.bean.pinyin.Contact;
import app.contact.sort.ContactSorter;
import app.contact.sort.ContactSorterImpl;
import app.net.retrofit.callback.ResponseCallback;
import app.view.ContactsListView;

import com.zennoria.myStudyroom.bean.AddBean;
import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.bean.ContactsListBean;

import java.util.ArrayList;
import java.util.List;

public class ContactsPresenter2 extends ContextRef<ContactsListView> implements ResponseCallback<ContactsListBean> {

    /**
     * Both paging values are sent with every request. Nothing here changes pageIndex, so every
     * call asks for the first page of up to 100 entries.
     */
    public int pageSize = 100;
    public int pageIndex = 1;
    public TaskApi dataRequester = null;
    public List<ContactsBean> contacts;
    public List<ContactsBean> filteredContacts = new ArrayList<>();
    public ContactSorter contactsStore;

    public ContactsPresenter2() {
        dataRequester = new TaskApi();
        contactsStore = new ContactSorterImpl();
    }


    /**
     * The view is only updated when both the wrapper and its result are non-null. The list passes
     * through updateContactList before it is handed to showContactList.
     */
    @Override
    public void onSuccess(ResultWrapper<ContactsListBean> t, int what) {
        if (t != null) {
            ContactsListBean result = t.getResult();
            if (result != null) {
                contacts = result.getFindForJdbc2();
                updateContactList(contacts);
                if (this.ref != null && this.ref.get() != null) {
                    this.ref.get().showContactList(contacts);
                }
            }
        }
    }

    /**
     * Errors leave contacts and the view untouched.
     */
    @Override
    public void onError(ResultWrapper<ContactsListBean> t, int what) {

    }

    /**
     * Transport failures are ignored the same way, so a failed load keeps the previous contacts.
     */
    @Override
    public void onFailure(int what) {

    }

    public void loadContacts(String partnerName) {
        dataRequester.getMyLearnList(partnerName, pageSize, pageIndex, this);
    }

    /**
     * The three sorter steps run in a fixed order: group by initial, then by name, then by phone.
     */
    public void updateContactList(List<? extends Contact> src) {
        contactsStore.groupByInitial(src);
        contactsStore.sortByName(src);
        contactsStore.sortByPhone(src);
    }

    public void filterContacts(String search) {
        filteredContacts.clear();
        // With an empty search, or before any load, the view still gets a call, with the
        // just-cleared empty list and the search text.
        if (TextUtils.isEmpty(search) || contacts == null) {
            if (this.ref != null && this.ref.get() != null) {
                this.ref.get().showContactsWithTitle(filteredContacts, search);
            }
            return;
        }
        for (ContactsBean contact : contacts) {
            // The match is a case-sensitive substring match on the nickname, then on the phone.
            // The else-if adds each contact at most once. For example, with the search "138", a
            // contact nicknamed "Li" with phone "13812" is added through the phone branch. A null
            // nickname falls through to the phone check, which assumes a non-null phone.
            if (contact.getNickname() != null && contact.getNickname().contains(search)) {
                filteredContacts.add(contact);
            } else if (contact.getLearningpartner_phone().contains(search)) {
                filteredContacts.add(contact);
            }
        }
        if (this.ref != null && this.ref.get() != null) {
            this.ref.get().showContactsWithTitle(filteredContacts, search);
        }
    }

    /**
     * Finds the stored contact with the same phone and sets its flag, not the flag on the
     * argument. showContactCount receives the index of that contact. Only the first match is
     * changed, and if nothing matches the view is not called.
     */
    public void updateSelected(ContactsBean contactsBean, boolean selected) {
        for (int i = 0; i < contacts.size(); i++) {
            if (contactsBean.getLearningpartner_phone().equals(contacts.get(i).getLearningpartner_phone())) {
                contacts.get(i).setSelected(selected);
                if (this.ref != null && this.ref.get() != null) {
                    this.ref.get().showContactCount(i);
                }
                break;
            }
        }
    }

    /**
     * 把选中的标记
     * @param allContacts 所有联系人
     * @param selectedContacts 已经选中的联系人
     */
    public void markSelected(List<ContactsBean> allContacts, List<AddBean> selectedContacts) {
        // A null or empty selection is a no-op. Each AddBean ID is compared with contact phones,
        // and only the first matching contact is marked. Flags are only ever set here, never
        // cleared.
        if (selectedContacts != null && selectedContacts.size() > 0) {
            for (AddBean addBean : selectedContacts) {
                for (ContactsBean contactsBean : allContacts) {
                    if (addBean.getID().equals(contactsBean.getLearningpartner_phone())) {
                        contactsBean.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

}
