package app.model;

/**
 * Holds a pair of strings.
 */
public class StringPair {
    public String first;
    public String second;

    /**
     * Both arguments are stored unchanged, so either field may be null.
     */
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
