package app.ralretia.market

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import kotlin.concurrent.thread

/**
 * The host's network under Robolectric: loopback only (any other host meets a dead end, as on this
 * machine), and the app's way to the server stand-in through a loopback relay that [online] = false
 * cuts as a device without network does: open connections drop, new ones are closed at once.
 */
object Network {
    private val loopback = InetAddress.getLoopbackAddress()
    private val open = mutableListOf<Socket>()

    @Volatile
    var online = true
        set(v) {
            field = v
            if (!v) synchronized(open) { open.forEach { runCatching { it.close() } }; open.clear() }
        }

    /** Starts the relay to [target] ("http://127.0.0.1:PORT") and returns its own base URL. */
    fun relay(target: String): String {
        loopbackOnly()
        val port = target.substringAfterLast(':').toInt()
        val ss = ServerSocket(0, 50, loopback)
        thread(isDaemon = true, name = "network-relay") {
            while (true) {
                val c = ss.accept()
                if (!online) { c.close(); continue }
                val s = try { Socket(loopback, port) } catch (e: IOException) { c.close(); continue }
                synchronized(open) { open += c; open += s }
                pipe(c, s); pipe(s, c)
            }
        }
        return "http://127.0.0.1:${ss.localPort}"
    }

    private fun pipe(from: Socket, to: Socket) = thread(isDaemon = true) {
        try { from.getInputStream().copyTo(to.getOutputStream()) } catch (e: IOException) { }
        runCatching { from.close() }; runCatching { to.close() }
        synchronized(open) { open -= from; open -= to }
    }

    /** Requests to hosts other than loopback go to a proxy that closes every connection. */
    private fun loopbackOnly() {
        if (ProxySelector.getDefault() is DeadEnd) return
        val sink = ServerSocket(0, 50, loopback)
        thread(isDaemon = true, name = "network-dead-end") { while (true) runCatching { sink.accept().close() } }
        ProxySelector.setDefault(DeadEnd(Proxy(Proxy.Type.HTTP, InetSocketAddress(loopback, sink.localPort))))
    }

    private class DeadEnd(val proxy: Proxy) : ProxySelector() {
        override fun select(uri: URI): List<Proxy> {
            val host = uri.host ?: return listOf(Proxy.NO_PROXY)
            return if (host == "localhost" || host.startsWith("127.") || host == "[::1]") listOf(Proxy.NO_PROXY) else listOf(proxy)
        }

        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
    }
}
