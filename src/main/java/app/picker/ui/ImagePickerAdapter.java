/*
 * Adapter for the image files of one folder that lets the user toggle up to maxSelect of them.
 * selectedPaths holds full paths built as folderPath + "/" + name, so a selection is found again
 * whenever a row is rebound. Each toggle updates the check icon and a dark filter on the image,
 * then reports the new total to SelectCountListener.
 */
package app.picker.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.zennoria.myStudyroom.R;

import app.picker.base.ListItemAdapter;
import app.picker.base.ViewHolder;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends ListItemAdapter<String>
{
    public String folderPath;
    public int maxSelect;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public Context context;
    public ImagePickerAdapter(Context context, List<String> datas, int itemLayoutId, String folderPath, int maxSelect)
    {
        super(context, datas, itemLayoutId);
        this.folderPath = folderPath;
        this.maxSelect = maxSelect;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final String name)
    {
        // The row is reset to the placeholder, the unselected icon and no filter first, so an
        // earlier binding of this holder never shows on a different file. The check at the end of
        // the method reapplies the selected look where it applies.
        holder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        holder.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
        holder.setImagePath(R.id.id_item_image, folderPath + "/" + name);
        final ImageView image = holder.findView( R.id.id_item_image);
        final ImageView select = holder.findView( R.id.id_item_select);
        image.setColorFilter(null);
        image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectedPaths.contains(getFolderPath() + "/" + name))
                {
                    selectedPaths.remove(getFolderPath() + "/" + name);
                    select.setImageResource(R.drawable.picture_unselected);
                    image.setColorFilter(null);
                } else
                {
                    // A new pick is blocked once size reaches maxSelect. With maxSelect 9 and nine
                    // chosen, the tenth tap shows the message and changes nothing. If maxSelect is
                    // 0 or less, no pick gets through.
                    if (selectedPaths.size() > maxSelect - 1)
                    {
                        ToastUtil.showCenterMessage(context, "你最多只能选择" + maxSelect+"个图片");
                        return;
                    }
                    selectedPaths.add(getFolderPath() + "/" + name);
                    select.setImageResource(R.drawable.pictures_selected);
                    image.setColorFilter(Color.parseColor("#77000000"));
                }
                // Runs after either change, but not after a blocked pick. listener has no null
                // check, so it must be set before the first tap.
                listener.onCountChanged(selectedPaths.size());
            }
        });

        if (selectedPaths.contains(folderPath + "/" + name))
        {
            select.setImageResource(R.drawable.pictures_selected);
            image.setColorFilter(Color.parseColor("#77000000"));

        }
    }

    public String getFolderPath()
    {
        return folderPath;
    }
    public SelectCountListener listener;


    public void setListener(SelectCountListener listener)
    {
        this.listener = listener;
    }

    public interface  SelectCountListener{
        public void onCountChanged(int count);
    }
}
