/*
 * Keeps widget character records in a database through the DAO, converting between domain
 * CharacterEntity objects and database objects with the mapper. Adding a record also writes the
 * character id to AppPreferences, and gelLastCharacter later looks up a record by the id it reads
 * from there. Both update methods do nothing unless the DAO reports a record for the character id,
 * so a character has to be added before it can be updated. Lookups return null when no record
 * matches.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import com.lordetix.zenvato.data.database.WidgetCharacterDao
import com.lordetix.zenvato.data.mappers.CharacterMapper
import com.lordetix.zenvato.data.utils.AppPreferences
import com.lordetix.zenvato.domain.entities.CharacterEntity
import com.lordetix.zenvato.domain.repositories.WidgetRepository
import javax.inject.Inject

class WidgetRepositoryImpl @Inject constructor(
    private val widgetCharacterDao: WidgetCharacterDao,
    private val mapper: CharacterMapper,
    private val appPreferences: AppPreferences
) : WidgetRepository {

    override suspend fun addCharacterWidget(characterEntity: CharacterEntity) {
        val widgetCharacterDbo = mapper.entityToWidgetDbo(characterEntity)
        widgetCharacterDao.insertCharacterWidget(widgetCharacterDbo)
        appPreferences.setLastCharacterIdForWidget(characterEntity.id)
    }

    override suspend fun updateCharacterWidget(characterEntity: CharacterEntity) {
        // The early return means the lookup below only runs when a record exists for this
        // character, and the updated record reuses that record's widget id.
        if (!widgetCharacterDao.isWidgetInserted(characterEntity.id)) return
        val widgetCharacterDbo = widgetCharacterDao.getRecordWhereCharacterId(characterEntity.id)
        val upcomingWidgetCharacterDbo =
            mapper.entityToWidgetDboForUpdate(characterEntity, widgetCharacterDbo!!.widgetId)
        widgetCharacterDao.updateCharacterWidget(upcomingWidgetCharacterDbo)
    }

    override suspend fun isWidgetInserted(id: Int): Boolean =
        widgetCharacterDao.isWidgetInsertedWithCorrectId(id)

    override suspend fun updateCharacterWidgetID(characterEntity: CharacterEntity, widgetId: Int) {
        if (!widgetCharacterDao.isWidgetInserted(characterEntity.id)) return
        // Unlike updateCharacterWidget, the widget id comes from the caller, and the record is
        // written through insertCharacterWidget rather than updateCharacterWidget.
        val widgetCharacterDbo = mapper.entityToWidgetDboForUpdate(characterEntity, widgetId)
        widgetCharacterDao.insertCharacterWidget(widgetCharacterDbo)
    }


    override suspend fun getEntityWhereWidgetId(id: Int): CharacterEntity? =
        widgetCharacterDao.getRecordWhereWidgetId(id)?.let {
            return mapper.widgetDboToEntity(it)
        }

    override suspend fun getEntityForWidget(id: Long): CharacterEntity? {
        val character = widgetCharacterDao.getRecordWhereCharacterId(id)?.let {
            mapper.widgetDboToEntity(it)
        }
        return character
    }

    override suspend fun gelLastCharacter(): CharacterEntity? {
        var character =
            widgetCharacterDao.getRecordWhereCharacterId(appPreferences.getLastCharacterWidgetId())
                ?.let {
                    mapper.widgetDboToEntity(it)
                }
        return character
    }

    override suspend fun getAllRecords(): List<CharacterEntity> {
        // A null or empty result from the DAO gives an empty list. Otherwise the records are
        // queried a second time and each one is mapped to an entity.
        val isNotEmpty = widgetCharacterDao.getAllRecords()?.isNotEmpty() ?: false
        return if (isNotEmpty) widgetCharacterDao.getAllRecords().map {
            mapper.widgetDboToEntity(it)
        } else emptyList()
    }
}
