package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class ArticleApi extends DataLoader {
    public void fetchArticle(String category, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getAboutMy(category), callback, 1);
    }

    public void articleComments(String languageType, String articleId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().submitInviteCode(languageType, articleId), callback, 1);
    }
}
