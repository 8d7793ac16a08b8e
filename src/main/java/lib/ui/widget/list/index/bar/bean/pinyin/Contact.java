package lib.ui.widget.list.index.bar.bean.pinyin;

/**
 * Base of a contact shown in a list sorted by name: getTarget gives the text it is sorted by.
 */
public abstract class Contact {
    public abstract String getTarget();
}
