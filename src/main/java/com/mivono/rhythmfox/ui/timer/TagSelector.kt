/*
 * Shows a labelled, sideways-scrolling row of pill chips for picking one tag or none. The
 * component holds no selection state: the caller passes the current tag in and gets each choice
 * back through onSelect, so the highlight moves only after the caller updates selectedTag.
 */
package com.mivono.rhythmfox.ui.timer

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.model.Tag
import com.mivono.rhythmfox.ui.component.ChoiceChip

@Composable
fun TagSelector(
    tags: List<Tag>,
    selectedTag: Tag?,
    onSelect: (Tag?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no tags, nothing is drawn at all, not even the label or the "none" chip.
    if (tags.isEmpty()) return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.tag_optional),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The chips scroll horizontally instead of wrapping when they overflow the width.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The "none" chip is highlighted only while selectedTag is null. Tapping it reports
            // null to clear the choice.
            PillChoice(
                name = stringResource(R.string.none),
                selected = selectedTag == null,
                onClick = { onSelect(null) },
            )
            tags.forEach { tag ->
                PillChoice(
                    name = tag.name,
                    selected = selectedTag?.id == tag.id,
                    onClick = { onSelect(tag) },
                )
            }
        }
    }
}

/**
 * The timer screen's pill chip; the preset selector shows its presets with it too.
 */
@Composable
internal fun PillChoice(
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // A corner radius of 50 percent rounds each end fully, giving the pill shape.
    ChoiceChip(
        selected = selected,
        onClick = onClick,
        shape = RoundedCornerShape(50),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        content = {
            Text(
                text = name,
                style = MaterialTheme.typography.bodyMedium,
            )
        },
    )
}
