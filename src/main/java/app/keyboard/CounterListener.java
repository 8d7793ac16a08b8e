package app.keyboard;

/**
 * 举报弹窗选图：add 请求最多选 num 张图片，onCancelled 表示举报弹窗被取消
 */
public interface CounterListener {
    void add(int num);

    default void onCancelled() {
    }
}
