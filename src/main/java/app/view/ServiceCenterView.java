package app.view;

import com.zennoria.myStudyroom.bean.ServiceCenterBean;

import java.util.List;

/**
 * Callbacks for paged ServiceCenterBean items, an empty state, loading and errors.
 */
public interface ServiceCenterView {
    void showEmpty();
    void showLoading();
    void showServiceCenters(List<ServiceCenterBean> items, int page);
    void onError();
}
