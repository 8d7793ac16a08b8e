/*
 * Holds one no-argument callback that an implementer uses to react to exit.
 */
package app.view;

public interface ExitView {
    void onExit();
}
