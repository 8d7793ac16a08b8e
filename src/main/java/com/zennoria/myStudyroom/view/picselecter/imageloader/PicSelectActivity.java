/*
 * Lets the user pick up to maxSelect pictures across folders. onCreate wires the buttons and
 * starts scanImages. That scan queries the media store on a background thread, collects each
 * folder holding .jpg, .jpeg or .png files, and then, on the UI thread, shows the folder with the
 * most images. showDirectory builds a new adapter for each folder but gives it the same
 * selectedPaths list, so picks survive a change of folder. The done button returns that list under
 * "pathlist". The folder popup is built on first use and reused after that.
 */
package com.zennoria.myStudyroom.view.picselecter.imageloader;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennoria.myStudyroom.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.picker.model.ImageDirectory;
import app.picker.ui.DirectoryPicker;
import app.picker.ui.ImagePickerAdapter;

/**
 * 多选图片：按文件夹显示手机里的图片（默认图片最多的文件夹，底栏可换文件夹），
 * 最多选 extra "number" 张；点"完成"把选中文件的路径放在 "pathlist" 里返回。
 */
public class PicSelectActivity extends AppCompatActivity {

    /**
     * Case-insensitive suffix check. It is used both to count a folder's images during the scan
     * and to list the files shown for a folder, so the two agree. Other formats such as .gif or
     * .webp are left out.
     */
    public static final FilenameFilter IMAGE_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            String lower = name.toLowerCase();
            return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
        }
    };

    public int maxSelect;
    public GridView gridView;
    public TextView chooseDir;
    public TextView totalCount;
    public TextView done;
    public View bottomBar;
    public ImagePickerAdapter adapter;
    public List<ImageDirectory> directories = new ArrayList<>();
    public DirectoryPicker directoryPicker;
    public ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_select);
        // Defaults to 9 when the caller passes no "number" extra.
        maxSelect = getIntent().getIntExtra("number", 9);
        gridView = findViewById(R.id.id_gridView);
        chooseDir = findViewById(R.id.id_choose_dir);
        totalCount = findViewById(R.id.id_total_count);
        done = findViewById(R.id.id_done);
        bottomBar = findViewById(R.id.id_bottom_ly);
        // Shows 0 of the maximum at once, before any folder has loaded.
        showSelectedCount();

        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                // Returns the shared list the adapters filled across all folders; an empty list is
                // still returned with RESULT_OK.
                result.putStringArrayListExtra("pathlist", selectedPaths);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        chooseDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDirectoryPicker();
            }
        });
        scanImages();
    }

    /** Finds the folders holding pictures (media store), off the main thread. */
    private void scanImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // found is filled on this thread and handed to the UI thread only at the end;
                // directories itself is changed only inside runOnUiThread.
                final List<ImageDirectory> found = new ArrayList<>();
                // Remembers the folders already counted, so a folder is listed once even though
                // the query returns one row per image.
                Map<String, ImageDirectory> byPath = new LinkedHashMap<>();
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA}, null, null,
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // A row without a path, or a path that has no parent, is skipped.
                        File parent = path == null ? null : new File(path).getParentFile();
                        if (parent == null || byPath.containsKey(parent.getAbsolutePath())) {
                            continue;
                        }
                        // The count comes from the files in the folder, not from media store rows.
                        // An unreadable folder (null) or a folder with no matching names is
                        // dropped.
                        String[] names = parent.list(IMAGE_FILTER);
                        if (names == null || names.length == 0) {
                            continue;
                        }
                        ImageDirectory directory = new ImageDirectory();
                        directory.setPath(parent.getAbsolutePath());
                        directory.setCoverImage(path);
                        directory.setImageCount(names.length);
                        byPath.put(parent.getAbsolutePath(), directory);
                        found.add(directory);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The scan can outlive the screen, so a finishing activity leaves its
                        // views alone.
                        if (isFinishing()) {
                            return;
                        }
                        directories.clear();
                        directories.addAll(found);
                        ImageDirectory largest = null;
                        for (ImageDirectory directory : directories) {
                            // Strict > keeps the first of equally large folders, which is the one
                            // with the newer image; for counts 12, 30, 30 the first 30 wins.
                            if (largest == null || directory.getImageCount() > largest.getImageCount()) {
                                largest = directory;
                            }
                        }
                        // With no picture folders the grid stays empty, and the folder button does
                        // nothing because showDirectoryPicker returns on an empty list.
                        if (largest != null) {
                            showDirectory(largest);
                        }
                    }
                });
            }
        }).start();
    }

    public void showDirectory(ImageDirectory directory) {
        String[] names = new File(directory.getPath()).list(IMAGE_FILTER);
        // These are bare file names relative to directory.getPath(), which the adapter also
        // receives. A folder emptied since the scan shows an empty grid.
        List<String> images = names == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(names));
        adapter = new ImagePickerAdapter(this, images, R.layout.grid_item_pic, directory.getPath(), maxSelect);
        // The choice made in other folders is kept.
        adapter.selectedPaths = selectedPaths;
        // The label reads the size of the shared list, so it counts picks from every folder, not
        // just this one.
        adapter.setListener(new ImagePickerAdapter.SelectCountListener() {
            @Override
            public void onCountChanged(int count) {
                showSelectedCount();
            }
        });
        gridView.setAdapter(adapter);
        chooseDir.setText(directory.getFolderName());
        // Counts the files listed now, which can differ from the count taken during the scan.
        totalCount.setText(images.size() + "张");
    }

    private void showSelectedCount() {
        done.setText("完成(" + selectedPaths.size() + "/" + maxSelect + ")");
    }

    private void showDirectoryPicker() {
        if (directories.isEmpty()) {
            return;
        }
        // Built once, from the folders of the finished scan; later opens reuse the same popup.
        if (directoryPicker == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.list_dir, null);
            // 60% of the screen height, for example 1152 px on a screen 1920 px tall.
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
            directoryPicker = new DirectoryPicker(ViewGroup.LayoutParams.MATCH_PARENT, height, directories, content);
            directoryPicker.setListener(new DirectoryPicker.DirectorySelectListener() {
                @Override
                public void onDirectorySelected(ImageDirectory directory) {
                    showDirectory(directory);
                    directoryPicker.dismiss();
                }
            });
        }
        // showAsDropDown places the popup below the bar. Shifting it up by the popup height plus
        // the bar height puts its bottom edge on the bar's top edge, so it rises out of the bottom
        // bar.
        directoryPicker.showAsDropDown(bottomBar, 0, -(directoryPicker.getHeight() + bottomBar.getHeight()));
    }
}
