/*
 * Single callback that passes one boolean flag to the implementer.
 */
package app.view;

public interface FlagView {
    void setFlag(boolean flag);
}
