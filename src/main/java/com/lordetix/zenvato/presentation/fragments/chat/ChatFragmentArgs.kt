/*
 * Holds the chat screen's navigation arguments, a required NewGirlEntity and two flags that
 * default to false, and converts them to and from a Bundle or a SavedStateHandle. The writers and
 * readers share the keys character, showOpen and isWentFromNotification, so renaming a key on one
 * side only makes reads fail or fall back to defaults. Every path checks at run time whether
 * NewGirlEntity is Parcelable or Serializable and throws UnsupportedOperationException if it is
 * neither.
 */
package com.lordetix.zenvato.presentation.fragments.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import java.io.Serializable

/**
 * NavArgs marks this as an argument holder for the Navigation library; as a data class, instances
 * with equal fields are equal.
 */
data class ChatFragmentArgs(
    val character: NewGirlEntity,
    val showOpen: Boolean = false,
    val isWentFromNotification: Boolean = false
) : NavArgs {
    /**
     * Parcelable is tested first, so a type implementing both interfaces is stored with
     * putParcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
            result.putParcelable("character", this.character as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
            result.putSerializable("character", this.character as Serializable)
        } else {
            throw UnsupportedOperationException(NewGirlEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Both flags are always written, even when false, so a reader finds the keys present.
        result.putBoolean("showOpen", this.showOpen)
        result.putBoolean("isWentFromNotification", this.isWentFromNotification)
        return result
    }

    /**
     * Mirrors toBundle but writes the same keys into a SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
            result["character"] = this.character as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)) {
            result["character"] = this.character as Serializable
        } else {
            throw UnsupportedOperationException(NewGirlEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result["showOpen"] = this.showOpen
        result["isWentFromNotification"] = this.isWentFromNotification
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal the app's own
            // Parcelable class for character.
            bundle.classLoader = ChatFragmentArgs::class.java.classLoader
            // A missing character has no fallback and throws; the two flags below are optional.
            if (!bundle.containsKey("character")) {
                throw IllegalArgumentException("Required argument \"character\" is missing and does not have an android:defaultValue")
            } else {
                val character: NewGirlEntity
                if (!Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java) && !Serializable::class.java.isAssignableFrom(
                        NewGirlEntity::class.java
                    )
                ) {
                    throw UnsupportedOperationException(NewGirlEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A key that is present but holds null is also rejected, so the result always
                    // has a non-null character.
                    character = bundle.get("character") as NewGirlEntity?
                        ?: throw IllegalArgumentException("Argument \"character\" is marked as non-null but was passed a null value.")
                    val showOpenValue: Boolean
                    // Absent flags default to false; for example, a Bundle holding only character
                    // yields showOpen = false and isWentFromNotification = false.
                    if (bundle.containsKey("showOpen")) {
                        showOpenValue = bundle.getBoolean("showOpen")
                    } else {
                        showOpenValue = false
                    }

                    val showOpen = showOpenValue
                    val isWentFromNotification: Boolean
                    if (bundle.containsKey("isWentFromNotification")) {
                        isWentFromNotification = bundle.getBoolean("isWentFromNotification")
                    } else {
                        isWentFromNotification = false
                    }

                    return ChatFragmentArgs(character, showOpen, isWentFromNotification)
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatFragmentArgs {
            // Same contract as fromBundle, read from a SavedStateHandle, with no class loader
            // step.
            if (!savedStateHandle.contains("character")) {
                throw IllegalArgumentException("Required argument \"character\" is missing and does not have an android:defaultValue")
            } else {
                val character: NewGirlEntity
                if (!Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java) && !Serializable::class.java.isAssignableFrom(
                        NewGirlEntity::class.java
                    )
                ) {
                    throw UnsupportedOperationException(NewGirlEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The generic get is typed by the NewGirlEntity target; a stored null throws
                    // IllegalArgumentException.
                    character = savedStateHandle["character"]
                        ?: throw IllegalArgumentException("Argument \"character\" is marked as non-null but was passed a null value")
                    val showOpenValue: Boolean
                    // Unlike the Bundle path, where getBoolean turns a null value into false, a
                    // flag key that exists but maps to null throws here; only a missing key gives
                    // false.
                    if (savedStateHandle.contains("showOpen")) {
                        showOpenValue = savedStateHandle["showOpen"]
                            ?: throw IllegalArgumentException("Argument \"showOpen\" of type boolean does not support null values")
                    } else {
                        showOpenValue = false
                    }

                    val showOpen = showOpenValue
                    val isWentFromNotification: Boolean
                    if (savedStateHandle.contains("isWentFromNotification")) {
                        isWentFromNotification = savedStateHandle["isWentFromNotification"]
                            ?: throw IllegalArgumentException("Argument \"isWentFromNotification\" of type boolean does not support null values")
                    } else {
                        isWentFromNotification = false
                    }

                    return ChatFragmentArgs(character, showOpen, isWentFromNotification)
                }
            }
        }
    }
}
