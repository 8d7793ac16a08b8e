package app.view;

/**
 * Callbacks to show a text string and to show and hide loading.
 */
public interface TextView2 {
    void showLoading();

    void showText(String text);

    void hideLoading();
}
