package app.carddetail

// ====== 資料類別 ======

data class GroupInfo(val id: String, val name: String, val avatarUrl: String?)
