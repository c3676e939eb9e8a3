/*
 * Stand-in for the flair client library's reply: the reply text, or the file that a reply was
 * written to.
 */
package jp.co.velralio.advop.flairclient.event;

import java.io.File;

public class Response {
	private final String responseBody;
	private final File binaryFileBody;

	public Response(String responseBody, File binaryFileBody) {
		this.responseBody = responseBody;
		this.binaryFileBody = binaryFileBody;
	}

	public String getResponseBody() {
		return responseBody;
	}

	public File getBinaryFileBody() {
		return binaryFileBody;
	}
}
