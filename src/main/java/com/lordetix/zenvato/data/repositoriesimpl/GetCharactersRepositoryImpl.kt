/*
 * Serves characters from a local database and inserts a built-in default character with id 999 on
 * each listing. Lookups that find nothing fall back to that id, and a remote config flag decides
 * whether the default appears in the list.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.mappers.CharacterMapper
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.domain.repositories.GetCharactersRepository
import javax.inject.Inject

class GetCharactersRepositoryImpl @Inject constructor(
    private val girlCreateDao: GirlCreateDao,
    private val characterMapper: CharacterMapper
) : GetCharactersRepository{
    /**
     * Built-in character stored under id 999, the same id used as the fallback in getGirlById and
     * getLastGirlId.
     */
    private val standardGirl = NewGirlEntity(
        id = 999,
        avatarUrl = "https://media.example/girls/2/ava/1.webp",
        imageUrl = "https://media.example/girls/2/",
        beachGallery = false,
        name = "Emily",
        relationship = NewGirlEntity.RelationShip.GIRLFRIEND,
        flirty = 5,
        emotional = 5,
        optimistic = 5,
        customRelationship = null,
    )
    override fun getCharacters(): List<NewGirlEntity> {
        // Inserts the default character on every call, before reading all rows back through the
        // mapper.
        girlCreateDao.insertGirl(characterMapper.girlEntityToDbo(standardGirl))
        val characters =  girlCreateDao.getAllGirls().map { characterMapper.girDboToEntity(it) }.toMutableList()
        // Unless the flag equals 2, the first element equal to standardGirl is removed, so the
        // removal depends on the mapper round trip producing an equal value.
        if (RemoteConfigHelper.showStandardGirl() != 2L){
            characters.remove(standardGirl)
        }
        return characters
    }

    override suspend fun getGirlById(id: Int): NewGirlEntity {
        val girl = girlCreateDao.getGirlById(id) ?: girlCreateDao.getGirlById(999)
        return characterMapper.girDboToEntity(girl)
    }

    override suspend fun getLastGirlId(): Int {
        val lastGirl = girlCreateDao.getLastGirl()
        // With no stored characters, the default id 999 is returned.
        return lastGirl?.id ?: 999
    }

    override suspend fun insertGirlToDb(newGirlEntity: NewGirlEntity){
        girlCreateDao.insertGirl(characterMapper.girlEntityToDbo(newGirlEntity))
    }
    override suspend fun removeCharacter(id: Long) {
        girlCreateDao.removeCharacter(id)
    }

    override suspend fun updateGirlInDb(newGirlEntity: NewGirlEntity) {
        girlCreateDao.updateGirl(characterMapper.girlEntityToDbo(newGirlEntity))
    }
}
