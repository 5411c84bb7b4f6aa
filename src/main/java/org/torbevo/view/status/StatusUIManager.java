package org.torbevo.view.status;

/**
 * Stands status views (loading, empty, errors...) in for a screen's content. The app only makes
 * one and clears its status; it never shows one, so there is nothing to clear.
 */
public class StatusUIManager {

    public void clearStatus() {
    }
}
