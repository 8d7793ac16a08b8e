/*
 * Creates a study-group theme and reports a failed creation. Both go through
 * NetManager.enqueueWithFlag with the flag false, rather than the plain enqueue most wrappers use.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class AddressApi extends DataLoader {
    public void createTheme(String studyGroupTheme, String learnPhone, String studyContent,
                            int totalNum, String openType,
                            String password, ResponseCallback callback) {
        // totalNum is passed as its decimal string, so 8 is sent as "8".
        NetManager.getInstance().enqueueWithFlag(load().createTheme(studyGroupTheme, learnPhone, studyContent, String.valueOf(totalNum), openType, password), callback, 1, false);
    }

    public void createThemeFail(String groupId, ResponseCallback callback) {
        NetManager.getInstance().enqueueWithFlag(load().createThemeFail(groupId), callback, 2, false);
    }
}
