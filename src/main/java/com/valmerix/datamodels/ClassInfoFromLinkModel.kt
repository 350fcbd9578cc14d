package com.valmerix.datamodels

/** A class group an invite link leads to: its id, name and the link. */
class ClassInfoFromLinkModel {
    var classId: Int = 0
    var className: String? = null
    var classInviteLink: String? = null
}
