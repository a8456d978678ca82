/*
 * Assembles the character prompt text for a chat from Remote Config string templates. Each
 * template falls back to the bundled entry in RemoteConfigHelper.configDefaults when the fetched
 * value is blank or the provider throws IllegalStateException. buildSystemPrompt threads one
 * growing string through the section builders in a fixed order, then runs fillPromptTemplate to
 * substitute the %placeholders and cleanPrompt to drop any % tokens still left. Throughout,
 * newGirl.createdOnNewScreens chooses between the character-creation config from ChatLimitHelper
 * and the numeric 0..10 sliders. buildStartPrompt and buildLevelUpPrompt reuse the same fill and
 * clean steps.
 */
package app.zenvato.loader

import appcontext.AppContextProvider
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.network.models.firebase_prompt.FirebasePromptsResponse
import com.lordetix.zenvato.data.network.models.firebase_prompt.FirebaseStartPromptsResponse
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.entities.User
import com.google.gson.Gson
import app.util.ChatLimitHelper
import app.config.RemoteConfigProvider

/**
 * Builds the character prompt from Remote Config templates (falling back
 * to the bundled defaults) and the user's and character's settings.
 */
object PromptBuilder {

    @JvmField
    val hobbies = ArrayList<String>()

    /** Appends the base template with the user's language filled in. */
    fun buildBasePrompt(firstMessage: String, user: User): String {
        val prompt = StringBuilder(firstMessage)
        // The default is read and cast only if it is needed, and the cast throws if the key is
        // missing or is not a String.
        val defaultString by lazy { RemoteConfigHelper.configDefaults["MESSAGE_PROMPT_BASE"] as String }
        val messageString = try {
            // A remote value that is empty or only whitespace falls back to the default, the same
            // as when the provider throws IllegalStateException.
            RemoteConfigProvider.getInstance().getString("MESSAGE_PROMPT_BASE").ifBlank {
                defaultString
            }
        } catch (e: IllegalStateException) {
            defaultString
        }
        // Only %language is replaced here; the other placeholders stay until fillPromptTemplate
        // runs.
        prompt.append(messageString.replace("%language", user.language))
        return prompt.toString()
    }

    /** Appends the flirt-level section of the prompt. */
    fun appendFlirtyPrompt(firstMessage: String, newGirl: NewGirlEntity): String {
        val prompt = StringBuilder(firstMessage)

        if (newGirl.createdOnNewScreens) {
            val flirtyLevels = ChatLimitHelper.getCreateCharacterConfig().flirtyLevels.values
            // If no configured level matches galvaVexNew, the first configured level is used;
            // an empty level map throws.
            val chosenStyle = flirtyLevels.firstOrNull {
                it.level == newGirl.galvaVexNew
            } ?: flirtyLevels.first()
            prompt.append(chosenStyle.prompt)
        } else {
            // The 0..10 slider is folded into five prompt levels: for example 7 gives level 4 and
            // 5 gives 3, and anything outside 0..10 also gives 3.
            val flirty = when (newGirl.flirty) {
                in 0..1 -> 1
                in 2..4 -> 2
                5 -> 3
                in 6..7 -> 4
                in 8..10 -> 5
                else -> 3
            }
            val defaultString by lazy { RemoteConfigHelper.configDefaults["MESSAGE_PROMPT_JSON"] as String }
            val gson = Gson()
            // Gson returns null for an empty string, so an empty remote value falls through to
            // parsing the default JSON.
            val responseModel: FirebasePromptsResponse = try {
                val response = RemoteConfigProvider.getInstance().getString("MESSAGE_PROMPT_JSON")
                gson.fromJson(response, FirebasePromptsResponse::class.java)
                    ?: gson.fromJson(defaultString, FirebasePromptsResponse::class.java)
            } catch (e: IllegalStateException) {
                gson.fromJson(defaultString, FirebasePromptsResponse::class.java)
            }
            // single throws if no prompt, or more than one, has the computed level, so the JSON
            // must hold exactly one entry per level 1..5.
            val chosenStyle = responseModel.prompts.single { it.level == flirty }

            prompt.append(chosenStyle.prompt)
        }

        return prompt.toString()
    }

    /** Appends the occupation section. */
    fun appendOccupationPrompt(firstMessage: String, newGirl: NewGirlEntity): String {
        // "None" skips the section for both kinds of character, and older characters never get an
        // occupation section.
        if (newGirl.occupation == "None") {
            return firstMessage
        }
        val prompt = StringBuilder(firstMessage)
        if (newGirl.createdOnNewScreens) {
            val defaultString by lazy { RemoteConfigHelper.configDefaults["MESSAGE_PROMPT_OCCUPATION"] as String }

            val messageString = try {
                RemoteConfigProvider.getInstance().getString("MESSAGE_PROMPT_OCCUPATION").ifBlank {
                    defaultString
                }
            } catch (e: IllegalStateException) {
                defaultString
            }
            prompt.append(messageString)
        }
        return prompt.toString()
    }

    /** Appends the hobbies section. */
    fun appendHobbiesPrompt(firstMessage: String, newGirl: NewGirlEntity): String {
        val prompt = StringBuilder(firstMessage)
        // Only the template is appended here; the hobby names themselves come in later through
        // %hobbies in fillPromptTemplate.
        if (newGirl.createdOnNewScreens) {
            val defaultString by lazy {
                RemoteConfigHelper.configDefaults["MESSAGE_PROMPT_HOBBIES"] as String
            }
            val messageString = try {
                RemoteConfigProvider.getInstance().getString("MESSAGE_PROMPT_HOBBIES").ifBlank {
                    defaultString
                }
            } catch (e: IllegalStateException) {
                defaultString
            }
            prompt.append(messageString)
        }
        return prompt.toString()
    }

    /** Appends the sex section (skipped for [Gender.OTHER]). */
    fun appendSexPrompt(firstMessage: String, user: User): String {
        val prompt = StringBuilder(firstMessage)
        // For Gender.OTHER an empty string is appended, so the sex template never appears.
        val sexString = when (user.gender) {
            Gender.OTHER -> {
                ""
            }

            else -> {
                val defaultString by lazy { RemoteConfigHelper.configDefaults["MESSAGE_PROMPT_SEX"] as String }
                try {
                    RemoteConfigProvider.getInstance().getString("MESSAGE_PROMPT_SEX").ifBlank {
                        defaultString
                    }
                } catch (e: IllegalStateException) {
                    defaultString
                }
            }
        }
        prompt.append(sexString)
        return prompt.toString()
    }

    /** Returns the name section, or an empty string if the user's name is unset or a default one. */
    fun appendNamePrompt(user: User): String {
        val name = user.name
        // An empty name returns early, before any string resources are read.
        if (name == "") {
            return ""
        }
        // The name is compared with two localized default names, so a user who kept a default name
        // gets no name section.
        val defaultUserName = AppContextProvider.appContext().getString(R.string.default_user_name)
        val defaultUserName2 = AppContextProvider.appContext().getString(R.string.default_user_name_2)

        val nameString = if (name == defaultUserName || name == defaultUserName2) ""
        else {
            val defaultString by lazy { RemoteConfigHelper.configDefaults["MESSAGE_PROMPT_NAME"] as String }
            try {
                RemoteConfigProvider.getInstance().getString("MESSAGE_PROMPT_NAME").ifBlank {
                    defaultString
                }
            } catch (e: IllegalStateException) {
                defaultString
            }
        }
        // Unlike the other builders, this returns only its own section, and buildSystemPrompt
        // concatenates it; the template carries %username rather than the name itself.
        return nameString
    }

    /** Removes words that contain `%` and any text after `%end`, then maps sentence punctuation. */
    fun cleanPrompt(rawPrompt: String): String {
        // Example: "Hi %x there. Go %end tail" is cut to "Hi %x there. Go %end", the words "%x"
        // and "%end" are dropped to give "Hi there. Go", and then each '.', '!' and '?' is
        // replaced by the result of DispatchFunction.regexSpaceMapper.
        var prompt = rawPrompt
        // The cut keeps the marker itself; the word filter below then drops it.
        val endIndex = prompt.indexOf("%end")
        if (endIndex != -1) {
            prompt = prompt.substring(0, endIndex + "%end".length)
        }
        // Words are split on single spaces only, so text joined by a newline counts as one word,
        // and the whole chunk is dropped if any part of it contains '%'.
        val lines = prompt.split(" ").filter { !it.contains('%') }
        prompt = lines.joinToString(" ")
        return prompt.replace(Regex("[.!?]")) { DispatchFunction.regexSpaceMapper(it) as String }
    }

    /** Returns a human-readable role description for prompt injection. */
    fun describeRelationship(newGirl: NewGirlEntity): String {
        // The new-screen value is returned as stored, without lowercasing; fillPromptTemplate
        // lowercases it, but buildStartPrompt matches roles against it as is.
        if (newGirl.createdOnNewScreens) {
            return newGirl.relationshipNew
        }
        val description = when (newGirl.relationship) {
            // A CUSTOM relationship with no custom text falls back to "girlfriend"; other
            // constants use their enum name, lowercased at the end.
            NewGirlEntity.RelationShip.CUSTOM -> newGirl.customRelationship ?: "girlfriend"

            NewGirlEntity.RelationShip.CLASSMATE -> "girlfriend and classmate"

            else -> {
                newGirl.relationship.name
            }
        }
        return description.lowercase()
    }

    /** Replaces all %placeholder tokens in the base template with actual data. */
    fun fillPromptTemplate(
        promptTemplate: String,
        user: User,
        newGirl: NewGirlEntity,
    ): String {
        // Each replace substitutes every literal occurrence of the token, in this order.
        var filledPrompt =
            promptTemplate
                .replace("%language", user.language)
                .replace("%username", user.name)
                .replace("%girlname", newGirl.name)
                .replace("%sex", user.gender.titleEnglish().lowercase())

        val character = if (newGirl.createdOnNewScreens) {
            // Personalities are matched case-insensitively; with no match the first entry is used,
            // and an empty list throws.
            val personalities = ChatLimitHelper.getCreateCharacterConfig().personalities.values
            (personalities.firstOrNull {
                newGirl.personality.lowercase() == it.value.lowercase()
            } ?: personalities[0]).prompt
        } else {
            // Example: flirty 7, behaviour 3 and emotional 10 give "flirty, cautious, very
            // emotional, ", and the trailing ", " is cut below; values outside 0..10 add nothing.
            val flirty = when (newGirl.flirty) {
                in 0..1 -> "very shy, "
                in 2..5 -> "shy, "
                in 6..8 -> "flirty, "
                in 9..10 -> "very flirty, "
                else -> ""
            }
            val behaviour = when (newGirl.behaviour) {
                in 0..1 -> "very cautious, "
                in 2..5 -> "cautious, "
                in 6..8 -> "optimistic, "
                in 9..10 -> "very optimistic, "
                else -> ""
            }
            val emotional = when (newGirl.emotional) {
                in 0..1 -> "very rational, "
                in 2..5 -> "rational, "
                in 6..8 -> "emotional, "
                in 9..10 -> "very emotional, "
                else -> ""
            }
            val traits = flirty + behaviour + emotional
            // Remove last comma
            if (traits.length > 2) traits.substring(0, traits.length - 2) else traits
        }

        filledPrompt = filledPrompt.replace("%character", character.lowercase())

        // Older characters and "None" get an empty occupation, so %occupation simply disappears.
        val occupation = if (newGirl.occupation == "None" || !newGirl.createdOnNewScreens) "" else newGirl.occupation
        filledPrompt = filledPrompt.replace("%occupation", occupation.lowercase())

        // New-screen hobbies are joined with ", ", for example two hobbies become "reading,
        // chess"; older characters get an empty string.
        val hobbies = if (newGirl.createdOnNewScreens) newGirl.hobbies.joinToString(", ") else ""
        filledPrompt = filledPrompt.replace("%hobbies", hobbies.lowercase())

        val role = describeRelationship(newGirl)
        filledPrompt = filledPrompt.replace("%role", role.lowercase())
        return filledPrompt
    }

    /** The character's prompt that heads every request: each section in turn, filled in and cleaned. */
    fun buildSystemPrompt(newGirl: NewGirlEntity, user: User): String {
        // The sections go in the order base, flirt, occupation, hobbies, sex, name. Filling
        // happens only after every template has been joined, so placeholders in any section are
        // replaced, and cleaning comes last so that any unmatched % tokens are removed.
        var prompt = buildBasePrompt("", user)
        prompt = appendFlirtyPrompt(prompt, newGirl)
        prompt = appendOccupationPrompt(prompt, newGirl)
        prompt = appendHobbiesPrompt(prompt, newGirl)
        prompt = appendSexPrompt(prompt, user) + appendNamePrompt(user)
        return cleanPrompt(fillPromptTemplate(prompt, user, newGirl))
    }

    /** The first request of a chat: the character's prompt and the START_PROMPT entry for its role (else the first entry). */
    fun buildStartPrompt(user: User, newGirl: NewGirlEntity): String {
        // The START_PROMPT JSON must contain a prompts array; if it is empty, first() below
        // throws.
        val prompts = Gson().fromJson(readString("START_PROMPT"), FirebaseStartPromptsResponse::class.java).prompts
        val role = describeRelationship(newGirl)
        // Roles are compared exactly, including case, with describeRelationship's result.
        val start = (prompts.firstOrNull { it.role == role } ?: prompts.first()).prompt
        return buildSystemPrompt(newGirl, user) + " " + fillPromptTemplate(start, user, newGirl)
    }

    /** The request sent when the character reaches a new level. */
    fun buildLevelUpPrompt(user: User, newGirl: NewGirlEntity): String =
        cleanPrompt(fillPromptTemplate(readString("LEVEL_UP_PROMPT"), user, newGirl))

    /** A Remote Config string; blank or unavailable gives the bundled default. */
    private fun readString(key: String): String = try {
        // Uses the same fallback rule as the section builders, keyed by the same name in both
        // sources.
        RemoteConfigProvider.getInstance().getString(key).ifBlank { RemoteConfigHelper.configDefaults[key] as String }
    } catch (e: IllegalStateException) {
        RemoteConfigHelper.configDefaults[key] as String
    }
}
