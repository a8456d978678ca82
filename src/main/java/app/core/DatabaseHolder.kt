/*
 * Stores and reads girl entities through GirlCreateDao, converting between entities and database
 * objects with CharacterMapper. A built-in girl with id 999 serves as the default: loadAllGirls
 * writes her before every read, and getGirl and getLastGirlId fall back to that id when the DAO
 * finds nothing.
 */
package app.core

import android.util.Log
import app.domain.NotificationRepositoryHolder
import com.lordetix.zenvato.data.database.ChatHistoryDao
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.mappers.CharacterMapper
import com.lordetix.zenvato.domain.entities.NewGirlEntity

class DatabaseHolder(
    private val girlDao: GirlCreateDao,
    private val mapper: CharacterMapper,
    val chatDao: ChatHistoryDao
) : NotificationRepositoryHolder {
    /**
     * Both getters return the same girlDao instance.
     */
    val dao: GirlCreateDao get() = girlDao
    val girlCreateDao: GirlCreateDao get() = girlDao




    /**
     * The id 999 here has to match the fallback ids used by getGirl and getLastGirlId.
     */
    private val defaultGirl = NewGirlEntity(
        id = 999,
        avatarUrl = "https://cdn.example/girls/2/ava.webp",
        imageUrl = "https://cdn.example/girls/2/",
        beachGallery = false,
        name = "Emily",
        flirty = 5,
        emotional = 5,
        optimistic = 5,
        customRelationship = null
        )
    // inserts the default girl, then returns every stored girl
    override fun loadAllGirls(): ArrayList<NewGirlEntity> {
        val girl = defaultGirl
        val girlDbo = mapper.girlEntityToDbo(girl)
        girlDao.insertGirl(girlDbo)

        // The read happens after the insert, so the default girl is part of the returned list.
        val girls = ArrayList(girlDao.getAllGirls().map { mapper.girDboToEntity(it) })
        Log.d(TAG, "##################")
        Log.d(TAG, "All girls:")
        girls.forEachIndexed { index, girlDbo ->
            Log.d(TAG, "${index + 1}. $girlDbo")
        }
        Log.d(TAG, "##################")
        return girls
    }

    // An unknown id falls back to the default girl (id 999).
    override fun getGirl(girlId: Int): NewGirlEntity =
        mapper.girDboToEntity(girlDao.getGirlById(girlId) ?: girlDao.getGirlById(999))

    override fun insertGirl(girl: NewGirlEntity) {
        girlDao.insertGirl(mapper.girlEntityToDbo(girl))
    }

    /**
     * A null from getLastGirl yields 999, the default girl's id.
     */
    override fun getLastGirlId(): Int = girlDao.getLastGirl()?.id ?: 999

    companion object {
        private const val TAG = "tag_db"
    }
}
