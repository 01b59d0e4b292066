package com.selvivo.hero.remote.dns

import com.selvivo.hero.domain.feature.device.HostProvider
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.math.pow
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.xbill.DNS.Address
import org.xbill.DNS.ExtendedResolver
import org.xbill.DNS.Lookup
import org.xbill.DNS.Resolver
import org.xbill.DNS.SimpleResolver

class HeroDns(
    private val hostProvider: HostProvider,
    private val heroLogger: HeroLogger
) : Dns {

    /**
     * Set once by a successful system lookup of the configured host, not the requested hostname.
     * While it is null, every call repeats that lookup; the resolver setup runs until it first
     * succeeds. Once set, it is the fallback answer for any hostname.
     */
    private var staticIpAddress: InetAddress? = null

    private var customResolversSet = false

    override fun lookup(hostname: String): MutableList<InetAddress> {
        if (staticIpAddress == null) {
            // If we haven't successfully done a lookup yet, try a system lookup to get the static
            // IP address
            try {
                staticIpAddress = InetAddress.getByName(hostProvider.getHost().toHttpUrlOrNull()!!.host)
            } catch (e: UnknownHostException) {
                heroLogger.i("Failed to lookup $hostname with default resolver")
            }

            try {
                // Use custom resolvers alongside the system one
                if (!customResolversSet) {
                    Lookup.setDefaultResolver(ExtendedResolver(arrayOf<Resolver>(
                        Lookup.getDefaultResolver()!!,
                        SimpleResolver("8.8.8.8"), // use google public resolver
                        SimpleResolver("8.8.4.4"), // use google public alt resolver
                        SimpleResolver("205.251.198.30") // failover resolver
                    )))
                    customResolversSet = true
                }
            } catch(e : Exception){
                heroLogger.i("Couldn't initialize custom resolvers for host $hostname")
            }
        }

        // try more than once, backing off between tries
        var tries = 1
        var ip: InetAddress? = null
        // Allows up to six attempts. Attempt n first waits n^1.5 ms, truncated, giving 0, 2, 5, 8,
        // 11 and 14 ms.
        while (tries < 7) {
            try {
                val sleepMs = if (tries > 1) {
                    (tries.toDouble().pow(1.5)).toLong()
                } else { 0L }

                if (sleepMs != 0L) {
                    heroLogger.i("(#$tries) retrying lookup for $hostname in ${sleepMs}ms")
                    Thread.sleep(sleepMs)
                }

                ip = Address.getByName(hostname)
                break
            } catch (e: Exception) {
                heroLogger.i("Failed to lookup $hostname")
            }
            tries++
        }

        // A fresh answer wins over the cached address. With neither, OkHttp gets an
        // UnknownHostException.
        if (ip != null) {
            return mutableListOf(ip)
        } else if (staticIpAddress != null) {
            return mutableListOf(staticIpAddress!!)
        }

        throw UnknownHostException(hostname)
    }
}
