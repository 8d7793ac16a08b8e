/*
 * Presenter base that keeps the view and context in SoftReferences between attach and detach.
 * attach also copies the context into a plain field, and detach clears all three, so it must
 * follow attach.
 */
package app.base;

import android.content.Context;

import java.lang.ref.SoftReference;

public class BasePresenter<T> {

    public Context context;
    public SoftReference<Context> contextRef;
    public SoftReference<T> viewRef;

    public void attach(T view,Context context) {
        contextRef = new SoftReference<>(context);
        viewRef = new SoftReference<>(view);
        this.context = contextRef.get();
    }

    public void detach(T view) {
        contextRef.clear();
        viewRef.clear();

        this.context = null;
        contextRef = null;
        viewRef = null;
    }
}
