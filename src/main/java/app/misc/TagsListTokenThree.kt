/*
 * Gson type token that keeps the List<TagsGroup?>? element type at runtime for deserialisation.
 */
package app.misc

import com.lordetix.zenvato.presentation.fragments.girl_generator.create_perfect.TagsGroup
import com.google.gson.reflect.TypeToken

class TagsListTokenThree : TypeToken<List<TagsGroup?>?>()
