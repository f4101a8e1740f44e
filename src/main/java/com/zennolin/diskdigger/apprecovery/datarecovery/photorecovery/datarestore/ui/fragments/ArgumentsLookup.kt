/*
 * Wraps a fragment as a callable that returns its arguments bundle and throws when none were set.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment

class ArgumentsLookup(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        // The check runs on each call, so arguments may be attached after construction.
        return fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
