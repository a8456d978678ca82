/*
 * A Gson type token that captures List<Any> for deserializing JSON arrays of untyped values.
 */
package app.core

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<List<Any>>()
