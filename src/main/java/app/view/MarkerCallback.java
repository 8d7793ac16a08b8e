/*
 * Declares no methods, so implementing it adds only a type.
 */
package app.view;

public interface MarkerCallback {
}
