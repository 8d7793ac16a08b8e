package app.keyboard;

/**
 * 菜单里的开关变化：id 为开关的 view id，state 为是否打开
 */
public interface VisibilityListener {
    void onVisibilityChanged(int id, boolean state);
}
