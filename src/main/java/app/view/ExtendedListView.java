package app.view;

/**
 * Adds no methods; implementing it means implementing every PagedView callback.
 */
public interface ExtendedListView extends PagedView {
}
