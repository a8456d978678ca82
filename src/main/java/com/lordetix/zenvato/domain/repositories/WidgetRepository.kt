/*
 * Suspending contract over CharacterEntity records linked to widget ids: add and update entities,
 * set an entity's widget id, check whether an id is present, and fetch the last, one, or all
 * entities.
 */
package com.lordetix.zenvato.domain.repositories

import com.lordetix.zenvato.domain.entities.CharacterEntity

interface WidgetRepository {
    suspend fun addCharacterWidget(characterEntity : CharacterEntity)
    suspend fun updateCharacterWidget(characterEntity : CharacterEntity)
    suspend fun isWidgetInserted(id : Int):Boolean
    /**
     * WidgetUseCase.getLastCharacter forwards to this method under the gelLastCharacter name.
     */
    suspend fun gelLastCharacter() : CharacterEntity
    suspend fun getEntityWhereWidgetId(id : Int) : CharacterEntity
    /**
     * This lookup takes a Long id, while getEntityWhereWidgetId takes an Int.
     */
    suspend fun getEntityForWidget(id : Long) : CharacterEntity
    suspend fun getAllRecords():List<CharacterEntity>
    suspend fun updateCharacterWidgetID(characterEntity : CharacterEntity,widgetId : Int)
}
