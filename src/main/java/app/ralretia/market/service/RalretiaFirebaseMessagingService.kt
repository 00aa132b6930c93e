/*
 * Receives Firebase Cloud Messaging events. For incoming messages, it turns a notification payload
 * that has a body into a local notification and increments the unread counter stored in
 * `SharedPrefProvider`. For a new registration token, it saves the token, sets the stored
 * token-updated flag to true, and reports the token to the server through
 * `UserRepository.updateFcmToken`. The flag goes back to false only after the server answers with
 * meta status 200.
 */
package app.ralretia.market.service

import android.util.Log

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.data.repository.UserRepository
import app.ralretia.market.utils.NotificationUtils

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RalretiaFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        super.onMessageReceived(remoteMessage)

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {

            Log.d("MessagingService", "Message Notification Body: ${it.body}")
            // Payloads without a body are ignored, so they show nothing and leave the counter
            // unchanged. A missing title still passes, and `toString()` on a null title yields the
            // text "null".
            if(it.body != null) {
                val myMessage = it.body.toString()
                val myTitle = it.title.toString()

                // The current time in milliseconds, truncated to an Int, is used as the id.
                // Messages arriving in different milliseconds therefore get separate notifications
                // instead of replacing one another.
                NotificationUtils(this).buildNormalNotification(
                    title = myTitle,
                    bodyText = myMessage,
                    notificationId = System.currentTimeMillis().toInt()
                )

                // Reads the stored count and writes it back plus one, so 3 unread becomes 4.
                SharedPrefProvider.setUnReadNotification(
                    this,
                    SharedPrefProvider.getUnReadNotification(
                        this
                    ) + 1
                )
            }
        }

        // The data payload is only logged; nothing else reads it.
        Log.d("MessagingService", "Message data payload: ${remoteMessage.data}")
    }

    override fun onNewToken(fcmToken: String) {
        super.onNewToken(fcmToken)
        SharedPrefProvider.setFcmToken(this, fcmToken)
        Log.d("MessagingService", "fcm generated!!")
        // The flag is set to true before any request is made. It stays true if there is no access
        // token or if the request fails.
        SharedPrefProvider.setFcmTokenUpdated(this, true)

        val accessToken = SharedPrefProvider.getAccessToken(this, "")
        // With no stored access token, the token is kept locally and no request is sent.
        if (accessToken == "") return

        val req = UserRepository.updateFcmToken(accessToken, fcmToken)

        req.enqueue(object : Callback<ApiResponseModel<String>> {
            override fun onFailure(call: Call<ApiResponseModel<String>>, t: Throwable) {
                Log.d("MessagingService", t.toString())
            }

            override fun onResponse(
                call: Call<ApiResponseModel<String>>,
                response: Response<ApiResponseModel<String>>
            ) {
                // Both an HTTP success and a meta status of 200 are required. Any other outcome,
                // including a null body, falls through to "Has error" and leaves the flag true.
                if (response.isSuccessful) {
                    val res = response.body()
                    if (res?.meta?.status == 200) {
                        SharedPrefProvider.setFcmTokenUpdated(this@RalretiaFirebaseMessagingService, false)
                        Log.d("MessagingService", "send to server")
                        return
                    }
                }
                Log.d("MessagingService", "Has error")
            }
        })
    }
}
