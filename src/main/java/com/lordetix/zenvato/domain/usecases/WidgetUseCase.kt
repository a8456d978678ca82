/*
 * Exposes WidgetRepository to callers as single-expression suspend functions, each delegating one
 * call with its arguments unchanged. All calls must run in a coroutine, and threading, missing
 * records and errors are whatever the repository does. Return types are inferred where not
 * written, so getEntityWhereWidgetId yields CharacterEntity.
 */
package com.lordetix.zenvato.domain.usecases

import com.lordetix.zenvato.domain.entities.CharacterEntity
import com.lordetix.zenvato.domain.repositories.WidgetRepository
import javax.inject.Inject

class WidgetUseCase @Inject constructor(private val widgetRepository: WidgetRepository){
    suspend fun addCharacterWidget(characterEntity : CharacterEntity)= widgetRepository.addCharacterWidget(characterEntity)
    suspend fun updateCharacterWidget(characterEntity : CharacterEntity)= widgetRepository.updateCharacterWidget(characterEntity)
    suspend fun updateCharacterWidgetID(characterEntity : CharacterEntity,widgetId : Int)= widgetRepository.updateCharacterWidgetID(characterEntity,widgetId)
    suspend fun isWidgetInserted(id : Int) : Boolean=widgetRepository.isWidgetInserted(id)
    /**
     * Renames the repository's gelLastCharacter to getLastCharacter; the call itself is unchanged.
     */
    suspend fun getLastCharacter() : CharacterEntity= widgetRepository.gelLastCharacter()
    suspend fun getEntityWhereWidgetId(id : Int) = widgetRepository.getEntityWhereWidgetId(id)
    /**
     * Takes a Long id, unlike getEntityWhereWidgetId's Int, matching the repository signatures.
     */
    suspend fun getEntityForWidget(id: Long) : CharacterEntity= widgetRepository.getEntityForWidget(id)
    suspend fun getAllRecords():List<CharacterEntity> = widgetRepository.getAllRecords()
}
