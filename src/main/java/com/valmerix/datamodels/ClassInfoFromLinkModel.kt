package com.valmerix.datamodels

/** A class group an invite link leads to: its id, name and the link. */
class ClassInfoFromLinkModel {
    var classId: String? = null
    var className: String? = null
    var classInviteLink: String? = null
}
