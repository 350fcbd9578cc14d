package com.valmerix.fragment

/** A chapter's videos, shown as [DocumentFragment] shows documents, with the "not viewed" filter (ClickDispatcher kind 13). */
class VideoFragment : DocumentFragment(13)
