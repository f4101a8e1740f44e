/*
 * A fragment whose constructor passes its layout, so the framework inflates tutorial_card2 for it.
 */
package com.app.batterysaver.tutorial.fragment;

import androidx.fragment.app.Fragment;

import com.app.batterysaver.R;

/** Slide 2 of the tutorial. */
public class Card2 extends Fragment {
    public Card2() {
        super(R.layout.tutorial_card2);
    }
}
