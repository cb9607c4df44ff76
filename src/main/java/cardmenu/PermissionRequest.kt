package cardmenu

import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/** What [PermissionRequest] gives its content: the click that checks the permission, then acts. */
class SaveFileButtonScope(val onClick: () -> Unit)

/**
 * Runs [snackbarAction] on the content's click when [permission] is null or granted; otherwise
 * asks for it first, running [snackbarAction] once granted and [snackBarMessage] when denied.
 */
@Composable
fun PermissionRequest(
    permission: String?,
    snackBarMessage: () -> Unit,
    snackbarAction: () -> Unit,
    content: @Composable SaveFileButtonScope.() -> Unit,
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) snackbarAction() else snackBarMessage()
    }
    val onClick = {
        if (permission == null ||
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        ) {
            snackbarAction()
        } else {
            launcher.launch(permission)
        }
    }
    SaveFileButtonScope(onClick).content()
}
