package com.valmerix.callback

/** Asked by a paged list for its next page; the same callback as [ClickCallback2], under the name the group chat's listener uses. */
interface OnLoadMoreListener : ClickCallback2
