/*
 * Keeps the user's unfinished question, answer and travel-post drafts in memory and mirrors each
 * one to the private SharedPreferences file named by TAG. load fills every in-memory property from
 * disk, so it has to run before the properties are read, or they stay at their empty defaults.
 * Each save method first sets the in-memory field and then writes that field with apply(), so
 * reads right after a save see the new value while the disk write finishes in the background.
 * Lists are stored as Gson JSON strings, and rich-editor content is flattened into an HTML-like
 * string before it is stored.
 */
package com.lordefen.pinlequ.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.ns.yc.yccustomtextlib.edit.model.HyperEditData
import com.lordefen.pinlequ.extension.TAG
import java.lang.reflect.Type

object DraftManager {

    /**
     * Preference keys all share the "Draft_" prefix so draft entries can be told apart from
     * anything else stored in the same TAG file.
     */
    private const val textAnswerKey: String = "Draft_textAnswerKey"
    private const val voiceAnswerKey: String = "Draft_voiceAnswerKey"

    /**
     * After either saveAnswer overload runs, at most one of textAnswer and voiceAnswer is
     * non-empty, because each overload blanks the other.
     */
    var textAnswer: String = ""
        private set
    var voiceAnswer: String = ""
        private set

    private const val travelContentsKey: String = "Draft_travelContentsKey"
    private const val travelLocationKey: String = "Draft_travelLocationKey"
    private const val travelPhotosKey: String = "Draft_travelPhotosKey"

    var travelContents: String = ""
        private set
    var travelLocation: String = ""
        private set
    /**
     * Persisted under travelPhotosKey as a Gson JSON array and rebuilt in load through a
     * TypeToken.
     */
    var travelPhotos: List<LocalMedia> = emptyList()
        private set
    /**
     * The public properties already compile to JVM getters named getTravelContents and so on, so
     * these functions need different JVM names (travelContentsOf etc.) to avoid a signature clash;
     * Kotlin callers still call them as getTravelContents().
     */
    @JvmName("travelContentsOf") fun getTravelContents() = travelContents
    @JvmName("travelLocationOf") fun getTravelLocation() = travelLocation
    @JvmName("travelPhotosOf") fun getTravelPhotos() = travelPhotos

    private const val textQuestionTitleKey: String = "Draft_textQuestionTitleKey"
    private const val textQuestionKey: String = "Draft_textQuestionKey"
    private const val questionCategoryPositionsKey: String = "Draft_questionCategoryPositionsKey"

    var textQuestionTitle: String = ""
        private set
    var textQuestion: String = ""
        private set
    /**
     * Persisted as a JSON array of ints; clearQuestion stores "[]", which load parses back to an
     * empty list.
     */
    var questionCategoryPositions: List<Int> = emptyList()
        private set

    /**
     * A missing key and a stored null both end up as "" through the default and the elvis
     * operator.
     */
    fun load(context: Context) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(TAG, Context.MODE_PRIVATE)

        textAnswer = sharedPreferences.getString(
            textAnswerKey, ""
        ) ?: ""
        voiceAnswer = sharedPreferences.getString(
            voiceAnswerKey, ""
        ) ?: ""
        travelContents = sharedPreferences.getString(
            travelContentsKey, ""
        ) ?: ""
        travelLocation = sharedPreferences.getString(
            travelLocationKey, ""
        ) ?: ""
        textQuestionTitle = sharedPreferences.getString(
            textQuestionTitleKey, ""
        ) ?: ""
        textQuestion = sharedPreferences.getString(
            textQuestionKey, ""
        ) ?: ""
        val travelPhotos: String = sharedPreferences.getString(
            travelPhotosKey, ""
        ) ?: ""
        // An empty stored string skips parsing, so the list keeps whatever it already held in
        // memory instead of being reset to empty.
        if (travelPhotos.isNotEmpty()) {
            val gsonType: Type = object : TypeToken<List<LocalMedia>>() {}.type
            this.travelPhotos = Gson().fromJson(travelPhotos, gsonType)
        }
        val questionCategoryPositions: String = sharedPreferences.getString(
            questionCategoryPositionsKey, ""
        ) ?: ""
        if (questionCategoryPositions.isNotEmpty()) {
            val gsonType: Type = object : TypeToken<List<Int>>() {}.type
            this.questionCategoryPositions = Gson().fromJson(questionCategoryPositions, gsonType)
        }
    }

    /**
     * Writes only the title; the body and the categories are saved separately by saveQuestionMark
     * and saveQuestion.
     */
    fun saveQuestionTitle(context: Context, contents: String) {
        textQuestionTitle = contents
        with(
            context.getSharedPreferences(
                TAG,
                Context.MODE_PRIVATE
            ).edit()
        ) {
            putString(
                textQuestionTitleKey,
                textQuestionTitle
            )
            apply()
        }
    }


    fun saveQuestionMark(context: Context, mark: List<HyperEditData>) {

        var text: String = ""

        // Type 1 entries are text with newlines turned into <br/>, and every other type becomes an
        // img tag. For example, [text "a\nb", image "/p.jpg"] gives "a<br/>b<br/><img
        // src="/p.jpg"/><br/>", and an empty list gives "".
        mark.forEach { data ->
            text += if (data.type == 1) {
                data.inputStr.replace("\n", "<br/>")
            } else {
                "<br/><img src=\"" + data.imagePath + "\"/><br/>"
            }
        }
        textQuestion = text

        with(
            context.getSharedPreferences(
                TAG,
                Context.MODE_PRIVATE
            ).edit()
        ) {
            putString(
                textQuestionKey,
                textQuestion
            )
            apply()
        }
    }

    /**
     * Saves only the category positions; Gson turns [0, 2] into "[0,2]".
     */
    fun saveQuestion(context: Context, categoryPositions: List<Int>) {
        questionCategoryPositions = categoryPositions
        val jsonString = Gson().toJson(categoryPositions)

        with(
            context.getSharedPreferences(
                TAG,
                Context.MODE_PRIVATE
            ).edit()
        ) {
            putString(
                questionCategoryPositionsKey,
                jsonString
            )
            apply()
        }
    }

    /**
     * Makes three separate edits, each applied on its own, so the title, body and categories are
     * cleared one after another.
     */
    fun clearQuestion(context: Context) {
        saveQuestionTitle(context, "")
        saveQuestionMark(context, listOf())
        saveQuestion(context, listOf())
    }

    fun saveAnswer(context: Context, contents: List<HyperEditData>) {

        var text: String = ""

        contents.forEach { data ->
            text += if (data.type == 1) {
                data.inputStr.replace("\n", "<br/>")
            } else {
                "<br/><img src=\"" + data.imagePath + "\"/><br/>"
            }
        }
        textAnswer = text
        // A text answer replaces any voice answer; both keys are written in the same edit so they
        // stay consistent on disk.
        voiceAnswer = ""

        with(
            context.getSharedPreferences(
                TAG,
                Context.MODE_PRIVATE
            ).edit()
        ) {
            putString(
                voiceAnswerKey,
                voiceAnswer
            )
            putString(
                textAnswerKey,
                textAnswer
            )
            apply()
        }
    }

    /**
     * Stores a voice answer string and blanks the text answer, the reverse of the overload above.
     */
    fun saveAnswer(context: Context, contents: String) {
        voiceAnswer = contents
        textAnswer = ""

        with(
            context.getSharedPreferences(
                TAG,
                Context.MODE_PRIVATE
            ).edit()
        ) {
            putString(
                voiceAnswerKey,
                voiceAnswer
            )
            putString(
                textAnswerKey,
                textAnswer
            )
            apply()
        }
    }

    fun saveTravel(context: Context, contents: String, photos: List<LocalMedia>, location: String) {
        travelContents = contents
        travelLocation = location
        travelPhotos = photos

        // An empty photos list is stored as "[]", which load parses back to an empty list.
        val jsonString = Gson().toJson(photos)

        with(
            context.getSharedPreferences(
                TAG,
                Context.MODE_PRIVATE
            ).edit()
        ) {
            putString(
                travelContentsKey,
                contents
            )
            putString(
                travelLocationKey,
                location
            )
            putString(
                travelPhotosKey,
                jsonString
            )
            apply()
        }
    }

    /**
     * Updates only the text and the location; the photos in memory and on disk are left as they
     * were.
     */
    fun saveTravel(context: Context, contents: String, location: String) {
        travelContents = contents
        travelLocation = location

        with(
            context.getSharedPreferences(
                TAG,
                Context.MODE_PRIVATE
            ).edit()
        ) {
            putString(
                travelContentsKey,
                travelContents
            )
            putString(
                travelLocationKey,
                travelLocation
            )
            apply()
        }
    }

}
