package app.view;

import java.util.List;

/**
 * Callbacks to show a list of tag strings or a single tag.
 */
public interface TagView {
    void showTags(List<String> tags);

    void showTag(String tag);
}
