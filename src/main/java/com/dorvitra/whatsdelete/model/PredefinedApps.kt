package com.dorvitra.whatsdelete.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The unique index allows one row per package; a second insert with the same pkgName conflicts.
 */
@Entity(indices = [Index(value = ["pkgName"],unique = true)])
data class PredefinedApps(
        val pkgName:String,
        val appName:String,
        val versionCode:String,
        val apkLength:String,
        val installDate:String,
        val uninstallDate:String,
        val iconPath:String,
        var isChecked:Boolean?): Serializable {
    /**
     * Left at 0 so Room assigns the row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var rowIndex:Int = 0
}
