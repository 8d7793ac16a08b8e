/*
 * Popup that lists image folders and reports the one the user taps. initViews binds each
 * ImageDirectory to a row showing its folder name, cover image and image count. initListeners
 * passes a tapped row to the registered DirectorySelectListener as the matching entry from the
 * same list.
 */
package app.picker.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennoria.myStudyroom.R;

import app.picker.base.BasePopup;
import app.picker.base.ListItemAdapter;
import app.picker.base.ViewHolder;
import app.picker.model.ImageDirectory;

import java.util.List;

public class DirectoryPicker extends BasePopup<ImageDirectory>
{
    public ListView dirListView;

    public DirectoryPicker(int width, int height, List<ImageDirectory> list, View v)
    {
        super(v, width, height, true, list);
    }

    @Override
    public void initViews()
    {
        // This must run before initListeners, which dereferences dirListView.
        dirListView = (ListView) findView(R.id.id_list_dir);
        dirListView.setAdapter(new ListItemAdapter<ImageDirectory>(context, list, R.layout.list_dir_item)
        {

            @Override
            public void convert(ViewHolder holder, ImageDirectory item)
            {
                holder.setText(R.id.id_dir_item_name, item.getFolderName());
                holder.setImagePath(R.id.id_dir_item_image, item.getCoverImage());
                // The count is followed by the 张 suffix, for example "12张".
                holder.setText(R.id.id_dir_item_count, item.getImageCount() + "张");
            }
        });
    }

    public DirectorySelectListener listener;
    public void setListener(DirectorySelectListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void initListeners()
    {
        dirListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id)
            {
                // A tap with no listener set does nothing. pos indexes list directly, which works
                // because the adapter was built on that same list.
                if (listener != null)
                {
                    listener.onDirectorySelected(list.get(pos));
                }
            }
        });
    }

    public interface DirectorySelectListener
    {
        void onDirectorySelected(ImageDirectory directory);
    }

    @Override
    public void onShow()
    {

    }

    @Override
    public void onUpdate(Object... nparams)
    {

    }
}
