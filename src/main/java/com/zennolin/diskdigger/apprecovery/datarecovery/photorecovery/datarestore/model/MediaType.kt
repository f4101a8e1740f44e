package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model

/** The kind of a recovered or captured file. */
enum class MediaType { IMAGE, VIDEO, AUDIO, APP }
