package app.storage

import android.view.ContextThemeWrapper
import app.ui.chips.LockableItem
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lordetix.zenvato.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The hobby chips as the create-character screen binds them: the selection follows taps, at most three. */
@RunWith(RobolectricTestRunner::class)
class SharedStateHelperTest {

    @Test
    fun hobbyChipsFollowTapsUpToThree() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Zenvato)
        val group = ChipGroup(context)
        val reported = mutableListOf<List<Int>>()
        val items = (0 until 5).map { LockableItem("h$it", "Hobby $it", false, null) }
        SharedStateHelper(group).bindSharedState(items, listOf(1), 3) { reported.add(it) }
        val chips = (0 until group.childCount).map { group.getChildAt(it) as Chip }
        assertEquals(5, chips.size)
        assertTrue(chips[1].isChecked)
        assertFalse(chips[0].isChecked)

        chips[0].isChecked = true
        chips[2].isChecked = true
        chips[3].isChecked = true
        // A fourth choice is undone, and the reported selection stays at three.
        assertFalse(chips[3].isChecked)
        assertEquals(setOf(0, 1, 2), reported.last().toSet())

        chips[1].isChecked = false
        assertEquals(setOf(0, 2), reported.last().toSet())
    }
}
