/*
 * Holds the one field read from an error body. SchedeErrorListener shows getMessage as it is for
 * auth failures and 422 replies, and after "Errore server: " for other server errors.
 */
package it.het.cralvanvitelli.item;

/**
 * Error body the server sends with a failed request, {"message": "..."}. Gson fills message by
 * field name; other keys in the body are ignored. The field is package-private so
 * NetworkErrorMessage$$Parcelable can set it directly.
 */
public class NetworkErrorMessage {
    String message;

    /**
     * Gson and NetworkErrorMessage$$Parcelable.read both create the instance empty and then set
     * message.
     */
    public NetworkErrorMessage() {
    }

    /**
     * Null when the body has no "message" key.
     */
    public String getMessage() {
        return message;
    }
}
