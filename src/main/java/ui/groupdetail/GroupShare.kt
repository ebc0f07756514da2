package ui.groupdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.zalrivel.zalrivel.domain.model.Group

/** Copies the group's share link (the card screen's link form, with the group path). */
fun copyGroupLink(context: Context, group: Group) {
    context.getSystemService(ClipboardManager::class.java)!!
        .setPrimaryClip(ClipData.newPlainText("group", "https://cardshare.example/group/${group.id}"))
    Toast.makeText(context, "連結已複製", Toast.LENGTH_SHORT).show()
}
