/*
 * Open marker for purchase outcomes. It is not sealed, so a when over it needs an else branch.
 */
package com.lordetix.zenvato.domain.repositories

interface PurchaseStatus
