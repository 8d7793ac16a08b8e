/*
 * Implements ContactSorter on each contact's getTarget() text. initialOf maps a contact to an
 * index letter, and compareInitials puts A-Z before "#". Each sort method compares initials first
 * and then breaks ties in its own way. Collections.sort is stable, so ties left at 0 keep the
 * order an earlier sort made.
 */
package app.contact.sort;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import lib.ui.widget.list.index.bar.bean.pinyin.Contact;

/**
 * ContactSorter on the contacts' getTarget() text. Sorting is stable, so each step keeps the order the
 * earlier ones made among contacts it sees as equal.
 */
public class ContactSorterImpl implements ContactSorter {

    public static final String OTHER = "#";

    /**
     * Compares names with Chinese locale collation; sortByName uses it to break ties within one
     * letter.
     */
    public Collator collator = Collator.getInstance(Locale.CHINA);

    /** The index letter of a contact: the upper-case first letter of its name, or "#". */
    public static String initialOf(Contact contact) {
        String target = contact.getTarget();
        // A null or empty name falls under "#".
        if (target == null || target.isEmpty()) {
            return OTHER;
        }
        char c = Character.toUpperCase(target.charAt(0));
        // Only A-Z count as letters, so "alice" gives "A", while a digit, a Chinese character or a
        // symbol as the first character gives "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : OTHER;
    }

    public static boolean isPhone(Contact contact) {
        String target = contact.getTarget();
        // The name may hold only digits, plus, minus and spaces, as in "+1 555-0100". A null or
        // empty target is never a phone.
        return target != null && target.matches("[0-9+\\- ]+");
    }

    /** Orders by index letter: A-Z, then "#". */
    public static int compareInitials(Contact a, Contact b) {
        String ia = initialOf(a);
        String ib = initialOf(b);
        if (ia.equals(ib)) {
            return 0;
        }
        // "#" sorts after every letter, so comparing "#" with "B" returns 1.
        if (OTHER.equals(ia)) {
            return 1;
        }
        if (OTHER.equals(ib)) {
            return -1;
        }
        // Both initials are single letters A-Z here, so String.compareTo gives alphabetical order.
        return ia.compareTo(ib);
    }

    @Override
    public void groupByInitial(List<? extends Contact> contacts) {
        if (contacts == null) {
            return;
        }
        Collections.sort(contacts, new Comparator<Contact>() {
            @Override
            public int compare(Contact a, Contact b) {
                return compareInitials(a, b);
            }
        });
    }

    @Override
    public void sortByName(List<? extends Contact> contacts) {
        if (contacts == null) {
            return;
        }
        Collections.sort(contacts, new Comparator<Contact>() {
            @Override
            public int compare(Contact a, Contact b) {
                int byInitial = compareInitials(a, b);
                if (byInitial != 0) {
                    return byInitial;
                }
                // Null names compare as empty strings, so the collator never sees null.
                return collator.compare(a.getTarget() == null ? "" : a.getTarget(), b.getTarget() == null ? "" : b.getTarget());
            }
        });
    }

    @Override
    public void sortByPhone(List<? extends Contact> contacts) {
        if (contacts == null) {
            return;
        }
        Collections.sort(contacts, new Comparator<Contact>() {
            @Override
            public int compare(Contact a, Contact b) {
                int byInitial = compareInitials(a, b);
                if (byInitial != 0) {
                    return byInitial;
                }
                boolean pa = isPhone(a);
                boolean pb = isPhone(b);
                if (pa != pb) {
                    // Phone-number names go after real names within the same letter. No phone name
                    // can start with a letter, so phone names always fall in "#" and only that
                    // group is reordered.
                    return pa ? 1 : -1;
                }
                // Two named contacts return 0 and keep their earlier order. Two phones compare as
                // plain strings, so "100" comes before "99".
                return pa ? a.getTarget().compareTo(b.getTarget()) : 0;
            }
        });
    }
}
