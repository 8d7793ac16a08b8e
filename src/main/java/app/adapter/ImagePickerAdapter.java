/*
 * Backs a grid of picked image paths. A final empty entry in the list is drawn as an add button.
 * Each other entry is decoded from its file into a thumbnail at one tenth of its size, with a
 * delete button. Add and delete taps go to an OnImageActionListener, which owns the list changes;
 * the adapter only redraws after a delete.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennoria.myStudyroom.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.base.BaseListAdapter;
import app.util.ViewUtils;

public class ImagePickerAdapter extends BaseListAdapter {
    /**
     * These fields are overwritten on every bind of an image row, so they only hold the values of
     * the row bound last.
     */
    public Uri imageUri;
    public File imageFile;

    public Bitmap bitmap = null;  //通过路径获取Bitmap的对象
    public Matrix scaleMatrix;   //Matrix实现缩略图
    public Bitmap thumbnail;   //缩略图
    public OnImageActionListener listener;

    /**
     * Each entry is expected to be a path String, except an optional empty last entry that marks
     * the add button.
     */
    public ImagePickerAdapter(ArrayList images, Context context) {

        super(images, context);
    }
    @Override
    public ViewHolder createHolder(View view, int position) {
        ImageViewHolder holder = new ImageViewHolder();

        holder.imageView=(ImageView) view.findViewById(R.id.img);
        holder.deleteView= (ImageView) view.findViewById(R.id.img_delete);
        holder.cardLayout = (LinearLayout) view.findViewById(R.id.identitycards);
        return holder;
    }
    @Override
    public int getItemViewType(int position) {
        // position为最后一个且内容为空的时候，表示为添加按钮
        if (position == items.size() - 1 && TextUtils.isEmpty(items.get(position).toString())) {
            return 1;
        }
        return 0;
    }

    public class ImageViewHolder extends ViewHolder {
        public LinearLayout cardLayout;
        public ImageView imageView;
        public ImageView deleteView;
    }
    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final ImageViewHolder viewHolder = (ImageViewHolder) holder;
        if (getItemViewType(position) == 1) {
            viewHolder.deleteView.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.cardLayout.setVisibility(View.VISIBLE);
            // The listener must be set through setListener before the add card can be tapped.
            viewHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAddClicked();
                }
            });
        } else if (getItemViewType(position) == 0) {
            String path = (String) items.get(position);
            viewHolder.cardLayout.setVisibility(View.GONE);
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            //实例化File对象
            imageFile = new File(path);

            String  pathLog=  ("=====PATH=+"+path);
            //由File对象获得URI
            imageUri = Uri.fromFile(imageFile);
            //加载Bitmap
            try {
                //getBitmap根据图片URI获取图片
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
                scaleMatrix = new Matrix();
                // Scales both sides by 0.1; for example, a 4000 by 3000 photo gives a 400 by 300
                // thumbnail.
                scaleMatrix.postScale(0.1f, 0.1f);//缩放的尺度，值为1时不缩放
                //根据Matrix创建缩略图
                thumbnail = Bitmap.createBitmap(
                        bitmap,
                        0, 0,
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        scaleMatrix,
                        true);
                viewHolder.imageView.setImageBitmap(thumbnail);
                //注意，操作完图片后，释放图片所占用的存储空间
                bitmap.recycle();
            } catch (IOException e) {
                // When the file cannot be read, the image view is cleared.
                viewHolder.imageView.setImageDrawable(null);
                e.printStackTrace();
            }

            // The adapter does not remove the entry itself. onDeleteClicked is expected to change
            // the list before notifyDataSetChanged redraws it. The position is the one captured at
            // bind time.
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteClicked(position);
                    notifyDataSetChanged();
                }
            });
        }
        return null;
    }

    @Override
    public View newView(int position) {
        View convertView = inflater.inflate(R.layout.layout_img2, null);
        ViewUtils.adaptView(convertView);
        return convertView;
    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callback from this adapter to its host, which owns adding and removing picked images.
     */
    public interface OnImageActionListener {
        void onAddClicked();

        void onDeleteClicked(int position);

    }

}
