/*
 * Named tag whose creation and update times both default to construction time.
 */
package com.mivono.rhythmfox.model

import java.time.Instant
import java.util.UUID

data class Tag(
    val id: UUID = UUID.randomUUID(),
    val name: String,
    val createTime: Instant = Instant.now(),
    val updateTime: Instant = Instant.now()
)
