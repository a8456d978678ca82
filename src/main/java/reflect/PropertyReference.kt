/*
 * Describes a property reference by owner, name, signature and receiver. Flag bit 1 goes to the
 * base class and bit 2 sets isTopLevel. Equality compares those four fields with other references,
 * or compares the reflected form with other properties. hashCode leaves out the receiver.
 */
package reflect

import reflection.KProperty
import reflection.ReflectedCallable

abstract class PropertyReference(
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : CallableReference(receiver, owner, name, signature, (flags and 1) == 1), KProperty {
    val isTopLevel: Boolean = (flags and 2) == 2

    // Returns this reference itself when flagged, otherwise the reflected form, computed once and cached.
    fun getReflected(): ReflectedCallable =
        if (isTopLevel) this else reflected ?: computeReflected().also { reflected = it }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is PropertyReference) {
            return owner == other.owner &&
                    name == other.name &&
                    signature == other.signature &&
                    receiver == other.receiver
        }
        if (other is KProperty) {
            return other == getReflected()
        }
        return false
    }

    override fun hashCode(): Int = (owner.hashCode() * 31 + name.hashCode()) * 31 + signature.hashCode()

    /**
     * When getReflected returns this reference itself, as it does whenever isTopLevel is set, the
     * fallback text is used.
     */
    override fun toString(): String = getReflected().let {
        if (it !== this) return it.toString()
        "property $name (Kotlin reflection is not available)"
    }
}
