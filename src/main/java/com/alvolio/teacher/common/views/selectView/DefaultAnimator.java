package com.alvolio.teacher.common.views.selectView;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator for selectable lists: adds, removes and moves animate as usual, but a changed
 * item (e.g. its selection) is updated in place without the cross-fade flicker.
 */
public class DefaultAnimator extends DefaultItemAnimator {
    public DefaultAnimator() {
        // Without this, notifyItemChanged cross-fades the old and new item views, and selecting an
        // item flickers.
        setSupportsChangeAnimations(false);
    }
}
