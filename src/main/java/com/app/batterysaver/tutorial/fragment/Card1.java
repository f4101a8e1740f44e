/*
 * A fragment whose constructor passes its layout, so the framework inflates tutorial_card1 for it.
 */
package com.app.batterysaver.tutorial.fragment;

import androidx.fragment.app.Fragment;

import com.app.batterysaver.R;

/** Slide 1 of the tutorial. */
public class Card1 extends Fragment {
    public Card1() {
        super(R.layout.tutorial_card1);
    }
}
