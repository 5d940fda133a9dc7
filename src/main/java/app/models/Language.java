/*
 * The constructor stores the given name in both code and name, so the two match until one is
 * reassigned.
 */
package app.models;

/**
 * A language of the content server. Its code is its name ("Tamil"), and the flag tile is the
 * drawable lan_ + the code in lower case.
 */
public class Language {
    public String code;
    public String name;

    public Language(int id, String name) {
        this.code = name;
        this.name = name;
    }
}
