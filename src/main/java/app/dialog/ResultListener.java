/*
 * Callback that carries one result of type T from a dialog back to its caller.
 */
package app.dialog;

public interface ResultListener<T> {
    void onResult(T result);
}
