package org.lordatro.cleanexpert.ui.view;

import android.widget.RelativeLayout;

public class ListHeaderView extends RelativeLayout {
    /**
     * Reachable only from subclasses or this package; RelativeLayout gets a null Context.
     */
    protected ListHeaderView() {
        super(null);
    }
}
