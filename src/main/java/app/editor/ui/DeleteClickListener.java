/*
 * Asks the user to confirm deleting one saved video, then deletes the file, asks the media scanner
 * to rescan its path, removes the entry from the adapter's list and updates the rows. When the
 * list becomes empty, it shows the host activity's empty-state view. The dialog is not cancelable,
 * so it closes only through its yes or no button.
 */
package app.editor.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.MyCreationActivity;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    /**
     * The row index captured at bind time; it is used both to find the file and to remove the list
     * entry.
     */
    public final int position;

    public DeleteClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(this.adapter.context, R.style.WideDialog);
        // Feature id 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.delete_dialog);
        // A fully transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((LinearLayout) dialog.findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File del_file = new File(DeleteClickListener.this.adapter.items.get(DeleteClickListener.this.position).filePath);
                del_file.delete();
                // The scan request for the deleted path lets the media store drop its entry, so
                // galleries stop listing the video.
                Intent mediaScannerIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri contentUri = Uri.fromFile(del_file);
                mediaScannerIntent.setData(contentUri);
                DeleteClickListener.this.adapter.context.sendBroadcast(mediaScannerIntent);
                DeleteClickListener.this.adapter.items.remove(DeleteClickListener.this.position);
                // Remove the row and rebind the following ones so their positions stay current
                DeleteClickListener.this.adapter.notifyItemRangeRemoved(DeleteClickListener.this.position, 1);
                // Example: deleting position 2 of 5 leaves 4 items, and the rows from 2 onward are
                // rebound with their new positions.
                DeleteClickListener.this.adapter.notifyItemRangeChanged(DeleteClickListener.this.position, DeleteClickListener.this.adapter.items.size());
                // The callback is the host activity set by the adapter's constructor; the
                // empty-state view is looked up on it by id.
                if (DeleteClickListener.this.adapter.items.isEmpty() && DeleteClickListener.this.adapter.callback != null) {
                    ((MyCreationActivity) DeleteClickListener.this.adapter.callback).findViewById(R.id.dVideoNotFound).setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });
        ((ImageView) dialog.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
