/*
 * Generic callback delivering a typed list together with its page number.
 */
package app.view;

import java.util.List;

public interface ListCallback<T> {
    void onListLoaded(List<T> list, int page);
}
