/*
 * Maps each raw resource name to its integer resource identifier, used when loading the bundled
 * raw files. The fields are static but not final, so they are not compile-time constants and their
 * values are read at run time instead of being inlined into callers.
 */
package com.lordetix.zenvato;

public final class R$raw {

    public static int anim_confetti = 2131886080;

    public static int animation_premium = 2131886081;

    public static int create_character_data = 2131886084;

    public static int create_girl_tags = 2131886085;

    public static int data_from_server_example = 2131886086;

    public static int generator_model_config = 2131886088;

    public static int loading_animation = 2131886089;

    public static int prompt_json = 2131886090;

    public static int searching_pair_anim = 2131886091;

    public static int start_prompts = 2131886092;

    public static int stop_words = 2131886093;

    public static int stop_words_for_image = 2131886094;

    public static int typing_animation = 2131886095;
}
