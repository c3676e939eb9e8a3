/*
 * Resource subtype with no fields, so a reply decoded into it keeps no values.
 */
package jp.co.velralio.advop.cats.resources;

public class CheckSumResult extends Resource {
	private static final long serialVersionUID = 1L;
}
