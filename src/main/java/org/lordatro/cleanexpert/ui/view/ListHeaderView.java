package org.lordatro.cleanexpert.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class ListHeaderView extends RelativeLayout {
    /**
     * Reachable only from subclasses or this package; RelativeLayout gets the subclass's Context.
     */
    protected ListHeaderView(Context context) {
        super(context);
    }
}
