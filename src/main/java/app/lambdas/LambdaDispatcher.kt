/*
 * Routes one untyped argument to one of many fixed actions, chosen by the mode given at
 * construction. The actions include logging an exception, returning a four-column grid span,
 * configuring JSON, Ktor or Supabase builders, adding three lazy-list items, and setting
 * graphics-layer clipping. Each branch casts arg0 to the type it needs, so a mismatched argument
 * throws ClassCastException. Any mode outside 0 to 28, including negative ones, falls through to
 * the Realtime WebSocket configuration.
 */
package app.lambdas

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.data.CacheManager
import com.zalrivel.zalrivel.data.cache.GroupsCacheManager
import com.zalrivel.zalrivel.data.remote.SpotifyApiService
import com.zalrivel.zalrivel.data.repository.CalendarRepository
import com.zalrivel.zalrivel.data.repository.ImageSearchRepository
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.data.service.TenorService
import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.UtilsKt
import io.github.jan.supabase.gotrue.providers.builtin.OTP
import io.github.jan.supabase.network.KtorSupabaseHttpClient
import io.github.jan.supabase.realtime.PostgresChangeFilter
import io.github.jan.supabase.realtime.Realtime
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import ui.collection.usercollection.UserCollectionRowItems
import ui.lazyrow.LazyRowItems

class LambdaDispatcher(val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(arg0: Any?): Any? {
        // Branches return different things: some return a value such as a GridItemSpan, while
        // branch 0 returns Unit in place of the Int that Log.e produces.
        return when (mode) {
            0 -> {
                // arg0 must be an Exception, and the log tag is fixed whatever the caller is.
                Log.e("CardDetectionView", "Image capture failed", arg0 as Exception)
                Unit
            }
            // Modes 1 to 4 ignore arg0 and each return a span of 4 columns, which is a full-width
            // item when the grid has 4 columns.
            1 -> GridItemSpan(4)
            2 -> GridItemSpan(4)
            3 -> GridItemSpan(4)
            4 -> GridItemSpan(4)
            // Modes 5 to 8, 10, 11 and 15 forward the argument, cast to R6.h_2, to the
            // configureJson helper of the matching data class.
            5 -> CacheManager.configureJson(arg0 as R6.h_2)
            6 -> GroupsCacheManager.configureJson(arg0 as R6.h_2)
            7 -> SpotifyApiService.configureJson(arg0 as R6.h_2)
            8 -> CalendarRepository.configureJson(arg0 as R6.h_2)
            // Mode 9 is the only branch that casts its argument to String.
            9 -> ImageSearchRepository.asCharSequence(arg0 as String)
            10 -> ProfileRepository.configureJson(arg0 as R6.h_2)
            11 -> FileUploadService.configureJson(arg0 as R6.h_2)
            // Modes 12 to 16 each pass the matching Ktor builder to TenorService's URL, content
            // negotiation, default request, JSON or client setup.
            12 -> TenorService.configureUrl(arg0 as URLBuilder)
            13 -> TenorService.configureContentNegotiation(arg0 as ContentNegotiation.Config)
            14 -> TenorService.configureDefaultRequest(arg0 as DefaultRequest.DefaultRequestBuilder)
            15 -> TenorService.configureJson(arg0 as R6.h_2)
            16 -> TenorService.configureHttpClient(arg0 as HttpClientConfig<*>)
            // Adds exactly three items to the list, and each item is rendered by the shared row
            // content from UserCollectionRowItems.
            17 -> (arg0 as LazyListScope).items(count = 3, itemContent = UserCollectionRowItems.rowItemContent)
            // Mode 18 does nothing and returns Unit.
            18 -> Unit
            // Modes 19 and 20 give the layer 12 dp rounded corners, clip its content to them, and
            // composite it offscreen.
            19 -> (arg0 as GraphicsLayerScope).run {
                shape = RoundedCornerShape(12.dp)
                clip = true
                compositingStrategy = CompositingStrategy.Offscreen
            }
            20 -> (arg0 as GraphicsLayerScope).run {
                shape = RoundedCornerShape(12.dp)
                clip = true
                compositingStrategy = CompositingStrategy.Offscreen
            }
            21 -> (arg0 as LazyListScope).items(count = 3, itemContent = LazyRowItems.itemContent)
            // Modes 22 to 28 pass arg0 to library functions; 23 and 28 pass it without a cast.
            22 -> SupabaseClientBuilder.a(arg0 as R6.h_2)
            23 -> SupabaseClientBuilder.c(arg0)
            24 -> UtilsKt.a(arg0 as R6.h_2)
            25 -> OTP.a(arg0 as OTP.Config)
            26 -> KtorSupabaseHttpClient.b(arg0 as HttpRequestBuilder)
            27 -> KtorSupabaseHttpClient.d(arg0 as ContentNegotiation.Config)
            28 -> PostgresChangeFilter.a(arg0)
            else -> Realtime.Config.a(arg0 as WebSockets.Config)
        }
    }
}
