/*
 * Keeps a downloaded file in memory, so it can be read as a new stream or as the array itself.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Body of a file download, kept as raw bytes.
 */
public class BinaryResponseBody implements ResponseBody {
    private final byte[] bytes;

    public BinaryResponseBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public InputStream getInputStream() {
        // Each call returns a new stream that starts at the first byte, so the body can be read
        // more than once.
        return new ByteArrayInputStream(bytes);
    }

    public byte[] toByteArray() {
        // Returns the stored array, not a copy.
        return bytes;
    }
}
