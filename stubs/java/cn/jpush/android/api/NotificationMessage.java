// Stand-in for the JPush (Jiguang) push SDK's NotificationMessage, which is not served by any
// registry. A plain data holder for a notification the user opened.
package cn.jpush.android.api;

/**
 * A notification delivered to a JPushMessageReceiver.
 */
public class NotificationMessage {

    /** The extra fields of the notification, as JSON text. */
    public String notificationExtras;
}
