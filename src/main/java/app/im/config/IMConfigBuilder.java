package app.im.config;

import com.tencent.imsdk.TIMSdkConfig;

/**
 * Builds the settings the IM SDK is started with; the app id is given when ImManager.init starts it.
 */
public class IMConfigBuilder {

    public IMConfigBuilder build() {
        return this;
    }

    public TIMSdkConfig createSdkConfig(int sdkAppId) {
        return new TIMSdkConfig(sdkAppId);
    }
}
