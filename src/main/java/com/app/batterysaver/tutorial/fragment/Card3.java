/*
 * A fragment whose constructor passes its layout, so the framework inflates tutorial_card3 for it.
 */
package com.app.batterysaver.tutorial.fragment;

import androidx.fragment.app.Fragment;

import com.app.batterysaver.R;

/** Slide 3 of the tutorial. */
public class Card3 extends Fragment {
    public Card3() {
        super(R.layout.tutorial_card3);
    }
}
