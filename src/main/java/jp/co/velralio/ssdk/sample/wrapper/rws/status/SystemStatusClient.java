/*
 * Makes REST calls on the device's property and status paths through ApiClient's build and
 * execute, decoding each UTF-8 reply into a map. Most endpoints come as a pair. A helper sends the
 * request, logs it and returns a typed Response for status 200, or throws the exception made by
 * Utils.createInvalidResponseException for any other code. A public wrapper builds a Request with
 * an empty header, calls that helper, and returns the body, or returns null after logging through
 * logOutputErrorResponse. The ByJson, langList and playbackState methods skip the status switch
 * and return the raw reply text, only printing stack traces on I/O errors. The class declares no
 * fields other than constants.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.client.RestResponse;
import jp.co.velralio.ssdk.sample.wrapper.common.ApiClient;
import jp.co.velralio.ssdk.sample.wrapper.common.BinaryResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.common.ErrorResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.common.GenericJsonDecoder;
import jp.co.velralio.ssdk.sample.wrapper.common.InvalidResponseException;
import jp.co.velralio.ssdk.sample.wrapper.common.Request;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestHeader;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestQuery;
import jp.co.velralio.ssdk.sample.wrapper.common.Response;
import jp.co.velralio.ssdk.sample.wrapper.common.Utils;

public class SystemStatusClient extends ApiClient {

    /** TAG */
    private static final String TAG = "ErDisplay:" + SystemStatusClient.class.getSimpleName();

    /** REST PATH /rws/property/deviceInfo                                            */
    private static final String REST_PATH_DEVICEINFO = "/rws/property/deviceInfo";

    /** REST PATH /rws/property/firmware/versionList                                  */
    private static final String REST_PATH_FIRMWARE_VERSIONLIST = "/rws/property/firmware/versionList";

    /** REST PATH /rws/status/animation/install/version                               */
    private static final String REST_PATH_ANIMATION_INSTALL_VERSION = "/rws/status/animation/install/version";

    /** REST PATH /rws/status/animation/install/enabled                               */
    private static final String REST_PATH_ANIMATION_INSTALL_ENABLED = "/rws/status/animation/install/enabled";

    /** REST PATH /rws/status/animation/install/ready                                 */
    private static final String REST_PATH_ANIMATION_INSTALL_READY = "/rws/status/animation/install/ready";

    /** REST PATH /rws/status/animation/install/fileList                              */
    private static final String REST_PATH_ANIMATION_INSTALL_FILELIST = "/rws/status/animation/install/fileList";

    /** REST PATH /rws/status/animation/install/file                                  */
    private static final String REST_PATH_ANIMATION_INSTALL_FILE = "/rws/status/animation/install/file";

    /** REST PATH /rws/status/animation/install/langList                              */
    private static final String REST_PATH_ANIMATION_INSTALL_LANGLIST = "/rws/status/animation/install/langList";

    /** REST PATH /rws/status/animation/play                                          */
    private static final String REST_PATH_ANIMATION = "/rws/status/animation/play";

    /** REST PATH /rws/status/animation/capability                                    */
    private static final String REST_PATH_ANIMATION_CAPABILITY = "/rws/status/animation/capability";

    /** REST PATH /rws/status/animation/playbackState                                 */
    private static final String REST_PATH_ANIMATION_PLAYBACKSTATE = "/rws/status/animation/playbackState";

    /**
     * PUT /rws/status/animation/play
     * 
     * @param animationPlay
     *            animationPlay(必須)
     * @param animationPartsName
     *            animationPartsName(必須)
     */
    public void animationPlayRequest(String animationPlay, String animationPartsName) {

        // Both arguments are required. A null is rejected before any Request or body is built, so
        // nothing is sent with a missing field.
        if (animationPlay == null) {
            throw new NullPointerException("animationPlay is null");
        }
        if (animationPartsName == null) {
            throw new NullPointerException("animationPartsName is null");
        }

        // The header carries nothing extra. The two values travel in AnimationPlayRequestBody,
        // which is set as the request body.
        RequestHeader header = new RequestHeader();
        Request req = new Request();
        req.setHeader(header);

        AnimationPlayRequestBody body = new AnimationPlayRequestBody();
        body.setAnimationPlay(animationPlay);
        body.setAnimationPartsName(animationPartsName);

        req.setBody(body);

        // Both exceptions are printed and swallowed, and the method returns void, so the caller
        // gets no sign that the play request failed.
        try {
            animationPlayRequest(req);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidResponseException e) {
            e.printStackTrace();
        }
    }

    /**
     * PUT /rws/status/animation/play
     * 
     * @param request
     *            リクエスト
     * @throws IOException
     *             IO異常
     * @throws InvalidResponseException
     *             不正なレスポンス
     */
    private void animationPlayRequest(Request request) throws IOException, InvalidResponseException {

        // Helper for the public method of the same name, picked because the argument is a Request.
        Log.i(TAG, "request:" + REST_PATH_ANIMATION);

        // The reply is decoded and logged but its status code is never switched on, so unlike the
        // GET helpers a non-200 reply does not become an InvalidResponseException here.
        RestResponse response = execute(build("PUT", REST_PATH_ANIMATION, request));
        Map<String, Object> body = GenericJsonDecoder.decodeToMap(response.makeContentString("UTF-8"));

        Log.d(TAG, "animationPlayRequest");
        Log.d(TAG, "statusCode : " + response.getStatusCode());
        Log.d(TAG, "body       : " + body);
        return;
    }

    /**
     * GET /rws/status/animation/capability
     * 
     * @return レスポンス
     */
    public GetAnimationCapabilityResponsBody getAnimationCapability() {
        // body stays null if either exception is caught, so a null return means the request or a
        // non-200 reply failed.
        GetAnimationCapabilityResponsBody body = null;
        RequestHeader header = new RequestHeader();
        Request request = new Request();
        request.setHeader(header);
        try {
            // Only InvalidResponseException and IOException are caught here. A runtime exception
            // from building, sending or decoding reaches the caller, unlike getMachineInfo, which
            // also catches Exception.
            Response<GetAnimationCapabilityResponsBody> response = getAnimationCapability(request);
            body = response.getBody();
        } catch (InvalidResponseException ire) {
            logOutputErrorResponse(ire);
        } catch (IOException ioe) {
            logOutputErrorResponse(ioe);
        }
        return body;
    }

    /**
     * GET /rws/status/animation/capability
     * 
     * @param request
     *            リクエスト
     * @return レスポンス
     * @throws IOException
     *             IO異常
     * @throws InvalidResponseException
     *             不正なレスポンス
     */
    private Response<GetAnimationCapabilityResponsBody> getAnimationCapability(Request request) throws IOException,
            InvalidResponseException {
        Log.i(TAG, "request:" + REST_PATH_ANIMATION_CAPABILITY);
        RestResponse restResponse = execute(build("GET", REST_PATH_ANIMATION_CAPABILITY, request));
        // Decoded before the switch so the same map serves both outcomes. On 200 it fills
        // GetAnimationCapabilityResponsBody; on any other code, say 404, it is passed into the
        // thrown exception so its error entries can be logged.
        Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

        Log.d(TAG, "getAnimationCapability");
        Log.d(TAG, "statusCode : " + restResponse.getStatusCode());
        Log.d(TAG, "body       : " + body);
        // Only an exact 200 counts as success. Codes such as 201 or 204 also fall to the default
        // branch and throw.
        switch (restResponse.getStatusCode()) {
        case 200:
            return new Response<GetAnimationCapabilityResponsBody>(restResponse, new GetAnimationCapabilityResponsBody(
                    body));
        default:
            throw Utils.createInvalidResponseException(restResponse, body);
        }
    }

    /**
     * GET /rws/property/deviceInfo
     * 
     * @return レスポンス
     */
    public GetDeviceInfoResponseBody getMachineInfo() {
        // Public entry for the deviceInfo path; it delegates to getDeviceInfo and returns the
        // decoded body, or null on failure.
        GetDeviceInfoResponseBody body = null;
        RequestHeader reqHeader = new RequestHeader();
        Request request = new Request();
        request.setHeader(reqHeader);
        try {
            Response<GetDeviceInfoResponseBody> response = getDeviceInfo(request);
            body = response.getBody();
        } catch (InvalidResponseException ire) {
            logOutputErrorResponse(ire);
        } catch (IOException ioe) {
            logOutputErrorResponse(ioe);
        } catch (Exception e) {
            logOutputErrorResponse(e);
        }

        return body;
    }

    /**
     * GET /rws/property/deviceInfo
     * 
     * @param request
     *            リクエスト
     * @return レスポンス
     */
    public Response<GetDeviceInfoResponseBody> getDeviceInfo(Request request) throws IOException,
            InvalidResponseException {
        // Public, unlike most helpers, so a caller can pass its own Request and handle the two
        // checked exceptions itself. It logs only the path, not the status code or body.
        Log.i(TAG, "request:" + REST_PATH_DEVICEINFO);
        RestResponse restResponse = execute(build("GET", REST_PATH_DEVICEINFO, request));
        Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));
        switch (restResponse.getStatusCode()) {
        case 200:
            return new Response<GetDeviceInfoResponseBody>(restResponse, new GetDeviceInfoResponseBody(body));
        default:
            throw Utils.createInvalidResponseException(restResponse, body);
        }
    }

    /**
     * Turns a failure into one error log entry. For an InvalidResponseException it logs the status
     * code and, if a body is present, one line per error entry. Any other exception logs only its
     * toString.
     */
    private void logOutputErrorResponse(Exception e) {
        if (e instanceof InvalidResponseException) { // エラーレスポンス
            InvalidResponseException ire = (InvalidResponseException) e;
            Log.e(TAG, ire.toString());
            // Builds a single multi-line message. For example, a 400 reply with two errors logs
            // "Request failed.", then "  Error code = 400", then two "    messageId : message"
            // lines.
            StringBuffer buf = new StringBuffer();
            buf.append("Request failed.").append("\n");
            buf.append("  ").append("Error code = ").append(ire.getStatusCode()).append("\n");

            // Without an error body, only the header line and the status code line are logged.
            if (ire.hasBody()) {
                ErrorResponseBody errorBody = ire.getBody();
                ErrorResponseBody.ErrorsArray errorsArray = errorBody.getErrors();
                Iterator<ErrorResponseBody.Errors> itr = errorsArray.iterator();
                while (itr.hasNext()) {
                    ErrorResponseBody.Errors errors = itr.next();
                    buf.append("    ").append(errors.getMessageId()).append(" : ").append(errors.getMessage())
                            .append("\n");
                }
            }
            Log.e(TAG, buf.toString());
        } else { // その他異常
            Log.e(TAG, e.toString());
        }
    }

    /**
     * GET /rws/property/firmware/versionList
     * 
     * @return レスポンス
     */
    public GetModulesResponsBody getFirmwareVersionListByJson() {
        // The Request is built inside the try, so any exception while building it is also logged
        // and yields null.
        GetModulesResponsBody body = null;
        try {
            RequestHeader reqHeader = new RequestHeader();
            Request request = new Request();
            request.setHeader(reqHeader);
            Response<GetModulesResponsBody> response = getModulesResponsBody(request);
            // If no Response comes back, the still-null body is returned without logging.
            if (response == null) {
                return body;
            }
            body = response.getBody();
        } catch (InvalidResponseException ire) {
            logOutputErrorResponse(ire);
        } catch (IOException ioe) {
            logOutputErrorResponse(ioe);
        } catch (Exception e) {
            // Catches everything else too, matching getMachineInfo, so this wrapper never throws
            // to its caller.
            logOutputErrorResponse(e);
        }

        return body;
    }

    /**
     * GET /rws/property/firmware/versionList
     * 
     * @param request
     *            リクエスト
     * @return レスポンス
     * @throws IOException
     *             IO異常
     * @throws InvalidResponseException
     *             不正なレスポンス
     */
    public Response<GetModulesResponsBody> getModulesResponsBody(Request request) throws IOException,
            InvalidResponseException {
        Log.i(TAG, "request:" + REST_PATH_FIRMWARE_VERSIONLIST);
        RestResponse restResponse = execute(build("GET", REST_PATH_FIRMWARE_VERSIONLIST, request));
        Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

        // Logged at info level rather than debug like the other helpers, so the status and the
        // full version map appear even when debug output is filtered out.
        Log.i(TAG, "getModulesResponsBody");
        Log.i(TAG, "statusCode : " + restResponse.getStatusCode());
        Log.i(TAG, "body       : " + body);
        switch (restResponse.getStatusCode()) {
        case 200:
            return new Response<GetModulesResponsBody>(restResponse, new GetModulesResponsBody(body));
        default:
            throw Utils.createInvalidResponseException(restResponse, body);
        }
    }

    /**
     * GET /rws/status/animation/install/version
     * 
     * @return ACTRESS指定バージョン
     */
    public String getInstallVersionByJson() {
        RequestHeader header = new RequestHeader();
        Request request = new Request();
        request.setHeader(header);
        // Stays null if reading the reply fails, and that null is returned.
        String animationInstallVersionStr = null;
        try {
            Log.i(TAG, "request:" + REST_PATH_ANIMATION_INSTALL_VERSION);
            RestResponse response = execute(build("GET", REST_PATH_ANIMATION_INSTALL_VERSION, request));
            // The raw UTF-8 text is what this method returns. The decoded map is used only for the
            // debug log, and the status is logged but not checked, so the text of a non-200 reply
            // is returned as well.
            animationInstallVersionStr = response.makeContentString("UTF-8");
            Map<String, Object> body = GenericJsonDecoder.decodeToMap(animationInstallVersionStr);
            Log.d(TAG, "getAnimationInstallVersion");
            Log.d(TAG, "statusCode : " + response.getStatusCode());
            Log.d(TAG, "body       : " + body);
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return animationInstallVersionStr;
    }

    /**
     * GET /rws/status/animation/install/version
     * 
     * @return レスポンス
     */
    public GetAnimationInstallVersionResponseBody getInstallVersion() {
        // Typed form of the install version call. It returns the decoded
        // GetAnimationInstallVersionResponseBody, or null after logging the failure.
        GetAnimationInstallVersionResponseBody body = null;
        RequestHeader header = new RequestHeader();
        Request request = new Request();
        request.setHeader(header);
        try {
            Response<GetAnimationInstallVersionResponseBody> response = getAnimationInstallVersion(request);
            body = response.getBody();
        } catch (InvalidResponseException ire) {
            logOutputErrorResponse(ire);
        } catch (IOException ioe) {
            logOutputErrorResponse(ioe);
        }
        return body;
    }

    /**
     * GET /rws/status/animation/install/version
     * 
     * @param request
     *            リクエスト
     * @return レスポンス
     * @throws IOException
     *             IO異常
     * @throws InvalidResponseException
     *             不正なレスポンス
     */
    private Response<GetAnimationInstallVersionResponseBody> getAnimationInstallVersion(Request request)
            throws IOException, InvalidResponseException {
        Log.i(TAG, "request:" + REST_PATH_ANIMATION_INSTALL_VERSION);
        RestResponse restResponse = execute(build("GET", REST_PATH_ANIMATION_INSTALL_VERSION, request));
        // As in the capability helper, the map is decoded before the status switch so it can feed
        // either the typed body or the thrown exception.
        Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

        Log.d(TAG, "getAnimationInstallVersion");
        Log.d(TAG, "statusCode : " + restResponse.getStatusCode());
        Log.d(TAG, "body       : " + body);
        switch (restResponse.getStatusCode()) {
        case 200:
            return new Response<GetAnimationInstallVersionResponseBody>(restResponse,
                    new GetAnimationInstallVersionResponseBody(body));
        default:
            throw Utils.createInvalidResponseException(restResponse, body);
        }
    }

    /**
     * GET /rws/status/animation/install/ready
     * 
     * @return レスポンス
     */
    public GetAnimationInstallReadyResponseBody getInstallReady() {
        // Same wrapper pattern. A null return means the request failed or the reply was not 200;
        // the reason is in the error log.
        GetAnimationInstallReadyResponseBody body = null;
        RequestHeader header = new RequestHeader();
        Request request = new Request();
        request.setHeader(header);
        try {
            Response<GetAnimationInstallReadyResponseBody> response = getAnimationInstallReady(request);
            body = response.getBody();
        } catch (InvalidResponseException ire) {
            logOutputErrorResponse(ire);
        } catch (IOException ioe) {
            logOutputErrorResponse(ioe);
        }
        return body;
    }

    /**
     * GET /rws/status/animation/install/ready
     * 
     * @param request
     *            リクエスト
     * @return レスポンス
     * @throws IOException
     *             IO異常
     * @throws InvalidResponseException
     *             不正なレスポンス
     */
    private Response<GetAnimationInstallReadyResponseBody> getAnimationInstallReady(Request request)
            throws IOException, InvalidResponseException {
        Log.i(TAG, "request:" + REST_PATH_ANIMATION_INSTALL_READY);
        RestResponse restResponse = execute(build("GET", REST_PATH_ANIMATION_INSTALL_READY, request));
        Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

        Log.d(TAG, "getAnimationInstallReady");
        Log.d(TAG, "statusCode : " + restResponse.getStatusCode());
        Log.d(TAG, "body       : " + body);
        switch (restResponse.getStatusCode()) {
        case 200:
            return new Response<GetAnimationInstallReadyResponseBody>(restResponse,
                    new GetAnimationInstallReadyResponseBody(body));
        default:
            throw Utils.createInvalidResponseException(restResponse, body);
        }
    }

    /**
     * GET /rws/status/animation/install/enabled
     * 
     * @return レスポンス
     */
    public GetAnimationInstallEnabledResponseBody getInstallEnabled() {
        // Same wrapper pattern for the enabled path. Runtime exceptions are not caught here and
        // reach the caller.
        GetAnimationInstallEnabledResponseBody body = null;
        RequestHeader header = new RequestHeader();
        Request request = new Request();
        request.setHeader(header);
        try {
            Response<GetAnimationInstallEnabledResponseBody> response = getAnimationInstallEnabled(request);
            body = response.getBody();
        } catch (InvalidResponseException ire) {
            logOutputErrorResponse(ire);
        } catch (IOException ioe) {
            logOutputErrorResponse(ioe);
        }
        return body;
    }

    /**
     * GET /rws/status/animation/install/enabled
     * 
     * @param request
     *            リクエスト
     * @return レスポンス
     * @throws IOException
     *             IO異常
     * @throws InvalidResponseException
     *             不正なレスポンス
     */
    private Response<GetAnimationInstallEnabledResponseBody> getAnimationInstallEnabled(Request request)
            throws IOException, InvalidResponseException {
        Log.i(TAG, "request:" + REST_PATH_ANIMATION_INSTALL_ENABLED);
        RestResponse restResponse = execute(build("GET", REST_PATH_ANIMATION_INSTALL_ENABLED, request));
        Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

        Log.d(TAG, "getAnimationInstallEnabled");
        Log.d(TAG, "statusCode : " + restResponse.getStatusCode());
        Log.d(TAG, "body       : " + body);
        switch (restResponse.getStatusCode()) {
        case 200:
            return new Response<GetAnimationInstallEnabledResponseBody>(restResponse,
                    new GetAnimationInstallEnabledResponseBody(body));
        default:
            throw Utils.createInvalidResponseException(restResponse, body);
        }
    }

    /**
     * GET /rws/status/animation/install/file
     * 
     * @param fileName ファイル名
     * @return ファイルの内容
     */
    public String getFileData(String fileName) {
        // A null fileName skips the request entirely and returns null, without logging anything.
        String configFileData = null;
        if (fileName != null) {
            Log.i(TAG, "SystemStatusClient, getFileData file name:" + fileName);
            RequestHeader header = new RequestHeader();
            Request request = new Request();
            request.setHeader(header);
            RequestQuery requestQuery = new RequestQuery();
            // The file name travels as the getFileName query parameter, with getMethod set to
            // "direct", as in the other two file readers in this class.
            requestQuery.put("getFileName", fileName);
            requestQuery.put("getMethod", "direct");
            request.setQuery(requestQuery);
            try {
                Response<BinaryResponseBody> response = getAnimationInstallFile(request);
                // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
                // Android, rather than the explicit "UTF-8" the JSON helpers pass.
                configFileData = new String(response.getBytes());
            } catch (InvalidResponseException ire) {
                logOutputErrorResponse(ire);
            } catch (IOException ioe) {
                logOutputErrorResponse(ioe);
            }
        }
        return configFileData;
    }

    /**
     * GET /rws/status/animation/install/file (configuration.txt)
     * 
     * @return ファイルの内容
     */
    public String getConfigurationFileByJson() {
        // Same request as getFileData with the fixed name configuration.txt, so there is no null
        // check. The result is null on failure.
        String configFileData = null;
        RequestHeader header = new RequestHeader();
        Request request = new Request();
        request.setHeader(header);
        RequestQuery requestQuery = new RequestQuery();
        requestQuery.put("getFileName", "configuration.txt");
        requestQuery.put("getMethod", "direct");
        request.setQuery(requestQuery);
        try {
            Response<BinaryResponseBody> response = getAnimationInstallFile(request);
            configFileData = new String(response.getBytes());
        } catch (InvalidResponseException ire) {
            logOutputErrorResponse(ire);
        } catch (IOException ioe) {
            logOutputErrorResponse(ioe);
        }
        return configFileData;
    }

    /**
     * GET /rws/status/animation/install/fileList
     * 
     * @return レスポンス
     */
    public GetAnimationInstallFlieListResponseBody getInstallFileList() {
        // Same wrapper pattern for the install file list. It returns the decoded list body, or
        // null after logging.
        GetAnimationInstallFlieListResponseBody body = null;
        RequestHeader header = new RequestHeader();
        Request request = new Request();
        request.setHeader(header);
        try {
            Response<GetAnimationInstallFlieListResponseBody> response = getAnimationInstallFileList(request);
            body = response.getBody();
        } catch (InvalidResponseException ire) {
            logOutputErrorResponse(ire);
        } catch (IOException ioe) {
            logOutputErrorResponse(ioe);
        }
        return body;
    }

    /**
     * GET /rws/status/animation/install/fileList
     * 
     * @param request
     *            リクエスト
     * @return レスポンス
     * @throws IOException
     *             IO異常
     * @throws InvalidResponseException
     *             不正なレスポンス
     */
    private Response<GetAnimationInstallFlieListResponseBody> getAnimationInstallFileList(Request request)
            throws IOException, InvalidResponseException {
        Log.i(TAG, "request:" + REST_PATH_ANIMATION_INSTALL_FILELIST);
        RestResponse restResponse = execute(build("GET", REST_PATH_ANIMATION_INSTALL_FILELIST, request));
        Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

        Log.d(TAG, "getAnimationInstallFileList");
        Log.d(TAG, "statusCode : " + restResponse.getStatusCode());
        Log.d(TAG, "body       : " + body);
        switch (restResponse.getStatusCode()) {
        case 200:
            return new Response<GetAnimationInstallFlieListResponseBody>(restResponse,
                    new GetAnimationInstallFlieListResponseBody(body));
        default:
            throw Utils.createInvalidResponseException(restResponse, body);
        }
    }

    /**
     * @param fileName ファイル名
     * @return バイナリ
     */
    public BinaryResponseBody getInstallBinaryFile(CharSequence fileName) {
        // Returns the binary body object itself rather than converting it to a String, so the
        // caller decides how to read the bytes.
        BinaryResponseBody body = null;
        RequestHeader header = new RequestHeader();
        Request request = new Request();
        request.setHeader(header);
        RequestQuery requestQuery = new RequestQuery();
        // Calling toString on a null fileName throws NullPointerException outside the try, so this
        // method throws on null where getFileData returns null.
        requestQuery.put("getFileName", fileName.toString());
        requestQuery.put("getMethod", "direct");
        request.setQuery(requestQuery);
        try {
            Response<BinaryResponseBody> response = getAnimationInstallFile(request);
            body = response.getBody();
        } catch (InvalidResponseException ire) {
            logOutputErrorResponse(ire);
        } catch (IOException ioe) {
            logOutputErrorResponse(ioe);
        }
        return body;
    }

    /**
     * GET /rws/status/animation/install/file
     * 
     * @param request
     *            リクエスト
     * @return レスポンス
     * @throws IOException
     *             IO異常
     * @throws InvalidResponseException
     *             不正なレスポンス
     */
    private Response<BinaryResponseBody> getAnimationInstallFile(Request request) throws IOException,
            InvalidResponseException {
        Log.i(TAG, "request:" + REST_PATH_ANIMATION_INSTALL_FILE);
        // The reply is not decoded before the switch, because a successful reply is raw file bytes
        // rather than JSON.
        RestResponse restResponse = execute(build("GET", REST_PATH_ANIMATION_INSTALL_FILE, request));

        Log.d(TAG, "getAnimationInstallFile");
        Log.d(TAG, "statusCode : " + restResponse.getStatusCode());
        switch (restResponse.getStatusCode()) {
        case 200:
            // The bytes are wrapped unchanged in BinaryResponseBody. The three file readers then
            // either take getBytes or return the body as is.
            return new Response<BinaryResponseBody>(restResponse, new BinaryResponseBody(restResponse.getBytes()));
        default:
            // Decoding happens only on the error path, where the reply text is parsed into a map
            // and attached to the thrown exception.
            Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));
            throw Utils.createInvalidResponseException(restResponse, body);
        }
    }

    /**
     * GET /rws/status/animation/install/langList
     * 
     * @return 言語名から言語IDへの変換表が入っているjsonデータ
     */
    public String getInstallLangIDConvertListByJson() {
        RequestHeader header = new RequestHeader();
        Request request = new Request();
        request.setHeader(header);
        // Null unless the reply text was read successfully.
        String jsonStr = null;
        try {
            Log.i(TAG, "request:" + REST_PATH_ANIMATION_INSTALL_LANGLIST);
            RestResponse response = execute(build("GET", REST_PATH_ANIMATION_INSTALL_LANGLIST, request));
            // Returns the raw reply text whatever the status code. The decoded map serves only the
            // debug log, so the caller must parse the JSON itself.
            jsonStr = response.makeContentString("UTF-8");
            Map<String, Object> body = GenericJsonDecoder.decodeToMap(jsonStr);
            Log.d(TAG, "getInstallLangIDConvertListByJson");
            Log.d(TAG, "statusCode : " + response.getStatusCode());
            Log.d(TAG, "body       : " + body);
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * PUT /rws/status/animation/playbackState
     * 
     * @param animationPlaybackState
     *            animationPlaybackState
     * @param animationPartsName
     *            animationPartsName
     * @return レスポンスのjsonデータ
     */
    public String putPlaybackState(String animationPlaybackState, String animationPartsName) {
        RequestHeader header = new RequestHeader();
        Request request = new Request();
        request.setHeader(header);

        // Keys come from PutPlaybackStateRequestBody's constants, so the body and this method
        // agree on field names. Arguments "on" and "X" encode to a JSON object with
        // animationPlaybackState "on" and animationPartsName "X". HashMap also stores a null
        // argument as a null value.
        Map<String, Object> values = new HashMap<String, Object>();
        values.put(PutPlaybackStateRequestBody.ANIMATION_PLAYBACKSTATE_KEY, animationPlaybackState);
        values.put(PutPlaybackStateRequestBody.ANIMATION_PARTSNAME_KEY, animationPartsName);
        // toEntityString on this body produces the JSON that build sends, and it falls back to an
        // empty object if encoding fails.
        RequestBody requestBody = new PutPlaybackStateRequestBody(values);

        request.setBody(requestBody);

        // Stays null if sending or reading the reply throws.
        String jsonStr = null;
        try {
            Log.i(TAG, "request:" + REST_PATH_ANIMATION_PLAYBACKSTATE);
            RestResponse response = execute(build("PUT", REST_PATH_ANIMATION_PLAYBACKSTATE, request));
            jsonStr = response.makeContentString("UTF-8");
            // The decoded map is discarded. The method returns the raw text, and only the status
            // code is logged, at info level.
            GenericJsonDecoder.decodeToMap(jsonStr);
            Log.i(TAG, "putPlaybackState response statusCode : " + response.getStatusCode());
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }

        // The reply text is returned for any status code, so a caller that needs to know about
        // errors has to inspect the returned JSON.
        return jsonStr;
    }
}
