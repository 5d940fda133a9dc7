/*
 * Shares one saved video through the system chooser as a content URI from the app's FileProvider.
 * A text line pointing to the app's store page goes along with it, and both sides of the call
 * rebind the adapter's rows.
 */
package app.editor.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public ShareClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.notifyDataSetChanged();
        // The authority is the package name plus ".provider" and must match the provider declared
        // in the manifest. getUriForFile throws IllegalArgumentException if the file lies outside
        // the provider's configured paths.
        Uri parseUri = FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getPackageName() + ".provider", new File(this.adapter.items.get(this.position).filePath));
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
        // URI.
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.TEXT", "Download app from Store : \n market://details?id=" + this.adapter.context.getPackageName());
        intent.putExtra("android.intent.extra.STREAM", parseUri);
        this.adapter.context.startActivity(Intent.createChooser(intent, "Share image using.."));
        this.adapter.notifyDataSetChanged();
    }
}
