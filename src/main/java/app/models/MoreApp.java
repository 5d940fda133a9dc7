/*
 * A plain mutable holder with three public string fields and no behaviour.
 */
package app.models;

/** A promoted app from the more-apps list: its name, icon address and store link. */
public class MoreApp {
    public String name;
    public String icon;
    public String link;
}
