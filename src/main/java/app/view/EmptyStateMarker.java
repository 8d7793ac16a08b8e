/*
 * Declares nothing; it can only be used as a type marker.
 */
package app.view;

public interface EmptyStateMarker {
}
