/*
 * Displays song categories as colored cards in a RecyclerView, each with a name and an icon that
 * Glide loads from a remote path built from the category's icon field. A tap passes the row
 * position to SongCategoryClickListener, which reads this adapter's category list and context to
 * open that category's songs.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.models.SongCategory;

public class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list is kept by reference, and the click listener indexes into this same list, so any
     * change to it must be followed by a notify call.
     */
    public ArrayList<SongCategory> categories;

    public CategoryAdapter(ArrayList<SongCategory> arrayList, Context context) {
        this.categories = arrayList;
        this.context = context;
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView icon;
        public TextView name;

        public CategoryHolder(View view) {
            super(view);
            this.card = (CardView) view.findViewById(R.id.dCardMain);
            this.icon = (ImageView) view.findViewById(R.id.dCategoryIcon);
            this.name = (TextView) view.findViewById(R.id.dCategoryName);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_songs_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryHolder holder = (CategoryHolder) viewHolder;
        // Color.parseColor throws IllegalArgumentException if the category's color is not a
        // recognised color string such as "#RRGGBB".
        holder.card.setCardBackgroundColor(Color.parseColor(categories.get(position).color));
        holder.name.setText(categories.get(position).name);
        String thumbUrlBig = "http://media-host.example/" + this.categories.get(position).icon;
        Glide.with(this.context).load(thumbUrlBig).into(holder.icon);
        holder.card.setCardBackgroundColor(Color.parseColor(this.categories.get(position).color));
        // The listener captures the position at bind time, so the rows must be rebound after the
        // list changes.
        holder.itemView.setOnClickListener(new SongCategoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }
}
