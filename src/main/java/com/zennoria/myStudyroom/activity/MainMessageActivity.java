/*
 * Shows a message list by placing a MainMessage2Fragment into rl_content, with a toolbar action
 * that asks for confirmation before marking messages read. A confirmed clear calls
 * presenter.markMessageRead with clearTargetId, and the presenter's showRefreshDone callback
 * closes the activity. The other MainMessageView callbacks do nothing here.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.MainMessageBean;
import com.zennoria.myStudyroom.fragment.MainMessage2Fragment;

import app.callback.UriCallback;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.presenter.MessagePresenter;
import app.view.MainMessageView;

import java.util.List;

public class MainMessageActivity extends BaseActivity<MainMessageView,MessagePresenter> implements MainMessageView, UriCallback {
  @BindView(R.id.toolbar_title)
  public TextView toolbarTitle;
  @BindView(R.id.toolbar_right)
  public TextView toolbarRight;

  public static final String INTENT_TYPE = "intent_type";
  public static final int TYPE_MAIN = 1;
  public MainMessage2Fragment messageFragment;
  /**
   * Passed unchanged to markMessageRead each time the clear action is confirmed.
   */
  public  String clearTargetId="hydt";


  @Override
  public FragmentManager getContactsView() {
    return getSupportFragmentManager();
  }

  @Override
  public void showRefreshDone() {
    // Finishing here closes the screen as soon as the presenter reports the refresh done.
    finish();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The layout is set and views are bound before super.onCreate, so the toolbar fields are ready
    // when BaseActivity's onCreate runs.
    setContentView(R.layout.activity_main_message);
    ButterKnife.bind(this);
    super.onCreate(savedInstanceState);
    toolbarTitle.setText(R.string.str_xbdt);
    toolbarRight.setVisibility(View.VISIBLE);
    toolbarRight.setText(R.string.one_click_clear);

    messageFragment=new MainMessage2Fragment();
    // replace removes whatever rl_content already holds, including a fragment restored after
    // recreation, and shows this new instance.
    getSupportFragmentManager().beginTransaction().replace(R.id.rl_content,messageFragment).commit();

  }



  @Override
  public void onBack() {
  }


  private void openMainActivity() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra(INTENT_TYPE, TYPE_MAIN);
    startActivity(intent);
  }

  @Override
  public void onError() {

  }

  @Override
  public void onUriPicked(Uri uri) {

  }

  @OnClick({R.id.toolbar_right})
  public void onViewClicked() {
    // All dialog texts come from the application context. Confirm marks messages read and then
    // dismisses; cancel only dismisses. The listeners can use the dialog local because it is
    // effectively final.
    ConfirmDialog dialog = new ConfirmDialog(this, MyApplication.getContext().getString(R.string.one_click_read), MyApplication.getContext().getString(R.string.str_confirm),
            MyApplication.getContext().getString(R.string.str_cancel), MyApplication.getContext().getString(R.string.dialog_one_clickclear), false);
    dialog.setSureListener(new ConfirmListener() {
      @Override
      public void onConfirm() {
        presenter.markMessageRead(clearTargetId);
        dialog.dismiss();
      }
    });
    dialog.setCancelListener(new CancelListener() {
      @Override
      public void onCancel() {
        dialog.dismiss();
      }
    });
    dialog.show();
  }



  @Override
  public MessagePresenter createPresenter() {
    return new MessagePresenter("");
  }

  @Override
  public void showMainMessages(List<MainMessageBean> mainMessages, int total) {

  }
}
