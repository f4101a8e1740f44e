/*
 * Empty class marked with the data binding library's BindingBuildInfo annotation.
 */
package com.q4u.vewdeletedmessage;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
