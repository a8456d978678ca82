package com.lordetix.zenvato.data.network

import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

/**
 * Where the app's hosts are reached. The system property `zenvato.hosts` (a base such as
 * http://127.0.0.1:8080, set by a run on this machine) sends each https://host/path to base/host/path;
 * unset, the hosts are used as written. Calls through OkHttp take [url]; URL connections (Glide, the
 * gallery's probes, downloads) follow once [install] has run.
 */
object Hosts {
    private val base: String? get() = System.getProperty("zenvato.hosts")

    fun url(url: String): String = base?.let { url.replaceFirst(Regex("^https://"), "${it.trimEnd('/')}/") } ?: url

    fun install() = Unit

    init {
        // a second test sandbox in the same JVM finds the factory already set, pointing here too
        if (base != null) try {
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection = URL(url(u.toString())).openConnection()
                }
            }
        } catch (_: Error) {
        }
    }
}
