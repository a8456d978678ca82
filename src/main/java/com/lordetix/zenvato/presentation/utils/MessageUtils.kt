/*
 * Builds the chat texts for a character: random error and greeting lines from string resources,
 * the limit-reached notice, and the prompts for a normal reply and for a push. The prompt builders
 * fetch a template from RemoteConfigHelper for the character's relationship and fill its
 * %-placeholders with the name, role, user name and device display language. They then keep or cut
 * the text after the %end marker and strip any word still starting with '%'. The error and
 * greeting lists are filled once, on the first call, and reused by every later call.
 */
package com.lordetix.zenvato.presentation.utils

import android.content.Context
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import java.util.Locale
import kotlin.random.Random

object MessageUtils {
    /**
     * Placeholders are matched as literal substrings. %end splits a template into a base part and
     * a trailing greeting part.
     */
    private const val GIRL_NAME_VAR = "%girlname"
    private const val ROLE_VAR = "%role"
    private const val LANGUAGE = "%language"
    private const val USER_NAME_VAR = "%username"
    private const val ENDPOINT_OF_PROMPT_WITHOUT_GREETING = "%end"
    private const val COUNT_OF_LIMIT_MESSAGE = "%limit_message"

    /**
     * Role text used for CLASSMATE, and for CUSTOM when no custom relationship text is set.
     */
    private const val GIRLFRIEND_ROLE = "girlfriend"
    private const val CLASSMATE_ROLE = "girlfriend and classmate"

    private val listOfErrorMessages  = mutableListOf<String>()
    fun getRandomErrorMessage(context: Context): String {
        // The list is filled only while it is empty, so the strings come from the Context passed
        // on the first call and stay fixed afterwards, even if a later Context has another locale.
        if (listOfErrorMessages.isEmpty()) {
            listOfErrorMessages.add(context.getString(R.string.message_error_api1))
            listOfErrorMessages.add(context.getString(R.string.message_error_api2))
            listOfErrorMessages.add(context.getString(R.string.message_error_api3))
            listOfErrorMessages.add(context.getString(R.string.message_error_api4))
            listOfErrorMessages.add(context.getString(R.string.message_error_api5))
            listOfErrorMessages.add(context.getString(R.string.message_error_api6))
            listOfErrorMessages.add(context.getString(R.string.message_error_api7))
            listOfErrorMessages.add(context.getString(R.string.message_error_api8))
            listOfErrorMessages.add(context.getString(R.string.message_error_api9))
            listOfErrorMessages.add(context.getString(R.string.message_error_api10))
            listOfErrorMessages.add(context.getString(R.string.message_error_api11))
            listOfErrorMessages.add(context.getString(R.string.message_error_api12))
            listOfErrorMessages.add(context.getString(R.string.message_error_api13))
            listOfErrorMessages.add(context.getString(R.string.message_error_api14))
            listOfErrorMessages.add(context.getString(R.string.message_error_api15))
            listOfErrorMessages.add(context.getString(R.string.message_error_api16))
            listOfErrorMessages.add(context.getString(R.string.message_error_api17))
            listOfErrorMessages.add(context.getString(R.string.message_error_api18))
            listOfErrorMessages.add(context.getString(R.string.message_error_api19))
            listOfErrorMessages.add(context.getString(R.string.message_error_api20))
        }
        // Random.nextInt(size) gives an index from 0 to 19, so each of the 20 messages is equally
        // likely.
        return listOfErrorMessages[Random.nextInt(listOfErrorMessages.size)]
    }

    private val listOfGreetingMessages  = mutableListOf<String>()
    fun getRandomGreetingMessage(context: Context): String {
        // This uses the same fill-once rule as the error list, with 30 entries, so indices run
        // from 0 to 29.
        if (listOfGreetingMessages.isEmpty()) {
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_1))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_2))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_3))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_4))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_5))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_6))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_7))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_8))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_9))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_10))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_11))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_12))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_13))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_14))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_15))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_16))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_17))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_18))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_19))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_20))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_21))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_22))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_23))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_24))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_25))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_26))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_27))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_28))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_29))
            listOfGreetingMessages.add(context.getString(R.string.message_greeting_30))
        }
        return listOfGreetingMessages[Random.nextInt(listOfGreetingMessages.size)]
    }

    fun prepareLimitMessage(
        girl: NewGirlEntity
    ): String {
        // If messagesBeforeOffline() returns 10, "%girlname ... %limit_message" becomes "Anna ...
        // 10". Unlike the prompt builders, this method does not strip leftover %-tokens.
        return RemoteConfigHelper.getReachLimitText()
            .replace(GIRL_NAME_VAR, girl.name)
            .replace(COUNT_OF_LIMIT_MESSAGE, RemoteConfigHelper.messagesBeforeOffline().toString())
    }

    fun preparePromptForPushRequest(
        girl: NewGirlEntity
    ): String {
        // The role is chosen as in preparePromptForRequest. Any relationship other than CUSTOM or
        // CLASSMATE uses its enum constant name as written, for example "GIRLFRIEND".
        val role = when (girl.relationship) {
            NewGirlEntity.RelationShip.CUSTOM -> {
                girl.customRelationship ?: GIRLFRIEND_ROLE
            }
            NewGirlEntity.RelationShip.CLASSMATE -> CLASSMATE_ROLE
            else -> {  girl.relationship.name }
        }

        // replaceAfter keeps %end itself and drops everything after it, so "base %end greeting"
        // becomes "base %end". A template without %end is kept whole. %username is never filled
        // here, so the word filter removes it later.
        var result = RemoteConfigHelper.getPromptTemplateForRole(girl.relationship)
            .replace(GIRL_NAME_VAR, girl.name)
            .replace(ROLE_VAR, role)
            .replace(LANGUAGE, Locale.getDefault().displayLanguage)
            .replaceAfter(ENDPOINT_OF_PROMPT_WITHOUT_GREETING, "")

        // The push prompt is joined after one space, and its own %language is filled before it is
        // added.
        result += " ${RemoteConfigHelper.getPromptForPush().replace(LANGUAGE, Locale.getDefault().displayLanguage)}"
        // This removes the %end marker that replaceAfter left behind, whether or not the push text
        // contains one.
        result = result.replace(ENDPOINT_OF_PROMPT_WITHOUT_GREETING, "")
        result = result.replace(LANGUAGE, Locale.getDefault().displayLanguage)
        // Drop any placeholder tokens that were not substituted
        val resultWithoutVars = result.split(" ").filter { !it.startsWith('%') }.joinToString(
            " "
        )
        // Splitting on single spaces drops a whole token such as "%username," including its
        // punctuation. A placeholder joined to a preceding character, as in "Hi%username", is not
        // dropped. Empty tokens from double spaces are kept, so the spacing is preserved.
        return resultWithoutVars
    }

    /**
     * With the default empty userName, "Hi %username you" becomes "Hi  you". The double space
     * survives the word filter because empty tokens do not start with '%'.
     */
    fun preparePromptForRequest(
        girl: NewGirlEntity,
        userName: String = "",
        needGreeting: Boolean,
        isUserSubscribed: Boolean
    ): String{
        val role = if (girl.relationship == NewGirlEntity.RelationShip.CUSTOM) {
            girl.customRelationship ?: GIRLFRIEND_ROLE
        } else {
            if (girl.relationship == NewGirlEntity.RelationShip.CLASSMATE) {
                CLASSMATE_ROLE
            } else {
                girl.relationship.name
            }
        }

        var result = RemoteConfigHelper.getPromptTemplateForRole(girl.relationship)
            .replace(GIRL_NAME_VAR, girl.name)
            .replace(ROLE_VAR, role)
            .replace(USER_NAME_VAR, userName)
            .replace(LANGUAGE, Locale.getDefault().displayLanguage)

        // Without a greeting, the text after %end is cut as in the push prompt. With a greeting,
        // the whole template is kept.
        if (!needGreeting) {
            result = result.replaceAfter(ENDPOINT_OF_PROMPT_WITHOUT_GREETING, "")
        }else{
            // Only GIRLFRIEND gets an extra random closing sentence, joined with ". ". Other
            // relationships with needGreeting keep just the full template.
            if(girl.relationship == NewGirlEntity.RelationShip.GIRLFRIEND){
                result += ". ${randomGreetingEndPartForGirlfriend()}"
            }

        }

        // The %end marker is removed in both branches, after any greeting sentence has been
        // appended.
        result = result.replace(ENDPOINT_OF_PROMPT_WITHOUT_GREETING, "")
        // Drop any placeholder tokens that were not substituted
        val resultWithoutVars = result.split(" ").filter { !it.startsWith('%') }.joinToString(
                " "
            )
        return resultWithoutVars
    }

    /**
     * This returns one of seven fixed English sentences, chosen uniformly by List.random() and not
     * affected by the device language. preparePromptForRequest uses it only for GIRLFRIEND prompts
     * that need a greeting.
     */
    fun randomGreetingEndPartForGirlfriend(): String {
        val greetingParts = listOf(
            "Tell short sexy story about us and greet me.",
            "Tell short sexy story about you and greet me.",
            "Tell me how much you missed me and greet me.",
            "Tell me how you love me and what you want to do with me.",
            "Tell me a funny and spicy story about yourself.",
            "Tell me about our date and how you're preparing for it. Describe your sexy outfit.",
            "Tell me why you're the best girl for me and what you're willing to do."
        )
        return greetingParts.random()
    }
}
