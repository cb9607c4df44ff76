/*
 * Sealed set of navigation destinations, each building two strings from its arguments: a concrete
 * path holding the values and a route pattern holding {name} placeholders. Both are the
 * destination's simple class name plus an optional query string. The argument list gives names and
 * types, while the value map gives the values. AbstractNavigation compares the concrete path with
 * the current one to skip navigating to the same place again.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.chat.extensions.emptyString

/**
 * Path format: the class name followed by a query string, e.g. TelleTix("42") gives
 * TelleTix?entryId=42 and its route pattern is TelleTix?entryId={entryId}.
 */
sealed interface TelleTixDestination {

    val args: List<NamedNavArgument>
        get() = emptyList()

    /**
     * Maps each declared argument to null. Subclasses replace this with their constructor map, so
     * TelleTix() built with the empty default prints no query at all.
     */
    val argsValueMap: Map<String, String?>
        get() = args.associate { it.name to null }

    /**
     * Uses the Java simple name, so nested classes such as Options give just Options and not the
     * enclosing name.
     */
    val name: String
        get() = this::class.java.simpleName

    val toDestinationPath: String
        get() = name + toQueryParamString()

    /**
     * For example, DorveNo gives DorveNo?mode={mode}.
     */
    val toRoutePath: String
        get() = name + toRouteQueryString()

    private val argsMap: Map<String, NamedNavArgument>
        get() = args.associateBy { it.name }

    // Route placeholders in the form name={name}
    private fun toRouteQueryString() = toQueryParamString(args.associate { it.name to "{${it.name}}" })

    /**
     * Joins the pairs in map order with & after a leading ?. A null value prints as the text null,
     * so mapOf("mode" to "1") gives ?mode=1 and an empty map gives emptyString().
     */
    private fun toQueryParamString(map: Map<String, String?> = argsValueMap) =
        map.toList()
            .takeIf { it.isNotEmpty() }
            ?.joinToString("&", prefix = "?") { n -> "${n.first}=${n.second}" }
            ?: String.emptyString()

    object PopBackStack : TelleTixDestination {
        val index = 0
    }

    open class TelleTix(
        override val argsValueMap: Map<String, String?> = emptyMap(),
    ) : TelleTixDestination {

        /**
         * A null id still yields TelleTix?entryId=null, which the nullable argument accepts.
         */
        constructor(entryId: String?) : this(mapOf("entryId" to entryId))

        val index = 1

        override val args: List<NamedNavArgument> = listOf(
            navArgument("entryId") {
                type = NavType.StringType
                nullable = true
            },
        )
    }

    class Start : TelleTix(
        entryId = null,
    ) {
        /**
         * Borrows TelleTix's name so Start resolves to the TelleTix route, with the path
         * TelleTix?entryId=null.
         */
        override val name: String
            get() = TelleTix::class.java.simpleName
    }

    class Form(
        override val argsValueMap: Map<String, String?> = emptyMap(),
    ) : TelleTixDestination {

        constructor(entryId: String) : this(mapOf("entryId" to entryId))

        val index = 3

        /**
         * Unlike TelleTix, entryId is not marked nullable here.
         */
        override val args = listOf(
            navArgument("entryId") { type = NavType.StringType },
        )
    }

    class DorveNo(
        override val argsValueMap: Map<String, String?> = emptyMap(),
    ) : TelleTixDestination {

        /**
         * Stores the mode's value string, so SessionStart gives DorveNo?mode=1 and a null mode
         * gives mode=null.
         */
        constructor(mode: DorveNoMode?) : this(mapOf("mode" to mode?.value))

        val index = 2

        override val args: List<NamedNavArgument> = listOf(
            navArgument("mode") {
                type = NavType.StringType
                nullable = true
            },
        )

        enum class DorveNoMode(val value: String) {
            ConversationStart("0"),
            SessionStart("1"),
            SubmissionReceipt("2"),
            ;

            companion object {
                /**
                 * Any unknown or null value falls back to SubmissionReceipt, so "7" maps to
                 * SubmissionReceipt.
                 */
                fun fromString(value: String?) = values().firstOrNull { it.value == value } ?: SubmissionReceipt
            }
        }
    }

    object OptionsDestination : TelleTixDestination {
        val index = 4

        /**
         * Declares no arguments, so its route pattern is the bare name TranscriptViewer.
         */
        class TranscriptViewer(
            override val argsValueMap: Map<String, String?> = emptyMap(),
        ) : TelleTixDestination {
            val index = 2
        }
        class Options(
            override val argsValueMap: Map<String, String?> = emptyMap(),
        ) : TelleTixDestination {
            val index = 1
        }
    }

    class RenveNor(
        override val argsValueMap: Map<String, String?> = emptyMap(),
    ) : TelleTixDestination {

        constructor(attachmentId: String?) : this(mapOf("attachmentId" to attachmentId))

        val index = 5

        override val args: List<NamedNavArgument> = listOf(
            navArgument("attachmentId") {
                type = NavType.StringType
            },
        )
    }

    companion object {
        /**
         * Lists only direct implementers of the interface, so Start is left out because it extends
         * TelleTix.
         */
        val allRoutes = TelleTixDestination::class.sealedSubclasses
    }
}
