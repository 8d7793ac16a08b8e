/*
 * Edit text that shows a clear icon in the right compound drawable slot while focused and
 * non-empty, and empties the text when a touch is released over that icon. Focus and text changes
 * are routed back to this view, and both call setClearIconVisible. Clearing the text fires
 * onTextChanged, which hides the icon again.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.zennoria.myStudyroom.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
	public Drawable clearIcon;
	public boolean focused;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, context);
	}


	private void init(AttributeSet attrs, Context context) {

		// In a layout preview no icon is loaded and no listeners are attached.
		if (isInEditMode()) {
			return;
		}
		//获取图标
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
		// Icon source order: the styleable attribute at index 0, then any right drawable set in
		// the layout, then the default resource.
		Drawable attrIcon = ta.getDrawable(0);
		if (attrIcon != null) {
			clearIcon = attrIcon;
		} else if (getCompoundDrawables()[2] != null) {
			clearIcon = getCompoundDrawables()[2];
		} else {
			clearIcon = context.getResources().getDrawable(R.drawable.ico_clean);//自动获取icow
		}
		ta.recycle();
		// Bounds are offset from the intrinsic size; a 48x48 icon gets (-5, 0, 31, 36).
		clearIcon.setBounds(-5, 0, clearIcon.getIntrinsicWidth()-17, clearIcon.getIntrinsicHeight()-12);
		setClearIconVisible(false);
		//为自己的EditText 设置焦点及文字更改的事件监听为自己
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		if (focused) {
			setClearIconVisible(text.length() > 0);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏
	 */
	public void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// The left, top and bottom drawables are passed back unchanged, so only the right slot
		// toggles.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当手指抬起的位置在clean的图标的区域
	 * 我们将此视为进行清除操作
	 * getWidth():得到控件的宽度
	 * event.getX():抬起时的坐标(改坐标是相对于控件本身而言的)
	 * getTotalPaddingRight():清除图标的宽度+stroke的距离
	 * getPaddingRight():stroke距离
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The right drawable is present only while the icon is shown, so taps on a hidden icon
			// don't clear.
			if (getCompoundDrawables()[2] != null) {
				// The icon column lies between the text area's right edge and the right padding;
				// the event still goes to super afterwards.
				if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
					setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
