/*
 * Converts small integer codes, numbered from 1, into fixed constant-name strings, and adds a few
 * arithmetic, Bundle and StringBuilder helpers. Each function keeps no state and is @JvmStatic, so
 * Java callers reach it as a static method on EnumNames. Unmatched codes yield the four-letter
 * text "null" rather than a Kotlin null. The exceptions are bufferTypeName and ordinalToLongValue,
 * which throw NullPointerException instead.
 */
package util.enums

import android.os.Bundle

object EnumNames {
  /**
   * Covers codes 1 to 10; 0 or 11 return the text "null".
   */
  @JvmStatic
  fun jsonTokenName(token: Int): String = when (token) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> "null"
  }

  @JvmStatic
  fun gzipStateName(state: Int): String = when (state) {
    1 -> "HEADER"
    2 -> "HEADER_EXTRA_LEN"
    3 -> "HEADER_EXTRA"
    4 -> "HEADER_NAME"
    5 -> "HEADER_COMMENT"
    6 -> "HEADER_CRC"
    7 -> "INITIALIZE_INFLATER"
    8 -> "INFLATING"
    9 -> "INFLATER_NEEDS_INPUT"
    10 -> "TRAILER"
    else -> "null"
  }

  /**
   * Moves ratio so that fromMin maps to offset, scaling the distance from fromMin: ratio 0.5,
   * fromMin 0, scale 2, offset 1 gives (0.5 - 0) * 2 + 1 = 2.0.
   */
  @JvmStatic
  fun scaleAndOffset(ratio: Float, fromMin: Float, scale: Float, offset: Float): Float =
      (ratio - fromMin) * scale + offset

  /**
   * Codes 1 to 8, the same values that _values produces.
   */
  @JvmStatic
  fun dimensionName(dimension: Int): String = when (dimension) {
    1 -> "UNKNOWN"
    2 -> "HORIZONTAL_DIMENSION"
    3 -> "VERTICAL_DIMENSION"
    4 -> "LEFT"
    5 -> "RIGHT"
    6 -> "TOP"
    7 -> "BOTTOM"
    8 -> "BASELINE"
    else -> "null"
  }

  /**
   * Builds [1, 2, ..., 8], where index i holds i + 1.
   */
  @JvmStatic
  fun _values(): IntArray = IntArray(8) { it + 1 }

  /**
   * The returned Bundle holds exactly one int entry, stored under valueKey.
   */
  @JvmStatic
  fun createIntBundle(key1: String, key2: String, valueKey: String, value: Int): Bundle =
      Bundle().apply { putInt(valueKey, value) }

  @JvmStatic
  fun concatThree(prefix: String, infix: String, suffix: String): String =
      prefix + infix + suffix

  /**
   * Mutates the caller's builder and returns all of its contents, not only the appended part:
   * builder "a", value 5 and infix "," return "a5,".
   */
  @JvmStatic
  fun appendIntAndGet(builder: StringBuilder, value: Int, infix: String): String {
    builder.append(value)
    builder.append(infix)
    return builder.toString()
  }

  /**
   * The list is appended through its toString, so builder "x" with list [1, 2] and ';' returns
   * "x[1, 2];".
   */
  @JvmStatic
  fun appendListAndGet(builder: StringBuilder, list: List<*>, infix: Char): String {
    builder.append(list)
    builder.append(infix)
    return builder.toString()
  }

  @JvmStatic
  fun fetchResultName(result: Int): String = when (result) {
    1 -> "OK"
    2 -> "TRANSIENT_ERROR"
    3 -> "FATAL_ERROR"
    4 -> "INVALID_PAYLOAD"
    else -> "null"
  }

  @JvmStatic
  fun tlsModeName(mode: Int): String = when (mode) {
    1 -> "TLS"
    2 -> "PLAINTEXT"
    else -> "null"
  }

  @JvmStatic
  fun directionName(direction: Int): String = when (direction) {
    1 -> "INBOUND"
    2 -> "OUTBOUND"
    else -> "null"
  }

  @JvmStatic
  fun configUpdateStatusName(status: Int): String = when (status) {
    1 -> "UNKNOWN"
    2 -> "CONFIG_UPDATE_STREAM_ERROR"
    3 -> "CONFIG_UPDATE_MESSAGE_INVALID"
    4 -> "CONFIG_UPDATE_NOT_FETCHED"
    5 -> "CONFIG_UPDATE_UNAVAILABLE"
    else -> "null"
  }

  @JvmStatic
  fun headerOrBodyName(context: Int): String = when (context) {
    1 -> "HEADER"
    2 -> "BODY"
    else -> "null"
  }

  @JvmStatic
  fun dataSourceName(source: Int): String = when (source) {
    1 -> "SOURCE"
    2 -> "TRANSFORMED"
    3 -> "NONE"
    else -> "null"
  }

  /**
   * Only 1 and 2 are valid; any other value throws NullPointerException instead of returning
   * "null".
   */
  @JvmStatic
  fun bufferTypeName(type: Int): String = when (type) {
    1 -> "BASE"
    2 -> "REALTIME"
    else -> throw NullPointerException()
  }

  @JvmStatic
  fun encodeStepName(step: Int): String = when (step) {
    1 -> "INITIALIZE"
    2 -> "SWITCH_TO_SOURCE_SERVICE"
    3 -> "DECODE_DATA"
    else -> "null"
  }

  /**
   * Six stages, codes 1 to 6; 7 and above give "null".
   */
  @JvmStatic
  fun stageName(stage: Int): String = when (stage) {
    1 -> "INITIALIZE"
    2 -> "RESOURCE_CACHE"
    3 -> "DATA_CACHE"
    4 -> "SOURCE"
    5 -> "ENCODE"
    6 -> "FINISHED"
    else -> "null"
  }

  /**
   * Maps codes 1 to 5 onto 0 to 4, one less than the input, so 3 gives 2L; anything else throws
   * NullPointerException.
   */
  @JvmStatic
  fun ordinalToLongValue(ordinal: Int): Long = when (ordinal) {
    1 -> 0L
    2 -> 1L
    3 -> 2L
    4 -> 3L
    5 -> 4L
    else -> throw NullPointerException()
  }
}
