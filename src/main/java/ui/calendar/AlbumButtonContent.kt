/*
 * Supplies fixed content for a row: an 18dp photo icon, a 6dp gap, then a text label in the button
 * label style. As a RowScope extension value, it is given as the content of a Row-based composable
 * such as a button.
 */
package ui.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

/**
 * The icon has no content description, so accessibility services announce only the text label.
 */
val AlbumButtonContent: @Composable RowScope.() -> Unit =

    {

        Icon(

            imageVector = Icons.Default.Photo,

            contentDescription = null,

            modifier = Modifier.size(18.dp),

        )

        Spacer(Modifier.width(6.dp))

        Text(

            text = "相簿",

            style = AppTypography.buttonLabel,

        )

    }
