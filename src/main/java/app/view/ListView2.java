/*
 * Callbacks for a list of untyped items and a no-argument close signal.
 */
package app.view;

import java.util.List;

public interface ListView2 {
    void onClose();

    void showListItems(List items);
}
