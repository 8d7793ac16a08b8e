/*
 * Shows a dialog with text fetched from the server for a page type, and opens the fetched link
 * when that text is tapped. The constructor stores the context, the API service and the page type.
 * onCreate inflates the layout, wires the clicks and starts one request, choosing the formatted or
 * the plain loader by page type. Both loaders write the first record of the response into the
 * shared link and title fields and into the views, and openLink later reads link. A tap on the
 * text before a successful response does nothing, because link is still null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.AboutBean;

import app.api.UserApi;
import app.base.ResultWrapper;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ViewUtils;

import java.util.List;

public class AboutUsDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public View rootView;
    public String pageType;
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public String title = null;
    public String link = null;
    /**
     * Two %s slots: the title goes first, then two HTML line breaks, a "more details" label and
     * the content in a colored font. For example, title "A" and content "B" render as "A", a blank
     * line, then the label followed by a colored "B".
     */
    public String format = "%s <br/><br/>更多详情：<font color=\"#3D70F6\">%s</font>";
    public UserApi service;

    public AboutUsDialog(@NonNull Context context, UserApi service,String pageType) {
        super(context, R.style.dialog);
        this.context = context;
        this.pageType = pageType;
        this.service = service;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_about, null);
        ViewUtils.adaptView(rootView);
        setContentView(rootView);
        titleView = rootView.findViewById(R.id.tv_dialog_title);
        contentView = rootView.findViewById(R.id.tv_content);
        confirmView = rootView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        // Only the exact page type "aboutus" gets the combined title-and-link text. Any other
        // value, including null, takes the plain loader, which also fills the title view;
        // TextUtils.equals accepts null on either side.
        if (TextUtils.equals(pageType, "aboutus")) {
            loadFormattedContent();
        } else {
            loadPlainContent();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
            case R.id.tv_content:
                openLink();
                break;
            default:
                break;
        }
    }

    private void openLink() {
        // A null or empty link skips the tap. Any exception from parsing or starting the activity,
        // such as no app handling the URI, is caught and printed, so the dialog stays open.
        if (!TextUtils.isEmpty(link)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(link);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
    }

    private void loadPlainContent() {
        service.getAboutMy(pageType, new ResponseCallback<AboutBean>() {
            @Override
            public void onSuccess(ResultWrapper<AboutBean> result, int statusCode) {
                // Each step returns early on null or an empty list, so a partial response leaves
                // the views as the layout inflated them; only the first record is used.
                if (result == null) return;
                AboutBean aboutResponse = result.getResult();
                if (aboutResponse == null) return;
                List<AboutBean.FindForJdbcBean> findForJdbc = aboutResponse.getFindForJdbc();
                if (findForJdbc == null || findForJdbc.size() <= 0) return;
                AboutBean.FindForJdbcBean bodyBean = findForJdbc.get(0);
                if (bodyBean == null) return;
                // In this mode link holds the record's content, which is shown as HTML and is also
                // what a tap tries to open as a URI.
                link = bodyBean.getContent();
                title = bodyBean.getTitle();
                titleView.setText(title);
                contentView.setText(Html.fromHtml(link));
            }

            // Failure and error leave the dialog without fetched text, but the confirm button
            // still dismisses it.
            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onError(ResultWrapper<AboutBean> result, int statusCode) {

            }
        });
    }

    public void loadFormattedContent() {
        service.getAboutMy(pageType, new ResponseCallback<AboutBean>() {
            @Override
            public void onSuccess(ResultWrapper<AboutBean> result, int statusCode) {
                if (result == null) return;
                AboutBean aboutResponse = result.getResult();
                if (aboutResponse == null) return;
                List<AboutBean.FindForJdbcBean> findForJdbc = aboutResponse.getFindForJdbc();
                if (findForJdbc == null || findForJdbc.size() <= 0) return;
                AboutBean.FindForJdbcBean bodyBean = findForJdbc.get(0);
                if (bodyBean == null) return;
                link = bodyBean.getContent();
                title = bodyBean.getTitle();
                // The title view is left untouched in this mode; title and content both end up in
                // the content view through format.
                contentView.setText(Html.fromHtml(String.format(format, title, link)));
            }

            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onError(ResultWrapper<AboutBean> result, int statusCode) {

            }
        });
    }
}
