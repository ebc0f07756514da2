package app.seriesdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.deeplink.DeepLinkViewModel
import com.zalrivel.zalrivel.domain.model.Series

fun DeepLinkViewModel.shareSeries(context: Context, series: Series) = shareSeriesLink(context, series)

/** Copies the series' share link (the card screen's link form, with the series path). */
fun shareSeriesLink(context: Context, series: Series) {
    context.getSystemService(ClipboardManager::class.java)!!
        .setPrimaryClip(ClipData.newPlainText("series", "https://cardshare.example/series/${series.id}"))
    Toast.makeText(context, "連結已複製", Toast.LENGTH_SHORT).show()
}
