package ui.settings

/**
 * 設定畫面 UI 狀態資料类
 */
data class SettingsUiState(
    // 通知开关状态
    val notificationsEnabled: Boolean,

    // 通知权限是否授予
    val notificationPermissionGranted: Boolean,

    // 当前主题模式
    val currentTheme: ThemeMode,

    // 当前时区标识符
    val currentTimeZone: String?,

    // 缓存开关状态
    val cacheEnabled: Boolean,

    // 缓存大小字符串
    val cacheSize: String,

    // 应用版本号
    val appVersion: String,

    // 加载状态指示器
    val isLoading: Boolean,
)
