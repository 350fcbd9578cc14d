package com.valmerix.datamodels

/** A banner of the learn tab: what it shows and the link a tap opens; type names its kind. */
class BannerData {
    var type: String = ""
    var title: String? = null
    var image: String? = null
    var link: String? = null
}
