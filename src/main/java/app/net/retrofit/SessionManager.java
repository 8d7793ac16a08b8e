/*
 * Holds one shared SessionManager whose optional OnUnauthorizedListener is invoked by NetManager's
 * UnauthorizedInterceptor when a reply has HTTP status 401. The holder class creates the instance
 * when getInstance first touches it.
 */
package app.net.retrofit;

public class SessionManager {

    /**
     * Null until setListener is called. The interceptor skips the callback while it is null.
     */
    public OnUnauthorizedListener listener;

    public static class SingletonHolder {
        public static SessionManager instance = new SessionManager();

        public static SessionManager getInstance() {
            return instance;
        }
    }

    public SessionManager() {
    }

    public static SessionManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public OnUnauthorizedListener getListener() {
        return listener;
    }

    public void setListener(OnUnauthorizedListener listener) {
        this.listener = listener;
    }

    public interface OnUnauthorizedListener {
        void onUnauthorized();
    }

}
