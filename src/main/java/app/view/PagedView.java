package app.view;

/**
 * Paging callbacks: page number, has-more flag, empty state, total and loading.
 */
public interface PagedView {
    void showLoading();

    void showPage(int page);

    void hideLoading();

    void setHasMore(boolean hasMore);

    void showEmpty();

    void showTotal(int total);
}
