/*
 * Shows the study room chat notice as an alert with a title, a message and one button. The button
 * has no listener, so tapping it just closes the dialog. Building it in onCreateDialog lets the
 * DialogFragment rebuild it after a configuration change.
 */
package app.chat.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zennoria.myStudyroom.R;

/**
 * 聊天须知：自习室聊天的文明提示
 */
public class ChatDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.live_chat_dialog_title)
                .setMessage(R.string.live_chat_dialog_message)
                .setPositiveButton(R.string.live_chat_dialog_ok, null)
                .create();
    }
}
