/*
 * Limits editable text to maxLength characters. It shows a toast and rejects input when no room is
 * left, and cuts pasted text down to the room that remains.
 */
package app.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * 限制InputFilter的长度。
 */
public class LengthInputFilter implements InputFilter {

    public Context context;

    public final int maxLength;

    public LengthInputFilter(int maxLength,Context context) {
        this.maxLength = maxLength;
        this.context=context;
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The room left is maxLength minus the current text length, not counting the span being
        // replaced. With maxLength 10, text of length 8 and nothing replaced, the room is 2, so
        // typing "abcde" keeps "ab".
        int left = maxLength - (dest.length() - (dend - dstart));
        if (left <= 0){
            String  message="字数不能超过"+maxLength;
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            return "";
        }
        if (left >= end - start) {
            // Returning null tells the framework to accept the input unchanged.
            return null;
        }
        int endp = start + left;
        // A cut that ends on a high surrogate would split a surrogate pair, so that character is
        // dropped too. If nothing then remains, the input is rejected.
        if (Character.isHighSurrogate(source.charAt(endp - 1)) && --endp == start){
            return "";
        }
        return source.subSequence(start, endp);
    }



}
