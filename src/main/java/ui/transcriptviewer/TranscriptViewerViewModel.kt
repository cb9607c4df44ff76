package ui.transcriptviewer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.extensions.throttled
import app.chat.extensions.writeToFile
import com.salesforce.android.smi.common.api.Result
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import messaging.inapp.SMIGlobalState

/**
 * Fetches the conversation's transcript from the server and writes it into the app's files as
 * "<title>.pdf". Loading until then; Empty when the throttle dropped the request.
 */
internal class TranscriptViewerViewModel(private val globalState: SMIGlobalState) : ViewModel() {
    private val result = MutableStateFlow<Result<File>>(Result.Loading)
    val resultFlow: StateFlow<Result<File>> = result.asStateFlow()

    fun loadTranscript(context: Context, title: String) {
        viewModelScope.launch {
            result.value = when (val transcript = globalState.conversationClient.throttled().retrieveTranscript()) {
                is Result.Success -> Result.Success(writeToFile(context, transcript.data, "$title.pdf"))
                is Result.Error -> Result.Error(transcript.exception)
                else -> Result.Empty
            }
        }
    }
}
