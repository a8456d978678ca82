/*
 * Sealed, so every implementation sits in this package and module and a when over it can be
 * exhaustive.
 */
package com.lordetix.zenvato.domain.repositories

sealed interface RestoreStatus
