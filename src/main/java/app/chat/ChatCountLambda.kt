/*
 * A one-argument callback that, given a Context, writes the count and the girl's name into the
 * chat's free-message counter label using the template_count_of_messages string resource.
 */
package app.chat

import android.content.Context
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import kotlin.jvm.internal.Lambda

internal class ChatCountLambda(
    private val fragment: ChatFragment,
    private val count: String,
    private val girl: NewGirlEntity,
    private val kind: Int
) : Lambda<Unit>(1), Function1<Context, Unit> {
    override fun invoke(context: Context) {
        val fragment = fragment
        with(fragment) {
            with(context) {
                // binding!! throws if the fragment's view binding is null when the callback runs;
                // format fills the template's placeholders with count first, then girl.name.
                binding!!.tvCountFreeMessagesChat.text =
                    context.resources.getString(R.string.template_count_of_messages).format(
                        count,
                        girl.name
                    )
            }
        }
    }
}
