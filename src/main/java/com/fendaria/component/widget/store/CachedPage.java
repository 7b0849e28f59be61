package com.fendaria.component.widget.store;

/**
 * A stored copy of a page: its body and the time it was saved.
 */
public class CachedPage {

    private final String content;
    private final long savedAt;

    public CachedPage(String content, long savedAt) {
        this.content = content;
        this.savedAt = savedAt;
    }

    public String getContent() {
        return content;
    }

    /**
     * Milliseconds since the epoch at which the page was saved.
     */
    public long getSavedAt() {
        return savedAt;
    }
}
