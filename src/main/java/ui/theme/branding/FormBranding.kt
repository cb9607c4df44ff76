/*
 * Holds the colors used to draw forms. It offers two ways to fill them: read one Android color
 * resource per field inside composition, or derive every field from a shared ColorTokens palette.
 * Both paths return a new immutable data class instance, and nothing is cached between calls.
 * Callers that want to change a few colors can start from either result and use copy.
 */
package ui.theme.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import messaging.ThemeResources
import colors.ColorTokens

/**
 * Each property is the Color for one part of a form. The prefixes group them into submit, next and
 * back buttons, titles, option buttons, text inputs, the leave and cancel confirmation buttons,
 * the progress bar, disabled cell icons and the date picker icon.
 */
data class FormBranding(
    val formSubmitButton: Color,
    val formSubmitButtonText: Color,
    val formNextButton: Color,
    val formNextButtonText: Color,
    val formBackButton: Color,
    val formBackButtonText: Color,
    val formBackground: Color,
    val formTitleText: Color,
    val formSubTitleText: Color,
    val formOptionTitle: Color,
    val formOptionButtonBackground: Color,
    val formOptionButtonText: Color,
    val formOptionButtonBorder: Color,
    val formOptionButtonBorderSelected: Color,
    val formOptionButtonBorderRequired: Color,
    val formOptionTextError: Color,
    val formInputFooterLabel: Color,
    val formInputBorder: Color,
    val formInputBorderActive: Color,
    val formInputBorderError: Color,
    val formInputTitleText: Color,
    val formInputText: Color,
    val formInputBackground: Color,
    val formConfirmationButtonLeave: Color,
    val formConfirmationButtonLeaveText: Color,
    val formConfirmationButtonCancel: Color,
    val formConfirmationButtonCancelText: Color,
    val formConfirmationButtonCancelBorder: Color,
    val formProgressBarForeground: Color,
    val formCellIconBackgroundDisabled: Color,
    val formCellIconDisabled: Color,
    val formOptionButtonIcon: Color,
    val formDatePickerIcon: Color
) {

    /**
     * Holds the resource-based factory, so it is called as FormBranding.defaultFormBranding()
     * without an existing instance.
     */
    companion object {
        /**
         * Must run inside composition because colorResource reads the current Context's resources,
         * so the colors follow the active resource qualifiers. Each field maps to the
         * ThemeResources entry of the same name, so a new field needs a matching resource entry
         * and argument here.
         */
        @Composable
        fun defaultFormBranding(): FormBranding = FormBranding(
            formSubmitButton = colorResource(ThemeResources.formSubmitButton),
            formSubmitButtonText = colorResource(ThemeResources.formSubmitButtonText),
            formNextButton = colorResource(ThemeResources.formNextButton),
            formNextButtonText = colorResource(ThemeResources.formNextButtonText),
            formBackButton = colorResource(ThemeResources.formBackButton),
            formBackButtonText = colorResource(ThemeResources.formBackButtonText),
            formBackground = colorResource(ThemeResources.formBackground),
            formTitleText = colorResource(ThemeResources.formTitleText),
            formSubTitleText = colorResource(ThemeResources.formSubTitleText),
            formOptionTitle = colorResource(ThemeResources.formOptionTitle),
            formOptionButtonBackground = colorResource(ThemeResources.formOptionButtonBackground),
            formOptionButtonText = colorResource(ThemeResources.formOptionButtonText),
            formOptionButtonBorder = colorResource(ThemeResources.formOptionButtonBorder),
            formOptionButtonBorderSelected = colorResource(ThemeResources.formOptionButtonBorderSelected),
            formOptionButtonBorderRequired = colorResource(ThemeResources.formOptionButtonBorderRequired),
            formOptionTextError = colorResource(ThemeResources.formOptionTextError),
            formInputFooterLabel = colorResource(ThemeResources.formInputFooterLabel),
            formInputBorder = colorResource(ThemeResources.formInputBorder),
            formInputBorderActive = colorResource(ThemeResources.formInputBorderActive),
            formInputBorderError = colorResource(ThemeResources.formInputBorderError),
            formInputTitleText = colorResource(ThemeResources.formInputTitleText),
            formInputText = colorResource(ThemeResources.formInputText),
            formInputBackground = colorResource(ThemeResources.formInputBackground),
            formConfirmationButtonLeave = colorResource(ThemeResources.formConfirmationButtonLeave),
            formConfirmationButtonLeaveText = colorResource(ThemeResources.formConfirmationButtonLeaveText),
            formConfirmationButtonCancel = colorResource(ThemeResources.formConfirmationButtonCancel),
            formConfirmationButtonCancelText = colorResource(ThemeResources.formConfirmationButtonCancelText),
            formConfirmationButtonCancelBorder = colorResource(ThemeResources.formConfirmationButtonCancelBorder),
            formProgressBarForeground = colorResource(ThemeResources.formProgressBarForeground),
            formCellIconBackgroundDisabled = colorResource(ThemeResources.formCellIconBackgroundDisabled),
            formCellIconDisabled = colorResource(ThemeResources.formCellIconDisabled),
            formOptionButtonIcon = colorResource(ThemeResources.formOptionButtonIcon),
            formDatePickerIcon = colorResource(ThemeResources.formDatePickerIcon),
        )
    }

    /**
     * Derives every color from a ColorTokens palette and reuses a few tokens across many fields.
     * Submit and next both get a secondary fill with onSecondary text, while the back button swaps
     * them: fill onSecondary, text secondary. Titles and option and input text and borders share
     * onPrimary, and every error or required state shares error, so changing one token recolors
     * all of them. Cancel uses surface, with onSurface for both its text and its border. Disabled
     * cell icons draw primary on surfaceHighlight.
     */
    constructor(
        colorTokens: ColorTokens
    ) : this(
        formSubmitButton = colorTokens.secondary,
        formSubmitButtonText = colorTokens.onSecondary,
        formNextButton = colorTokens.secondary,
        formNextButtonText = colorTokens.onSecondary,
        formBackButton = colorTokens.onSecondary,
        formBackButtonText = colorTokens.secondary,
        formBackground = colorTokens.background,
        formTitleText = colorTokens.onPrimary,
        formSubTitleText = colorTokens.onPrimary,
        formOptionTitle = colorTokens.onPrimary,
        formOptionButtonBackground = colorTokens.primary,
        formOptionButtonText = colorTokens.onPrimary,
        formOptionButtonBorder = colorTokens.onPrimary,
        formOptionButtonBorderSelected = colorTokens.secondary,
        formOptionButtonBorderRequired = colorTokens.error,
        formOptionTextError = colorTokens.error,
        formInputFooterLabel = colorTokens.onPrimary,
        formInputBorder = colorTokens.onPrimary,
        formInputBorderActive = colorTokens.secondary,
        formInputBorderError = colorTokens.error,
        formInputTitleText = colorTokens.onPrimary,
        formInputText = colorTokens.onPrimary,
        formInputBackground = colorTokens.background,
        formConfirmationButtonLeave = colorTokens.secondary,
        formConfirmationButtonLeaveText = colorTokens.onSecondary,
        formConfirmationButtonCancel = colorTokens.surface,
        formConfirmationButtonCancelText = colorTokens.onSurface,
        formConfirmationButtonCancelBorder = colorTokens.onSurface,
        formProgressBarForeground = colorTokens.secondary,
        formCellIconBackgroundDisabled = colorTokens.surfaceHighlight,
        formCellIconDisabled = colorTokens.primary,
        formOptionButtonIcon = colorTokens.secondary,
        formDatePickerIcon = colorTokens.secondary,
    )
}
