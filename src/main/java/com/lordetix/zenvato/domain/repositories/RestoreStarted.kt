/*
 * RestoreStatus singleton with no state, one of the sealed interface's fixed cases.
 */
package com.lordetix.zenvato.domain.repositories

object RestoreStarted : RestoreStatus
