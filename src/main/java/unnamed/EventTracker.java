/*
 * Usage events are exposed as static methods that all funnel into log. log writes one debug line
 * per call, tagged EventTracker, made of the method's event name and its arguments. Callers can
 * call any method at any time; the only effect is that line handed to LogUtils.d.
 */
package unnamed;

import com.snail.utilsdk.LogUtils;

import java.util.Arrays;

/**
 * Usage events. Each call writes its event name and values to the log; the statistics client stays
 * out of this version.
 */
public final class EventTracker {

    private EventTracker() {
    }

    /**
     * The varargs are printed with Arrays.toString. For example, log("trackResult", "ok", 3) gives
     * "trackResult [ok, 3]". A call with no values ends in "[]", and null arguments print as null.
     */
    private static void log(String event, Object... values) {
        LogUtils.d("EventTracker", event + " " + Arrays.toString(values));
    }

    /**
     * The generic entry: logs both strings under the name track, whatever they hold.
     */
    public static void track(String result, String value) {
        log("track", result, value);
    }

    public static void trackAdEvent(String event) {
        log("trackAdEvent", event);
    }

    public static void trackBack() {
        log("trackBack");
    }

    public static void trackBackPressed() {
        log("trackBackPressed");
    }

    public static void trackClose() {
        log("trackClose");
    }

    /**
     * The int is boxed into the varargs array; nothing checks its range.
     */
    public static void trackCount(int count) {
        log("trackCount", count);
    }

    public static void trackCrop() {
        log("trackCrop");
    }

    public static void trackEvent(String event) {
        log("trackEvent", event);
    }

    /**
     * Logs the number as passed; nothing here checks that it is non-negative or really a byte
     * count.
     */
    public static void trackImageSize(int bytes) {
        log("trackImageSize", bytes);
    }

    public static void trackOpen() {
        log("trackOpen");
    }

    /**
     * The logged values keep the parameter order: result, bytes, then message.
     */
    public static void trackRecognitionError(String result, int bytes, String message) {
        log("trackRecognitionError", result, bytes, message);
    }

    public static void trackRecognitionResult(String result, int bytes) {
        log("trackRecognitionResult", result, bytes);
    }

    public static void trackRefresh() {
        log("trackRefresh");
    }

    public static void trackResult(String result, int code) {
        log("trackResult", result, code);
    }

    public static void trackRewardSource(String source) {
        log("trackRewardSource", source);
    }

    public static void trackRewardStateClick(int count) {
        log("trackRewardStateClick", count);
    }

    public static void trackRewordClick(int count) {
        log("trackRewordClick", count);
    }

    public static void trackRewordEmpty(int count) {
        log("trackRewordEmpty", count);
    }

    public static void trackSolutions(String result) {
        log("trackSolutions", result);
    }

    public static void trackTakeFailure() {
        log("trackTakeFailure");
    }

    public static void trackTipKnow() {
        log("trackTipKnow");
    }

    public static void trackTipShow() {
        log("trackTipShow");
    }
}
