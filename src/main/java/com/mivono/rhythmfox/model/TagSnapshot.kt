package com.mivono.rhythmfox.model

import java.util.UUID
import kotlinx.serialization.Serializable

// 标签快照
@Serializable
data class TagSnapshot(
    val id: String,
    val tagName: String
) {
    /**
     * Gets a fresh random id instead of the tag's id; only the name carries over.
     */
    constructor(from: Tag) : this(UUID.randomUUID().toString(), from.name)
}
