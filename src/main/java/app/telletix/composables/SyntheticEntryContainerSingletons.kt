/*
 * Holds three shared composable lambdas for the synthetic entry container, each built once by
 * y0.c_2.c and identified by its own integer key. lambda-1 takes a content lambda and assembles
 * the same node as lambda-1 in AutomatedMessageContainerSingletons; only its key and its
 * arrangement call differ. lambda-2 and lambda-3 each render syntheticEntryContainer for one
 * synthetic entry type, with a destination callback that does nothing. Each body runs unless its
 * change bits mark it as skippable and composer.u() is true, in which case composer.B() is called
 * instead.
 */
package app.telletix.composables

import androidx.compose.foundation.layout.m_2
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import feed.WrappedEntry
import q0.l_2
import q0.m2_2
import q0.m3_2
import q0.o_2
import theme.Dimens
import x.o0_2
import x.q0_2
import java.util.Date

/**
 * Contains singleton instances of Composable lambdas extracted from SyntheticEntryContainer.kt.
 */
internal object SyntheticEntryContainerSingletons {

    /**
     * The key 1508552020 matches the one passed to o_2.U below. Content bits left at zero are set
     * to 4 or 2 depending on composer.l(content).
     */
    internal val `lambda-1`: ((l_2, Int) -> Unit, l_2, Int) -> Unit = y0.c_2.c(
        1508552020,
        false,
    ) { content: (l_2, Int) -> Unit, composer: l_2, changed: Int ->
        var dirty = changed

        if (changed and 0x0000000E == 0) {
            dirty = dirty or if (composer.l(content)) 0x00000004 else 0x00000002
        }

        // For example, changed = 0x10 with composer.l false gives dirty = 0x12, which can skip. A
        // true result gives 0x14, which is not 0x12, so the body runs.
        if (dirty and 0x0000005B != 0x00000012 || !composer.u()) {
            if (o_2.I())
                o_2.U(1508552020, dirty, -1,
                    "com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposableSingletons\$SyntheticEntryContainerKt.lambda-1.<anonymous> (SyntheticEntryContainer.kt:24)")
            // Full-width row with vertical padding, its children spaced by the small spacing
            val fillModifier = m_2.h(b2.o_2.c(Modifier, true) { _: b2.x_2 -> }, 0f, 1, null)
            val rowModifier = androidx.compose.foundation.layout.j_2.k(fillModifier, 0f,
                Dimens.SpacingDimens.small, 1, null)
            // Besides the small spacing, x.b_2.a.o also receives c1.c_2.a.g(). The automated
            // container's row instead calls x.b_2.a.n with the spacing alone.
            val arrangement = x.b_2.a.o(Dimens.SpacingDimens.small,
                c1.c_2.a.g())
            val alignment = c1.c_2.a.a()
            composer.e(693286680)
            val measurePolicy = o0_2.a(arrangement, alignment, composer, 54)
            composer.e(-1323940314)
            val compositeKeyHash = q0.i_2.a(composer, 0)
            val localMap = composer.F()
            val nodeFactory = x1.g_2.t0
            val constructor = nodeFactory.a()
            val skippableUpdate = v1.w_2.a(rowModifier)
            // q0.i_2.c() is reached only when composer.v() is not a q0.e_2. After that,
            // composer.w(constructor) runs if composer.n() is true; otherwise composer.H() runs.
            if (composer.v() !is q0.e_2) {
                q0.i_2.c()
            }
            composer.t()
            if (composer.n()) {
                composer.w(constructor)
            } else {
                composer.H()
            }
            val updater = m3_2.a(composer)
            m3_2.b(updater, measurePolicy, nodeFactory.c())
            m3_2.b(updater, localMap, nodeFactory.e())
            val setCompositeKeyHash = nodeFactory.b()
            // measurePolicy and localMap are set each time the body runs. The hash is rewritten
            // only when updater.n() is true or the hash differs from updater.g().
            if (updater.n() || updater.g() != compositeKeyHash) {
                updater.I(compositeKeyHash)
                updater.A(compositeKeyHash, setCompositeKeyHash)
            }
            skippableUpdate.invoke(m2_2.a(m2_2.b(composer)), composer, 0)
            composer.e(2058660585)
            val rowScope = q0_2.a
            // content receives dirty masked to 0x0E, with every other bit dropped, so dirty = 0x1A
            // forwards 0x0A.
            content.invoke(composer, dirty and 0x0000000E)
            composer.N()
            composer.O()
            composer.N()
            composer.N()
            if (o_2.I()) o_2.T()
        } else {
            composer.B()
        }
    } as ((l_2, Int) -> Unit, l_2, Int) -> Unit

    internal val `lambda-2`: (l_2, Int) -> Unit = y0.c_2.c(
        1329227285,
        false,
    ) { composer: l_2, changed: Int ->
        if (changed and 0x0000000B != 0x00000002 || !composer.u()) {
            if (o_2.I())
                o_2.U(1329227285, changed, -1,
                    "com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposableSingletons\$SyntheticEntryContainerKt.lambda-2.<anonymous> (SyntheticEntryContainer.kt:56)")
            // Date().time reads the current time in milliseconds each time this body runs, so the
            // date-break timestamp is new on every pass.
            syntheticEntryContainer(chatItem = WrappedEntry.SyntheticEntry(type = WrappedEntry.SyntheticEntry.SyntheticEntryType.DateBreak,
                timestamp = Date().time),
                onDestinationRequested = { it:
                                           TelleTixDestination ->
                    /* No-op */
                },
                composer = composer,
                changed = 48)
            if (o_2.I()) o_2.T()
        } else {
            composer.B()
        }
    } as (l_2, Int) -> Unit

    internal val `lambda-3`: (l_2, Int) -> Unit = y0.c_2.c(
        -2096084117,
        false,
    ) { composer: l_2, changed: Int ->
        if (changed and 0x0000000B != 0x00000002 || !composer.u()) {
            if (o_2.I())
                o_2.U(-2096084117, changed, -1,
                    "com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposableSingletons\$SyntheticEntryContainerKt.lambda-3.<anonymous> (SyntheticEntryContainer.kt:64)")
            // Identical to lambda-2 apart from the key and the entry type, DorveNo, which also
            // takes its timestamp from the current time.
            syntheticEntryContainer(chatItem = WrappedEntry.SyntheticEntry(type = WrappedEntry.SyntheticEntry.SyntheticEntryType.DorveNo,
                timestamp = Date().time),
                onDestinationRequested = { it:
                                           TelleTixDestination ->
                    /* No-op */
                },
                composer = composer,
                changed = 48)
            if (o_2.I()) o_2.T()
        } else {
            composer.B()
        }
    } as (l_2, Int) -> Unit

}
