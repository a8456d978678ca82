/*
 * Gson deserializer that turns a loosely typed image-generation reply into TextToImageResponse,
 * reading each field through the supplied context. Only status is read without a fallback; id,
 * message and eta default to 1, an empty string and 0 when reading them throws. Output and
 * proxy_links may each be an array or a single string. Gson uses this class only once it is
 * registered for TextToImageResponse.
 */
package com.lordetix.zenvato.data.network.ai_generate_apis.diffusion

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class FetchImageResponseDeserializer : JsonDeserializer<TextToImageResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TextToImageResponse {
        // Logs the whole raw reply at debug level before any field is read, so the input is still
        // in the log if parsing fails below.
        Log.d("tag_vm", "Retrofit, deserialize json: ${json}")
        // asJsonObject throws if the reply is not a JSON object, so an array or a bare value fails
        // the parse here.
        val obj = json.asJsonObject
        val status = context.deserialize<String>(obj["status"], String::class.java) as String
        // Any exception while reading id yields 1 instead of failing the parse.
        val id = try {
            context.deserialize<Int>(obj["id"], Int::class.java) as Int
        } catch (e: Exception) {
            1
        }
        val message = try { context.deserialize<String>(obj["message"], String::class.java) as String } catch (e: Exception) {
            ""
        }

        val eta = try {
            context.deserialize<Long>(obj["eta"], Long::class.java) as Long
        } catch (e: Exception) {
            0L
        }

        // Accepts output as a JSON array or a single string. A string "a" becomes listOf("a"). A
        // missing key gives null; any other JSON kind fails the whole parse.
        val outputList = (obj["output"])?.let {
            when {
                it.isJsonArray -> {
                    Log.d("tag_vm", "Retrofit, deserialize as Array")
                    context.deserialize<Array<String>>(it.asJsonArray, Array<String>::class.java).toList()
                }
                it.isJsonPrimitive -> {
                    Log.d("tag_vm", "Retrofit, deserialize as String")
                    listOf(context.deserialize<String>(it, String::class.java) as String)
                }
                else -> throw JsonParseException("Unsupported type of \"output\" element (must be string or array)")
            }
        }

        // proxy_links follows the same array-or-string rules as output and stays null when the key
        // is absent.
        val proxyLinks = (obj["proxy_links"])?.let {
            when {
                it.isJsonArray -> {
                    Log.d("tag_vm", "Retrofit, deserialize as Array")
                    context.deserialize<Array<String>>(it.asJsonArray, Array<String>::class.java).toList()
                }
                it.isJsonPrimitive -> {
                    Log.d("tag_vm", "Retrofit, deserialize as String")
                    listOf(context.deserialize<String>(it, String::class.java) as String)
                }
                else -> throw JsonParseException("Unsupported type of \"output\" element (must be string or array)")
            }
        }
       return TextToImageResponse(id, status, outputList, proxyLinks, message, eta)
    }
}
