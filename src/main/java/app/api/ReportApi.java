/*
 * Fetches one service clause by clauseCode, passing DEFAULT_TYPE (the value 1) as the NetManager
 * tag.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class ReportApi extends DataLoader {
    public static final String TYPE_ZCXY = "zcxy";
    public static final String TYPE_ZFXY = "zfxy";
    public static final String TYPE_WMGY = "wmgy";
    public static final String TYPE_BQSM = "bqsm";
    public static final String TYPE_DSXY = "dsxy";

    public static final int DEFAULT_TYPE = 1;

    public void getServiceClause(String clauseCode, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getServiceClause(clauseCode), callback, DEFAULT_TYPE);
    }
}
