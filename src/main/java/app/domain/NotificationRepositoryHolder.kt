/*
 * Synchronous access to stored characters by id, covering listing, single lookup, insertion and
 * the last id in use.
 */
package app.domain

import com.lordetix.zenvato.domain.entities.NewGirlEntity

/** The stored characters, as the use cases, the main screen and the push workers read them. */
interface NotificationRepositoryHolder {
    fun loadAllGirls(): ArrayList<NewGirlEntity>
    fun getGirl(girlId: Int): NewGirlEntity
    fun insertGirl(girl: NewGirlEntity)
    fun getLastGirlId(): Int
}
