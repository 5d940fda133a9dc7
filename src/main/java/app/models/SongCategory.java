/*
 * A plain holder whose constructor copies its four arguments unchanged; the colour string is not
 * parsed here, and all fields stay public and mutable.
 */
package app.models;

/**
 * A song category of the content server: its id, name, icon (a path on the media host) and card
 * colour ("#RRGGBB").
 */
public class SongCategory {
    public int id;
    public String name;
    public String icon;
    public String color;

    public SongCategory(int id, String name, String icon, String color) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.color = color;
    }
}
