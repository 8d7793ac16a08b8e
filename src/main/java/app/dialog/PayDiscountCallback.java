/*
 * Callback interface for a discount picker: it reports selection by position, confirmation, the
 * result of toggling a discount, and the final discount with a can-pay flag.
 */
package app.dialog;

import com.zennoria.myStudyroom.bean.PayDiscountBean;

public interface PayDiscountCallback { //接口回调
	public void onSelect(int position);//选择响应
	public void onConfirm();//确定响应
    public void onToggleResult(boolean canClick,boolean isdone);//切换折扣响应
    public void onDiscountResult(boolean canPay,PayDiscountBean bean);//折扣结果
}
