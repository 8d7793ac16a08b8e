/*
 * Callbacks for a home screen: a QuickBean, BannerBean banners, untyped list and footer items, and
 * loading show and hide.
 */
package app.view;

import com.zennoria.myStudyroom.bean.BannerBean;
import com.zennoria.myStudyroom.bean.QuickBean;

import java.util.List;

public interface HomeView {
    void showQuick(QuickBean quick);

    void showList(List items);

    void showBanners(List<BannerBean> banners);

    void showFooter(List items);

    void showLoading();

    void hideLoading();
}
