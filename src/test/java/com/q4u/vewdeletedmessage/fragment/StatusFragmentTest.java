/*
 * Hosts StatusFragment in a plain FragmentActivity and checks that its view fields are bound from
 * its layout, that the ninth circle has a click listener, and that removing the fragment sets
 * those fields to null.
 */
package com.q4u.vewdeletedmessage.fragment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.q4u.vewdeletedmessage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusFragmentTest {

    // Nothing shows StatusFragment: hosted directly. Its views are bound from fragment_status, the
    // ninth circle takes taps, and closing the view lets every view go.
    @Test
    public void bindsItsViewsAndReleasesThemWithTheView() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StatusFragment fragment = new StatusFragment();
        // commitNow creates the view synchronously, so the fields can be checked at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertSame(fragment.getView().findViewById(R.id.main_circular9), fragment.main_circular9);
        assertSame(fragment.getView().findViewById(R.id.mLinear), fragment.mLinear);
        // performClick returns true only when a click listener is set.
        assertTrue(fragment.main_circular9.performClick());

        // Removal destroys the view, after which the fragment must hold no reference to it.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(fragment.main_circular9);
        assertNull(fragment.tv_no_status);
    }
}
