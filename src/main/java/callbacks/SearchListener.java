/*
 * The interface has a single method, so a lambda can take each query string.
 */
package callbacks;

/** Receives the search text that narrows a list. */
public interface SearchListener {
    void setFilter(String query);
}
