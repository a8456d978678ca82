/*
 * Collects unrelated helpers on one class that implements many small callback, parser and
 * converter interfaces. Each interface method is reached through an instance, while the companion
 * holds static entry points and shared fields. The companion functions keep no state of their own;
 * only applyViewFlags, an instance method, shares the companion's reflection cache across all
 * instances. onPostMigrate rewrites stored enqueue times to the -1 that calculateNextRunTime
 * reads, and canonicalize and percentDecode share isHexEscapeAt's %XX bound. The text helpers scan
 * first, build a SegmentBuffer only when some character must change, and then read it back as
 * UTF-8.
 */
package app.util

import analytics.Analytics
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import app.analytics.MeRequestCallback
import app.chat.ChatFragmentArgs
import app.dialogs.ActionClickListener
import app.dialogs.CallbackDismissListener
import app.dialogs.DialogCallbackClickListener
import app.dialogs.DialogDismissListener
import app.dialogs.DismissOnClickListener
import app.dialogs.FocusChangeListener
import app.gallery.CharacterGalleryArgs
import app.sqlite.SqlDatabase
import app.ui.binding.EditNameDialogBinding
import app.ui.callbacks.BackStackEntry
import app.ui.callbacks.BackStackViewModel
import app.ui.callbacks.Destination
import app.ui.callbacks.DestinationGraph
import app.ui.callbacks.ViewModelStoreProvider
import app.workdb.ViewBindings
import appcontext.AppContextProvider
import buffer.SegmentBuffer
import cache.CacheKeyUpdater
import charset.CharsetConstants
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.create_character_2._data.CreateCharacterData
import com.google.android.gms.internal.measurement.e8_2
import com.google.android.gms.internal.measurement.f8_2
import com.google.android.gms.internal.play_billing.o2_2
import com.google.android.gms.internal.play_billing.v0_2
import com.google.gson.Gson
import common.FunctionalContract
import app.config.RemoteConfigProvider
import converter.ResponseConverter
import emoji.EmojiDefaults
import emoji.EmojiSpanBase
import http.HttpContract
import http.ResponseContent
import http.UrlParts
import httputil.HexDigits
import java.io.Serializable
import java.lang.reflect.Field
import java.security.MessageDigest
import java.util.Scanner
import java.util.UUID
import json.JsonTokenReader
import lifecycle.LifecycleState
import lifecycle.SavedStateMap
import measurement.FlagDefinitions
import measurement.FlagSupplier
import migration.PostMigrationSpec
import org.json.JSONObject
import parcel.RequestException
import parcel.SearchRequest
import parcel.SearchRequestManager
import parser.JsonUtils
import parser.ValueParser
import platform.AppHandle
import profile.InstallDiagnostics
import remote.AsciiCodec
import remote.CallStatus
import app.config.ConfigValueFetcher
import savedstate.StateRegistryController
import savedstate.StateRegistryOwner
import schema.SchemaCallback
import support.SupportContract
import textdir.DirectionAlgorithm
import textdir.DirectionHeuristics
import util.enums.EnumNames
import work.BackoffMode

/**
 * Library internals (emoji2 text editing, OkHttp URL encoding, WorkManager scheduling, Navigation
 * back-stack entries, gRPC status codes, ProfileInstaller and other callbacks) that the minifier
 * merged into ChatLimitHelper. Nothing in the app calls them; this file stays out of the build.
 */
class ChatLimitHelperGlue() :
    PostMigrationSpec,
    FunctionalContract,
    v0_2,
    InstallDiagnostics,
    ResponseConverter,
    DirectionAlgorithm,
    HttpContract,
    ValueParser,
    AsciiCodec,
    MeRequestCallback,
    SchemaCallback,
    CacheKeyUpdater,
    FlagSupplier,
    SupportContract {

    companion object {
        // Shared by all instances; null when mViewFlags could not be found.
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set once the mViewFlags lookup has been tried, whatever its outcome; applyViewFlags
         * reads and sets it without locking.
         */
        @JvmField
        var viewFlagsFieldFetched = false
        /**
         * This is a getter, so each use reads UrlParts.HEX_DIGITS. canonicalize indexes it with a
         * nibble, so it needs at least 16 entries.
         */
        private val HEX_DIGITS: CharArray
            get() = UrlParts.HEX_DIGITS

        /**
         * The seven ChatLimitHelper instances below are built eagerly when the companion is first
         * loaded.
         */
        @JvmField
        val primary = ChatLimitHelper()

        @JvmField
        val secondary = ChatLimitHelper()

        @JvmField
        val tertiary = ChatLimitHelper()

        @JvmField
        val quaternary = ChatLimitHelper()

        @JvmField
        val quinary = ChatLimitHelper()

        @JvmField
        val senary = ChatLimitHelper()

        @JvmField
        val septenary = ChatLimitHelper()


        // Deletes text around a caret only when the widened range overlaps at least one
        // EmojiSpanBase, and then removes every such span whole so no emoji is left half deleted.
        // It returns false and deletes nothing when an input is null, a length is negative, there
        // is no caret, the range would split a surrogate pair, or no span is in range.
        @JvmStatic
        fun deleteSurroundingCodePoints(
            currentInputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            codePointMode: Boolean
        ): Boolean {
            val emojiDefaults = EmojiDefaults.instance
            // Negative lengths are rejected outright rather than clamped, even though the walks
            // below would clamp them.
            if (editable == null || currentInputConnection == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            // Selection returns -1 when the text carries no selection span, and the next check
            // turns that into false.
            var cCodePointBeforeCursor = Selection.getSelectionStart(editable)
            var cCodePointAfterCursor = Selection.getSelectionEnd(editable)
            // A non-empty selection is not handled here; start and end must be the same caret
            // position.
            if (cCodePointBeforeCursor == -1 || cCodePointAfterCursor == -1 || cCodePointBeforeCursor != cCodePointAfterCursor) {
                return false
            }

            // In code point mode the lengths count code points, so a surrogate pair counts as one;
            // otherwise they count UTF-16 chars.
            if (codePointMode) {
                // Walk backwards over beforeLength code points; -1 marks a broken surrogate pair.
                var leftRemaining = Math.max(beforeLength, 0)
                // The caret must lie in [0, length]; a caret outside that range makes the walk
                // yield -1, and so false.
                val textLength = editable.length
                val selectionStart = cCodePointBeforeCursor
                // The labelled run lets each exit hand back either the reached position or -1
                // without leaving the function.
                cCodePointBeforeCursor = run backward@{
                    if (selectionStart >= 0 && textLength >= selectionStart && leftRemaining >= 0) {
                        var position = selectionStart
                        var pendingLowSurrogate = false
                        while (true) {
                            // This is checked before stepping, so a beforeLength of 0 leaves the
                            // start at the caret.
                            if (leftRemaining == 0) {
                                return@backward position
                            }
                            // Stepping before reading makes the char just left of the caret the
                            // first one examined.
                            position--
                            if (position < 0) {
                                // Reaching the start of the text before all code points are
                                // counted stops at 0, unless a low surrogate is still waiting for
                                // its high half.
                                return@backward if (pendingLowSurrogate) -1 else 0
                            }
                            val c = editable[position]
                            // A low surrogate read from the right must be completed by a high
                            // surrogate just before it. Example: "a😀" with the caret at 3 and
                            // beforeLength 1 reads a low surrogate at 2 and a high surrogate at 1,
                            // so the start becomes 1.
                            if (pendingLowSurrogate) {
                                // A low half not preceded by a high half makes the request fail
                                // rather than delete half a character.
                                if (!Character.isHighSurrogate(c)) {
                                    return@backward -1
                                }
                                // A completed pair counts as a single code point.
                                leftRemaining--
                                pendingLowSurrogate = false
                            } else if (!Character.isSurrogate(c)) {
                                // An ordinary char counts as one code point and needs no partner.
                                leftRemaining--
                            } else if (Character.isHighSurrogate(c)) {
                                // A high surrogate met first from the right means the caret sits
                                // inside a pair, or the pair is malformed.
                                return@backward -1
                            } else {
                                // A lone low surrogate only sets the flag; the next char to the
                                // left must be its high half.
                                pendingLowSurrogate = true
                            }
                        }
                    }
                    -1
                }

                // Walk forwards over afterLength code points; -1 marks a broken surrogate pair.
                var rightRemaining = Math.max(afterLength, 0)
                // Example: "ab" with the caret at 0 and afterLength 5 runs off the end and yields
                // 2.
                val totalLen = editable.length
                val selectionEnd = cCodePointAfterCursor
                cCodePointAfterCursor = run forward@{
                    if (selectionEnd >= 0 && totalLen >= selectionEnd && rightRemaining >= 0) {
                        var position = selectionEnd
                        var pendingHighSurrogate = false
                        while (true) {
                            // An afterLength of 0 leaves the end at the caret.
                            if (rightRemaining == 0) {
                                return@forward position
                            }
                            if (position >= totalLen) {
                                // Running past the end stops at the text length, mirroring the
                                // clamp to 0 on the left, unless a high surrogate is still waiting
                                // for its low half.
                                return@forward if (pendingHighSurrogate) -1 else totalLen
                            }
                            val d = editable[position]
                            if (pendingHighSurrogate) {
                                if (!Character.isLowSurrogate(d)) {
                                    // Example: a high surrogate followed by 'x' is malformed, so
                                    // the walk yields -1.
                                    return@forward -1
                                }
                                rightRemaining--
                                position++
                                pendingHighSurrogate = false
                            } else if (!Character.isSurrogate(d)) {
                                // position moves only after a char is counted, so it always ends
                                // one past the last char taken.
                                rightRemaining--
                                position++
                            } else if (Character.isLowSurrogate(d)) {
                                // A lone low surrogate to the right of the caret makes the range
                                // invalid.
                                return@forward -1
                            } else {
                                // The high half is consumed now; the next pass must find its low
                                // half.
                                position++
                                pendingHighSurrogate = true
                            }
                        }
                    }
                    -1
                }
                // Either side failing cancels the whole request, even when the other side walked
                // without error.
                if (cCodePointBeforeCursor == -1 || cCodePointAfterCursor == -1) {
                    return false
                }
            } else {
                // Char mode clamps to [0, length] without checking surrogates. Example: caret 5
                // with beforeLength 10 gives a start of 0.
                cCodePointBeforeCursor = Math.max(cCodePointBeforeCursor - beforeLength, 0)
                // Example: caret 2 in a 4-char text with afterLength 9 gives an end of 4.
                cCodePointAfterCursor = Math.min(cCodePointAfterCursor + afterLength, editable.length)
            }

            // Only EmojiSpanBase spans decide whether anything is deleted; plain text alone never
            // is.
            val composingSpans = editable.getSpans(
                cCodePointBeforeCursor,
                cCodePointAfterCursor,
                EmojiSpanBase::class.java
            )
            // getSpans returns the spans overlapping the range. min and max do not depend on
            // order, so the order of the array does not change the final bounds.
            if (composingSpans != null && composingSpans.isNotEmpty()) {
                for (span in composingSpans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // Each overlapping span can only widen the range, so a span reaching outside
                    // it is still removed whole.
                    cCodePointBeforeCursor = Math.min(spanStart, cCodePointBeforeCursor)
                    cCodePointAfterCursor = Math.max(spanEnd, cCodePointAfterCursor)
                }
                // Clamped to the text bounds again before the delete, because the span bounds
                // replaced the clamped values.
                val safeStart = Math.max(cCodePointBeforeCursor, 0)
                val safeEnd = Math.min(cCodePointAfterCursor, editable.length)
                // The batch edit groups the delete into one update for the input connection.
                currentInputConnection.beginBatchEdit()
                // Example: an emoji span over [3, 5), with the caret at 5 and beforeLength 1 in
                // char mode, widens [4, 5) to [3, 5), and both chars are deleted.
                editable.delete(safeStart, safeEnd)
                // endBatchEdit closes the batch opened just above; the two calls must stay paired.
                currentInputConnection.endBatchEdit()
                // true reports that the deletion was handled here.
                return true
            }
            // No emoji span in range: nothing is deleted, and false lets the caller run its normal
            // deletion.
            return false
        }

        // === WorkSpec scheduling ===

        @JvmStatic
        fun calculateNextRunTime(
            isBackedOff: Boolean,
            runAttemptCount: Int,
            backoffPolicy: BackoffMode,
            backoffDelay: Long,
            lastEnqueueTime: Long,
            periodCount: Int,
            isPeriodic: Boolean,
            initialDelay: Long,
            flexDuration: Long,
            intervalDuration: Long,
            nextScheduleTimeOverride: Long
        ): Long {
            // Long.MAX_VALUE means no run time; it is returned for one-off work with a
            // lastEnqueueTime of -1.
            var nextRunTime = Long.MAX_VALUE
            // A periodic override beats every other rule. On the first period it is used as is; on
            // later periods it is held to at least 900000 ms after the last enqueue. Example: last
            // enqueue 1000000 and override 1500000 give 1900000.
            if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
                // periodCount 0 skips the floor, so a first-period override may fall earlier than
                // 15 minutes after the last enqueue.
                if (periodCount != 0) {
                    // Not earlier than 15 minutes after the last enqueue.
                    val earliest = 900000L + lastEnqueueTime
                    // Example: last enqueue 0 and override 600000 on a later period return 900000.
                    if (nextScheduleTimeOverride < earliest) {
                        return earliest
                    }
                }
                // On a later period, an override at or after the floor is returned unchanged.
                return nextScheduleTimeOverride
            }
            // Backoff is tested before the periodic branch, so a backed-off periodic job waits its
            // backoff delay, not its interval.
            if (isBackedOff) {
                // Any policy other than LINEAR takes the exponential branch.
                val delay = if (backoffPolicy == BackoffMode.LINEAR) {
                    // Linear backoff grows with the attempt count. Example: 3 attempts with a
                    // 30000 ms delay give 90000 ms.
                    runAttemptCount * backoffDelay
                } else {
                    // Exponential backoff is backoffDelay × 2^(attempts − 1), computed as a float.
                    // Example: 30000 ms at attempt 3 gives 120000 ms; at attempt 11 it gives
                    // 30720000, which the cap below holds to 18000000.
                    Math.scalb(backoffDelay.toFloat(), runAttemptCount - 1).toLong()
                }
                // The backoff delay is capped at five hours.
                nextRunTime = lastEnqueueTime + (if (delay > 18000000L) 18000000L else delay)
            } else if (isPeriodic) {
                // The first period waits initialDelay; later periods wait the full interval after
                // the last enqueue.
                nextRunTime = if (periodCount == 0) lastEnqueueTime + initialDelay else lastEnqueueTime + intervalDuration
                // With a flex window the first run moves to the window's start. Example: interval
                // 3600000, flex 900000 and initialDelay 0 give a run at last enqueue + 2700000.
                if (flexDuration != intervalDuration && periodCount == 0) {
                    // When flex equals the interval nothing shifts, and after the first period
                    // flex is not applied here.
                    nextRunTime += intervalDuration - flexDuration
                }
            } else if (lastEnqueueTime != -1L) {
                // A lastEnqueueTime of -1 marks one-off work that was never enqueued; it keeps
                // Long.MAX_VALUE.
                nextRunTime = lastEnqueueTime + initialDelay
            }
            // Example: one-off work enqueued at 5000 with initialDelay 2000 returns 7000.
            return nextRunTime
        }

        // === URL encoding ===

        @JvmStatic
        fun isHexEscapeAt(str: String, startIndex: Int, endIndex: Int): Boolean {
            // True only when the '%' and both hex digits lie before endIndex. This is the same
            // bound percentDecode uses.
            return if (startIndex + 2 < endIndex && str[startIndex] == '%') {
                // decodeHexDigit yields -1 for a char that is not a hex digit, so both digits must
                // decode.
                HexDigits.decodeHexDigit(str[startIndex + 1]) != -1 &&
                        HexDigits.decodeHexDigit(str[startIndex + 2]) != -1
            } else {
                false
            }
        }

        // Decodes %XX escapes, and '+' as a space when plusIsSpace, in str[startIndex, endIndex).
        // When neither occurs, the plain substring is returned.
        @JvmStatic
        fun percentDecode(
            str: String,
            startIndex: Int = 0,
            endIndex: Int = str.length,
            plusIsSpace: Boolean = false
        ): String {
            // i indexes str itself, not the slice; endIndex bounds the scan.
            var i = startIndex
            // This loop only scans. Nothing is copied until a char that may need decoding is
            // found, so plain text costs one pass and one substring.
            while (i < endIndex) {
                val c = str[i]
                // && binds tighter than ||, so '+' stops the scan only when plusIsSpace, while '%'
                // always does.
                if (c == '%' || c == '+' && plusIsSpace) {
                    val out = SegmentBuffer()
                    // The text before the first escape is copied unchanged; decoding starts there.
                    out.writeUtf8Range(startIndex, str, i)

                    while (i < endIndex) {
                        // codePointAt keeps a surrogate pair together, so it is written back as
                        // one four-byte UTF-8 sequence.
                        val codePoint = str.codePointAt(i)
                        // The escape must fit inside the range; a '%' in the last two positions is
                        // copied literally.
                        if (codePoint == '%'.code && i + 2 < endIndex) {
                            // Both digits come from inside the range, as the i + 2 < endIndex test
                            // guarantees.
                            val high = HexDigits.decodeHexDigit(str[i + 1])
                            val low = HexDigits.decodeHexDigit(str[i + 2])
                            // A malformed escape such as "%G1" is kept as text, not dropped.
                            if (high != -1 && low != -1) {
                                // Decoded bytes are written raw and joined by readUtf8. Example:
                                // "%C3%A9" gives the two bytes of 'é'.
                                out.writeByte((high shl 4) + low)
                                // These two steps plus the step below move past all three chars of
                                // the escape.
                                i += 2
                            } else {
                                // Only the '%' is written here; the two chars after it are copied
                                // by the following passes, because i then steps by one.
                                out.writeUtf8CodePoint(codePoint)
                            }
                        } else if (codePoint == '+'.code && plusIsSpace) {
                            // Without plusIsSpace, a '+' falls to the last branch and is copied.
                            out.writeByte(' '.code)
                        } else {
                            // Every other code point is re-encoded as UTF-8, so the buffer holds
                            // only bytes.
                            out.writeUtf8CodePoint(codePoint)
                        }
                        i += Character.charCount(codePoint)
                    }

                    return out.readUtf8()
                }
                i += 1
            }

            // Example: "a%20b" gives "a b", while "abc" comes back as the substring with no buffer
            // built.
            return str.substring(startIndex, endIndex)
        }

        // Percent-encodes input[startIndex, endIndex) byte by byte as UTF-8. When no character
        // needs a change, the plain substring is returned and no buffer is built.
        @JvmStatic
        fun canonicalize(
            input: String,
            startIndex: Int = 0,
            endIndex: Int = input.length,
            encodeSet: String,
            alreadyEncoded: Boolean = false,
            strict: Boolean = false,
            plusIsSpace: Boolean = false,
            unicodeAllowed: Boolean = false
        ): String {
            // This first loop decides whether any change is needed at all; nothing is written
            // until it finds one.
            var i = startIndex
            while (i < endIndex) {
                // codePointAt reads a whole surrogate pair, so a non-BMP character is tested once,
                // as one code point.
                val codePoint = input.codePointAt(i)
                // The inner loop repeats this test for every later character; both tests must stay
                // in step. A '%' is kept only in already encoded input, and in strict mode only
                // when it begins a valid %XX escape.
                if (codePoint < 0x20 || codePoint == 0x7f ||
                    codePoint >= 0x80 && !unicodeAllowed ||
                    encodeSet.contains(codePoint.toChar()) ||
                    codePoint == '%'.code &&
                    (!alreadyEncoded || strict && !isHexEscapeAt(input, i, endIndex)) ||
                    codePoint == '+'.code && plusIsSpace
                ) {
                    // Example: "a b" with an encode set that holds ' ' and is not the plus set
                    // below gives "a%20b".
                    val out = SegmentBuffer()
                    // Characters before the first one that needs a change are copied unchanged.
                    out.writeUtf8Range(startIndex, input, i)

                    // Stays null until the first character that has to be percent-encoded.
                    var utf8Buffer: SegmentBuffer? = null
                    while (i < endIndex) {
                        // The second loop starts at that first character, so the branches below
                        // handle it like every later one.
                        val consumedCodePoint = input.codePointAt(i)
                        // i moves past the character before it is handled, so the strict test
                        // below subtracts its char count to point back at the '%'.
                        i += Character.charCount(consumedCodePoint)

                        // Tab, line feed, form feed and carriage return are removed only when the
                        // input is already encoded; otherwise they fall to the control-character
                        // test below.
                        if (alreadyEncoded &&
                            (consumedCodePoint == '\t'.code || consumedCodePoint == '\n'.code || consumedCodePoint == '\u000c'.code || consumedCodePoint == '\r'.code)
                        ) {
                            // Tabs and line breaks are dropped from already encoded input.
                        } else if (consumedCodePoint == ' '.code && encodeSet === " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~") {
                            // The encode set is compared by reference, not content. Only that
                            // exact instance turns a space into "+"; with any other set a space is
                            // encoded only if the set contains it.
                            out.writeUtf8("+")
                        } else if (consumedCodePoint == '+'.code && plusIsSpace) {
                            // With plusIsSpace, a literal '+' is kept in encoded input, but
                            // becomes "%2B" otherwise so it is not read back as a space.
                            out.writeUtf8(if (alreadyEncoded) "+" else "%2B")
                        } else if (consumedCodePoint < 0x20 || consumedCodePoint == 0x7f ||
                            consumedCodePoint >= 0x80 && !unicodeAllowed ||
                            encodeSet.contains(consumedCodePoint.toChar()) ||
                            consumedCodePoint == '%'.code &&
                            (!alreadyEncoded || strict && !isHexEscapeAt(input, i - Character.charCount(consumedCodePoint), endIndex))
                        ) {
                            // One buffer is created on first use and reused. Each code point is
                            // written to it as UTF-8 and then drained one byte at a time.
                            val utf8 = utf8Buffer ?: SegmentBuffer().also { utf8Buffer = it }
                            // A code point becomes one to four UTF-8 bytes, and each byte becomes
                            // three output chars. Example: 'é' gives "%C3%A9".
                            utf8.writeUtf8CodePoint(consumedCodePoint)

                            while (!utf8.exhausted()) {
                                // and 0xff turns the signed byte into 0..255, so the nibble shift
                                // cannot carry the sign.
                                val b = utf8.readByte().toInt() and 0xff
                                out.writeByte('%'.code)
                                // High nibble first, then low nibble. Example: byte 0xC3 writes
                                // '%', HEX_DIGITS[0xC], HEX_DIGITS[0x3].
                                out.writeByte(HEX_DIGITS[b shr 4 and 0xf].code)
                                out.writeByte(HEX_DIGITS[b and 0xf].code)
                            }
                        } else {
                            // Characters that pass every test, including a '%' kept in already
                            // encoded input, are copied as they are.
                            out.writeUtf8CodePoint(consumedCodePoint)
                        }
                    }

                    return out.readUtf8()
                }
                // Advances by whole code points, so a surrogate pair is never split between two
                // tests.
                i += Character.charCount(codePoint)
            }

            // Example: "abc" with an encode set that holds none of its letters comes back
            // unchanged.
            return input.substring(startIndex, endIndex)
        }

        @JvmStatic
        fun defaultPortForScheme(scheme: String): Int {
            // The match is exact and case-sensitive, so "HTTP" gets -1, the value for no known
            // default.
            return when (scheme) {
                "http" -> 80
                "https" -> 443
                else -> -1
            }
        }

        // === Query helpers ===

        @JvmStatic
        fun splitQueryNamesAndValues(query: String): ArrayList<String?> {
            // Returns a flat list of name, value, name, value…; a pair without '=' gets a null
            // value. Example: "a=1&b&c=" gives ["a", "1", "b", null, "c", ""].
            val parameters = ArrayList<String?>()

            // pos always marks the start of the pair being read.
            var pos = 0
            // Because of <=, a trailing '&' adds an empty name: "a=1&" gives ["a", "1", "", null],
            // and "" gives ["", null].
            while (pos <= query.length) {
                // A missing '&' means this is the last pair, which runs to the end of the query.
                var ampersandOffset = query.indexOf('&', pos)
                if (ampersandOffset == -1) ampersandOffset = query.length

                // The '=' is searched from pos over the whole rest of the query, which is why the
                // offset test below is needed.
                val equalsOffset = query.indexOf('=', pos)
                // An '=' beyond the next '&' belongs to a later pair, so this pair has no value.
                if (equalsOffset == -1 || equalsOffset > ampersandOffset) {
                    // The whole slice up to the '&' is the name, so "b" in "a=1&b" becomes a name
                    // with a null value.
                    parameters.add(query.substring(pos, ampersandOffset))
                    parameters.add(null)
                } else {
                    // Only the first '=' splits; later ones stay in the value. Example: "a=b=c"
                    // gives ["a", "b=c"].
                    parameters.add(query.substring(pos, equalsOffset))
                    parameters.add(query.substring(equalsOffset + 1, ampersandOffset))
                }
                // After the last pair, pos becomes length + 1, which ends the loop.
                pos = ampersandOffset + 1
            }

            // The list always holds an even number of entries, with names at even indexes and
            // values at odd ones.
            return parameters
        }

        // === UTF-8 validation ===

        // Returns true when every byte sequence in [start, end) is complete, well-formed UTF-8.
        @JvmStatic
        fun isValidUtf8(bytes: ByteArray, start: Int, end: Int): Boolean {
            // start and end are not checked against the array; callers must pass 0 <= start <= end
            // <= bytes.size.
            var index = start
            // Bytes that are zero or positive (0x00..0x7F) are single-byte characters and are
            // skipped quickly.
            while (index < end && bytes[index] >= 0) {
                index++
            }
            // The block yields 0 for a valid range, -1 for a malformed sequence, or a non-zero
            // value built from a truncated tail.
            val state = run state@{
                while (index < end) {
                    val next = index + 1
                    // lead is signed, so every byte of 0x80 and above reads as negative.
                    val lead = bytes[index].toInt()
                    if (lead < 0) {
                        // Bytes are signed. A lead below -32 (0xE0) starts a two-byte sequence; a
                        // lead of at least -62 (0xC2) rules out the overlong leads 0xC0 and 0xC1.
                        // Continuation bytes are at most -65 (0x80..0xBF).
                        if (lead < -32) {
                            // Example: bytes C3 A9 are lead -61 and continuation -87, so index
                            // moves past both and the loop goes on.
                            if (next >= end) {
                                return@state lead
                            }
                            // Example: lead 0xC0 is -64, which is below -62, so it is rejected as
                            // overlong.
                            if (lead >= -62) {
                                index = next + 1
                                if (bytes[next] <= -65) {
                                    continue
                                }
                            }
                            return@state -1
                        }
                        // A lead below -16 (0xF0) starts a three-byte sequence; any other lead is
                        // handled as four bytes.
                        if (lead < -16) {
                            // Two more bytes must fit in the range; if they do not, control falls
                            // to the truncated-tail handling below.
                            if (next < end - 1) {
                                val second = bytes[next]
                                // After lead -32 (0xE0) the second byte must be at least -96
                                // (0xA0), which rejects overlong forms. After lead -19 (0xED) it
                                // must be below -96, which rejects the surrogate range
                                // U+D800..U+DFFF.
                                if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                                    // Example: E2 82 AC passes lead -30 and both continuation
                                    // tests, which moves index by three.
                                    index = next + 2
                                    if (bytes[next + 1] <= -65) {
                                        continue
                                    }
                                }
                                return@state -1
                            }
                        } else if (next < end - 2) {
                            // Reached only when the lead is -16 or above and three more bytes fit.
                            val second = bytes[next].toInt()
                            // This shift test checks the lead and second byte together, so a
                            // four-byte sequence must encode U+10000..U+10FFFF; overlong forms and
                            // leads above 0xF4 fail.
                            if (second <= -65 && (second + 112 + (lead shl 28)) shr 30 == 0 &&
                                bytes[next + 1] <= -65 && bytes[next + 2] <= -65
                            ) {
                                // Example: F0 9F 98 80 passes all four tests and moves index by
                                // four.
                                index = next + 3
                                continue
                            }
                            return@state -1
                        }
                        // A multi-byte sequence is cut off by the end of the range.
                        val processor = o2_2.a
                        // A truncated sequence always produces a non-zero state, so any cut-off at
                        // the end of the range makes the result false.
                        val remaining = end - next
                        // next is one past the lead, so last is the lead byte itself.
                        val last = bytes[next - 1].toInt()
                        // Only 0, 1 or 2 bytes can remain here, because the checks above fall
                        // through only when the full sequence does not fit; any other count throws
                        // AssertionError.
                        when (remaining) {
                            // A lead up to -12 (0xF4) returns itself and any higher lead returns
                            // -1; both are non-zero and give false.
                            0 -> if (last <= -12) {
                                return@state last
                            }
                            1 -> {
                                val second = bytes[next].toInt()
                                // The one continuation byte after the lead must itself be valid,
                                // or the result is -1.
                                if (last <= -12 && second <= -65) {
                                    return@state (second shl 8) xor last
                                }
                            }
                            2 -> {
                                val second = bytes[next].toInt()
                                val third = bytes[next + 1].toInt()
                                if (last <= -12 && second <= -65 && third <= -65) {
                                    return@state (third shl 16) xor (last xor (second shl 8))
                                }
                            }
                            else -> throw AssertionError()
                        }
                        return@state -1
                    }
                    // An ASCII byte met after a multi-byte sequence advances by one.
                    index = next
                }
                // Falling out of the loop means no sequence failed or was cut off.
                0
            }
            // Only state 0, meaning every sequence was complete and well formed, is valid. An
            // empty range is valid.
            return state == 0
        }

        // === Navigation ===

        @JvmStatic
        fun findLastDestination(graph: DestinationGraph): Destination {
            // Follows start destinations through nested graphs and returns the first node that is
            // not a graph. A null start node gives an empty sequence, and last() then throws
            // NoSuchElementException.
            return generateSequence(
                graph.findNode(graph.startDestinationId, true)
            ) { destination ->
                (destination as? DestinationGraph)?.let { it.findNode(it.startDestinationId, true) }
            }.last()
        }

        /**
         * Forwards every argument unchanged, so the caller chooses the id and the saved state.
         */
        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: Destination,
            arguments: Bundle?,
            hostLifecycleState: LifecycleState,
            viewModelStoreProvider: ViewModelStoreProvider?,
            id: String,
            savedState: Bundle?
        ): BackStackEntry {
            return BackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, savedState)
        }

        @JvmStatic
        fun newBackStackEntry(
            context: Context?,
            destination: Destination,
            arguments: Bundle?,
            hostLifecycleState: LifecycleState,
            viewModel: BackStackViewModel?
        ): BackStackEntry {
            // Every new entry gets a fresh random id and no saved state.
            val id = UUID.randomUUID().toString()
            // The BackStackViewModel goes where a ViewModelStoreProvider is expected, so it must
            // implement that interface.
            return createBackStackEntry(context, destination, arguments, hostLifecycleState, viewModel, id, null)
        }

        @JvmStatic
        fun createStateRegistryController(owner: StateRegistryOwner): StateRegistryController {
            return StateRegistryController(owner)
        }

        // With no saved state, entries are copied from the initial state. Otherwise keys and
        // values are read as two parallel lists.
        @JvmStatic
        fun restoreSavedStateMap(inState: Bundle?, inInitialState: Bundle?): SavedStateMap {
            if (inState == null) {
                return if (inInitialState == null) {
                    SavedStateMap()
                } else {
                    // The initial values are copied into a new map, so later changes to the
                    // bundle's key set do not reach the result.
                    val state = HashMap<String, Any?>()
                    for (key in inInitialState.keySet()) {
                        state[key] = inInitialState.get(key)
                    }
                    SavedStateMap(state)
                }
            }
            // The class loader must be set before the lists are read so their elements can be
            // unparcelled.
            val classLoader = SavedStateMap::class.java.classLoader!!
            inState.classLoader = classLoader
            // getParcelableArrayList returns null when a key is missing, which the check below
            // rejects.
            val keys = inState.getParcelableArrayList<Parcelable>("keys")
            val values = inState.getParcelableArrayList<Parcelable>("values")
            // Both lists must be present and the same length, or IllegalStateException is thrown.
            check(keys != null && values != null && keys.size == values.size) {
                "Invalid bundle passed as restored state"
            }
            val state = LinkedHashMap<String, Any?>()
            for (index in 0 until keys.size) {
                // keys[i] pairs with values[i]. LinkedHashMap keeps the saved order, and a key
                // that is not a String throws ClassCastException.
                state[keys[index] as String] = values[index]
            }
            return SavedStateMap(state)
        }
    }

    /**
     * Builds a profile from the Me-request response and makes it the current one.
     */
    override fun onSuccess(response: JSONObject?) {
        // The safe call leaves id null when response is null, so one test covers both cases.
        val id: String? = response?.optString("id")
        if (response == null || id == null) {
            Log.w(SearchRequest.TAG, "No user ID returned on Me request")
            return
        }

        val link = response.optString("link")
        // With a null fallback, a missing picture gives a null Uri instead of parsing an empty
        // string.
        val picture = response.optString("profile_picture", null)
        // The name fields come from optString, which gives an empty string, not null, for a
        // missing key.
        val searchRequest = SearchRequest(
            id,
            response.optString("first_name"),
            response.optString("middle_name"),
            response.optString("last_name"),
            response.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        SearchRequestManager.Companion.getInstance().setCurrent(searchRequest, true)
    }

    /**
     * Failures are only logged; the current profile is left as it was.
     */
    override fun onFailure(error: RequestException) {
        Log.e(SearchRequest.TAG, "Got unexpected exception: $error")
    }

    /**
     * For token kinds 1 and 3 the work is passed to JsonUtils.jsonToPoint. For kind 7 the next two
     * numbers become x and y, both scaled by f, and remaining values are skipped. Example: 2 and 3
     * with f 1.5 give (3.0, 4.5).
     */
    override fun parse(
        jsonReader: JsonTokenReader,
        f: Float
    ): Any {
        // peek does not consume, so the branches below still read the point from its start.
        val token = jsonReader.peek()
        if (token == 1 || token == 3) {
            return JsonUtils.jsonToPoint(jsonReader, f)
        } else if (token == 7) {
            return run {
                // x is read before y, so the first number is always the horizontal one.
                val x = jsonReader.nextDouble().toFloat() * f
                val y = jsonReader.nextDouble().toFloat() * f
                // Skipping leaves the reader at the end of the current container, which the caller
                // still has to close.
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue()
                }

                PointF(x, y)
            }
        } else {
            // Any other token kind fails, with the token's name in the message.
            throw IllegalArgumentException(
                "Cannot convert json to point. Next token is " + EnumNames.jsonTokenName(
                    token
                )
            )
        }
    }

    // === WorkSpec migration ===
    override fun onPostMigrate(db: SqlDatabase) {
        // Rows that stored 0 are rewritten to -1, the value calculateNextRunTime reads as not
        // enqueued for one-off work.
        db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    override fun get(): Any {
        val flags = FlagDefinitions.all
        e8_2.u.get().javaClass
        return (f8_2.K.a() as Long).toInt()
    }

    override fun update(
        bs: ByteArray,
        o: Any,
        digest: MessageDigest
    ) {
    }

    /**
     * Maps installer result codes to names; 9 and any unlisted code map to an empty string.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors, with data cast to Throwable; a non-null data of
        // another type throws ClassCastException. Codes without a name log an empty message.
        if (code != 6 && code != 7 && code != 8) {
            // Successful and informational codes log at debug level with no throwable.
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
    }

    /**
     * Logs one fixed message under the ProfileInstaller tag and takes no input.
     */
    override fun onDiagnosticReceived() {
        val tag = "ProfileInstaller"
        Log.d(tag, "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * The body is closed in finally, even when conversion throws.
     */
    override fun convert(value: Any): Any? {
        // The cast runs before the try, so a value of another type throws ClassCastException and
        // nothing is closed.
        val body = value as ResponseContent
        try {
            return com.bumptech.glide.e_2.m(body)
        } finally {
            body.close()
        }
    }

    /**
     * Reads a one- or two-digit ASCII code (bytes 48..57 are '0'..'9') as an index into
     * STATUS_LIST. Example: "14" gives 10 + 4 = 14. Three or more bytes, non-digits or an index
     * past the list give UNKNOWN, with the raw text in the description.
     */
    override fun parseAsciiBytes(bs: ByteArray): Any {
        // A lone '0' returns OK at once, without indexing the list.
        if (bs.size == 1 && bs[0].toInt() == 48) {
            return CallStatus.OK
        }
        // The labelled run lets every invalid case leave with return@parse and fall through to the
        // UNKNOWN result below.
        run parse@{
            var offset = 0
            var tens = 0
            when (bs.size) {
                // A single byte has no tens, so the digit alone is the index. Example: byte 55
                // gives code 7.
                1 -> tens = 0
                2 -> {
                    // A first byte outside '0'..'9' ends parsing with UNKNOWN.
                    val first = bs[0]
                    if (first < 48 || first > 57) {
                        return@parse
                    }
                    // The first of two digits supplies the tens; offset then points at the units
                    // digit.
                    tens = (first - 48) * 10
                    // offset selects the units digit: 0 for one byte, 1 for two.
                    offset = 1
                }
                else -> return@parse
            }
            val digit = bs[offset]
            if (digit >= 48 && digit <= 57) {
                // Subtracting 48 turns the ASCII digit into its value before the tens are added.
                val code = digit - 48 + tens
                val statuses = CallStatus.STATUS_LIST
                if (code < statuses.size) {
                    // STATUS_LIST is indexed directly by the code, so its order must follow the
                    // codes.
                    return statuses[code] as CallStatus
                }
            }
        }
        // Empty input ends here too, because size 0 is neither 1 nor 2.
        return CallStatus.UNKNOWN.withDescription("Unknown code " + String(bs, CharsetConstants.US_ASCII))
    }

    override fun toAsciiBytes(serializable: Serializable): ByteArray {
        // This is the reverse of parseAsciiBytes: the status's code as ASCII bytes.
        return (serializable as CallStatus).code.asciiValue
    }

    fun setAllCaps(allCaps: Boolean) {
    }

    /**
     * Checks at most count chars, which must not exceed the text length. It returns 1 at the first
     * left-to-right class (L, LRE, LRO), 0 at the first right-to-left class (R, AL, RLE, RLO), and
     * 2 when neither appears. Example: "12ab" passes the digits and returns 1 at 'a'.
     */
    override fun checkRtl(charSequence: CharSequence, count: Int): Int {
        // 2 is both the undecided result and the condition that keeps the loop going.
        var result = 2
        var i = 0
        // The scan stops at the first strong direction; later chars are not read.
        while (i < count && result == 2) {
            // chars are read, not code points, so each half of a surrogate pair is looked up on
            // its own.
            val directionality = Character.getDirectionality(charSequence[i])
            val heuristic = DirectionHeuristics.DEFAULT
            // The numbers are Character directionality constants: 0 LEFT_TO_RIGHT, 1
            // RIGHT_TO_LEFT, 2 RIGHT_TO_LEFT_ARABIC, 14 and 15 the left-to-right embedding and
            // override, and 16 and 17 the right-to-left ones.
            result = when (directionality.toInt()) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            i++
        }
        // An empty text or a count of 0 returns 2 without reading anything.
        return result
    }

    fun setEnabled(enabled: Boolean) {
    }

    /**
     * The same array instance is returned, so changing the result changes the argument too.
     */
    fun passThroughFilters(inputFilters: Array<InputFilter>): Array<InputFilter> {
        return inputFilters
    }

    fun updateTransformationMethod() {
    }

    /**
     * Returns its argument unchanged, null included.
     */
    fun passThroughTransformation(transformationMethod: TransformationMethod?): TransformationMethod? {
        return transformationMethod
    }

    /**
     * Sets bits in View.mViewFlags by reflection. Bits 0xC (the View.INVISIBLE 4 and View.GONE 8
     * values) are cleared and i is ORed in, without masking i. Example: flags 0x1F with i 0x8 give
     * 0x1B. If the field cannot be found or read, the view is left unchanged.
     */
    fun applyViewFlags(view: View, i: Int) {
        if (!viewFlagsFieldFetched) {
            try {
                // getDeclaredField finds only fields declared on View itself, not those of its
                // superclasses.
                val declaredField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = declaredField
                // mViewFlags is not public, so access must be opened before getInt and setInt.
                declaredField.isAccessible = true
            } catch (e: NoSuchFieldException) {
                // A missing field is only logged; viewFlagsField stays null and every later call
                // does nothing.
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            // The flag is set even after a failed lookup, so the reflection is tried once per
            // process.
            viewFlagsFieldFetched = true
        }
        // Copied to a local so that the null check and the use see the same value.
        val flagsField = viewFlagsField
        if (flagsField != null) try {
            val flags = flagsField.getInt(view)
            flagsField.setInt(view, i or (flags and 0xc.inv()))
        } catch (ignored: IllegalAccessException) {
        }
    }
}
