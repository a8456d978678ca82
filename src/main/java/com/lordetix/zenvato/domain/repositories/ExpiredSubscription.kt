/*
 * Data-free RestoreStatus singleton, told apart from Error and Success by identity.
 */
package com.lordetix.zenvato.domain.repositories

object ExpiredSubscription : RestoreStatus
