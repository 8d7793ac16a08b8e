/*
 * Empty interface whose only use is as a type an implementer can carry.
 */
package app.view;

public interface ItemMarkerView {
}
