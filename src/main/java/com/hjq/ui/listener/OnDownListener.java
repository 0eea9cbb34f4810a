package com.hjq.ui.listener;

/**
 * Told when a file download ends: the local path of the file and the url it came from.
 */
public interface OnDownListener {
    void complete(String path, String url);
}
