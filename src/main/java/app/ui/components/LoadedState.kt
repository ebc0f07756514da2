/*
 * Link-preview state that carries loaded data. Equality and hashing depend only on data, so two
 * LoadedState instances with equal data compare equal.
 */
package app.ui.components

/**
 * 載入成功狀態
 * @description 準備好顯示的資料
 */
class LoadedState(
    val data: LinkPreviewData
) : LinkPreviewState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedState) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "Loaded(data=" + data + ")"
    }
}
