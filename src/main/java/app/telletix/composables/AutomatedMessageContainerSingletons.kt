/*
 * Holds four shared composable lambdas, each built once by y0.c_2.c with its own integer key and
 * kept as a field of the singleton object, so every caller gets the same instance. lambda-1 and
 * lambda-2 take a content lambda and invoke it: lambda-1 does so inside the node it assembles,
 * lambda-2 directly. lambda-3 shows ProgressIndicator, and lambda-4 renders
 * automatedEntryContainer with fixed sample data. All four share one shape: they work out the
 * change bits, then either run the body, wrapped in o_2.U and o_2.T when o_2.I() is true, or call
 * composer.B().
 */
package app.telletix.composables

import androidx.compose.foundation.layout.m_2
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import feed.WrappedEntry
import messaging.EntryState
import progress.ProgressIndicator
import q0.l_2
import q0.m2_2
import q0.m3_2
import q0.o_2
import theme.Dimens
import x.o0_2
import x.q0_2

/**
 * Contains singleton instances of Composable lambdas extracted from AutomatedMessageContainer.kt.
 */
internal object AutomatedMessageContainerSingletons {

    /**
     * The key -1090775828 given to y0.c_2.c is the same number passed to o_2.U below, together
     * with dirty and a source-location string.
     */
    internal val `lambda-1`: ((l_2, Int) -> Unit, l_2, Int) -> Unit = y0.c_2.c(
        -1090775828,
        false,
    ) { content: (l_2, Int) -> Unit, composer: l_2, changed: Int ->
        var dirty = changed

        // If the caller left the content bits (mask 0x0E) at zero, they are filled in from
        // composer.l(content): 4 when it returns true, else 2. For example, changed = 0 becomes
        // dirty = 4 or 2, while changed = 6 is kept unchanged.
        if (changed and 0x0000000E == 0) {
            dirty = dirty or if (composer.l(content)) 0x00000004 else 0x00000002
        }

        // The body is replaced by composer.B() only when dirty masked with 0x5B equals 0x12 and
        // composer.u() is true. For example, dirty = 0x12 with u() true takes the else branch,
        // while dirty = 4 gives 4 != 0x12 and runs the body.
        if (dirty and 0x0000005B != 0x00000012 || !composer.u()) {
            if (o_2.I())
                o_2.U(-1090775828, dirty, -1,
                    "com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposableSingletons\$AutomatedMessageContainerKt.lambda-1.<anonymous> (AutomatedMessageContainer.kt:43)")
            // Full-width row with vertical padding, its children spaced by the small spacing
            val fillModifier = m_2.h(b2.o_2.c(Modifier, true) { _: b2.x_2 -> }, 0f, 1, null)
            // Dimens.SpacingDimens.small feeds both this padding call and the arrangement below,
            // so both use one spacing value.
            val rowModifier = androidx.compose.foundation.layout.j_2.k(fillModifier, 0f,
                Dimens.SpacingDimens.small, 1, null)
            val arrangement = x.b_2.a.n(Dimens.SpacingDimens.small)
            val alignment = c1.c_2.a.a()
            composer.e(693286680)
            val measurePolicy = o0_2.a(arrangement, alignment, composer, 54)
            composer.e(-1323940314)
            val compositeKeyHash = q0.i_2.a(composer, 0)
            val localMap = composer.F()
            val nodeFactory = x1.g_2.t0
            val constructor = nodeFactory.a()
            val skippableUpdate = v1.w_2.a(rowModifier)
            if (composer.v() !is q0.e_2) {
                q0.i_2.c()
            }
            composer.t()
            // composer.n() picks between composer.w(constructor) and composer.H(); only one of the
            // two runs each time the body executes.
            if (composer.n()) {
                composer.w(constructor)
            } else {
                composer.H()
            }
            val updater = m3_2.a(composer)
            m3_2.b(updater, measurePolicy, nodeFactory.c())
            m3_2.b(updater, localMap, nodeFactory.e())
            val setCompositeKeyHash = nodeFactory.b()
            if (updater.n() || updater.g() != compositeKeyHash) {
                updater.I(compositeKeyHash)
                updater.A(compositeKeyHash, setCompositeKeyHash)
            }
            skippableUpdate.invoke(m2_2.a(m2_2.b(composer)), composer, 0)
            composer.e(2058660585)
            val rowScope = q0_2.a
            // Only the content bits of dirty are forwarded, so dirty = 0x16 passes 0x06 to
            // content.
            content.invoke(composer, dirty and 0x0000000E)
            // These four closing calls follow content in a fixed order, after the three composer.e
            // calls with keys 693286680, -1323940314 and 2058660585.
            composer.N()
            composer.O()
            composer.N()
            composer.N()
            if (o_2.I()) o_2.T()
        } else {
            composer.B()
        }
    } as ((l_2, Int) -> Unit, l_2, Int) -> Unit

    /**
     * Unlike lambda-1, this lambda assembles no node. After the same change-bit checks it just
     * calls it with its own bits, so dirty = 0x14 forwards 0x04.
     */
    internal val `lambda-2`: ((l_2, Int) -> Unit, l_2, Int) -> Unit = y0.c_2.c(
        -1482612342,
        false,
    ) { it: (l_2, Int) -> Unit, composer: l_2, changed: Int ->
        var dirty = changed

        if (changed and 0x0000000E == 0) {
            dirty = dirty or if (composer.l(it)) 0x00000004 else 0x00000002
        }

        if (dirty and 0x0000005B != 0x00000012 || !composer.u()) {
            if (o_2.I())
                o_2.U(-1482612342, dirty, -1,
                    "com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposableSingletons\$AutomatedMessageContainerKt.lambda-2.<anonymous> (AutomatedMessageContainer.kt:63)")
            it.invoke(composer, dirty and 0x0000000E)
            if (o_2.I()) o_2.T()
        } else {
            composer.B()
        }
    } as ((l_2, Int) -> Unit, l_2, Int) -> Unit

    /**
     * With no parameter to inspect, this lambda only tests changed masked with 0x0B against 0x02.
     * It calls composer.B() when they match and composer.u() is true. For example, changed = 3
     * gives 3 != 2, so the body runs.
     */
    internal val `lambda-3`: (l_2, Int) -> Unit = y0.c_2.c(
        -354362179,
        false,
    ) { composer: l_2, changed: Int ->
        if (changed and 0x0000000B != 0x00000002 || !composer.u()) {
            if (o_2.I())
                o_2.U(-354362179, changed, -1,
                    "com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposableSingletons\$AutomatedMessageContainerKt.lambda-3.<anonymous> (AutomatedMessageContainer.kt:85)")
            ProgressIndicator(false, composer, 6)
            if (o_2.I()) o_2.T()
        } else {
            composer.B()
        }
    } as (l_2, Int) -> Unit

    internal val `lambda-4`: (l_2, Int) -> Unit = y0.c_2.c(
        931268340,
        false,
    ) { composer: l_2, changed: Int ->
        if (changed and 0x0000000B != 0x00000002 || !composer.u()) {
            if (o_2.I())
                o_2.U(931268340, changed, -1,
                    "com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposableSingletons\$AutomatedMessageContainerKt.lambda-4.<anonymous> (AutomatedMessageContainer.kt:112)")
            // Sample input: an agent entry from PreviewTestData, no dialog handler, a mapper that
            // returns EntryState.Existing for any entry, and a resend callback that does nothing.
            automatedEntryContainer(
                chatItem = WrappedEntry.ConversationItem.PlainEntry(
                    PreviewTestData.createConversationEntry(
                        isAgent = true,
                    ),
                ),
                dialogHandler = null,
                conversationEntryMapper = { it: ConversationEntry ->
                    EntryState.Existing
                },
                onTextResend = { it: String -> /* No-op */ },
                composer = composer,
                changed = 3504,
            )
            if (o_2.I()) o_2.T()
        } else {
            composer.B()
        }
    } as (l_2, Int) -> Unit

}
