/*
 * Shows the available page-transition effects as text labels and highlights the one whose index is
 * saved under IMAGE_TRANSFORM in AppPrefs. The row index also serves as the effect index: the
 * click listener saves it and uses it to pick the transformer from the activity's transform items,
 * so labels and items must stay in the same order. A tap goes to ImageTransformClickListener,
 * which then refreshes the whole list so the highlight moves.
 */
package app.editor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.R;

import java.util.ArrayList;

import app.lyrics.AppPrefs;
import app.model.TransformerItem;

public class ImageTransformAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<TransformerItem> items;
    /**
     * Display names are read by position, but the item count comes from items, so this list must
     * be at least as long as items.
     */
    public ArrayList<String> labels;
    /**
     * The click listener casts this to VideoEditingActivity, so that is the type it must hold.
     */
    public ImageTransformCallback callback;

    public interface ImageTransformCallback {

    }

    public ImageTransformAdapter(Context context, ArrayList<TransformerItem> items, ImageTransformCallback callback,ArrayList<String> labels) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.labels = labels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ImageTransformHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_transform, viewGroup, false));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ImageTransformHolder holder = (ImageTransformHolder) viewHolder;
        holder.label.setText(labels.get(position));

        // Highlight the currently saved transform
        if (AppPrefs.getInstance(context).getInt("IMAGE_TRANSFORM") == position){
            holder.label.setBackground(this.context.getResources().getDrawable(R.drawable.bg_selected_fonts));

        }else {
            holder.label.setBackground(this.context.getResources().getDrawable(R.drawable.bg_image_transform));

        }


        holder.itemView.setOnClickListener(new ImageTransformClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImageTransformHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public ImageTransformHolder(View view) {
            super(view);
            this.label = (TextView) view.findViewById(R.id.dEffectName);
        }
    }
}
