package ui.settings

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import app.ui.theme.info

/** The issue report's severity levels (PriorityButton draws each with its label in its colour). */
enum class SeverityLevel(val label: String, val color: Color) {
    LOW("輕微", info),
    MEDIUM("一般", AppColors.accent),
    HIGH("嚴重", AppColors.warning),
}
