package jp.co.velralio.ssdk.sample.wrapper.common;

/**
 * Body of an API response.
 */
public interface ResponseBody {
}
