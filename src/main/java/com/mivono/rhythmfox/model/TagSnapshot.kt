package com.mivono.rhythmfox.model

import kotlinx.serialization.Serializable

// 标签快照
@Serializable
data class TagSnapshot(
    val id: String,
    val tagName: String
) {
    /**
     * Keeps the tag's id, so every snapshot of one tag shares it; the name is copied as it is now.
     */
    constructor(from: Tag) : this(from.id.toString(), from.name)
}
