package form.section.ui

/**
 * CancelLeave - User has pressed the back container that is supposed to prompt them to leave the form, but has pressed cancel
 * Leave - User has pressed the back container that is supposed to prompt them to leave the form, and has confirmed they'd like to leave the form
 * Back - User is returning to the previous step
 * Next - User is skipping to the next step
 * Submit - User has clicked the submit screen
 **/
enum class FormNavigationAction {
    /**
     * CancelLeave and Leave are the two outcomes of the same leave prompt.
     */
    CancelLeave,
    Leave,
    Back,
    Next,
    Submit
}
