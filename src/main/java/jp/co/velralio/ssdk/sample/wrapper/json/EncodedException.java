/*
 * Checked exception that wraps any runtime failure the encoder hits, with the original failure
 * kept as its cause.
 */
package jp.co.velralio.ssdk.sample.wrapper.json;

/**
 * Thrown when a value cannot be encoded as JSON.
 */
public class EncodedException extends Exception {
    private static final long serialVersionUID = 1L;

    public EncodedException(Throwable cause) {
        super(cause);
    }
}
