/*
 * Drives a four-slot verification-code entry: a hidden-cursor EditText takes keystrokes, each
 * non-empty change is moved into codeBuffer and the field is emptied again, and the four TextViews
 * mirror the buffer, turning blue when filled and grey when cleared. Delete key presses go through
 * deleteLastDigit, and the InputListener hears about deletions and about the moment the fourth
 * character arrives. codeBuffer, inputCount and code must stay in step, and every method that
 * edits the buffer refreshes code from it.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;

public class SecurityCodeView extends RelativeLayout {


    public EditText editText;

    /**
     * Holds the characters entered so far; the watcher keeps it at four or fewer.
     */
    public StringBuffer codeBuffer=new StringBuffer();

    /**
     * Mirrors the buffer length after each edit and marks the position deleteLastDigit removes
     * next.
     */
    public int inputCount=4;

    public String code;
    public String getEditContent(){
        return code;
    }


    public TextView[] codeViews=new TextView[4];

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public SecurityCodeView(Context context) {
        this(context,null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void setupListeners(){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field below calls this watcher again with empty text, so this check
                // is what stops that re-entry from appending anything.
                if(!s.toString().equals("")){
                    // Once four characters are held, any further input is discarded.
                    if(codeBuffer.length()>3){
                        editText.setText("");
                    }else{
                        codeBuffer.append(s);
                        editText.setText("");
                        inputCount=codeBuffer.length();
                        // A paste can add several characters at once, e.g. buffer "12" plus "345"
                        // gives "12345", cut back to "1234" with inputCount 4.
                        if(inputCount>4){
                            codeBuffer.setLength(4);  //截取掉后面的
                            inputCount=4;
                        }
                        code=codeBuffer.toString();
                        if(codeBuffer.length()==4){
                            if(inputListener!=null)
                                inputListener.onInputComplete();
                        }

                        // Repaints every filled slot from the start, so a multi-character paste
                        // fills all its slots at once.
                        for(int i=0;i<codeBuffer.length();i++){
                            if(i<4){
                                codeViews[i].setText(String.valueOf(code.charAt(i)));
                                codeViews[i].setBackgroundResource(R.drawable.bg_user_verify_code_blue);
                            }
                        }
                    }
                }
            }
        });


        //给EditText设置监听事件的目的在于监听EditText中的删除情况
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half is handled; returning true consumes the key so the
                // always-empty EditText does not act on it.
                if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){
                    if(deleteLastDigit()){}
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Removes the character at inputCount-1, greys the slot that just became empty and notifies
     * the listener; e.g. "123" loses its "3" and slot 2 is cleared. Returns true only when
     * inputCount is already zero, in which case nothing is removed.
     */
    public boolean deleteLastDigit(){
        if(inputCount==0) {
            inputCount=4;
            return true;
        }
        if(codeBuffer.length()>0){
            codeBuffer.delete(inputCount-1,inputCount);
            inputCount--;
            code=codeBuffer.toString();
            if(codeBuffer.length()<4) {
                codeViews[codeBuffer.length()].setText("");
                codeViews[codeBuffer.length()].setBackgroundResource(R.drawable.bg_user_verify_code_grey);
            }
            if(inputListener!=null)
                inputListener.onDelete(true);

        }

        return false;

    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout directly, so the lookups below
        // search inside it.
        View  v= View.inflate(context, R.layout.view_security_code,this);
        editText=(EditText)v.findViewById(R.id.et) ;
        codeViews[0]=(TextView) v.findViewById(R.id.item_code_iv1);
        codeViews[1]=(TextView) v.findViewById(R.id.item_code_iv2);
        codeViews[2]=(TextView) v.findViewById(R.id.item_code_iv3);
        codeViews[3]=(TextView) v.findViewById(R.id.item_code_iv4);
        editText.setCursorVisible(false);
        setupListeners();


    }


    /**
     * Empties the buffer and greys all four slots; inputCount is left as it is.
     */
    public void clearCode(){
        codeBuffer.delete(0,codeBuffer.length());
        code=codeBuffer.toString();

        for(int i=0;i<codeViews.length;i++){
            codeViews[i].setText("");
            codeViews[i].setBackgroundResource(R.drawable.bg_user_verify_code_grey);
        }

    }

    public interface InputListener{
        void onDelete(boolean result);
        void onInputComplete();
    }

    public InputListener inputListener;

    public void setInputCompleteListener(InputListener listener){
        inputListener=listener;
    }

}
