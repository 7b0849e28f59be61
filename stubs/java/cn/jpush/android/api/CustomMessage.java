// Stand-in for the JPush (Jiguang) push SDK's CustomMessage, which is not served by any registry.
// A plain data holder for a pass-through (custom) push message.
package cn.jpush.android.api;

/**
 * A custom message delivered to a JPushMessageReceiver.
 */
public class CustomMessage {

    /** The extra fields of the message, as JSON text. */
    public String extra;
}
