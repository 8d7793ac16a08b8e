/*
 * Callbacks to show an int count or an empty state, and to switch the enabled state.
 */
package app.view;

public interface CountView {
    void showCount(int count);

    void showEmpty();

    void setEnabled(boolean enabled);
}
