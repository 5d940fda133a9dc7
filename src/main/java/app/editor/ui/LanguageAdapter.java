/*
 * Shows one flag image per Language entry and sends taps to LanguageClickListener with the row
 * position. Each flag is found at bind time by building a drawable name from the language code and
 * looking it up by name in the app's resources, so every code needs a matching drawable.
 */
package app.editor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.R;

import java.util.ArrayList;

import app.models.Language;

public class LanguageAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Language> languages;

    public LanguageAdapter(ArrayList<Language> languages, Context context, ArrayList<Integer> imageIds) {
        this.languages = languages;
        this.context = context;
    }

   public class LanguageHolder extends RecyclerView.ViewHolder {
        public ImageView flag;
        public LanguageHolder(View view) {
            super(view);
            this.flag = (ImageView) view.findViewById(R.id.dLangaugeItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LanguageAdapter.LanguageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_language, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageAdapter.LanguageHolder holder = (LanguageAdapter.LanguageHolder) viewHolder;
        // Flag drawables are named lan_<code>
        String lan = "lan_"+languages.get(position).code.toLowerCase();
        // getIdentifier returns 0 when no drawable has the built name. Example: the code "EN"
        // becomes "lan_en", so a drawable named lan_en must exist.
        int id = context.getResources().getIdentifier(lan, "drawable", context.getPackageName());
        holder.flag.setImageResource(id);
        // The listener captures this bind-time position to pick the language from the list.
        holder.itemView.setOnClickListener(new LanguageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }
}
