/*
 * Implementations give the Content-Type header and the text that execute writes as UTF-8.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

/**
 * Body of an API request.
 */
public interface RequestBody {
    String getContentType();

    String toEntityString();
}
