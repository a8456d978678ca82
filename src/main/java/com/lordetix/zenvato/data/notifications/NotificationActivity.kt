/*
 * Shows a notification popup as an activity 90% of the screen wide and pinned to the top, while
 * touches outside it still reach other windows. On creation it cancels the NotificationManager's
 * current popup window. It fills its texts from the NotificationType in PUSH_TYPE_EXTRA. The
 * action button opens MainActivity with a chat action, and the clean button just closes it.
 */
package com.lordetix.zenvato.data.notifications

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.lordetix.zenvato.databinding.ActivityNotificationBinding
import com.lordetix.zenvato.presentation.MainActivity

class NotificationActivity : AppCompatActivity()  {

    private lateinit var binding: ActivityNotificationBinding


    override fun onAttachedToWindow() {

        val view = window.decorView

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)

        val deviceWidth = dm.widthPixels
        val layoutParams = view.layoutParams as WindowManager.LayoutParams
        // The width is 90% of the display width, so a display 1080 px wide gives 972 px.
        layoutParams.width = (deviceWidth * 0.9).toInt()
        layoutParams.gravity = Gravity.TOP

        windowManager.updateViewLayout(view, layoutParams)
    }

    private fun configureWindow() {
        // receive outside touches and let touches outside the window pass through
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        configureWindow()
        super.onCreate(savedInstanceState)

        // Cancels the popup window the NotificationManager showed last; nothing happens when there
        // is no manager or no popup.
        getNotificationManager()?.currentNotification?.cancel()

        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the extra the method returns here, so neither button gets a listener and the
        // inflated texts stay unchanged.
        val userPush = intent.getParcelableExtra<NotificationType>(PUSH_TYPE_EXTRA) ?: return
        val pushViewSettings = userPush.getNotificationView(this)

        binding.notificationActivityCleanBtn.setOnClickListener {
            finish()
        }

        binding.notificationActivityGoAsk.setOnClickListener {
            openChat()
        }

        binding.notificationActivityGoAsk.text = pushViewSettings.valueText()
        binding.descriptionNotif.text =  pushViewSettings.descriptionText()
    }

    private fun openChat() {
        val intent = Intent(this, MainActivity::class.java)
        intent.action = "ACTION_FROM_PUSH_TO_CHAT"
        startActivity(intent)
        // Finishing after starting MainActivity keeps this popup off the back stack.
        finish()
    }

    companion object {
        const val PUSH_TYPE_EXTRA = "PUSH_TYPE_EXTRA"
    }
}
