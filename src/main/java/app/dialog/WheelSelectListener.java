/*
 * Callback that delivers two WheelCallBean selections and a shareNum string together.
 */
package app.dialog;

import com.zennoria.myStudyroom.bean.WheelCallBean;

public interface WheelSelectListener {
    void onWheelSelected(WheelCallBean callBean1, WheelCallBean callBean2, String shareNum);
}
