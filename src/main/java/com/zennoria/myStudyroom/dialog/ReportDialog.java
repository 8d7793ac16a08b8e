/*
 * A bottom dialog for reporting a user, with a list of reasons and a grid of up to three
 * screenshots. onCreate requests the reason options, and onSuccess tells that reply apart from the
 * report reply by its code. The images list keeps an empty string as the "add" cell. onAddClicked
 * asks the host, through the CounterListener, to pick up to the remaining number of images, and
 * the host returns them through addImages. submit needs at least one reason and one image, and the
 * submitting flag blocks a second send until a reply arrives.
 */
package com.zennoria.myStudyroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ReportBean;
import com.zennoria.myStudyroom.bean.ReportListBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImagePickerAdapter;
import app.adapter.ReportSelectAdapter;
import app.api.FeedbackApi;
import app.base.ResultWrapper;
import app.keyboard.CounterListener;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ToastUtil;

/**
 * 举报用户：选择举报原因（可多选）并附上截图（1 到 3 张），提交到举报接口
 */
public class ReportDialog extends Dialog implements ResponseCallback, ImagePickerAdapter.OnImageActionListener {

    /**
     * When this many screenshots are chosen, the add cell is dropped and the grid offers no more
     * picks.
     */
    public static final int MAX_IMAGES = 3;
    /**
     * onSuccess compares the reply code with these two values to tell the options reply from the
     * report reply.
     */
    private static final int CODE_OPTIONS = 7;
    private static final int CODE_REPORT = 6;

    private final Context context;
    private final FeedbackApi api = new FeedbackApi();
    private final List<ReportBean> reasons = new ArrayList<>();
    /** 已选截图的路径，最后一项为空串时表示“添加”格 */
    private final ArrayList<String> images = new ArrayList<>();
    private ReportSelectAdapter reasonAdapter;
    private ImagePickerAdapter imageAdapter;
    private CounterListener listener;
    private String phone;
    private String groupId;
    /**
     * Set in submit. onSuccess clears it only for the report reply, while onError and onFailure
     * clear it for either call.
     */
    private boolean submitting;

    public ReportDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // The dialog starts with only the add cell, so the grid shows one add slot and
        // imageCount() is 0.
        images.add("");
    }

    /** listener 负责选图（add）和取消通知；phone 为被举报人，groupId 为自习室 */
    public void setup(CounterListener listener, String phone, String groupId) {
        this.listener = listener;
        this.phone = phone;
        this.groupId = groupId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_report);
        Window window = getWindow();
        // The dialog is pinned to the bottom of the screen at full width and only as tall as its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView reasonList = findViewById(R.id.recycler_view_report);
        reasonList.setLayoutManager(new LinearLayoutManager(context));
        reasonAdapter = new ReportSelectAdapter(reasons, context);
        reasonList.setAdapter(reasonAdapter);

        GridView imageGrid = findViewById(R.id.grid_report_images);
        imageAdapter = new ImagePickerAdapter(images, context);
        imageAdapter.setListener(this);
        imageGrid.setAdapter(imageAdapter);

        findViewById(R.id.tv_report_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.tv_report_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Runs on cancel(), which covers the cancel button and the standard back or outside-touch
        // cancel. It does not run on the dismiss() after a successful report.
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancelled();
            }
        });
        // The adapters already exist at this point, so the options reply can notify them when it
        // arrives.
        api.getReportOptions(this);
    }

    /** 选图返回的路径加在“添加”格之前，最多 MAX_IMAGES 张，满了去掉“添加”格 */
    public void addImages(ArrayList<String> paths) {
        if (paths == null) {
            return;
        }
        // Removes the add cell so new paths go in front of it. Empty paths and duplicates are
        // skipped. For example, ["a",""] with paths b, c, d becomes ["a","b","c"]: d is dropped at
        // the cap, and no add cell is put back.
        images.remove("");
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && images.size() < MAX_IMAGES && !images.contains(path)) {
                images.add(path);
            }
        }
        if (images.size() < MAX_IMAGES) {
            images.add("");
        }
        // Called before onCreate, this updates only the list. The grid reads it once it is built.
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    private int imageCount() {
        // The add cell is not counted. For example, ["a",""] gives 1, and ["a","b","c"] gives 3.
        return images.contains("") ? images.size() - 1 : images.size();
    }

    @Override
    public void onAddClicked() {
        if (listener != null) {
            // Asks for the number of free slots. With one image chosen, the host is asked for up
            // to 2.
            listener.add(MAX_IMAGES - imageCount());
        }
    }

    @Override
    public void onDeleteClicked(int position) {
        // After a removal the add cell is restored if it was missing. For example, a full
        // ["a","b","c"] with position 1 deleted becomes ["a","c",""].
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            if (!images.contains("")) {
                images.add("");
            }
        }
    }

    private void submit() {
        if (submitting) {
            return;
        }
        // Selected reason ids are joined in list order, so ids 2 and 5 become "2,5".
        StringBuilder codes = new StringBuilder();
        for (ReportBean reason : reasons) {
            if (reason.isSelectd()) {
                if (codes.length() > 0) {
                    codes.append(",");
                }
                codes.append(reason.getId());
            }
        }
        if (codes.length() == 0) {
            ToastUtil.showCenterMessage(context, context.getString(R.string.live_report_no_reason));
            return;
        }
        if (imageCount() == 0) {
            ToastUtil.showCenterMessage(context, context.getString(R.string.live_report_no_image));
            return;
        }
        // Set before the request, so a second tap while waiting returns at the top of this method.
        submitting = true;
        // 上传时最后一项须为空串（“添加”格）：截图都压缩好后才发送
        ArrayList<String> pics = new ArrayList<>(images);
        pics.remove("");
        pics.add("");
        // The sender is the signed-in user's phone from SessionManager, and the reported user is
        // the phone given to setup.
        api.submitReport(SessionManager.phone, phone, codes.toString(), pics, groupId, this);
    }

    @Override
    public void onSuccess(ResultWrapper wrapper, int code) {
        if (code == CODE_OPTIONS) {
            ReportListBean bean = (ReportListBean) wrapper.getResult();
            // The reasons are replaced, not appended. A null bean or a null list leaves no
            // reasons, and submit then refuses to send.
            reasons.clear();
            if (bean != null && bean.getFindForJdbc() != null) {
                reasons.addAll(bean.getFindForJdbc());
            }
            if (reasonAdapter != null) {
                reasonAdapter.notifyDataSetChanged();
            }
        } else if (code == CODE_REPORT) {
            submitting = false;
            ToastUtil.showCenterMessage(context, context.getString(R.string.live_report_done));
            // Uses dismiss rather than cancel, so the host's onCancelled is not called after a
            // successful report.
            dismiss();
        }
    }

    @Override
    public void onError(ResultWrapper wrapper, int code) {
        // The flag is cleared so the user can tap submit again after an error or failure.
        submitting = false;
    }

    @Override
    public void onFailure(int code) {
        submitting = false;
    }
}
