package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

/**
 * The content of a message. Each format family has its own "formatType" enum, whose constant
 * names are the wire labels of its subtypes.
 */
public sealed interface MessageFormat {
    /** Implemented by the format-type enum of every format family. */
    public interface FormatType {
        /** Implemented by the companion of every format-type enum. */
        public interface EnumValueTypeHelper<T> {
            /** The constant with exactly this name, or null. */
            public fun enumValueOfOrNull(name: String): T?
        }
    }
}
