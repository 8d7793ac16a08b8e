package app.dialog;

/**
 * 加载状态监听
 */

public interface LoadStateListener {
    /**
     * 开始加载
     */
    public abstract void onLoadStarted();

    /**
     * 结束加载
     */
    public abstract void onLoadFinished();
}
