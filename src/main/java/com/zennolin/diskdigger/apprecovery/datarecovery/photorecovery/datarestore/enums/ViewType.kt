package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.enums

/**
 * The kind of a main pager entry (model.MainPager). No caller names a kind yet.
 */
enum class ViewType
