/*
 * Works out the two flags passed to onToggled from four text values, comparing street with number
 * and course with month.
 */
package app.presenter;

import android.text.TextUtils;

import app.base.ContextRef;
import app.view.ToggleCallback;

public class ButtonStatePresenter extends ContextRef<ToggleCallback> {
    public void updateButtonState(String street, String course, String number, String month){
        //判断是不是只填写了一个 和 填写的时候 还能再次校验如果修改为和之前的一样，恢复禁用
        //判断是不是只填写了一个
        if(TextUtils.isEmpty(number)){
            // With number empty, both flags are true only when street and course are both filled;
            // a single blank gives (false,false).
            if(TextUtils.isEmpty(street)||TextUtils.isEmpty(course)){
                ref.get().onToggled(false,false);
            }else {
                ref.get().onToggled(true,true);
            }
        }else {
            // Example: street "a", number "a", course "b", month "b" match on both pairs and fall
            // through to (false,false); changing course to "c" enters this branch.
            if(!TextUtils.equals(street,number)||!TextUtils.equals(month,course)){
                if(TextUtils.isEmpty(street)&&TextUtils.isEmpty(course)){
                    // Both blank is the only case that gives the mixed result (true,false).
                    ref.get().onToggled(true,false);
                }else if(!TextUtils.isEmpty(street)&&(!TextUtils.isEmpty(course))){
                    ref.get().onToggled(true,true);
                }else {
                    ref.get().onToggled(false,false);
                }
            }else {
                ref.get().onToggled(false,false);
            }
        }
    }
}
