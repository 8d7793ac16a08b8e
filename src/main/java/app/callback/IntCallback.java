/*
 * Single-method callback that hands one int result to its implementer.
 */
package app.callback;

public interface IntCallback {
    void onResult(int value);
}
