/*
 * Holds a named boolean flag, compared and hashed by both fields.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
