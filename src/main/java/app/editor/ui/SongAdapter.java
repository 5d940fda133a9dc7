/*
 * Lists the bundled songs with each title and the size of its mp3 asset, and filters them by name.
 * setFilter clears and refills the shown list from a snapshot taken at construction. Tapping a
 * card asks the host activity to copy the song's lyrics, copies the song's mp3 from assets to a
 * fixed file in a temp folder under the downloads directory, records that path in
 * LyricsHelper.fileTitle and opens the song dialog. The context must be a SelectSongActivity,
 * since both the constructor and the click handler cast to it.
 */
package app.editor.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SelectSongActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.lyrics.LyricsHelper;
import app.model.Song;
import app.songs.SongCallback;

public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public SongCallback host;
    /**
     * The shown list is the caller's own list object, so setFilter empties and refills that
     * object.
     */
    public ArrayList<Song> songs;
    /**
     * A snapshot of the full list taken in the constructor; later changes to the caller's list do
     * not reach it, and setFilter always searches it.
     */
    public ArrayList<Song> allSongs;

    public class SongHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public CardView card;
        public TextView sizeText;


        public SongHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.song_name);
            this.card = (CardView) view.findViewById(R.id.mainlay);
            sizeText = (TextView) view.findViewById(R.id.audiosize);

        }
    }

    public SongAdapter(Context context, ArrayList<Song> arrayList) {
        this.context = context;
        this.songs = arrayList;
        this.allSongs = new ArrayList<>();
        this.allSongs.addAll(arrayList);
        host = (SelectSongActivity) context;
    }


    /** Keeps the songs whose name holds the query, ignoring case; an empty query keeps them all. */
    public void setFilter(String query) {
        songs.clear();
        for (Song song : allSongs) {
            // Example: the query "LOVE" keeps a song named "my love song", because both sides are
            // lowercased.
            if (song.name.toLowerCase().contains(query.toLowerCase())) {
                songs.add(song);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an id follows the row, not the song, when the list is
        // filtered.
        return (long) i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SongHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_song_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final SongHolder holder = (SongHolder) viewHolder;
        // The title drops a ".txt" suffix, but the asset lookup below uses the full name plus
        // ".mp3". Example: the name "abc" is looked up as "songs/abc.mp3".
        holder.title.setText(songs.get(position).name.replace(".txt", ""));


        try {
            // openFd throws FileNotFoundException for compressed assets, so the size appears only
            // for mp3s stored uncompressed. On an IOException, the size text keeps whatever the
            // recycled view last showed.
            AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd("songs/"+songs.get(position).name+".mp3");
            holder.sizeText.setText(LyricsHelper.formatFileSize(assetFileDescriptor.getLength())+"");
            assetFileDescriptor.close();
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SelectSongActivity activity = (SelectSongActivity) host;
                // The lyrics folder depends on the stored "Tamil" preference: 0, or no value,
                // picks lyrics/, and any other value picks eng/.
                activity.copyTextToTempFolder(position, (activity.preferenceHelper.preferences.getInt("Tamil", 0) == 0) ? "lyrics/" : "eng/");

                try {
                    AssetManager am = activity.getAssets();
                    // When the activity has no song names, nothing is copied and no dialog opens.
                    if (activity.songsNames.length != 0){
                        // Copy the bundled song into the temp folder
                        InputStream lInputStream = am.open("songs/" + activity.lyricsFeeder.get(position).name + ".mp3");
                        String FolderName = LyricsHelper.getDownloadsDirectory() + "/" + activity.getResources().getString(R.string.app_name) + "/" + activity.getString(R.string.temp_folder);
                        File folder = new File(FolderName);

                        if (!folder.exists()) {
                            // mkdir creates only the last folder, so the app folder above it must
                            // already exist for the copy to succeed.
                            folder.mkdir();
                        }

                        String file_name = "mysong";
                        String format_name = ".mp3";

                        // Every tap writes to the same mysong.mp3, so only the last selected song
                        // is kept.
                        OutputStream lOutputStream = new FileOutputStream(FolderName + "/" + file_name + format_name);
                        byte[] bytes = new byte[1024];
                        int read;
                        // Copies in 1 KB chunks until read returns -1 at the end of the asset.
                        while ((read = lInputStream.read(bytes)) != -1) {
                            lOutputStream.write(bytes, 0, read);
                        }
                        lInputStream.close();
                        lOutputStream.close();

                        LyricsHelper.fileTitle = FolderName + "/" + file_name + format_name;

                        // Both the copied mp3 and this dialog use the activity's lyricsFeeder at
                        // the tapped position, not this adapter's songs, so the two lists must
                        // keep the same order.
                        activity.showSongDialog(activity.lyricsFeeder.get(position).name);
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
