/*
 * Binds a numbered, expandable FAQ list. Each item shows a two-digit index, a title, and HTML
 * content that is visible only when the item's open flag is set. The arrow icon follows the same
 * flag. Taps on the row container are forwarded to the host, which flips the flag and refreshes
 * the row.
 */
package app.adapter;

import android.text.Html;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ServiceCenterBean;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * 服务中心Adapter
 */
public class ServiceCenterAdapter extends BaseQuickAdapter<ServiceCenterBean, BaseViewHolder> {

 public ServiceCenterAdapter() {
  super(R.layout.item_service_center, null);
 }

 @Override
 public void convert(BaseViewHolder helper, ServiceCenterBean item) {

  // The index counts from 1 and is zero-padded below 10. Position 0 shows "01" and position 9
  // shows "10", with no padding past 99.
  int pos = helper.getLayoutPosition() + 1;
  helper.setText(R.id.tv_service_position, pos < 10 ? "0" + pos : String.valueOf(pos));

  helper.setText(R.id.tv_service_center_title, item.getTitle());

  helper.setText(R.id.tv_service_center_content, Html.fromHtml(item.getContent()));

  if (item.isOpen()) {
    helper.setImageResource(R.id.iv_service_center, R.drawable.icon_service_open);
   } else {
    helper.setImageResource(R.id.iv_service_center, R.drawable.icon_service_close);
   }

   // A closed item's content stays bound but invisible, so opening it needs only the flag change
   // and a refresh.
   helper.setVisible(R.id.tv_service_center_content, item.isOpen());

   // Registers the whole row container, so a tap anywhere on it reaches the host's child-click
   // handler.
   helper.addOnClickListener(R.id.rl_service_center);
 }
}
