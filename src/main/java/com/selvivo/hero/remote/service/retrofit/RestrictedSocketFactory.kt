package com.selvivo.hero.remote.service.retrofit

import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

/**
 * Makes the platform's plain sockets with their send and receive buffers limited to
 * [bufferSize] bytes, so a slow network cannot queue more than that per connection.
 */
class RestrictedSocketFactory(private val bufferSize: Int) : SocketFactory() {

    private val delegate: SocketFactory = getDefault()

    override fun createSocket(): Socket = delegate.createSocket().restricted()

    override fun createSocket(host: String?, port: Int): Socket =
        delegate.createSocket(host, port).restricted()

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        delegate.createSocket(host, port, localHost, localPort).restricted()

    override fun createSocket(host: InetAddress?, port: Int): Socket =
        delegate.createSocket(host, port).restricted()

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        delegate.createSocket(address, port, localAddress, localPort).restricted()

    private fun Socket.restricted() = apply {
        sendBufferSize = bufferSize
        receiveBufferSize = bufferSize
    }
}
