/*
 * Declares a class with no fields, methods or supertype.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

public class GetAnimationInstallFileResponseBody {
}
