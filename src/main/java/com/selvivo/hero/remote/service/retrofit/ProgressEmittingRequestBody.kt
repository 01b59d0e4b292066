/*
 * Wraps an upload body so that its bytes pass through a counting sink on their way to OkHttp's
 * sink, while content type and length come from the wrapped body unchanged.
 */
package com.selvivo.hero.remote.service.retrofit

import com.selvivo.hero.entities.media.MediaUploadProgressListener
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Sends [body] unchanged and tells [progressListener] how many of its bytes have been written
 * after each chunk.
 */
class ProgressEmittingRequestBody(
    private val body: RequestBody,
    private val progressListener: MediaUploadProgressListener
) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // This is -1 when the wrapped body's length is unknown, and it is passed to the listener
        // as is.
        val total = contentLength()
        val countingSink = object : ForwardingSink(sink) {
            // A new counter is made on each writeTo call, so a retried write reports from zero
            // again.
            var written = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                progressListener.onProgressUpdate(written, total)
            }
        }.buffer()
        body.writeTo(countingSink)
        // The flush pushes bytes still held in the okio buffer into the counting sink, so the last
        // chunk is counted and reported.
        countingSink.flush()
    }
}
