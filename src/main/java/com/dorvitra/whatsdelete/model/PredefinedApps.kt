/*
 * Room entity for one stored app: package, name, version, size, dates, icon path and an allow
 * flag.
 */
package com.dorvitra.whatsdelete.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(indices = [Index(value = ["pkgName"],unique = true)])
data class PredefinedApps(
        @JvmField var pkgName:String,
        @JvmField var appName:String,
        @JvmField var versionCode:String,
        @JvmField var apkLength:String,
        @JvmField var installDate:String,
        @JvmField var uninstallDate:String,
        @JvmField var iconPath:String,
        @JvmField var isChecked:Boolean?): Serializable {
    constructor() : this("", "", "", "", "", "", "", null)

    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it; 0 lets
     * Room assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var rowIndex:Int = 0
}
