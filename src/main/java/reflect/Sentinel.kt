/*
 * Implements several small provider interfaces in one stateless class: it passes values through,
 * throws, logs, scales a parsed number and reads a long value. All thirteen companion instances
 * are separate objects with identical behaviour.
 */
package reflect

import callback.ProviderAction
import callback.ProviderCallback
import com.google.android.gms.internal.measurement.e8_2
import com.google.android.gms.internal.measurement.f8_2
import com.google.android.gms.internal.measurement.g8_2
import coroutine.ProviderCoroutine
import engine.ImageResource
import flag.ProviderFlag
import json.JsonTokenReader
import logging.MessageLogger
import measurement.FlagDefaults
import measurement.FlagSupplier
import options.DecodeOptions
import parser.JsonNumbers
import parser.JsonValueParser
import platform.LogPlatform
import provider.ProviderBase
import reflector.ProviderReflect
import reflector.ReflectedValue
import scale.ProviderScale

class Sentinel: MessageLogger,
    ProviderBase,
    ProviderFlag,
    ProviderScale,
    ProviderReflect,
    JsonValueParser,
    ProviderCallback,
    FlagSupplier, ProviderCoroutine {
    companion object {
         @JvmField val INSTANCE_01 = Sentinel()

         @JvmField val INSTANCE_02 = Sentinel()

         @JvmField val INSTANCE_03 = Sentinel()

         @JvmField val INSTANCE_04 = Sentinel()

         @JvmField val INSTANCE_05 = Sentinel()

         @JvmField val INSTANCE_06 = Sentinel()

         @JvmField val INSTANCE_07 = Sentinel()

         @JvmField val INSTANCE_08 = Sentinel()

         @JvmField val INSTANCE_09 = Sentinel()

         @JvmField val INSTANCE_10 = Sentinel()

         @JvmField val INSTANCE_11 = Sentinel()

         @JvmField val INSTANCE_12 = Sentinel()

         @JvmField val INSTANCE_13 = Sentinel()
    }

    override fun get(): Any {
        // touches the flag defaults so they are loaded before the value is read
        FlagDefaults.all
        // The cast result is discarded, so this line only throws ClassCastException when the value
        // is not a g8_2.
        e8_2.u.get() as g8_2
        // The returned value must be a Long, or the cast throws.
        return f8_2.T.a() as Long
    }

    override fun handleError(
        error: ProviderAction,
    ): Nothing {
        // Throwing satisfies the Nothing return type, so callers can treat this call as never
        // returning.
        throw error
    }

    fun log(message: String) {
        LogPlatform.current.log(message)
    }

    override fun transform(
        resource: ImageResource,
        options: DecodeOptions,
    ): ImageResource {
        // The resource is returned unchanged, and the options are ignored.
        return resource
    }

    override fun parse(
        reader: JsonTokenReader,
        scale: Float,
    ): Any {
        // For example, a token 2.5 read with scale 4 gives 10.0, boxed as a Float.
        return JsonNumbers.readFloat(reader) * scale
    }

    override fun convert(
        value: Any?,
    ): Any? {
        // A null input stays null. Any other value that is not a ReflectedValue throws.
        return value as ReflectedValue?
    }
}
