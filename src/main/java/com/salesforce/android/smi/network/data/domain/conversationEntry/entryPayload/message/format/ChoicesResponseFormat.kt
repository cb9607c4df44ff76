package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.JsonClass

public sealed interface ChoicesResponseFormat : MessageFormat {
  public val formatType: ChoicesResponseFormatType

  /**
   * Supported Choices format types
   */
  public enum class ChoicesResponseFormatType : MessageFormat.FormatType {
    Selections;

    /**
     * The lookup is exact and case-sensitive, so "selections" yields null rather than Selections.
     */
    public companion object : MessageFormat.FormatType.EnumValueTypeHelper<ChoicesResponseFormatType> {
      // Looks up a constant by its exact name, returning null when none matches.
      override fun enumValueOfOrNull(name: String): ChoicesResponseFormatType? =
          values().firstOrNull { it.name == name }
    }
  }

  @JsonClass(generateAdapter = true)
  public class ChoicesResponseSelectionsFormat(
      /**
       * Selected options made by the end user.
       */
      public val selectedOptions: List<OptionItem.SelectionsOptionItem>
  ) : ChoicesResponseFormat {
    /**
     * This value is fixed for every instance and is not a constructor parameter, so the JSON
     * adapter neither reads nor writes it.
     */
    override val formatType: ChoicesResponseFormatType = ChoicesResponseFormatType.Selections
  }
}
