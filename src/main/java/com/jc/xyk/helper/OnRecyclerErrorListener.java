package com.jc.xyk.helper;

/**
 * A tap on a list's error view.
 */
public interface OnRecyclerErrorListener {
    void OnClick();
}
