package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class AddressApi extends DataLoader {
    public void saveAddress(String languageType, String sessionId, String commandId,
                            int defaultAddressType, String detail,
                            String detailProvinceCityAreaId, ResponseCallback callback) {
        NetManager.getInstance().enqueueWithFlag(load().createTheme(languageType, sessionId, commandId, String.valueOf(defaultAddressType), detail, detailProvinceCityAreaId), callback, 1, false);
    }

    public void deleteAddress(String recordId, ResponseCallback callback) {
        NetManager.getInstance().enqueueWithFlag(load().createThemeFail(recordId), callback, 2, false);
    }
}
