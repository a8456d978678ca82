/*
 * Paces outgoing data frames against flow-control windows. writeData sends what a stream's window
 * allows and buffers the rest; applyWindowUpdate grows one stream's window and drains its buffer,
 * or grows the connection window and lets distributeWindow share it among buffered streams;
 * setInitialWindowSize shifts every stream window by the change. The fields are typed Any, so each
 * use casts them to the transport, writer or window it expects, and a wrongly typed field throws
 * ClassCastException there. writeData flushes when asked; the update paths flush once if they
 * wrote anything.
 */
package app.ui.chips

import app.transport.ClientTransport
import app.transport.FrameWriter
import app.transport.StreamWindow
import app.transport.Transport
import app.transport.frames.FlushingFrameWriter
import bf.a_2
import cf.g_2
import com.google.android.gms.internal.measurement.p0_2
import he.i_2
import okio.Buffer
import java.io.IOException
import java.util.Collections
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * HTTP/2-style connection flow control (gRPC's OkHttp transport: windowSize as initial window,
 * onItemSelected as frame writer, onItemClickListener as the connection window) that the minifier
 * had merged into ChipGroupController, moved out of it unchanged. Nothing in the app calls it; this
 * file stays out of the build.
 */
class ChipGroupControllerGlue {

    /**
     * Kept so setInitialWindowSize can compute the change against the previous size.
     */
    var windowSize: Int = 0
    /**
     * Read as a ClientTransport whenever the streams are needed.
     */
    val target: Any
    /**
     * Cast to FlushingFrameWriter at each flush.
     */
    lateinit var onItemSelected: Any
    /**
     * A StreamWindow whose pending count is the connection-level allowance that distributeWindow
     * shares out.
     */
    lateinit var onItemClickListener: Any

    /**
     * Takes every part ready-made; unlike the other constructor, it does not create the connection
     * window itself.
     */
    constructor(windowSize: Int, onItemClickListener: i_2, onItemSelected: a_2, target: g_2) {
        this.target = target
        this.windowSize = windowSize
        this.onItemSelected = onItemSelected
        this.onItemClickListener = onItemClickListener
    }

    constructor(transport: Transport, frameWriter: FrameWriter) {
        p0_2.j(transport, "transport")
        this.target = transport
        this.onItemSelected = frameWriter
        // 65535 is the default initial flow-control window in HTTP/2.
        this.windowSize = 65535
        // The connection window starts at the same 65535 as windowSize.
        this.onItemClickListener = StreamWindow(this, 0, 65535, null)
    }

    /**
     * Writes what the window allows now and buffers the rest; once anything is buffered, later
     * data always queues behind it to keep byte order.
     */
    fun writeData(
        endStream: Boolean,
        window: StreamWindow,
        source: Buffer,
        flush: Boolean
    ) {
        p0_2.j(source, "source")
        // permitted is what the stream's window lets out now; comparing it with the frame size
        // decides between sending at once and queuing.
        val permitted = window.available()

        val buffer = window.buffer
        val dataQueuedSize = buffer.size > 0L  // Is there a data frame blocked waiting for a flush?
        val byteCount = source.size.toInt()  // May overflow for byteCount > Integer.MAX_VALUE.

        // Example: 100 bytes with 40 permitted and nothing queued sends 40 now without ending the
        // stream and buffers 60; the end-of-stream flag is kept for when the buffer drains.
        if (dataQueuedSize || permitted < byteCount) {
            // Bytes are already queued or we must incrementally consume allowance; enqueue.
            if (!dataQueuedSize && permitted > 0) {
                // Write a partial data frame.
                window.write(permitted, source, false)
            }

            // Copy the remaining bytes to our buffer and note if it ends the stream.
            buffer.write(source, source.size.toInt().toLong())
            window.finished = endStream || window.finished
        } else {
            // Enough flow-control permits were available to write the entire frame.
            window.write(byteCount, source, endStream)
        }

        // Flush the stream if the caller indicates it is necessary.
        if (flush) {
            // IO failures are rethrown unchecked so callers need not declare IOException.
            try {
                (onItemSelected as FlushingFrameWriter).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Changing the initial size shifts every existing stream window by the difference; going from
     * 65535 to 70000 adds 4465 to each. Returns true only when windows grew, which means buffered
     * data may now be sent.
     */
    fun setInitialWindowSize(size: Int): Boolean {
        // Zero is accepted; only negative sizes are rejected.
        if (size < 0) {
            throw IllegalArgumentException("Invalid initial window size: $size")
        }

        // delta may be negative: going from 65535 to 60000 subtracts 5535 from every stream and
        // returns false.
        val delta = size - windowSize
        // Stored before the streams are adjusted; setting the same size again gives a delta of 0
        // and returns false.
        this.windowSize = size

        for (stream in (target as ClientTransport).streams()) {
            stream.adjust(delta)
        }

        return delta > 0
    }

    fun applyWindowUpdate(
        stream: StreamWindow?,
        windowSizeIncrement: Int
    ) {
        // A null stream means a connection-level update, which is then shared out among all
        // streams.
        if (stream == null) {
            (onItemClickListener as StreamWindow).adjust(windowSizeIncrement)
            // distributeWindow runs right after the adjust, so the new connection allowance goes
            // straight to streams with buffered data.
            distributeWindow()
        } else {
            stream.adjust(windowSizeIncrement)
            // byteCount fixes the budget for this update, so totalWritten never exceeds it: with
            // 100 available and 300 buffered, one 100-byte frame goes out without the end flag,
            // toWrite drops to 0 and 200 bytes stay buffered.
            val byteCount = stream.available()
            var toWrite = min(byteCount, stream.available())
            var totalWritten = 0
            var writeCount = 0

            // Drains the buffer in frames; the end-of-stream flag goes only on the frame that
            // empties the buffer.
            while (stream.buffer.size > 0L && toWrite > 0) {
                if (toWrite.toLong() >= stream.buffer.size) {
                    val writeSize = stream.buffer.size.toInt()
                    totalWritten += writeSize
                    stream.write(writeSize, stream.buffer, stream.finished)
                } else {
                    totalWritten += toWrite
                    stream.write(toWrite, stream.buffer, false)
                }
                writeCount++
                toWrite = min(byteCount - totalWritten, stream.available())
            }
            // Flushes only if at least one frame was written.
            if (writeCount > 0) {
                try {
                    (onItemSelected as FlushingFrameWriter).flush()
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    /**
     * Splits the connection window among streams with buffered data, in random order so no stream
     * always goes first.
     */
    private fun distributeWindow() {
        val transport = target as ClientTransport
        val streams = transport.streams()
        // asList wraps the array itself, so shuffling the list reorders streams in place.
        Collections.shuffle(streams.asList())
        // The allowance to share is the connection window's pending count; within this method it
        // only goes down.
        var peerAllowance = (onItemClickListener as StreamWindow).pending
        var streamCount = streams.size
        // Share the connection window fairly among streams that still have data to send.
        while (streamCount > 0 && peerAllowance > 0) {
            // Rounded up so the window is used up even when it does not divide evenly: 10 bytes
            // over 3 streams offers 4 each, and the last stream is capped by what remains.
            val fairTransfer = ceil(peerAllowance.toFloat() / streamCount).toInt()
            var remainingStreams = 0
            var i = 0
            while (i < streamCount && peerAllowance > 0) {
                val thisStream = streams[i]
                // A stream is offered what it can still use, the smaller of its pending and
                // buffered bytes less what it was already allocated, capped by the fair share and
                // the allowance left: pending 50, 30 buffered, nothing allocated, a share of 4 and
                // 10 left gives 4.
                val transfer = min(
                    peerAllowance,
                    min(max(0, min(thisStream.pending, thisStream.buffer.size.toInt())) - thisStream.allocated, fairTransfer)
                )
                // A zero or negative transfer leaves both the stream and the allowance untouched.
                if (transfer > 0) {
                    thisStream.allocated += transfer
                    peerAllowance -= transfer
                }
                // Streams still wanting more are compacted to the front of the array for the next
                // round; the loop ends when none remain or the allowance is gone.
                if (max(0, min(thisStream.pending, thisStream.buffer.size.toInt())) - thisStream.allocated > 0) {
                    streams[remainingStreams] = thisStream
                    remainingStreams++
                }
                i++
            }
            streamCount = remainingStreams
        }

        // Write out what each stream was allocated.
        var writeCount = 0
        // This pass walks all of transport.streams(), not only those still wanting more, so every
        // stream writes its allocation and has it reset.
        for (window in transport.streams()) {
            val byteCount = window.allocated
            // allocated caps what a stream writes here; a stream allocated 0 gets toWrite 0 and
            // writes nothing.
            var toWrite = min(byteCount, window.available())
            var totalWritten = 0
            while (window.buffer.size > 0L && toWrite > 0) {
                if (toWrite.toLong() >= window.buffer.size) {
                    val writeSize = window.buffer.size.toInt()
                    totalWritten += writeSize
                    window.write(writeSize, window.buffer, window.finished)
                } else {
                    totalWritten += toWrite
                    window.write(toWrite, window.buffer, false)
                }
                writeCount++
                toWrite = min(byteCount - totalWritten, window.available())
            }
            // Allocations are reset after writing so they never carry over into the next
            // distribution.
            window.allocated = 0
        }

        // One flush covers all streams, and only when at least one frame was written.
        if (writeCount > 0) {
            try {
                (onItemSelected as FlushingFrameWriter).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }
}
