/*
 * Pairs a view type with optional storage size text for one pager page.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.enums.ViewType

data class MainPager(var viewType : ViewType, var storageSize : String?)
