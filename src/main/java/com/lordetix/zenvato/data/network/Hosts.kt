/*
 * Rewrites https addresses onto an optional local base and can route every URL connection through
 * that rewrite.
 */
package com.lordetix.zenvato.data.network

import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

/**
 * Where the app's hosts are reached. The system property `zenvato.hosts` (a base such as
 * http://127.0.0.1:8080, set by a run on this machine) sends each https://host/path to base/host/path;
 * unset, the hosts are used as written. Calls through OkHttp take [url]; URL connections (Glide, the
 * gallery's probes, downloads) follow once [install] has run with the setting present.
 */
object Hosts {
    /**
     * Read on each access, so url() follows the property's current value.
     */
    private val base: String? get() = System.getProperty("zenvato.hosts")
    private var installed = false

    fun url(url: String): String = base?.let { url.replaceFirst(Regex("^https://"), "${it.trimEnd('/')}/") } ?: url

    @Synchronized
    fun install() {
        // With no base set, nothing is recorded, so a later call can still install.
        if (installed || base == null) return
        installed = true
        try {
            // The JVM accepts this factory only once; a second set throws Error.
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection = URL(url(u.toString())).openConnection()
                }
            }
        } catch (_: Error) {
            // another test sandbox in this JVM has set it already, pointing here too
        }
    }
}
