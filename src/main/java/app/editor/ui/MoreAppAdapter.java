/*
 * Lists other apps on the start screen, each with a scrolling name and an icon loaded through
 * Glide, and passes taps to MoreAppClickListener with the row position. Each name and icon come
 * from the apps list, but the click listener reads the link from StartActivity.zoneList at the
 * same position, so the two lists must share their order.
 */
package app.editor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.StartActivity;

import java.util.ArrayList;

import app.models.MoreApp;

public class MoreAppAdapter extends RecyclerView.Adapter {
    public interface MoreAppCallback {

    }
    public StartActivity activity;
    public ArrayList<MoreApp> apps;
    /**
     * The click listener casts this to StartActivityCallback, so any other implementation makes a
     * tap throw ClassCastException.
     */
    public MoreAppCallback callback;

    public MoreAppAdapter(StartActivity activity, ArrayList<MoreApp> arrayList, MoreAppCallback callback) {
        this.activity = activity;
        this.apps = arrayList;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MoreAppHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.moreapp_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MoreAppHolder holder = (MoreAppHolder)viewHolder;
        holder.name.setText(this.apps.get(position).name);
        // Selecting the name lets a marquee-enabled TextView scroll long names.
        holder.name.setSelected(true);
        // Shows the placeholder while loading and the launcher icon if loading fails.
        // DiskCacheStrategy.ALL caches both the original and the resized image, so scrolling back
        // does not fetch the icon again.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.piclist_icon_default).error(R.mipmap.ic_launcher_round).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this.activity).load(this.apps.get(position).icon).apply(requestOptions).into(holder.icon);
        holder.itemView.setOnClickListener(new MoreAppClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    public class MoreAppHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public MoreAppHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.imgIcon);
            this.name = (TextView) view.findViewById(R.id.txtName);
        }
    }


}
