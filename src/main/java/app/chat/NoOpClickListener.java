/*
 * Click listener that reads MessageImageViewHolder.LOADER_ID on each click and changes nothing
 * else.
 */
package app.chat;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int loaderId;
        loaderId = MessageImageViewHolder.LOADER_ID;
    }
}
