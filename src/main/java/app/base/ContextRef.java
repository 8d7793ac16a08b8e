/*
 * Wraps a view in a SoftReference and casts it to Context, so attach expects a Context; detach
 * clears both and must follow attach.
 */
package app.base;

import android.content.Context;

import java.lang.ref.SoftReference;

public class ContextRef<T> {

    public Context context;
    public SoftReference<T> ref;

    public void attach(T view) {
        ref = new SoftReference<>(view);
        this.context = (Context) ref.get();
    }

    public void detach(T view) {
        ref.clear();

        this.context = null;
        ref = null;
    }
}
