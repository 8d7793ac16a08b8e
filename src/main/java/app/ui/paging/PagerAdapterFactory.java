/*
 * Builds a PagerDelegate chosen by the running API level: LegacyPagerDelegate below ECLAIR,
 * MidPagerDelegate from ECLAIR up to FROYO, and ModernPagerDelegate from FROYO on. The given
 * config is applied to whichever one is chosen.
 */
package app.ui.paging;

import android.content.Context;
import android.os.Build;

/**
 * 核心设计模式： 工厂模式
 * 根据不同android系列版本创建不同的PagerDelegate实现
 */
public final class PagerAdapterFactory {
    public static PagerDelegate create(Context context, PagerConfig config){
        final int os = Build.VERSION.SDK_INT;
        PagerDelegate delegate;
        if(os < Build.VERSION_CODES.ECLAIR) {
            delegate = new LegacyPagerDelegate(context);
        } else if(os < Build.VERSION_CODES.FROYO) {
            delegate = new MidPagerDelegate(context);
        } else {
            delegate = new ModernPagerDelegate(context);
        }
        delegate.setConfig(config);
        return delegate;
    }
}
