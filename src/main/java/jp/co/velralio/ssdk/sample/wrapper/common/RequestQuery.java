/*
 * Because it is a LinkedHashMap, build appends the parameters in the order they were put; putting
 * the same key again replaces the value but keeps the original position.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import java.util.LinkedHashMap;

/**
 * Query parameters of an API request, sent in the order they were put.
 */
public class RequestQuery extends LinkedHashMap<String, String> {
    private static final long serialVersionUID = 1L;
}
