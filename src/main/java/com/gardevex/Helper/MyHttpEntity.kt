/*
 * Wraps an Apache HttpEntity so that writing its body reports percent progress. writeTo sends the
 * wrapped entity's bytes through a ProgressOutputStream, and that stream adds up the bytes written
 * and calls the listener after each array write, on the thread doing the writing.
 */
package com.gardevex.Helper

import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream

import org.apache.http.HttpEntity
import org.apache.http.entity.HttpEntityWrapper

class MyHttpEntity
(entity: HttpEntity, progressListener: MyHttpEntity.ProgressListener) :
    HttpEntityWrapper(entity) {
    private val progressListener: ProgressListener

    @Throws(IOException::class)
    override fun writeTo(outStream: OutputStream) {
        // A stream that already counts is reused rather than wrapped again, so the same bytes are
        // not counted twice.
        val realStream = if (outStream is ProgressOutputStream) {
            outStream
        } else ProgressOutputStream(outStream, progressListener, contentLength)
        wrappedEntity.writeTo(realStream)
    }

    interface ProgressListener {
        fun transferred(progress: Float)
    }

    class ProgressOutputStream : FilterOutputStream {
        private val progressListener: ProgressListener
        private val total: Long
        private var transferred: Long = 0

        /**
         * For example, 250 of 1000 bytes gives 25.0. The division is done in Float, so a total of
         * 0 gives Infinity or NaN rather than throwing.
         */
        private val currentProgress: Float
            get() = transferred.toFloat() / total * 100

        constructor(outputStream: OutputStream, progressListener: ProgressListener, total: Long) : super(
            outputStream
        ) {
            transferred = 0
            this.progressListener = progressListener
            this.total = total
        }


        override fun write(buffer: ByteArray, offset: Int, length: Int) {
            out.write(buffer, offset, length)
            // The count is added after the write succeeds, so a failed write adds nothing and
            // reports no progress.
            transferred += length.toLong()
            progressListener.transferred(currentProgress)
        }

        override fun write(buffer: ByteArray) {
            out.write(buffer)
            transferred += buffer.size.toLong()
            progressListener.transferred(currentProgress)
        }
    }

    init {
        this.progressListener = progressListener
    }
}
