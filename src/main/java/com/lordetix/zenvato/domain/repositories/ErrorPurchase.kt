/*
 * Data-free PurchaseStatus singleton; every reference is the same instance.
 */
package com.lordetix.zenvato.domain.repositories

object ErrorPurchase : PurchaseStatus
