/*
 * Checks how UpdateAppPrompter compares the running version with the server's ClientVersion. A
 * newer version that is not optional means a hard update, a newer optional one means a soft
 * update, and an equal or older one means none. A debug build gets no prompt even against 9.0.0.
 */
package com.selvivo.hero.domain.usecases

import com.selvivo.hero.domain.fake
import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.entities.app.AppUpdateType
import com.selvivo.hero.entities.settings.ClientVersion
import org.junit.Assert.assertEquals
import org.junit.Test

class UpdateAppPrompterTest {

    /**
     * The fetcher returns debug for isDebug and current for any other member, and the second
     * dependency fails on any call, so the verdict rests on these two values alone.
     */
    private fun prompter(current: String, debug: Boolean = false) = UpdateAppPrompter(
        fake<BuildConfigFetcher> { name, _ -> if (name == "isDebug") debug else current },
        fake()
    )

    @Test
    fun comparesMajorMinorPatchAndHonoursOptional() {
        assertEquals(AppUpdateType.SOFT_UPDATE, prompter("1.2.3").shouldAppUpdateWithClientVersion(ClientVersion("1.3.0", true)))
        assertEquals(AppUpdateType.HARD_UPDATE, prompter("1.9.9").shouldAppUpdateWithClientVersion(ClientVersion("2.0.0", false)))
        assertEquals(AppUpdateType.HARD_UPDATE, prompter("1.2.3").shouldAppUpdateWithClientVersion(ClientVersion("1.2.4", false)))
        assertEquals(AppUpdateType.NO_UPDATE, prompter("1.3.0").shouldAppUpdateWithClientVersion(ClientVersion("1.2.9", false)))
        assertEquals(AppUpdateType.NO_UPDATE, prompter("1.2.3").shouldAppUpdateWithClientVersion(ClientVersion("1.2.3", false)))
        assertEquals(AppUpdateType.NO_UPDATE, prompter("1.0.0", debug = true).shouldAppUpdateWithClientVersion(ClientVersion("9.0.0", false)))
    }
}
