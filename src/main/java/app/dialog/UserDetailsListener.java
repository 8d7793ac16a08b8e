/*
 * Callbacks for a tap on a user details item and for a reset action.
 */
package app.dialog;

import android.view.View;

import com.zennoria.myStudyroom.bean.UserDetailsBean;

public interface UserDetailsListener {
    void onUserDetailsClick(View view, UserDetailsBean item);

    void onReset();
}
