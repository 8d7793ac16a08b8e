package app.view;

/**
 * Declares no methods, so implementing it adds only a type.
 */
public interface StateMarkerView {
}
