package app.adapter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.MineItemBean;

import app.presenter.MinePresenter;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

import java.util.List;

/**
 * The menu of the "me" page. A row with a running promotion (usestate 1) shows its title; a tap
 * goes to the presenter, which opens the row's page.
 */
public class MineAdapter extends BaseQuickAdapter<MineItemBean, BaseViewHolder> {

    public MinePresenter presenter;

    public MineAdapter(List<MineItemBean> list) {
        super(R.layout.item_mine_menu, list);
    }

    public void setPresenter(MinePresenter presenter) {
        this.presenter = presenter;
        setOnItemClickListener(presenter);
    }

    @Override
    public void convert(BaseViewHolder holder, MineItemBean data) {
        holder.setImageResource(R.id.iv_mine_item_icon, data.getIcon());
        holder.setText(R.id.tv_mine_item_name, data.getName());
        boolean promoted = data.getUsestate() == 1 && !TextUtils.isEmpty(data.getTitle());
        holder.setVisible(R.id.tv_mine_item_title, promoted);
        if (promoted) {
            holder.setText(R.id.tv_mine_item_title, data.getTitle());
        }
    }
}
