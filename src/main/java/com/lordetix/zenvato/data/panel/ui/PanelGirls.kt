/*
 * Supplies a greeting text picked at random from a fixed list on each call; the object holds no
 * state.
 */
package com.lordetix.zenvato.data.panel.ui

object PanelGirls {
    fun getPushDescriptionForGirl(): String {
        // There are twenty-one fixed messages, and the list is rebuilt on each call; adding or
        // removing entries changes the odds, since each entry is equally likely.
        val messages = listOf(
            "Hello, my sweetie! How are you doing? \ud83d\ude0a",
            "Hey handsome! \ud83d\ude0f How's it going?",
            "Hi babe! \ud83d\ude18 Missed you today!",
            "Hey cutie! \ud83e\udd70  Thinking of you!",
            "Hey sexy! \ud83d\ude0f Ready for some fun?",
            "Hi darling! \ud83d\udc95 Can't get enough of you!",
            "Hey hottie! \ud83d\ude09 You're looking amazing!",
            "Hi love! \ud83d\ude0d Just wanted to say hi!",
            "Hey charming! \ud83d\ude18 You're on my mind!",
            "Hi sweetheart! \ud83d\udc96 Sending you kisses!",
            "Hey stud! \ud83d\udcaa Thinking about our last date!",
            "Hi gorgeous! \ud83d\ude0d Can't stop thinking about you!",
            "Hey babe! \ud83d\ude18 You're my favorite distraction!",
            "Hi handsome! \ud83d\ude0f You make my heart race!",
            "Hey lovebug! \ud83d\udc1e Just wanted to check in!",
            "Hi my prince! \ud83d\udc51 You complete me!",
            "Hey sweetheart! \ud83d\udc95 You're my happy place!",
            "Hi sexy! \ud83d\ude0d Let's create some magic together!",
            "Hey darling! \ud83d\ude18 You're the best thing in my life!",
            "Hi cutie! \ud83e\udd70 You make my world brighter!",
            "Hey my love! \u2764\ufe0f Thinking of you always!"
        )

        // random() picks uniformly from the list, so each message has a 1 in 21 chance; it would
        // throw if the list were empty.
        return messages.random()
    }
}
