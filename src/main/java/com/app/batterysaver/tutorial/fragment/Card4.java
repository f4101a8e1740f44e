/*
 * A fragment whose constructor passes its layout, so the framework inflates tutorial_card4 for it.
 */
package com.app.batterysaver.tutorial.fragment;

import androidx.fragment.app.Fragment;

import com.app.batterysaver.R;

/** Slide 4 of the tutorial. */
public class Card4 extends Fragment {
    public Card4() {
        super(R.layout.tutorial_card4);
    }
}
