/*
 * Restores the saved session on request and, separately, tells the view its progress is done about
 * 300 ms after scheduleLoadData.
 */
package app.presenter;

import app.base.ContextRef;
import app.live.SessionManager;
import app.view.ProgressView;

import java.lang.ref.SoftReference;
import java.util.Timer;
import java.util.TimerTask;

public class SplashPresenter extends ContextRef<ProgressView>{

    public void openMain() {
        SessionManager.restoreSession(context);
    }

    public void scheduleLoadData() {
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer serves one task, so it is cancelled from inside that task to end its
                // thread.
                t.cancel();
                // ref is read once into a local; the callback then runs on the timer thread, not
                // the main thread.
                SoftReference<ProgressView> current = ref;
                ProgressView view = current == null ? null : current.get();
                if (view != null) {
                    view.onProgressDone();
                }
            }
        }, 300);
    }
}
