// Stand-in for Apache Cordova's PluginResult: a status and a message for the page's callback.
package org.apache.cordova;

import org.json.JSONObject;

public class PluginResult {
    public enum Status {
        NO_RESULT, OK, CLASS_NOT_FOUND_EXCEPTION, ILLEGAL_ACCESS_EXCEPTION, INSTANTIATION_EXCEPTION,
        MALFORMED_URL_EXCEPTION, IO_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR
    }

    private final int status;
    /** The message as JSON text (a string is quoted), as the page's callback receives it. */
    private final String encodedMessage;
    private boolean keepCallback = false;

    public PluginResult(Status status) {
        this(status, status.name());
    }

    public PluginResult(Status status, String message) {
        this.status = status.ordinal();
        this.encodedMessage = JSONObject.quote(message);
    }

    public PluginResult(Status status, JSONObject message) {
        this.status = status.ordinal();
        this.encodedMessage = message.toString();
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return encodedMessage;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }
}
