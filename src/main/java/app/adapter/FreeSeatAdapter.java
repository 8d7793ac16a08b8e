/*
 * Shows the seats of a study room. A seat with no nickname is empty and shows a seat icon. The
 * signed-in user's own seat is highlighted in the seat color with a ring. Other users show either
 * a running time or, in state 2, a status label instead. Every bound seat gets a CancelableTimer
 * that writes into its time view. The timers are kept in a map keyed by that view, so that
 * rebinding a recycled row replaces its old timer. The host can cancel, pause or restart all of
 * them.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.FreeSeatBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.live.SeatConfig;
import app.live.SessionManager;
import app.util.CancelableTimer;
import app.util.ImageLoader;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

public class FreeSeatAdapter extends BaseQuickAdapter<FreeSeatBean, BaseViewHolder> {
    /**
     * Holds the timer created by the latest bind; the timers map holds all of them.
     */
    public CancelableTimer countDownTimer;
    /**
     * Values are CancelableTimer, one per time TextView.
     */
    public Map<TextView, Object> timers = new HashMap<>();
    public FreeSeatAdapter() {
        super(R.layout.item_free_room, null);
    }

    /**
     * Cancels every timer and then empties the map. Each cast and cancel is wrapped in its own
     * try, so one failing entry does not stop the rest.
     */
    public void cancelAll(){
        Iterator iterator = timers.entrySet().iterator();
        while (iterator.hasNext()){
            try{
                CancelableTimer timer = (CancelableTimer) ((Map.Entry) iterator.next()).getValue();
                timer.cancel();
            }catch (Exception e){}
        }
        timers.clear();
    }
    /**
     * Calls start on each timer still in the map. After cancelAll the map is empty and nothing
     * starts.
     */
    public void startAll(){
        Iterator iterator = timers.entrySet().iterator();
        while (iterator.hasNext()){
            try{
                CancelableTimer timer = (CancelableTimer) ((Map.Entry) iterator.next()).getValue();
                timer.start();
            }catch (Exception e){}
        }
    }
    /**
     * Cancels each timer like cancelAll but keeps the entries, so a later startAll reaches the
     * same timers again.
     */
    public void pauseAll(){
        Iterator iterator = timers.entrySet().iterator();
        while (iterator.hasNext()){
            try{
                CancelableTimer timer = (CancelableTimer) ((Map.Entry) iterator.next()).getValue();
                timer.cancel();
            }catch (Exception e){}
        }
    }

    @Override
    public void convert(BaseViewHolder holder, FreeSeatBean item) {
        holder.setText(R.id.tv_self_study_name, item.getNickname());
        holder.setText(R.id.tv_self_study_time, item.getNickname());
        // Both labels of an empty seat use the seat color from SeatConfig, resolved as a color
        // resource.
        holder.setTextColor(R.id.tv_self_study, mContext.getResources().getColor(SeatConfig.getSeatColor()));
        holder.setTextColor(R.id.tv_self_study_statue, mContext.getResources().getColor(SeatConfig.getSeatColor()));
        // The ring is hidden by default and is shown only for the signed-in user's own seat
        // further down.
        holder.setVisible(R.id.iv_item_free_room_bg,false);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // The ring is 2 pixels wide, in the seat color.
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setStroke(2,mContext.getResources().getColor(SeatConfig.getSeatColor()));
        holder.setBackgroundDrawable(R.id.iv_item_free_room_bg,drawable);


        ImageView ivCommonAppBarBg = holder.getView(R.id.iv_item_free_room_bg);
        holder.setVisible(R.id.iv_item_free_room_bg,false);
        ViewGroup.LayoutParams laparams = ivCommonAppBarBg.getLayoutParams();
        laparams.height = laparams.width; // 高度与宽度相同
        ivCommonAppBarBg.setLayoutParams(laparams);



        // An empty nickname marks an empty seat. It shows only the self-study label and the seat
        // icon; the info block, the sex badge and the status label are hidden.
        if(TextUtils.isEmpty(item.getNickname())){
            holder.setVisible(R.id.tv_self_study,true);
            holder.setVisible(R.id.ll_study_info, false);
            holder.setVisible(R.id.iv_free_sex, false);

            holder.setVisible(R.id.tv_self_study_statue, false);
            holder.setImageResource(R.id.iv_item_free_room, SeatConfig.getSeatIcon());
        }else {
            // A seat is treated as the user's own when its nickname equals
            // SessionManager.nickName; the check compares nicknames, not ids.
            if (TextUtils.equals(SessionManager.nickName, item.getNickname())) {
                holder.setTextColor(R.id.tv_self_study_name, mContext.getResources().getColor(SeatConfig.getSeatColor()));
                holder.setTextColor(R.id.tv_self_study_time, mContext.getResources().getColor(SeatConfig.getSeatColor()));
                ImageLoader.getInstance().loadUserPhotoWithPlaceholder(mContext, item.getHeadurl(), (ImageView) holder.getView(R.id.iv_item_free_room), R.drawable.user_photo_defant);
                holder.setVisible(R.id.tv_self_study_time, false);
                holder.setVisible(R.id.tv_self_study_statue, true);
                holder.setTextColor(R.id.tv_self_study_statue, mContext.getResources().getColor(SeatConfig.getSeatColor()));
                holder.setVisible(R.id.iv_item_free_room_bg,true);
            } else {
                holder.setTextColor(R.id.tv_self_study_name, mContext.getResources().getColor(R.color.color333333));
                holder.setTextColor(R.id.tv_self_study_time, mContext.getResources().getColor(R.color.color999999));
                ImageLoader.getInstance().loadUserPhotoWithPlaceholder(mContext, item.getHeadurl(), (ImageView) holder.getView(R.id.iv_item_free_room), R.drawable.user_photo_defant);
                // For other users, state 2 hides the time and shows the status label in grey. Any
                // other state shows the time.
                if (item.getState() == 2) {
                    holder.setVisible(R.id.tv_self_study_time, false);
                    holder.setVisible(R.id.tv_self_study_statue, true);
                    holder.setTextColor(R.id.tv_self_study_statue, mContext.getResources().getColor(R.color.color999999));
                } else {
                    holder.setVisible(R.id.tv_self_study_time, true);
                    holder.setVisible(R.id.tv_self_study_statue, false);
                }
            }
            holder.setVisible(R.id.tv_self_study, false);
            holder.setVisible(R.id.ll_study_info, true);
            holder.setVisible(R.id.iv_free_sex, true);
        }
        // A sex of 0 gives the man icon and any other value the woman icon. This also runs for
        // empty seats, whose badge is hidden.
        if(item.getSex()==0){
            holder.setImageResource(R.id.iv_free_sex, R.drawable.sex_man);
        }else{
            holder.setImageResource(R.id.iv_free_sex, R.drawable.sex_woman);
        }



        //实时计时
        CancelableTimer timer = (CancelableTimer) timers.get(holder.getView(R.id.tv_self_study_time));
        // Looks up the timer left on this recycled time view and cancels it before a new one is
        // made. Without this, two timers would write into the same view.
        countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A timer is created and started for every seat, empty ones included. It is given the time
        // view and the seat's creation date.
        countDownTimer = new CancelableTimer(1000000000L, 1000L, (TextView) holder.getView(R.id.tv_self_study_time),item.getCreatetdate());
        timers.put(holder.getView(R.id.tv_self_study_time), countDownTimer);
        countDownTimer.start();
    }
}
