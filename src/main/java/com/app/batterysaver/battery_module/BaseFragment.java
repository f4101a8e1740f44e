/*
 * Abstract fragment base that adds nothing to the class it extends.
 */
package com.app.batterysaver.battery_module;

public abstract class BaseFragment
extends com.dorvitra.whatsdelete.fragments.BaseFragment {

}
