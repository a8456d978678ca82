/*
 * Parses each bundled default from RemoteConfigHelper's defaults map with Gson and checks the
 * parts the app relies on: one prompt per flirty level, non-empty lists, covered slider levels, a
 * positive image size and an English stop-word entry.
 */
package com.lordetix.zenvato.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lordetix.zenvato.data.network.models.firebase_prompt.FirebasePromptDto;
import com.lordetix.zenvato.data.network.models.firebase_prompt.FirebasePromptsResponse;
import com.lordetix.zenvato.data.network.models.firebase_prompt.FirebaseStartPromptsResponse;
import com.lordetix.zenvato.domain.entities.GeneratorModelConfig;
import com.lordetix.zenvato.presentation.fragments.create_character_2._data.CreateCharacterData;
import com.lordetix.zenvato.presentation.fragments.create_character_2._data.GalvaVex;
import com.lordetix.zenvato.presentation.fragments.girl_generator.create_perfect.TagsGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bundled config defaults (res/raw, read by RemoteConfigHelper) parse into the types their readers use. */
@RunWith(RobolectricTestRunner.class)
public class RawConfigDataTest {
    /**
     * One Gson instance for all parses; it maps JSON fields onto the classes by field name.
     */
    private final Gson gson = new Gson();

    // The defaults map holds each raw file as RemoteConfigHelper read it.
    private static String raw(String key) {
        // The cast holds for these keys because the map stores their raw text as strings; a
        // missing key gives null.
        return (String) RemoteConfigHelper.INSTANCE.getConfigDefaults().get(key);
    }

    @Test
    public void everyRawDefaultParsesIntoItsType() {
        // PromptBuilder picks prompts.single { level == flirty } for flirty 1..5.
        List<FirebasePromptDto> prompts = gson.fromJson(raw("MESSAGE_PROMPT_JSON"), FirebasePromptsResponse.class).getPrompts();
        for (int level = 1; level <= 5; level++) {
            // Counts the prompts at each level; exactly one is needed, since single throws both on
            // none and on two.
            int n = 0;
            for (FirebasePromptDto p : prompts) if (p.getLevel() == level) n++;
            assertEquals("prompts of level " + level, 1, n);
        }
        // START_PROMPT only has to hold at least one prompt.
        assertFalse(gson.fromJson(raw("START_PROMPT"), FirebaseStartPromptsResponse.class).getPrompts().isEmpty());

        // The character builder draws a random name and falls back to the first personality and level;
        // the flirt slider gives levels 0..4 (CreateCharacterViewModel.bucketOf).
        CreateCharacterData data = gson.fromJson(raw("CREATE_CHARACTER_DATA_JSON_V66"), CreateCharacterData.class);
        assertFalse(data.getPersonalities().getValues().isEmpty());
        Set<Integer> levels = new HashSet<>();
        // Levels are gathered into a set, so duplicates and extra levels pass; only 0 to 4 must
        // each be present.
        for (GalvaVex v : data.getFlirtyLevels().getValues()) levels.add(v.getLevel());
        for (int level = 0; level <= 4; level++) assertTrue("flirty level " + level, levels.contains(level));

        // The TypeToken keeps the List<TagsGroup> element type, which a plain class literal would
        // lose.
        List<TagsGroup> tags = gson.fromJson(raw("CREATE_PERFECT_GIRL_TAGS"), new TypeToken<List<TagsGroup>>() {}.getType());
        // The group title is the assertion message, so a failure names the empty group.
        for (TagsGroup group : tags) assertFalse(group.getTitle(), group.getTags().isEmpty());

        GeneratorModelConfig config = gson.fromJson(raw("GENERATOR_MODEL_CONFIG_V66"), GeneratorModelConfig.class);
        // All three conditions share one assertion, so a failure does not say which one broke.
        assertTrue(config.getWidth() > 0 && config.getHeight() > 0 && !config.getModelId().isEmpty());

        // Stop word lists: [{language, words: "a, b"}], one entry for English at least.
        for (String key : new String[] {"STOP_WORDS_JSON", "WORDS_FOR_IMAGE_JSON"}) {
            JsonArray entries = JsonParser.parseString(raw(key)).getAsJsonArray();
            boolean english = false;
            for (JsonElement e : entries) {
                // english stays true once any entry is "en"; an entry without the field makes get
                // return null and the call throw.
                english |= e.getAsJsonObject().get("language").getAsString().equals("en");
                // Every entry needs words, not only the English one.
                assertFalse(e.getAsJsonObject().get("words").getAsString().isEmpty());
            }
            assertTrue(english);
        }
    }
}
