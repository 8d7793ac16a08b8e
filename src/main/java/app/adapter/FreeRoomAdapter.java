/*
 * Shows one study room per row: its name, an occupancy label, and a nested grid of member cells
 * drawn by FreeGroupUserAdapter. The member list is padded with placeholder users, to 4 cells or
 * to 9. The grid has 2 or 3 columns, chosen from the room's actual count. A tap anywhere in the
 * nested grid is reported through this adapter's own item click listener, with the outer row's
 * position, so callers handle a single listener.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.FreeGroupItemBean;
import com.zennoria.myStudyroom.bean.FreeGroupUserBean;

import java.util.ArrayList;
import java.util.List;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class FreeRoomAdapter extends BaseQuickAdapter<FreeGroupItemBean, BaseViewHolder> {
    /**
     * Holds a color resource id, not a color value; convert resolves it through the resources each
     * time a row is bound.
     */
    public int themeColor = R.color.color_free3_zxx;
    public FreeRoomAdapter() {
        super(R.layout.item_free_ac, null);
    }

    /**
    * @description 补全自习室用户：不足4人补到4个，否则补到9个
    * @param userList 原始用户列表
    * @return 补全后的列表（占位+真实用户）
    */
   private List<FreeGroupUserBean> addPlaceholderUsers(List<FreeGroupUserBean> userList) {
       // With 3 users, 1 placeholder is added (4 cells). With 6 users, 3 are added (9 cells). With
       // 9 or more the count is zero or negative and nothing is added. Entries are appended to a
       // copy, so the room's own list stays as the server sent it when the row is bound again.
       userList = new ArrayList<>(userList);
       int placeholderCount = 0;
       if (userList.size() < 4) {
           // 少于4人：补到4个
           placeholderCount = 4 - userList.size();
       } else {
           // 大于等于4人：补到9个
           placeholderCount = 9 - userList.size();
       }

       // 添加占位项到数据源
       if (placeholderCount > 0) {
           for (int j = 0; j < placeholderCount; j++) {
               FreeGroupUserBean placeholder = new FreeGroupUserBean();
               userList.add(placeholder);
           }
       }

       return userList;
   }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    @Override
    public void convert(BaseViewHolder holder, FreeGroupItemBean item) {
        // The label reads "(actual/total)"; for example, 3 of 9 seats gives "(3/9)".
        holder.setText(R.id.tv_free_room_num,item.getRoomname());
        holder.setText(R.id.tv_free_room_num_value,new StringBuffer().append("(")
                .append(item.getActualnum()).append("/").append(item.getTotalnum()).append(")").toString());

        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // never keeps the grid of the room it showed before.
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // Counts 0 through 4 use a 2-column grid with the smaller cell layout. With 3 users,
        // padding gives 4 cells, a 2 by 2 grid. The 0 case builds the same grid as the 1 to 4
        // case.
        if(item.getActualnum() == 0){
            BaseQuickAdapter mBaseAdapter = new FreeGroupUserAdapter(R.layout.item_free_ac_item);
           recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
           mBaseAdapter.setNewData(addPlaceholderUsers(item.getUserList()));
           recyclerView.setAdapter(mBaseAdapter);
           // The clicked cell's position is dropped. The outer listener gets this adapter, the
           // whole row view, and the row's layout position, so any cell in a room counts as a tap
           // on that room.
           mBaseAdapter.setOnItemClickListener(new OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    getOnItemClickListener().onItemClick(FreeRoomAdapter.this,holder.itemView,holder.getLayoutPosition());
                }
           });
        }else if(item.getActualnum() <= 4){
            BaseQuickAdapter mBaseAdapter = new FreeGroupUserAdapter(R.layout.item_free_ac_item);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mBaseAdapter.setNewData(addPlaceholderUsers(item.getUserList()));
            recyclerView.setAdapter(mBaseAdapter);
            mBaseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    getOnItemClickListener().onItemClick(FreeRoomAdapter.this,holder.itemView,holder.getLayoutPosition());
                }
            });
        }else {
            BaseQuickAdapter mBaseAdapter = new FreeGroupUserAdapter(R.layout.item_free_ac_item_3);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            mBaseAdapter.setNewData(addPlaceholderUsers(item.getUserList()));
            recyclerView.setAdapter(mBaseAdapter);
            mBaseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    getOnItemClickListener().onItemClick(FreeRoomAdapter.this,holder.itemView,holder.getLayoutPosition());
                }
            });
        }
        // Both the room name and the join label take the theme color, so setThemeColor takes
        // effect on rows bound after it is called.
        holder.setTextColor(R.id.tv_free_room_num, mContext.getResources().getColor(themeColor));
        holder.setTextColor(R.id.tv_free_join, mContext.getResources().getColor(themeColor));
        // Registers the nested grid as a child view for this adapter's child click handling.
        holder.addOnClickListener(R.id.recycler_view);
    }
}
