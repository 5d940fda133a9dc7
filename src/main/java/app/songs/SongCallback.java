package app.songs;

/** The screen that hosts the song list. */
public interface SongCallback {
}
