package com.zalrivel.zalrivel.host

import java.nio.file.Path
import stubs.chat.ChatStandIn
import stubs.spotify.SpotifyStandIn
import stubs.supabase.SupabaseStandIn
import stubs.tenor.TenorStandIn
import stubs.upload.UploadStandIn

/** The host's part of the start command: the stand-ins up, with the data set loaded. */
object StandIns {
    private var loaded = false

    fun start(dataSet: String) {
        SupabaseStandIn.start()
        UploadStandIn.start()
        ChatStandIn.start()
        SpotifyStandIn.start()
        TenorStandIn.start()
        if (!loaded) { SupabaseStandIn.loadSql(Path.of(dataSet)); loaded = true }
    }
}
