/*
 * A plain holder whose constructor copies its three strings unchanged; fileSize is display text,
 * not a byte count.
 */
package app.models;

/** A saved video in My Creations: its file name, path and size for people. */
public class VideoItem {
    public String fileName;
    public String filePath;
    public String fileSize;

    public VideoItem(String fileName, String filePath, String fileSize) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
    }
}
