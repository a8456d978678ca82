/*
 * Turns the six header images of the character creation screen into a step indicator whenever the
 * navigation controller moves to a new destination. Each of the seven known destinations maps to a
 * step index. Each image gets the previous, current or next drawable by comparing its position in
 * the list with that index.
 */
package app.character.create

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import app.ui.binding.ShopHeaderBinding
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character_2.CreateCharacter2Fragment

class DestinationStepListener(private val createCharacter2Fragment: CreateCharacter2Fragment) : OnDestinationChangedListener {
    override fun onDestinationChanged(controller : NavController, destination : NavDestination, args : Bundle?) {
        Log.d("tag_destionation", destination.label.toString())
        // Any destination other than these seven throws, so the listener call fails rather than
        // showing a wrong step.
        val destinationId = when (destination.id) {
            R.id.enterName2Fragment -> 0
            R.id.relationship2Fragment -> 1
            R.id.occupation2Fragment -> 2
            R.id.personality2Fragment -> 3
            R.id.hobbies2Fragment -> 4
            R.id.galvaVex2Fragment -> 5
            R.id.congratulation2Fragment -> 6
            else -> throw Exception("Unknown fragment id")
        }
        // Requires the fragment's binding to be non-null and its header section to be a
        // ShopHeaderBinding, otherwise the !! or the cast throws; the list order defines which
        // image stands for which step.
        val allItems = listOf(
            (createCharacter2Fragment.binding!!.headerSection as ShopHeaderBinding).btnBack,
            (createCharacter2Fragment.binding!!.headerSection as ShopHeaderBinding).shopButton as ImageView,
            (createCharacter2Fragment.binding!!.headerSection as ShopHeaderBinding).premiumButton as ImageView,
            (createCharacter2Fragment.binding!!.headerSection as ShopHeaderBinding).line as ImageView,
            (createCharacter2Fragment.binding!!.headerSection as ShopHeaderBinding).startButton as ImageView,
            (createCharacter2Fragment.binding!!.headerSection as ShopHeaderBinding).title as ImageView
        )

        // Example: on occupation2Fragment (index 2), images 0 and 1 show previous, image 2 shows
        // current and images 3 to 5 show next; on congratulation2Fragment (index 6), all six show
        // previous.
        allItems.forEachIndexed { index, imageView ->
            when {
                index < destinationId -> imageView.setImageResource(R.drawable.step_previous)
                index == destinationId -> imageView.setImageResource(R.drawable.step_current)
                else -> imageView.setImageResource(R.drawable.step_next)
            }
        }
    }
}
