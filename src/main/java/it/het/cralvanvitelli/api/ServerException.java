package it.het.cralvanvitelli.api;

/**
 * Checked exception carrying the server's error text. DettaglioSchedaResponseListener creates one
 * only to log it.
 */
public class ServerException extends Exception {

    public ServerException(String s) {
        super(s);
    }
}
