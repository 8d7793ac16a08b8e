/*
 * Feeds a list view of picked images in which the last item is always drawn as the add tile,
 * whatever object sits there. Every other item is cast to AddBean and shows its image with a
 * delete button. Taps on the add tile and on delete buttons go to the ImageActionListener, which
 * the host must set with setListener before any tap. newView inflates the layout and createHolder
 * caches its three views for bindView to toggle.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.AddBean;

import java.io.File;
import java.util.ArrayList;

import app.base.BaseListAdapter;
import app.util.ImageLoader;
import app.util.ViewUtils;

public class ImagePickAdapter extends BaseListAdapter {

    public Bitmap mBitmap = null;
    public Bitmap bitmap;
    public Matrix matrix;
    public Uri mUri;
    public ImageActionListener listener;
    public File tempFile;

    public ImagePickAdapter(ArrayList items, Context context) {
        super(items, context);
    }

    @Override
    public View newView(int position) {

        View convertView = inflater.inflate(

                R.layout.layout_img, null);
        ViewUtils.adaptView(convertView);
        return convertView;
    }

    @Override
    public ViewHolder createHolder(View convertView, int position) {
        // Collects the image, the delete button and the add layout, so bindView switches
        // visibility without repeated lookups.
        ViewHolder holder = new ImageViewHolder();
        ((ImageViewHolder) holder).imageView = (ImageView) convertView
                .findViewById(R.id.img);
        ((ImageViewHolder) holder).deleteButton = (ImageView) convertView
                .findViewById(R.id.img_delete);
        ((ImageViewHolder) holder).addLayout= (LinearLayout) convertView
                .findViewById(R.id.identitycards);

        return holder;
    }
    @Override
    public int getItemViewType(int position) {
        // Only the last index is type 1. With a one-item list, the single row is the add tile.
        // With an empty list no position matches.
        if (position == items.size() -1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View bindView(final int position, final View itemsLayout, ViewGroup parent, ViewHolder holder) {
        ImageViewHolder mHolder = (ImageViewHolder) holder;
        // Each branch sets all three views' visibility, so a recycled view switching between the
        // add tile and an image row shows the right parts.
        if (getItemViewType(position) == 1) {
            // 添加末尾的图片
            mHolder.deleteButton.setVisibility(View.GONE);
            mHolder.imageView.setVisibility(View.GONE);
            mHolder.addLayout.setVisibility(View.VISIBLE);
            mHolder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClicked();
                }
            });
        } else if (getItemViewType(position) == 0) {
            // 有图片的View
            final AddBean addBean = (AddBean) items.get(position);
            mHolder.addLayout.setVisibility(View.GONE);
            mHolder.deleteButton.setVisibility(View.VISIBLE);
            mHolder.imageView.setVisibility(View.VISIBLE);


            // The image comes from the AddBean path, with the default photo as placeholder.
            ImageLoader.getInstance().loadWithPlaceholderAndBorder(context,addBean.getPath(),mHolder.imageView,R.drawable.user_photo_defant);

            mHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when this view was bound. The host removes that
                    // item and refreshes.
                    listener.onDeleteClicked(position);
                }
            });
        }
        return null;
    }


    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    /**
     * The add callback carries no data. The delete callback carries the tapped item's index in the
     * items list.
     */
    public interface ImageActionListener {

        void onDeleteClicked(int position);

        void onAddClicked();
    }

    /**
     * The add layout and the image with its delete button are never visible together in one row.
     */
    public class ImageViewHolder extends ViewHolder {
        public ImageView imageView;
        public ImageView deleteButton;

        public LinearLayout addLayout;
    }

}
