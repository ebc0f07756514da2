package com.zalrivel.zalrivel.ui.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Issue report submission: one issue_report row with the reporting device's info
 */
@Serializable
data class IssueReportSubmission(
    @SerialName("user_id")
    val user_id: String,
    val category: String,
    val subject: String,
    val description: String,
    @SerialName("device_info")
    val device_info: DeviceInfo
)
