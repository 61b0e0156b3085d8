package com.telvario.magic.ui.search;

/**
 * The hint a search page opened from outside the search bars starts with.
 */
public final class SearchHintHelper {

    /**
     * No screen of this version keeps a shared search hint, so there is none: the search page
     * then shows its own hint, and an empty search runs no keyword.
     */
    public static String getHint() {
        return null;
    }
}
