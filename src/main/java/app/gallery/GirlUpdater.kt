/*
 * Maps the entity to a database object and writes it with updateGirl, reaching the DAO through the
 * view model's use-case loader.
 */
package app.gallery

import app.core.DatabaseHolder
import com.lordetix.zenvato.domain.entities.NewGirlEntity

/** Gallery: saves the updated character to the database (coroutine). */
class GirlUpdater(
    private val repository: GalleryViewModel,
    private val entity: NewGirlEntity,
) {
    suspend fun execute() {
        // Throws ClassCastException if the loader is not a DatabaseHolder.
        val holder = repository.getCharactersUseCase.loader as DatabaseHolder
        val dbo = holder.mapper.girlEntityToDbo(entity)
        holder.girlDao.updateGirl(dbo)
    }
}
