package app.encourage;

/**
 * Receives the type index and two strings from the loaded result
 * of the income record fragments.
 */
public interface TypeListener {
    /**
     * EncourageInFragment passes its type plus the title and content it received, before updating
     * its list.
     */
    void onTypeSelected(int index, String label1, String label2);
}
