package app.adapter;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.zennoria.myStudyroom.bean.BannerImageBean;

import java.util.ArrayList;

import app.util.ImageLoader;

/**
 * Image pages of a youth Banner: each item shows the picture its bean names (getBannerImageUrl).
 * Starts empty; the screens hand it their list with setDatas.
 */
public class BannerAdapter<T extends BannerImageBean> extends BannerImageAdapter<T> {

    public BannerAdapter() {
        super(new ArrayList<T>());
    }

    @Override
    public void onBindView(BannerImageHolder holder, T data, int position, int size) {
        ImageLoader.getInstance().loadImage(holder.itemView.getContext(), data.getBannerImageUrl(), holder.imageView);
    }
}
