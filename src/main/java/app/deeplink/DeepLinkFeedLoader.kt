package app.deeplink

import android.util.Log
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Helper class for loading feed details in deep links
 */
class DeepLinkFeedLoader(
    private val handler: DeepLinkHandler,
    private val feedId: UUID
) {
    private val viewModel = handler.viewModel
    private val navController = handler.navController
    private val linkStore = handler.linkStore
    
    suspend fun load() {
        try {
            // The fetch runs on the IO dispatcher. Its result is handled on Main, because
            // navigation and Toast have to run on the main thread.
            val fetchResult = withContext(Dispatchers.IO) {
                linkStore.fetchFeedById(feedId)
            }
            
            withContext(Dispatchers.Main) {
                if (fetchResult != null) {
                    // Check if it's a PlaceFeed
                    if (fetchResult is PlaceFeed) {
                        viewModel.setSelectedPlaceFeed(fetchResult)
                        navController.navigate("place_detail")
                    } else {
                        // Handle other feed types if needed
                        Toast.makeText(handler.context, "無法開啟此類型的貼文", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Feed couldn't be found
                    Toast.makeText(handler.context, "找不到貼文", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            // Any exception from the fetch or from the Main block ends up here. The toast switches
            // back to Main because load() is launched from an IO coroutine.
            Log.e("DeepLinkHandler", "Failed to load feed for deep link", e)
            withContext(Dispatchers.Main) {
                Toast.makeText(handler.context, "搜尋貼文時發生錯誤", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
