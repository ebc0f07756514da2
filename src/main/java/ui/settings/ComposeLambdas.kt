/*
 * Supplies reusable composable content for the settings screens as objects of one class, each
 * holding a fixed integer index that picks what invoke renders. The companion object creates one
 * shared instance for each index from 0 to 25. Callers can pass these named instances wherever a
 * composable function taking one argument is expected. Invoke ignores its argument and switches on
 * the index. Most branches emit a single Text label, while indices 13 to 22 forward a title and
 * body pair to SettingsComposables.privacySection.
 */
package ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

// 依 index 分派的共用 Composable 內容：對話框按鈕文字與隱私權政策段落
class ComposeLambdas(@JvmField val index: Int) : @Composable (Any) -> Unit {
    /**
     * Accepts whatever argument the caller supplies but never reads it, so the output depends only
     * on index. The when is used as an expression of type Unit, so every branch, including the
     * privacySection calls, must also produce Unit.
     */
    @Composable
    override fun invoke(scope: Any): Unit = when (index) {
        // Every label branch except 2 and 5 uses Text's default color. Many indices share the same
        // label, so two instances can look identical on screen while remaining distinct objects
        // used at different call sites.
        0 -> { Text("重試") }
        1 -> { Text("確定") }
        // Indices 2 and 5 are the only label branches that set a color. They read it from
        // AppColors.textColor() each time they are composed, so they show whatever that call
        // returns at that moment.
        2 -> { Text("關閉", color = AppColors.textColor()) }
        3 -> { Text("確定") }
        4 -> { Text("確定") }
        5 -> { Text("關閉", color = AppColors.textColor()) }
        6 -> { Text("確定") }
        7 -> { Text("取消") }
        8 -> { Text("確定") }
        9 -> { Text("清除") }
        10 -> { Text("取消") }
        11 -> { Text("確定") }
        12 -> { Text("完成") }
        // Indices 13 to 22 each pass a numbered section title and a body string to
        // SettingsComposables.privacySection. The title numbers run 1 to 10 in step with the
        // index: index 13 gives section 1 and index 22 gives section 10. Inserting a section
        // therefore means renumbering both the titles and the companion indices that follow.
        13 -> SettingsComposables.privacySection("1. 本政策適用對象", "\u672C\u653F\u7B56\u9069\u7528\u65BC\u60A8\u4E0B\u8F09\u3001\u5B89\u88DD\u6216\u4F7F\u7528 Lumora App \u6642\u6240\u7522\u751F\u7684\u4E00\u5207\u8CC7\u6599\u8207\u4E92\u52D5\u3002")
        14 -> SettingsComposables.privacySection("2. 我們會收集哪些資訊", "1. \u5E33\u865F\u57FA\u672C\u8CC7\u6599\n\u2022 \u96FB\u5B50\u90F5\u4EF6\u6216\u624B\u6A5F\u865F\u78BC\uFF08\u7528\u4F86\u8A3B\u518A\u548C\u767B\u5165\uFF09\n\u2022 \u66B1\u7A31\u8207\u5927\u982D\u8CBC\uFF08\u7528\u4F86\u986F\u793A\u5728\u793E\u7FA4\uFF09\n\n2. \u60A8\u653E\u5230 App \u4E0A\u7684\u5167\u5BB9\n\u2022 \u8FFD\u661F\u65E5\u8A8C\u6587\u5B57\u3001\u7167\u7247\u3001\u5F71\u7247\n\u2022 \u5C0F\u5361\u6216\u5176\u4ED6\u5716\u7247\n\u2022 \u7559\u8A00\u3001\u8AAA\u8B9A\u7B49\u793E\u7FA4\u4E92\u52D5\u7D00\u9304\n\n3. \u88DD\u7F6E\u8207\u64CD\u4F5C\u7D00\u9304\n\u2022 \u88DD\u7F6E\u985E\u578B\u3001\u4F5C\u696D\u7CFB\u7D71\u7248\u672C\u3001App \u4F7F\u7528\u6642\u9593\u7B49\n\u2022 \u9019\u4E9B\u8CC7\u6599\u50C5\u7528\u4F86\u6392\u9664\u932F\u8AA4\u3001\u7DAD\u8B77\u5B89\u5168\u8207\u7D71\u8A08\u4F7F\u7528\u91CF\n\n\u76EE\u524D\u6211\u5011 \u4E0D\u6703 \u4E3B\u52D5\u8981\u6C42\u6216\u8655\u7406\u654F\u611F\u8CC7\u6599\uFF08\u5982\u8EAB\u5206\u8B49\u5B57\u865F\u3001\u4FE1\u7528\u5361\u3001\u5065\u5EB7\u8CC7\u8A0A\uFF09\uFF1B\u5982\u679C\u60A8\u81EA\u884C\u516C\u958B\uFF0C\u8ACB\u81EA\u884C\u8861\u91CF\u98A8\u96AA\u3002")
        15 -> SettingsComposables.privacySection("3. 我們怎麼使用這些資料", "\u2022 \u63D0\u4F9B\u670D\u52D9\uFF1A\u8B93\u60A8\u80FD\u767B\u5165\u3001\u767C\u6587\u3001\u700F\u89BD\u8207\u4E92\u52D5\u3002\n\u2022 \u7DAD\u8B77\u8207\u6539\u9032\uFF1A\u4F9D\u64DA\u533F\u540D\u7D71\u8A08\u4E86\u89E3\u54EA\u4E9B\u529F\u80FD\u5E38\u7528\u3001\u54EA\u88E1\u9700\u8981\u4FEE\u6B63\u3002\n\u2022 \u5B89\u5168\u9632\u8B77\uFF1A\u5075\u6E2C\u7570\u5E38\u767B\u5165\u6216\u60E1\u610F\u884C\u70BA\u3002\n\u2022 \u6CD5\u5F8B\u7FA9\u52D9\uFF1A\u82E5\u6CD5\u9662\u6216\u4E3B\u7BA1\u6A5F\u95DC\u4F9D\u6CD5\u8A62\u554F\uFF0C\u624D\u6703\u63D0\u4F9B\u5FC5\u8981\u8CC7\u6599\u3002")
        16 -> SettingsComposables.privacySection("4. 我們什麼時候會分享資料", "\u2022 \u96F2\u7AEF\u4F3A\u670D\u5668\u8207\u6280\u8853\u4F9B\u61C9\u5546\uFF1A\u50C5\u70BA\u4E86\u5B58\u653E\u8CC7\u6599\u548C\u767C\u9001\u901A\u77E5\u3002\n\u2022 \u6CD5\u5F8B\u8981\u6C42\uFF1A\u53EA\u6709\u5728\u63A5\u7372\u5408\u6CD5\u6B63\u5F0F\u6587\u4EF6\u6642\u624D\u63D0\u4F9B\u3002\n\u2022 \u9664\u6B64\u4E4B\u5916\uFF0C\u6211\u5011\u4E0D\u6703\u51FA\u552E\u6216\u51FA\u79DF\u60A8\u7684\u500B\u4EBA\u8CC7\u6599\u3002")
        17 -> SettingsComposables.privacySection("5. Cookies 與追蹤技術", "\u2022 \u6211\u5011\u53EA\u4F7F\u7528\u5FC5\u9700\u7684 Cookie\uFF0F\u672C\u5730\u5132\u5B58\u4F86\u7DAD\u6301\u767B\u5165\u72C0\u614B\u3002\n\u2022 \u76EE\u524D\u6C92\u6709\u7B2C\u4E09\u65B9\u5EE3\u544A\u6216\u884C\u92B7\u8FFD\u8E64\u3002")
        18 -> SettingsComposables.privacySection("6. 您的權利", "\u60A8\u53EF\u4EE5\u96A8\u6642\u900F\u904E App \u5167\u8A2D\u5B9A\u6216\u4F86\u4FE1 team@lumora.example\uFF1A\n\u2022 \u53D6\u5F97\u3001\u4FEE\u6539\u6216\u522A\u9664\u60A8\u7684\u5E33\u865F\u8207\u5167\u5BB9\u3002\n\u2022 \u505C\u6B62\u6211\u5011\u7E7C\u7E8C\u4F7F\u7528\u60A8\u7684\u8CC7\u6599\u3002\n\n\u6211\u5011\u5728\u6536\u5230\u7533\u8ACB\u5F8C\uFF0C\u6700\u9072 30 \u5929\u5167\u8655\u7406\u5B8C\u7562\u3002")
        19 -> SettingsComposables.privacySection("7. 資料保存期限", "\u2022 \u60A8\u522A\u9664\u5E33\u865F\u5F8C\uFF0C\u6211\u5011\u6703\u5728 90 \u5929\u5167\u628A\u53EF\u8FA8\u8B58\u7684\u8CC7\u6599\u79FB\u9664\u6216\u533F\u540D\u5316\u3002\n\u2022 \u70BA\u4E86\u9632\u6B62\u6FEB\u7528\u6216\u8655\u7406\u53EF\u80FD\u7684\u722D\u8B70\uFF0C\u4F3A\u670D\u5668\u5099\u4EFD\u6700\u9577\u4FDD\u7559 6 \u500B\u6708\u3002")
        20 -> SettingsComposables.privacySection("8. 安全措施", "\u2022 \u5168\u7A0B HTTPS \u50B3\u8F38\u3002\n\u2022 \u50C5\u9650\u6388\u6B0A\u4EBA\u54E1\u5B58\u53D6\u5F8C\u53F0\u3002\n\u2022 \u5B9A\u671F\u66F4\u65B0\u4F3A\u670D\u5668\u548C\u8CC7\u6599\u5EAB\u5B89\u5168\u4FEE\u88DC\u3002")
        21 -> SettingsComposables.privacySection("9. 未成年人使用", "\u2022 \u672A\u6EFF 13 \u6B72\uFF1A\u9700\u7531\u6CD5\u5B9A\u76E3\u8B77\u4EBA\u4EE3\u70BA\u8A3B\u518A\u4E26\u540C\u610F\u672C\u653F\u7B56\u3002\n\u2022 13\u201318 \u6B72\uFF1A\u8A3B\u518A\u6216\u4F7F\u7528\u5373\u8868\u793A\u60A8\u8207\u76E3\u8B77\u4EBA\u5DF2\u95B1\u8B80\u4E26\u540C\u610F\u672C\u653F\u7B56\u3002")
        22 -> SettingsComposables.privacySection("10. 條款更新", "\u5982\u679C\u6211\u5011\u5C0D\u8CC7\u6599\u6536\u96C6\u6216\u4F7F\u7528\u65B9\u5F0F\u6709\u91CD\u5927\u8B8A\u52D5\uFF0C\u6703\u5728 App \u5167\u516C\u544A\u4E26\u4EE5\u63A8\u64AD\u63D0\u9192\u3002\u66F4\u65B0\u5F8C\u82E5\u60A8\u7E7C\u7E8C\u4F7F\u7528\uFF0C\u5373\u8996\u70BA\u540C\u610F\u65B0\u7684\u653F\u7B56\u3002")
        // After the privacy block, indices 23 and 24 go back to plain labels, so the label indices
        // are split into 0 to 12 and 23 to 24.
        23 -> { Text("登出") }
        24 -> { Text("取消") }
        else -> { Text("刪除") }
    }

    /**
     * Holds every instance the shown code creates, with each index from 0 to 25 used exactly once.
     * The constant names are the only link between a call site and a when branch. Changing a
     * number here without matching the when silently changes what a screen shows.
     */
    companion object {
        @JvmField val BLOCKED_USERS_RETRY = ComposeLambdas(0)
        @JvmField val FEEDBACK_SECOND_CONFIRM = ComposeLambdas(1)
        @JvmField val FEEDBACK_CLOSE = ComposeLambdas(2)
        @JvmField val FEEDBACK_CONFIRM = ComposeLambdas(3)
        @JvmField val ISSUE_REPORT_SECOND_CONFIRM = ComposeLambdas(4)
        @JvmField val ISSUE_REPORT_CLOSE = ComposeLambdas(5)
        @JvmField val ISSUE_REPORT_CONFIRM = ComposeLambdas(6)
        @JvmField val SETTINGS_DELETE_CANCEL = ComposeLambdas(7)
        @JvmField val SETTINGS_CONFIRM = ComposeLambdas(8)
        @JvmField val SETTINGS_CLEAR = ComposeLambdas(9)
        @JvmField val SETTINGS_CLEAR_CANCEL = ComposeLambdas(10)
        @JvmField val SETTINGS_SECOND_CONFIRM = ComposeLambdas(11)
        @JvmField val SETTINGS_DONE = ComposeLambdas(12)
        @JvmField val PRIVACY_SCOPE = ComposeLambdas(13)
        @JvmField val PRIVACY_COLLECTED_DATA = ComposeLambdas(14)
        @JvmField val PRIVACY_DATA_USE = ComposeLambdas(15)
        @JvmField val PRIVACY_DATA_SHARING = ComposeLambdas(16)
        @JvmField val PRIVACY_COOKIES = ComposeLambdas(17)
        @JvmField val PRIVACY_RIGHTS = ComposeLambdas(18)
        @JvmField val PRIVACY_RETENTION = ComposeLambdas(19)
        @JvmField val PRIVACY_SECURITY = ComposeLambdas(20)
        @JvmField val PRIVACY_MINORS = ComposeLambdas(21)
        @JvmField val PRIVACY_UPDATES = ComposeLambdas(22)
        @JvmField val SETTINGS_LOGOUT = ComposeLambdas(23)
        @JvmField val SETTINGS_LOGOUT_CANCEL = ComposeLambdas(24)
        /**
         * Index 25 has no branch of its own and is handled by the else case. Any other index
         * outside 0 to 24, such as a new ComposeLambdas(26) or a negative value, would render that
         * same label instead of failing.
         */
        @JvmField val SETTINGS_DELETE = ComposeLambdas(25)
    }
}
