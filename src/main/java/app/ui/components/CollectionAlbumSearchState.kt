/*
 * Holds one snapshot of an album search: whether it is loading, the albums returned and an
 * optional error text, where null means no error. The albums are typed as List<Any>, so the state
 * places no constraint on what an item is.
 */
package app.ui.components

/**
 * 集合相簿搜尋結果狀態。
 *
 * 儲存從相簿搜尋操作返回的狀態，包括載入狀態、搜尋結果列表和可能的錯誤訊息。
 *
 * @property isLoading 指示搜尋操作是否正在進行中。
 * @property albums 搜尋到的相簿列表。
 * @property errorMessage 搜尋失敗時的錯誤訊息，null 表示無錯誤。
 */
data class CollectionAlbumSearchState(
    val isLoading: Boolean,
    val albums: List<Any>,
    val errorMessage: String?,
) {
    /**
     * create passes its three values through by name, but its parameter order differs from the
     * constructor's, so positional callers must use errorMessage, albums, isLoading.
     */
    companion object {
        /**
         * 建立一個新的 CollectionAlbumSearchState 實例。
         *
         * 提供一個便捷的工廠方法用於建立狀態物件。
         *
         * @param errorMessage 錯誤訊息。
         * @param albums 相簿列表。
         * @param isLoading 是否載入中。
         *
         * @return 新建立的 CollectionAlbumSearchState 實例。
         */
        fun create(
            errorMessage: String?,
            albums: List<Any>,
            isLoading: Boolean,
        ): CollectionAlbumSearchState =
            CollectionAlbumSearchState(
                isLoading = isLoading,
                albums = albums,
                errorMessage = errorMessage,
            )
    }
}
