package jp.co.velralio.ssdk.sample.wrapper.common;

/**
 * Header of an API request. The requests of this application add no header fields.
 */
public class RequestHeader {
}
