/*
 * A plain mutable holder with one public field and no behaviour.
 */
package app.model;

/** A bundled song: the name of its lyrics asset, which also names its mp3 under songs/. */
public class Song {
    public String name;
}
