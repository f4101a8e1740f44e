/*
 * Tutorial page data: optional title, description and drawable Int.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model

data class TutorialItem(val title : String? = null, val description : String? = null, val drawable : Int? = null)
