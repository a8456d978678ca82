/*
 * Data-free RestoreStatus singleton that observers compare by identity.
 */
package com.lordetix.zenvato.domain.repositories

object Error : RestoreStatus
