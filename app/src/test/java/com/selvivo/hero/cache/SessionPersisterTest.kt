/*
 * Checks the shared-preferences persisters by building fresh instances over the Robolectric
 * application context. Values written by one instance are read back through another, so they are
 * kept in storage and not in the object.
 */
package com.selvivo.hero.cache

import android.content.Context
import com.selvivo.hero.cache.sharedprefs.RealDeviceInstallationProvider
import com.selvivo.hero.cache.sharedprefs.RealUserSessionPersister
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The session survives a restart (a new persister over the same preferences), and signing out
 * (a null token) leaves no token behind.
 */
@RunWith(RobolectricTestRunner::class)
class SessionPersisterTest {

    /**
     * One application context serves every instance below, so all of them read and write the same
     * preferences.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun sessionOutlivesTheInstanceAndSignOutRemovesTheToken() {
        RealUserSessionPersister(context).apply {
            setAuthToken("token-1")
            lastSaleViewedTime = Date(1_000L)
        }

        val restarted = RealUserSessionPersister(context)
        assertEquals("token-1", restarted.getAuthToken())
        assertEquals(Date(1_000L), restarted.lastSaleViewedTime)

        // Clearing through the restarted instance and reading through yet another shows that the
        // removal reached storage.
        restarted.setAuthToken(null)
        assertNull(RealUserSessionPersister(context).getAuthToken())
    }

    @Test
    fun installationIdIsKeptUntilClearedAndRenewedOnCreate() {
        val provider = RealDeviceInstallationProvider(context)
        assertNull(provider.installationId())

        val first = provider.createInstallationId()
        assertEquals(first, RealDeviceInstallationProvider(context).installationId())
        // A second create yields a different id, so create replaces the stored id instead of
        // returning it.
        assertNotEquals(first, provider.createInstallationId())

        provider.clear()
        assertNull(provider.installationId())
    }
}
