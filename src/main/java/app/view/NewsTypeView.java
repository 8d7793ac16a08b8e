/*
 * Callbacks to render a NewsTypeBean list and to show or hide loading.
 */
package app.view;

import com.zennoria.myStudyroom.bean.NewsTypeBean;

import java.util.List;

public interface NewsTypeView {
    void showLoading();

    void hideLoading();

    void showNewsTypes(List<NewsTypeBean> newsTypes);
}
