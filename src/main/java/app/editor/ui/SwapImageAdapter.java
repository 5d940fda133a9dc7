/*
 * Shows a list of image strings as a reorderable grid of numbered photo cards and moves entries
 * when a drag is reported. Binding loads each image with Glide, writes its one-based position,
 * sets the card height and attaches listeners. onItemMove rearranges the shared list in place and
 * then notifies the RecyclerView, so the list the caller passed in sees every move.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

import app.lyrics.AppPrefs;
import app.touch.ItemTouchAdapter;
import app.touch.ItemTouchListener;

public class SwapImageAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {
  public final ItemTouchListener listener;
  public Activity activity;

  /**
   * Stored as passed in, not copied, so reorders made here also change the caller's list.
   */
  public ArrayList<String> items;

  /**
   * Full display width in pixels from the system resources, read once when the adapter is built.
   */
  public int screenWidth;

  public SwapImageAdapter(
      Activity activity,
      ArrayList<String> gallery,
      SwapCallback callback,
      ItemTouchListener listener) {
    this.activity = activity;
    this.items = gallery;
    this.listener = listener;
    this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent,
      int viewType) {
    return new SwapViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(
            R.layout.item_image_edit_swap,
            parent,
            false));
  }

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder,
      int position) {

    SwapViewHolder viewHolder = (SwapViewHolder) holder;
    Glide.with(activity).load(items.get(position)).into(viewHolder.image);

    // Clears the stored "8" flag the first time row 0 is bound while the flag is set; after that
    // the check stays false.
    if (AppPrefs.getBoolean(activity, "8") && position == 0) {
      AppPrefs.putBoolean(activity, "8", Boolean.FALSE);
    }

    // One-based label, so row 0 reads 1 and row 4 reads 5.
    viewHolder.countText.setText(new StringBuilder("").append(position + 1).toString());
    onSet(viewHolder);
  }

  private void onSet(SwapViewHolder viewHolder) {

    // Each bind sets new listener objects, replacing any left on the recycled views by the row
    // they showed before.
    viewHolder.image.setOnLongClickListener(new SwapLongClickListener(this, viewHolder));

    viewHolder.image.setOnClickListener(new EmptyClickListener(this));

    viewHolder.editButton.setOnClickListener(new IdleClickListener(this));

    viewHolder.image.setOnTouchListener(new IgnoreTouchListener(this));


    ViewGroup.LayoutParams layoutParams = viewHolder.cardView.getLayoutParams();
    // Card height is a third of the screen width, e.g. a 1080 px wide screen gives 360 px tall
    // cards.
    layoutParams.height = screenWidth / 3;
    viewHolder.cardView.setLayoutParams(layoutParams);

  }

  // Moves the dragged photo to the drop place, the ones between shifting by one.
  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {
    // Bubbles the item one step at a time: moving from 1 to 4 swaps 1-2, then 2-3, then 3-4, so
    // the item ends at 4 and the former items at 2 to 4 move up to 1 to 3. Equal positions leave
    // the list untouched.
    if (fromPosition < toPosition) {
      for (int i = fromPosition; i < toPosition; i++) {
        Collections.swap(items, i, i + 1);
      }
    } else {
      for (int i = fromPosition; i > toPosition; i--) {
        Collections.swap(items, i, i - 1);
      }
    }
    // Reports the single move so the RecyclerView animates it instead of rebinding every row;
    // returning true tells the caller the move was accepted.
    notifyItemMoved(fromPosition, toPosition);
    return true;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void setHasStableIds(boolean hasStableIds) {
    super.setHasStableIds(hasStableIds);
  }

  /**
   * Holds the four views of one card, looked up once from the item layout.
   */
  public class SwapViewHolder extends RecyclerView.ViewHolder {

    public ImageView editButton;
    public ImageView image;
    public LinearLayout cardView;
    public TextView countText;

    public SwapViewHolder(@NonNull View itemView) {
      super(itemView);

      image = itemView.findViewById(R.id.dImage);
      countText = itemView.findViewById(R.id.dCount);
      editButton = itemView.findViewById(R.id.dEdit);
      cardView = itemView.findViewById(R.id.dMainCardView);

    }
  }

  public interface SwapCallback {

  }

}
