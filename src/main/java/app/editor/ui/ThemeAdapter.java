/*
 * Lists theme previews by drawable resource id and marks the selected theme. The selection is read
 * from the stored "THEME_SELECT" int on every bind, not from selectedPosition, so the marker
 * follows whatever ThemeClickListener saves. Each row gets a click listener bound to its position.
 */
package app.editor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import app.lyrics.AppPrefs;

public class ThemeAdapter extends RecyclerView.Adapter {
  public int selectedPosition;
  public ArrayList<Integer> themeIds;
  public Context context;
  /**
   * ThemeClickListener casts this to VideoEditingActivity, so it has to be that activity.
   */
  public ThemeCallback callback;

  public ThemeAdapter(
      ArrayList<Integer> themeIds,
      Context context,
      ThemeCallback callback) {
    this.themeIds = themeIds;
    this.context = context;
    this.callback = callback;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ThemeViewHolder holder = new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_themes, parent, false));
    return holder;
  }

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder,
      final int position) {
    final ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
    RequestManager requestManager = Glide.with(context);
    Integer themeId = themeIds.get(position);
    // Glide treats the Integer as a drawable resource id.
    requestManager.load(themeId).into(viewHolder.image);

    // Only the row whose position equals the saved index shows the marker; every other row hides
    // it, which also clears the marker left on recycled views.
    if (AppPrefs.getInstance(context).getInt("THEME_SELECT") == position) {
      viewHolder.selectIndicator.setVisibility(View.VISIBLE);
    } else {
      viewHolder.selectIndicator.setVisibility(View.GONE);
    }

    // The listener keeps this bind's position; notifyDataSetChanged rebinds the rows, so the
    // stored position stays current.
    viewHolder.image.setOnClickListener(new ThemeClickListener(this, position, viewHolder));
  }

  @Override
  public int getItemCount() {
    return themeIds.size();
  }

  public class ThemeViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public ImageView selectIndicator;

    public ThemeViewHolder(@NonNull View itemView) {
      super(itemView);
      image = (ImageView) itemView.findViewById(R.id.dThemeImage);
      selectIndicator = itemView.findViewById(R.id.dSelecter);
    }
  }

  public interface ThemeCallback {
  }
}
