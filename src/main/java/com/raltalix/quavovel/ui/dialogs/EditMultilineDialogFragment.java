/*
 * Shows a dialog with a multi-line text box, at least three lines high, prefilled from the
 * fragment's tag and titled by the listener. Save hands the text to the listener and closes the
 * dialog only if the listener returns false. Cancel notifies the listener and closes. setListener
 * must be called before the dialog is created, because onCreateDialog calls the listener at once.
 */
package com.raltalix.quavovel.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.raltalix.quavovel.R;

/**
 * Modifica un testo su più righe. Il testo iniziale è il tag passato a show; il listener dà il
 * titolo e riceve l'esito.
 */
public class EditMultilineDialogFragment extends DialogFragment {

    public interface DialogListener {
        String getDialogTitle();

        /**
         * @return true per lasciare aperta la finestra
         */
        boolean onDialogPositiveClick(String text);

        void onDialogNegativeClick();
    }

    /**
     * This is not kept in the saved instance state, so a fragment recreated by the system has a
     * null listener until setListener is called again.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText editText = new EditText(getActivity());
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setMinLines(3);
        editText.setText(getTag());

        // The positive button gets no handler here, because the builder's handler would always
        // dismiss the dialog. The real handler is attached in the show listener, because getButton
        // returns the button only after the dialog is shown.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(listener.getDialogTitle())
                .setView(editText)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(R.string.cancel, (d, which) -> listener.onDialogNegativeClick())
                .create();
        // Il pulsante di conferma chiude la finestra solo se il listener non chiede di tenerla aperta.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            if (!listener.onDialogPositiveClick(editText.getText().toString()))
                dismiss();
        }));
        return dialog;
    }
}
