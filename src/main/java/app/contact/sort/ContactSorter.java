package app.contact.sort;

import java.util.List;

import lib.ui.widget.list.index.bar.bean.pinyin.Contact;

/**
 * Orders a contact list for an index bar: by initial letter (A-Z, then "#"), by name within a letter,
 * and contacts known only by their phone number after the named ones.
 */
public interface ContactSorter {

    /** Contacts with the same initial letter end up next to each other, A-Z first, "#" last. */
    void groupByInitial(List<? extends Contact> contacts);

    /** Within one initial letter, contacts are ordered by name. */
    void sortByName(List<? extends Contact> contacts);

    /** Within one initial letter, contacts whose name is a phone number come after the named ones, by number. */
    void sortByPhone(List<? extends Contact> contacts);
}
