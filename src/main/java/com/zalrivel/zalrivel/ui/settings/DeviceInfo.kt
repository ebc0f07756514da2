package com.zalrivel.zalrivel.ui.settings

import android.os.Build
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Device info
 */
@Serializable
data class DeviceInfo(
    @SerialName("device_model")
    val device_model: String,
    @Required
    @SerialName("system_name")
    val system_name: String = "Android",
    @Required
    @SerialName("system_version")
    val system_version: String = Build.VERSION.RELEASE,
    @Required
    @SerialName("app_version")
    val app_version: String = "1.0.0",
    @Required
    @SerialName("build_number")
    val build_number: String = "61"
)
