/*
 * Empty interface; implementers gain a type and take on no methods.
 */
package app.view;

public interface EmptyMarkerView {
}
