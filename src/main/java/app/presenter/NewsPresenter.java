/*
 * Fetches the notification categories for the session phone, posts the total count on the
 * EventBus, and turns the category list into the rows shown by NewsTypeView. onSuccess handles
 * only response code 5 and passes the list to buildMessageList, which picks an icon per category,
 * copies the latest message into known categories, and drops categories with no messages. Every
 * response outcome calls showLoading on the view.
 */
package app.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.MainMessageBean;
import com.zennoria.myStudyroom.bean.NewsTypeBean;
import com.zennoria.myStudyroom.bean.NewsTypeListBean;

import java.util.ArrayList;
import java.util.List;

import app.api.LikeApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.model.TextHolder;
import app.net.retrofit.callback.ResponseCallback;
import app.view.NewsTypeView;
import org.greenrobot.eventbus.EventBus;

//通知消息
public class NewsPresenter extends BasePresenter<NewsTypeView> implements ResponseCallback {

    /**
     * The presenter is the callback for the request sent through this API.
     */
    public LikeApi newsModel = null;

    public NewsPresenter() {
        newsModel = new LikeApi();
    }

    /**
     * Without a session phone it returns before touching the view or sending a request.
     */
    public void loadNews() {
        if (TextUtils.isEmpty(SessionManager.phone)) {
            return;
        }

        // viewRef is used here without the null checks the callbacks apply, so this needs an
        // attached view.
        viewRef.get().hideLoading();
        newsModel.getNewsTypeList(SessionManager.phone, NewsPresenter.this);
    }

    @Override
    public void onError(ResultWrapper result, int code) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    @Override
    public void onSuccess(ResultWrapper result, int code) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showLoading();
        }
        // Only code 5 is read as the category list; any other code stops after showLoading.
        if (code == 5) {
            NewsTypeListBean resultBean = (NewsTypeListBean) result.getResult();
            if (resultBean != null) {
                List<NewsTypeBean> list = resultBean.getFindForJdbc();
                // The total is posted as the raw string before the list is checked, so it is sent
                // even when the list is null.
                String totolNumber = resultBean.getTotalnum();
                EventBus.getDefault().post(new TextHolder(totolNumber));

                if (list != null) {
                    buildMessageList(list, totolNumber);
                }
            }
        }
    }

    @Override
    public void onFailure(int code) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    /**
     * Builds a new list, so the view gets only categories that pass the filters below.
     */
    private void buildMessageList(List<NewsTypeBean> list, String totolNumber) {
        List<NewsTypeBean> newsList = new ArrayList<>();
        int totleNum = 0;
        try {
            // A null or non-numeric total such as "12a" throws inside the try, is caught, and
            // leaves totleNum at 0.
            totleNum = Integer.parseInt(totolNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            List<MainMessageBean> dataList;
            // Each category is kept only if its dataOne list is non-null and non-empty; e.g.
            // typecode "dianzan" with dataOne [m1, m2] gets the dianzan icon and m1's date and
            // content, and is added.
            for (NewsTypeBean bean : list) {
                dataList = bean.getDataOne();
                if (TextUtils.equals(bean.getTypecode(), "xtxx")) {
                    bean.setDrawableId(R.drawable.icon_message_xtxx);
                    if (dataList != null && dataList.size() > 0) {
                        if (dataList != null && dataList.size() > 0) {
                            bean.setCreatetdate(dataList.get(0).getCreatetdate());
                            bean.setNewscontent(dataList.get(0).getNewscontent());
                            newsList.add(bean);
                        }
                    }
                } else if (TextUtils.equals(bean.getTypecode(), "dianzan")) {
                    bean.setDrawableId(R.drawable.icon_message_dianzan);
                    if (dataList != null && dataList.size() > 0) {
                        if (dataList != null && dataList.size() > 0) {
                            bean.setCreatetdate(dataList.get(0).getCreatetdate());
                            bean.setNewscontent(dataList.get(0).getNewscontent());
                            newsList.add(bean);
                        }
                    }
                } else if (TextUtils.equals(bean.getTypecode(), "hydt")) {
                    bean.setDrawableId(R.drawable.icon_message_hydt);
                    if (dataList != null && dataList.size() > 0) {
                        if (dataList != null && dataList.size() > 0) {
                            bean.setCreatetdate(dataList.get(0).getCreatetdate());
                            bean.setNewscontent(dataList.get(0).getNewscontent());
                            newsList.add(bean);
                        }
                    }
                } else {
                    // Unknown type codes take the xtxx icon and are kept when they have messages,
                    // but no date or content is copied from the first message.
                    bean.setDrawableId(R.drawable.icon_message_xtxx);

                    if (dataList != null && dataList.size() > 0) {
                        newsList.add(bean);
                    }
                }
            }
        }

        // The view is given the list even when it is empty, for example when every category has no
        // messages.
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showNewsTypes(newsList);
        }
    }
}
