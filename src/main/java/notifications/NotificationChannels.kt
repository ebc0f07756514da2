package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The app's one notification channel, "zalrivel_notifications", to which every push is posted.
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {
    const val CHANNEL_ID = "zalrivel_notifications"
    private const val CHANNEL_NAME = "Zalrivel"
    private const val CHANNEL_DESCRIPTION = "Zalrivel 推播通知"

    fun createChannel(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)

    fun setDescription(channel: NotificationChannel) {
        channel.description = CHANNEL_DESCRIPTION
    }

    fun enableLights(channel: NotificationChannel) {
        channel.enableLights(true)
    }

    fun enableVibration(channel: NotificationChannel) {
        channel.enableVibration(true)
    }
}
