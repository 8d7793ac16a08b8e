/*
 * Callbacks to render ContactsBean lists, with or without a title string, and to show a contact
 * count.
 */
package app.view;

import com.zennoria.myStudyroom.bean.ContactsBean;

import java.util.List;

public interface ContactsListView {
    void showContactsWithTitle(List<ContactsBean> contacts, String title);

    void showContactList(List<ContactsBean> contacts);

    void showContactCount(int count);
}
