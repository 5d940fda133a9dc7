package app.services;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import e1.c0_2;

public class CancelableDialogFragment extends e1.l_2 {
    public Dialog defaultDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    @Override
    public Dialog I0(Bundle savedInstanceState) {
        // Returns the supplied dialog when set; otherwise builds one empty AlertDialog on the
        // first call and reuses it afterwards.
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // No dialog was supplied: fall back to an empty AlertDialog
            i0 = false;
            if (this.defaultDialog == null) {
                Context context = k();
                g5.m_2.f(context);
                this.defaultDialog = new AlertDialog.Builder(context).create();
            }
            dialog = this.defaultDialog;
        }
        return dialog;
    }

    @Override
    public void L0(c0_2 manager, String tag) {
        super.L0(manager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
