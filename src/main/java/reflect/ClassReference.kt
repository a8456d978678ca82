/*
 * Wraps a Java class as a handle whose equality, hash and text depend only on that class.
 */
package reflect

class ClassReference(
    override val jClass: Class<*>
) : ClassBase {
    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
