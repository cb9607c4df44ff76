/*
 * Screen view model for entries; it holds EntryScreenState through BaseViewModel and adds nothing.
 */
package conversation.state

import screen.EntryScreenState
import viewmodel.BaseViewModel

internal class EntryStore : BaseViewModel<EntryScreenState>()
