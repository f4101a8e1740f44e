/*
 * Immutable value: app package, name, list flag and count, a Chat, checked state.
 */
package com.dorvitra.whatsdelete.model

data class AppsData(val packageName:String, val isListAvailable:Boolean, val appName:String,val listcount:Int,val chat:Chat,val isChecked:Boolean)
