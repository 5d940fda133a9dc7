/*
 * Lists the user's saved videos with a thumbnail, name and size, and wires three actions to each
 * row. Tapping the row opens the video in VideoShareActivity, the share button sends it through a
 * system chooser, and the delete button asks for confirmation and then removes the file. All three
 * listeners reach back into this adapter's public context, items and callback fields, which form
 * the state they share.
 */
package app.editor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.R;
import com.bumptech.glide.Glide;
import com.belnonor.tamillyricsvideomaker.activities.MyCreationActivity;

import java.util.ArrayList;

import app.models.VideoItem;

public class CreationAdapter extends RecyclerView.Adapter {

    /**
     * Marker interface with no methods; the host activity is stored through it, and the delete
     * listener casts it back to MyCreationActivity.
     */
    public interface CreationCallback {

    }

    public Context context;
    public ArrayList<VideoItem> items;
    public CreationCallback callback;

    public static class CreationHolder extends RecyclerView.ViewHolder {

        public TextView size;
        public TextView name;
        public ImageView thumbnail;
        public LinearLayout shareButton ;
        public LinearLayout deleteButton;

        public CreationHolder(View view) {
            super(view);
            this.size = (TextView) view.findViewById(R.id.dFileSize);
            this.name = (TextView) view.findViewById(R.id.dFileName);
            this.thumbnail = (ImageView) view.findViewById(R.id.dIcon);
            this.shareButton = (LinearLayout) view.findViewById(R.id.dShare);
            this.deleteButton = (LinearLayout) view.findViewById(R.id.dDelete);
        }
    }



    public CreationAdapter(Context context, ArrayList<VideoItem> arrayList) {
        this.context = context;
        this.items = arrayList;
        // The context must be a MyCreationActivity, or this cast throws ClassCastException during
        // construction.
        this.callback = (MyCreationActivity) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CreationHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_creation, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CreationHolder holder = (CreationHolder) viewHolder;

        Glide.with(this.context).load(this.items.get(position).filePath).into(holder.thumbnail);

        holder.name.setText(this.items.get(position).fileName);
        holder.size.setText(this.items.get(position).fileSize);
        // Selecting the name lets a marquee-enabled TextView scroll long file names.
        holder.name.setSelected(true);

        // Each listener captures the bind-time position, so the rows after a removed one must be
        // rebound, or their listeners point at the wrong item.
        holder.itemView.setOnClickListener(new ShareVideoClickListener(this, position));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

    }
}
