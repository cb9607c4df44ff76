package app.smi.mapping

import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest
import entity.NotificationToken

/**
 * Converts notification token to register device request.
 * - If token is not empty, returns RegisterPushNotificationsRequest with token.
 * - If token is empty, returns RegisterCapabilitiesRequest.
 */
fun toRegisterDeviceRequest(input: NotificationToken): RegisterDeviceRequest {
  // An empty token registers capabilities only. Any non-empty token, even one of only spaces, asks
  // for push notifications.
  return if (input.deviceToken.isNotEmpty()) {
    RegisterDeviceRequest.RegisterPushNotificationsRequest(
      deviceToken = input.deviceToken,
    )
  } else {
    RegisterDeviceRequest.RegisterCapabilitiesRequest()
  }
}
