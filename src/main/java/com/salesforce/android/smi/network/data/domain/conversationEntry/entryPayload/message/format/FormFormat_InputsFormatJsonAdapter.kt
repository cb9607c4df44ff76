/*
 * Converts JSON objects with the keys formTitle, message, sections and images to and from
 * FormFormat.InputsFormat, passing each value to a nested adapter obtained from Moshi at
 * construction. fromJson accepts the keys in any order and skips unknown keys. It throws when any
 * of the three required fields is null or absent, and it records in a bitmask whether images
 * appeared. That mask chooses between the plain constructor and a defaulting constructor, which is
 * looked up by reflection and cached in a volatile field. toJson always writes all four keys in a
 * fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat.InputsFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class FormFormat_InputsFormatJsonAdapter(moshi: Moshi) :
    JsonAdapter<FormFormat.InputsFormat>() {
    /**
     * selectName returns each name's index in this list, so the order must match the when branches
     * in fromJson: 0 formTitle, 1 message, 2 sections, 3 images.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formTitle", "message",
            "sections", "images")

    /**
     * Shared by formTitle and message, because both are read and written as DefaultTitleItem.
     */
    private val defaultTitleItemAdapter: JsonAdapter<TitleItem.DefaultTitleItem> =
            moshi.adapter(TitleItem.DefaultTitleItem::class.java, emptySet(), "formTitle")

    private val listOfInputSectionAdapter: JsonAdapter<List<InputSection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InputSection::class.java),
            emptySet(), "sections")

    /**
     * Declared nullable, so images is the only field whose JSON null is accepted rather than
     * rejected.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "images")

    /**
     * Defaulting constructor, found on the first call where images is absent. Volatile, so a
     * lookup made by one thread is visible to others. A race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FormFormat.InputsFormat>? = null

    override fun fromJson(reader: JsonReader): FormFormat.InputsFormat {
        var formTitle: TitleItem.DefaultTitleItem? = null
        var message: TitleItem.DefaultTitleItem? = null
        var sections: List<InputSection>? = null
        var images: List<String>? = null
        // Bit cleared for each defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A JSON null for a required key throws
            // at once instead of waiting for the missing-property check.
            when (reader.selectName(options)) {
                0 -> formTitle = defaultTitleItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("formTitle", "formTitle", reader)
                1 -> message = defaultTitleItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("message", "message", reader)
                2 -> sections = listOfInputSectionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sections", "sections", reader)
                3 -> {
                    images = nullableListOfStringAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), so -1 becomes -9. This records that images was
                    // given, even when its value is null.
                    mask0 = mask0 and (8).inv()
                }
                -1 -> {
                    // Unknown keys are consumed as name and value, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -9 means the only defaultable parameter, images, was present, so the ordinary
        // constructor can take every value directly.
        return if (mask0 == -9) {
            InputsFormat(
                formTitle = formTitle ?: throw Util.missingProperty("formTitle", "formTitle",
                        reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
                images = images
            )
        } else {
            // Here images was absent and mask0 is still -1. The synthetic constructor takes the
            // four values plus the mask and a marker, and applies the class's own default to each
            // parameter whose bit is set.
            val localConstructor: Constructor<InputsFormat> = this.constructorRef ?:
                    InputsFormat::class.java.getDeclaredConstructor(TitleItem
                    .DefaultTitleItem::class.java, TitleItem.DefaultTitleItem::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // images is null here, but its set mask bit makes the constructor use the default. The
            // required fields are still checked before the call.
            localConstructor.newInstance(
                formTitle ?: throw Util.missingProperty("formTitle", "formTitle", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                sections ?: throw Util.missingProperty("sections", "sections", reader),
                images,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InputsFormat?) {
        // A null InputsFormat cannot be written directly, so callers must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("formTitle")
        defaultTitleItemAdapter.toJson(writer, value.formTitle)
        writer.name("message")
        defaultTitleItemAdapter.toJson(writer, value.message)
        writer.name("sections")
        listOfInputSectionAdapter.toJson(writer, value.sections)
        // The images name is always written, and a null list is handed to the nullable adapter
        // rather than skipped here.
        writer.name("images")
        nullableListOfStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    /**
     * Capacity 45 is exact: 21 characters for the prefix, 23 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FormFormat.InputsFormat").append(')')
    }
}
