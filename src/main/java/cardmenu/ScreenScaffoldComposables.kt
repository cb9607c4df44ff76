package cardmenu

import q0.l_2
import q0.o_2
import x.h0_2
import x.p0_2

/**
 * Singleton composable lambdas used by the screen scaffold.
 */
object ScreenScaffoldComposables {

    /**
     * Each lambda passes the same number to y0.c_2.c and to o_2.U. Keep the two equal when editing
     * either one.
     */
    val scaffoldLambda1: Function4<p0_2, (String) -> Unit, l_2, Int, Unit> =
        y0.c_2.c(943842443, false) { _: p0_2, _: (String) -> Unit, composer: l_2, changed: Int ->
            if ((changed and 0x281) == 128 && composer.u()) {
                // The else branch runs unless the masked changed bits equal 128 and composer.u()
                // returns true. Apart from the guarded o_2 calls, the lambda body is empty.
                composer.B()
            } else {
                if (o_2.I()) {
                    o_2.U(
                        943842443, changed, -1,
                        "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ScreenScaffoldKt.lambda-1.<anonymous> (ScreenScaffold.kt:44)"
                    )
                }
                // Both the o_2.U call above and this o_2.T call are guarded by the same o_2.I()
                // check. Add or remove them only as a pair.
                if (o_2.I()) {
                    o_2.T()
                }
            }
        }

    val scaffoldLambda2: Function4<p0_2, (String) -> Unit, l_2, Int, Unit> =
        y0.c_2.c(1676715739, false) { _: p0_2, _: (String) -> Unit, composer: l_2, changed: Int ->
            if ((changed and 0x281) == 128 && composer.u()) {
                composer.B()
            } else {
                if (o_2.I()) {
                    o_2.U(
                        1676715739, changed, -1,
                        "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ScreenScaffoldKt.lambda-2.<anonymous> (ScreenScaffold.kt:57)"
                    )
                }
                if (o_2.I()) {
                    o_2.T()
                }
            }
        }

    val scaffoldLambda3: Function4<p0_2, (String) -> Unit, l_2, Int, Unit> =
        y0.c_2.c(-1660639580, false) { _: p0_2, _: (String) -> Unit, composer: l_2, changed: Int ->
            if ((changed and 0x281) == 128 && composer.u()) {
                composer.B()
            } else {
                if (o_2.I()) {
                    o_2.U(
                        -1660639580, changed, -1,
                        "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ScreenScaffoldKt.lambda-3.<anonymous> (ScreenScaffold.kt:119)"
                    )
                }
                if (o_2.I()) {
                    o_2.T()
                }
            }
        }

    /**
     * The first parameter here is h0_2, not p0_2 as in the other three, so this lambda cannot be
     * swapped with them.
     */
    val scaffoldLambda4: Function4<h0_2, (String) -> Unit, l_2, Int, Unit> =
        y0.c_2.c(-945556991, false) { _: h0_2, _: (String) -> Unit, composer: l_2, changed: Int ->
            if ((changed and 0x281) == 128 && composer.u()) {
                composer.B()
            } else {
                if (o_2.I()) {
                    o_2.U(
                        -945556991, changed, -1,
                        "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ScreenScaffoldKt.lambda-4.<anonymous> (ScreenScaffold.kt:119)"
                    )
                }
                if (o_2.I()) {
                    o_2.T()
                }
            }
        }

    /**
     * Unlike the four lambdas above, this one takes no leading arguments. It is skipped only when
     * the changed bits masked with 0xb equal 2.
     */
    val titleTextLambda5: Function2<l_2, Int, Unit> =
        y0.c_2.c(-127253141, false) { composer: l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.u()) {
                composer.B()
            } else {
                if (o_2.I()) {
                    o_2.U(
                        -127253141, changed, -1,
                        "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ScreenScaffoldKt.lambda-5.<anonymous> (ScreenScaffold.kt:119)"
                    )
                }
                // This call receives scaffoldLambda3 and scaffoldLambda4 from this object,
                // together with composer and the incoming call's own changed value.
                ScreenScaffoldWithTitle(
                    "Title Text",
                    {},
                    null,
                    scaffoldLambda3,
                    0L,
                    scaffoldLambda4,
                    composer,
                    199734,
                    20
                )
                if (o_2.I()) {
                    o_2.T()
                }
            }
        }
}
