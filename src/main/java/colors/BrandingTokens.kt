/*
 * Groups eight per-component branding objects into one value, built either from a single
 * ColorTokens set or, during composition, from each component's own default factory. ColorSchemes
 * keeps one instance for light and one for dark mode and compares them by value through the equals
 * and hashCode here.
 */
package colors

import androidx.compose.runtime.Composable

import ui.theme.branding.CarouselBranding
import ui.theme.branding.TelleTixBranding
import ui.theme.branding.CommonBranding
import ui.theme.branding.FormBranding
import ui.theme.branding.LoadingBranding
import ui.theme.branding.OptionsBranding
import ui.theme.branding.DorveNoBranding
import ui.theme.branding.TranscriptBranding

class BrandingTokens(
    val common: CommonBranding,
    val loading: LoadingBranding,
    val dorveNo: DorveNoBranding,
    val telleTix: TelleTixBranding,
    val options: OptionsBranding,
    val form: FormBranding,
    val carousel: CarouselBranding,
    val transcript: TranscriptBranding,
) {
    /**
     * Passes the same ColorTokens to each component constructor, so all eight components draw on
     * one palette and change together when it changes.
     */
    @Suppress("LongParameterList")
    constructor(colorTokens: ColorTokens) : this(
        CommonBranding(colorTokens),
        LoadingBranding(colorTokens),
        DorveNoBranding(colorTokens),
        TelleTixBranding(colorTokens),
        OptionsBranding(colorTokens),
        FormBranding(colorTokens),
        CarouselBranding(colorTokens),
        TranscriptBranding(colorTokens),
    )

    companion object Defaults {
        // Composable because it calls each component's default factory instead of taking a
        // ColorTokens set, so it can only be called during composition.
        @Composable
        fun defaultBrandingTokens() = BrandingTokens(
            CommonBranding.defaultCommonBranding(),
            LoadingBranding.defaultLoadingBranding(),
            DorveNoBranding.defaultDorveNoBranding(),
            TelleTixBranding.defaultTelleTixBranding(),
            OptionsBranding.defaultOptionsBranding(),
            FormBranding.defaultFormBranding(),
            CarouselBranding.defaultCarouselBranding(),
            TranscriptBranding.defaultTranscriptBranding(),
        )
    }

    /**
     * Value equality over all eight components in declaration order; a new component must be added
     * here, in hashCode and in toString together.
     */
    @Suppress("ComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrandingTokens) return false

        if (common != other.common) return false
        if (loading != other.loading) return false
        if (dorveNo != other.dorveNo) return false
        if (telleTix != other.telleTix) return false
        if (options != other.options) return false
        if (form != other.form) return false
        if (carousel != other.carousel) return false
        if (transcript != other.transcript) return false

        return true
    }

    @Suppress("MagicNumber")
    override fun hashCode(): Int {
        // Uses the 31-multiplier fold in the same order as equals, so equal instances hash
        // equally; Int overflow wraps without error.
        var result = common.hashCode()
        result = 31 * result + loading.hashCode()
        result = 31 * result + dorveNo.hashCode()
        result = 31 * result + telleTix.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + form.hashCode()
        result = 31 * result + carousel.hashCode()
        result = 31 * result + transcript.hashCode()
        return result
    }

    override fun toString(): String {
        return "SMIBrandingTokens(" +
            "common=$common, " +
            "loading=$loading, " +
            "dorveNo=$dorveNo, " +
            "telleTix=$telleTix, " +
            "options=$options, " +
            "form=$form, " +
            "carousel=$carousel, " +
            "transcript=$transcript)"
    }
}
