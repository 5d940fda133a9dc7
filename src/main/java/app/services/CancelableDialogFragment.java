/*
 * DialogFragment that shows a dialog supplied through its dialog field. If none is supplied, it
 * falls back to one empty AlertDialog, built once and reused. A cancel of the dialog is passed on
 * to cancelListener when one is set.
 */
package app.services;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.internal.Preconditions;

public class CancelableDialogFragment extends DialogFragment {
    public Dialog defaultDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // No dialog was supplied: fall back to an empty AlertDialog
            setShowsDialog(false);
            // The fallback is built once and reused by later calls.
            if (this.defaultDialog == null) {
                Context context = getContext();
                // getContext is null when the fragment is not attached; the check fails fast here.
                Preconditions.checkNotNull(context);
                this.defaultDialog = new AlertDialog.Builder(context).create();
            }
            dialog = this.defaultDialog;
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A null listener makes cancel a no-op here.
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
