/*
 * Installs movie data from the device's status service into app-private storage. A run polls until
 * device info answers, then polls until file transfer reports ready, then picks one of two paths.
 * If the firmware module list is returned, each MovieData module's file list and version are
 * compared with local copies; otherwise a single version file is compared with version.json. When
 * an update is needed, both paths run the same steps in turn: show the overlay, delete old files,
 * write the configuration, store the language map, download parts as .mp4 files, write version
 * data, and end in installSuccess or installFailure. Service calls run as tasks on one
 * HandlerThread in posting order, and later tasks check shared flags set by earlier ones.
 */
package jp.co.velralio.advop.errordisplay.movie.install;

import static jp.co.velralio.advop.errordisplay.common.ParamDefinition.POWER_MODE_ASK;
import static jp.co.velralio.advop.errordisplay.common.ParamDefinition.RESPONCE_APPLI_NAME;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.APP_DATA_PATH;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.CONFIGURATION_FILE_NAME;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.KEY_MOVIE_DOWNLOAD_RESULT;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MOVIE_DOWNLOAD_RESULT;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.PRIFS_KEY_LANG_ID_CONVERT_MAP;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.PRIFS_NAME_MOVIE;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.errordisplay.ErrorDisplayWindowManager;
import jp.co.velralio.advop.errordisplay.R;
import jp.co.velralio.advop.errordisplay.common.UtilTimer;
import jp.co.velralio.ssdk.sample.wrapper.common.BinaryResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.common.GenericJsonDecoder;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetAnimationInstallEnabledResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetAnimationInstallFlieListResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetAnimationInstallFlieListResponseBody.AnimationParts;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetAnimationInstallFlieListResponseBody.AnimationPartsListArray;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetAnimationInstallLangListResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetAnimationInstallLangListResponseBody.AnimationLang;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetAnimationInstallLangListResponseBody.AnimationLangListArray;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetAnimationInstallReadyResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetAnimationInstallVersionResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetDeviceInfoResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetModulesResponsBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetModulesResponsBody.Module;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetModulesResponsBody.ModuleArray;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.SystemStatusClient;

/**
 * Movieデータのインストールを行う
 *
 */
public class Installer {
    public static final String TAG = "ErDisplay:" + Installer.class.getSimpleName();
    /**
     * Created once by getInstance and kept for the life of the process, along with the first
     * Context passed in.
     */
    private static Installer instance = null;
    /**
     * Downloaded file lists are split on this value and the configuration JSON is joined with it,
     * so lines only separate where the text uses this same separator.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Every service call posted through webAPIAccessHandler runs on this one thread, one task at a
     * time, in posting order.
     */
    private HandlerThread             webAPIAccessThread;               // スレッド
    private Handler                   webAPIAccessHandler;              // ハンドラ
    /**
     * Bound to the Looper of the thread that built the Installer; dialog show and hide are posted
     * here rather than run on the service thread.
     */
    private Handler                   mainThreadhandler;                // ハンドラ
    private SystemStatusClient        systemStatusClient;
    /**
     * Repeats the getMachineInfo check until a response arrives or the count limit is reached.
     */
    UtilTimer                         deviceInfoPollingTimer;
    /**
     * Repeats the getInstallReady check until the service reports ready, returns null, or the
     * count limit is reached.
     */
    UtilTimer                         readyCheckTimer;
    /**
     * Closes the overlay if it is still up after the fail-safe time; set only while the overlay is
     * shown.
     */
    UtilTimer                         dialogFaleSafeCloseTimer;
    /**
     * Configuration JSON fetched on the path without a firmware list; written as
     * CONFIGURATION_FILE_NAME.
     */
    String                            configJson;
    /**
     * Version JSON fetched by getVerson; on that path it is saved as version.json only after every
     * download task has succeeded.
     */
    private String                    versionJson;
    private Context                   context;
    private BroadcastReceiver         mPowerModeReceiver;
    /**
     * The overlay view and whether it is currently added; showDialog and hideAlert keep these two
     * in step.
     */
    protected View alertView = null;
    protected boolean isVisible = false;
    /**
     * Tick counters for the two polling timers; reset to 0 whenever a timer is stopped or
     * replaced.
     */
    int                     deviceInfoPollingCount = 0;
    int                     readyCheckCount = 0;
    /**
     * Maps keyed by the module name read from each file-list CSV, all cleared at the start of
     * versionList and filled by getFileListCsv: configuration file name, version file name, parts
     * to build, the file-list name, and the raw CSV text.
     */
    Map<String, String>     mConfigurationFileNameList;
    Map<String, String>     mVersionFileNameList;
    Map<String, List<FileInfo>> mMovieFileNameList;
    /**
     * Modules whose local version data is missing or differs from the firmware list; only these
     * are downloaded.
     */
    List<String>            mUpdateModuleNameList;
    /**
     * Local CSV names (filelistN.csv) of modules being updated; clean deletes the .mp4 files
     * listed in them.
     */
    List<String>            mDeleteFileList;
    Map<String, String>     mModuleFileList;
    Map<String, String>     mFileListCsv;
    /**
     * Chooses the path: true while the firmware module list is in use, false for the single
     * version file path, including after getFileListCsv falls back.
     */
    private boolean         mExistFirmwareVersionList = false;
    /**
     * Modules from the firmware list whose names start with "MovieData", keyed by name.
     */
    Map<String, Module>     mFirmwareMovieDataList;
    /**
     * Language name to numeric id, replaced on each run and saved to SharedPreferences as JSON.
     */
    Map<String, Long>       langIDConverMap = new HashMap<String, Long>();
    /**
     * Set only by forceInstallMovieData; lets the install go on when the service says "disable"
     * and makes the end of the run broadcast its result. Cleared by installSuccess and
     * installFailure.
     */
    private boolean         forceInstallFlag = false;
    /**
     * Set when a run starts and cleared by the task endProcessing posts; calls to installMovieData
     * in between return at once.
     */
    private boolean         mIsInstalling = false;
    /**
     * Starts true and is set false by any installFailure; the final tasks in getMovieData read it
     * before writing version data, and endProcessing's task resets it.
     */
    private boolean         mIsInstallSuccess = true;
    /**
     * Keys that may appear in the first column of a file-list CSV line; any other non-empty first
     * column is a movie part row.
     */
    private static final String CONFIGURATION_KEY = "CONFIGURATION";
    private static final String VERSION_JSON_FILE_NAME = "version.json";
    /**
     * Values of fileTransfer returned by the ready check.
     */
    private static final String NOT_READY = "not_ready";
    private static final String READY = "ready";
    private static final String VERSION_KEY = "VERSION";
    private static final String MODULE_KEY = "MODULE";
    /**
     * Values of the enabled flag; only "disable" is acted on.
     */
    private static final String ENABLE = "enable";
    private static final String DISABLE = "disable";
    // 3秒間隔
    private static final int DEVICEINFO_POLLING_PERIOD = 3000;
    // 3秒 x 10回 = 30秒でタイムアウト
    private static final int DEVICEINFO_POLLING_TIMEOUT_COUNT = 10;
    // 5秒間隔
    private static final int CHECK_READY_POOLING_PERIOD = 5000;
    // 5秒 x 40回 = 200秒でタイムアウト
    private static final int CHECK_READY_TIMEOUT_COUNT = 40;
    // ダイアログのフェールセーフクローズ時間
    private static final long DIALOG_FALE_SAFE_CLOSE_TIMER_TIME_OUT = 5 * 60 * 1000;
    
    /**
     * Starts the background HandlerThread and binds a Handler to it, then binds mainThreadhandler
     * to the calling thread's Looper. The first getInstance call must therefore come from a thread
     * that has a Looper, or new Handler() throws.
     */
    private Installer(Context context) {
        this.context = context;
        systemStatusClient = new SystemStatusClient();

        // webAPI 実行用にスレッド生成
        if (webAPIAccessThread == null) {
            webAPIAccessThread = new HandlerThread(getClass().getSimpleName());
            webAPIAccessThread.start();

            webAPIAccessHandler = new Handler(webAPIAccessThread.getLooper());
        }
        
        mainThreadhandler = new Handler();
    }

    /**
     * Lazily creates the single instance; later calls return it and ignore their Context argument.
     */
    public static Installer getInstance(Context context) {
        if (instance == null) {
            instance = new Installer(context);
        }
        return instance;
    }

    /**
     * Movieの強制インストールを実施する
     *
     */
    public void forceInstallMovieData() {
        // The flag is set even if an install is already running, in which case the running install
        // picks it up and broadcasts its result.
        forceInstallFlag = true;
        installMovieData();
    }

    
    /**
     * Movieのインストールを実施する
     *
     */
    public void installMovieData() {
        // A second call while a run is in progress does nothing, so the polling timers and
        // receiver are never duplicated.
        if (mIsInstalling) {
            Log.i(TAG, "Installing");
            return;
        }
        mIsInstalling = true;

        //バージョン取得
        PackageManager pm = context.getPackageManager();
        // The version name is only logged; a lookup failure is printed and the install continues.
        try{
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            Log.i(TAG, "versionName:" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // POWER_MODE_ASKのBroadcastに自アプリ名を返す
        mPowerModeReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(TAG, "action:" + intent.getAction());
                Bundle res = new Bundle();
                res.putString(RESPONCE_APPLI_NAME, context.getPackageName());
                setResultExtras(res);
            }
        };
        // The receiver answers the ordered POWER_MODE_ASK broadcast with this package name in the
        // result extras. It stays registered until the task posted by endProcessing unregisters
        // it.
        context.registerReceiver(mPowerModeReceiver,
                new IntentFilter(POWER_MODE_ASK));
        
        deviceInfo();
        
    }

    /**
     * First step of a run. It polls getMachineInfo and calls ready() on the first non-null answer.
     * The count is incremented before it is tested, so ticks 1 to 9 query the service and tick 10
     * fails the install, about 30 seconds at the period set below.
     */
    private void deviceInfo() {
        Log.i(TAG, "deviceInfo");
        // Replacing a leftover timer stops it and resets its count, so each attempt gets its full
        // number of ticks.
        if (deviceInfoPollingTimer != null) {
            deviceInfoPollingTimer.stop();
            deviceInfoPollingCount = 0;
            deviceInfoPollingTimer = null;
        }
        deviceInfoPollingTimer = new UtilTimer(new Runnable() {
            @Override
            public void run() {
                deviceInfoPollingCount++;
                // タイムアウト処理
                if (deviceInfoPollingCount == DEVICEINFO_POLLING_TIMEOUT_COUNT) {
                    Log.i(TAG, "TIME UP deviceInfoPollingTimer");
                    deviceInfoPollingTimer.stop();
                    deviceInfoPollingCount = 0;
                    installFailure();
                    return;
                }
                // A null answer means the service did not answer yet; the next tick retries.
                GetDeviceInfoResponseBody getDeviceInfoResponseBody = systemStatusClient.getMachineInfo();
                if (getDeviceInfoResponseBody == null) {
                    Log.i(TAG, "getDeviceInfoResponseBody is null. retry");
                } else {
                    deviceInfoPollingTimer.stop();
                    deviceInfoPollingCount = 0;
                    ready();
                }
            }
        }, 0, DEVICEINFO_POLLING_PERIOD, "deviceInfoPollingTimer");
        deviceInfoPollingTimer.start();
    }

    /**
     * Second step. It polls getInstallReady: "ready" moves on to versionList, "not_ready" waits
     * for the next tick, and a null answer ends the run as a success. Any other fileTransfer value
     * matches neither branch, so polling goes on until tick 40 fails the install after about 200
     * seconds.
     */
    private void ready() {
        Log.i(TAG, "ready");
        if (readyCheckTimer != null) {
            readyCheckTimer.stop();
            readyCheckCount = 0;
            readyCheckTimer = null;
        }
        readyCheckTimer = new UtilTimer(new Runnable() {
            @Override
            public void run() {
            readyCheckCount++;
                // タイムアウト処理
                if (readyCheckCount == CHECK_READY_TIMEOUT_COUNT) {
                    Log.i(TAG, "TIME UP checkReadTimer");
                    readyCheckTimer.stop();
                    readyCheckCount = 0;
                    installFailure();
                    return;
                }
                GetAnimationInstallReadyResponseBody getAnimationInstallReadyResponseBody = systemStatusClient.getInstallReady();
                
                // A null answer is treated as nothing to install, so a forced run broadcasts true
                // here.
                if (getAnimationInstallReadyResponseBody == null) {
                    Log.i(TAG, "getAnimationInstallReadyResponseBody is null.");
                    readyCheckTimer.stop();
                    readyCheckCount = 0;
                    installSuccess();
                } else {
                    String fileTransfer = getAnimationInstallReadyResponseBody.getFileTransfer();
                    Log.i(TAG, "fileTransfer:" + fileTransfer);
                    if (NOT_READY.equals(fileTransfer)) {
                        Log.i(TAG, "getAnimationInstallReadyResponseBody is not ready. retry");
                    } else if (READY.equals(fileTransfer)) {
                        readyCheckTimer.stop();
                        readyCheckCount = 0;
                        versionList();
                   }
                }
            }
        }, 0, CHECK_READY_POOLING_PERIOD, "readyCheckTimer");
        readyCheckTimer.start();
    }

    /**
     * Runs on the service thread. It first clears every per-run collection so that entries from an
     * earlier run cannot leak in. It then asks for the firmware module list: null means the single
     * version file path, and a list means the per-module path.
     */
    private void versionList() {
        webAPIAccessHandler.post(new Runnable() {
            @Override
            public void run() {
                //データ初期化
                mFirmwareMovieDataList = new HashMap<String, GetModulesResponsBody.Module>();
                mVersionFileNameList = new HashMap<String, String>();
                mConfigurationFileNameList = new HashMap<String, String>();
                mMovieFileNameList = new HashMap<String, List<FileInfo>>();
                mUpdateModuleNameList = new ArrayList<String>();
                mDeleteFileList = new ArrayList<String>();
                mModuleFileList = new HashMap<String, String>();
                mFileListCsv = new HashMap<String, String>();
                Log.i(TAG, "version, GET:versionList");
                // Null means the firmware list is not supported; that path compares one version
                // file instead.
                GetModulesResponsBody getModulesResponsBody = systemStatusClient.getFirmwareVersionListByJson();
                if (getModulesResponsBody == null) {
                    // Firmware管理リスト未サポートの場合
                    mExistFirmwareVersionList = false;
                    getVerson();
                } else {
                    // Firmware管理リストサポートの場合
                    mExistFirmwareVersionList = true;
                    // Firmware管理リストからMovieDataに関する情報を取得して現在保持しているバージョンファイルと確認する
                    ModuleArray moduleArray = getModulesResponsBody.getModuleArray();
                    // A response without a module array fails the install instead of falling back.
                    if (moduleArray == null) {
                        Log.i(TAG, "version, Response:modules is null.");
                        installFailure();
                        return;
                    }
                    for (Module module : moduleArray) {
                        String moduleName = module.getModuleName();
                        if (moduleName == null) {
                            continue;
                        }
                        // Only names starting with "MovieData" are kept; a repeated name replaces
                        // the earlier module in the map.
                        if (moduleName.startsWith("MovieData")) {
                            Log.i(TAG, "version, Firmware list put module name:" + moduleName);
                            mFirmwareMovieDataList.put(moduleName, module);
                        }
                    }
                    
                    // A firmware list with no MovieData modules fails the run.
                    if (mFirmwareMovieDataList.size() == 0) {
                        Log.i(TAG, "version, Firmware list MovieData is empty.");
                        installFailure();
                        return;
                    }
                    // Every kept module needs a non-empty version and partNo, because both are
                    // later compared with local version files and written into new ones; one bad
                    // module fails the whole run.
                    Iterator<Map.Entry<String, Module>> it = mFirmwareMovieDataList.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Module> entry = it.next();
                        Module getModule = entry.getValue();
                        String getModuleVersion = getModule.getVersion();
                        String getModulePartNo = getModule.getPartNo();
                        if (getModuleVersion == null) {
                            Log.i(TAG, "version, Firmware list " + getModule.getModuleName() + " version is null.");
                            installFailure();
                            return;
                        }
                        if (getModuleVersion.length() == 0) {
                            Log.i(TAG, "version, Firmware list " + getModule.getModuleName() + " version is empty.");
                            installFailure();
                            return;
                        }
                        if (getModulePartNo == null) {
                            Log.i(TAG, "version, Firmware list " + getModule.getModuleName() + " partNo is null.");
                            installFailure();
                            return;
                        }
                        if (getModulePartNo.length() == 0) {
                            Log.i(TAG, "version, Firmware list " + getModule.getModuleName() + " partNo is empty.");
                            installFailure();
                            return;
                        }
                    }
                    
                    // getFileListCsv posts its own task, so it runs after this task has finished.
                    getFileListCsv();
                }
            }
        });
    }

    /**
     * Version check used when no firmware list is in use. It runs inside a service-thread task.
     * The server version must have a non-empty piecemark and version, or the install fails. It
     * installs when the local version.json is missing, lacks a field, or differs; otherwise it
     * ends in success. Example: local piecemark A with version 1 and server A with 2 gives
     * "different version", then enabled().
     */
    private void getVerson() {
        Log.i(TAG, "GET:version");
        versionJson = systemStatusClient.getInstallVersionByJson();
        if (versionJson == null) {
            Log.i(TAG, "versionJson is null");
            installFailure();
        } else {
            Map<String, Object> body = GenericJsonDecoder.decodeToMap(versionJson);
            GetAnimationInstallVersionResponseBody upadateVersionBody = new GetAnimationInstallVersionResponseBody(body);
            String updatePartNo = upadateVersionBody.getPiecemark();
            if (updatePartNo == null) {
                Log.i(TAG, "update PartNo is null");
                installFailure();
                return;
            }
            if (updatePartNo.equals("")) {
                Log.i(TAG, "update PartNo is illegal");
                installFailure();
                return;
            }
            String updateVersion = upadateVersionBody.getVersion();
            Log.i(TAG, "updateVersion:" + updateVersion);
            if (updateVersion == null) {
                Log.i(TAG, "updateVersion is null");
                installFailure();
                return;
            }
            if (updateVersion.equals("")) {
                Log.i(TAG, "updateVersion is illegal");
                installFailure();
                return;
            }
            
            // Existence is checked through APP_DATA_PATH while readFile uses openFileInput, so
            // both must point to the same directory for this check to match the read.
            File file = new File(APP_DATA_PATH + VERSION_JSON_FILE_NAME);
            if (file.exists() == false) {
                Log.i(TAG, "version file is not found");
                enabled();
            } else {
                String nowVersionJson = readFile(VERSION_JSON_FILE_NAME);
                Map<String, Object> newJsonBody = GenericJsonDecoder.decodeToMap(nowVersionJson);
                GetAnimationInstallVersionResponseBody nowVersionBody = new GetAnimationInstallVersionResponseBody(newJsonBody);
                String nowPartNo = nowVersionBody.getPiecemark();
                if (nowPartNo == null) {
                    Log.i(TAG, "nowPartNo is null");
                    enabled();
                    return;
                }
                String nowVersion = nowVersionBody.getVersion();
                if (nowVersion == null) {
                    Log.i(TAG, "nowVersion is null");
                    enabled();
                    return;
                }
                // The part number is compared first; either difference alone is enough to
                // reinstall.
                if (nowPartNo.equals(updatePartNo) == false) {
                    Log.i(TAG, "different partNo");
                    enabled();
                } else if (nowVersion.equals(updateVersion) == false) {
                    Log.i(TAG, "different version");
                    enabled();
                } else {
                    Log.i(TAG, "version matches! do not update");
                    installSuccess();
                }
            }
        }
    }
    /**
     * Reads a private app file with a single read() into a buffer sized by available() and decodes
     * it as UTF-8. Returns null when the file cannot be opened or read.
     */
    private String readFile(String fileName) {
        String ret = null;
        try {
            FileInputStream fileInputStream = context.openFileInput(fileName);
            int size = fileInputStream.available();
            byte[] buffer = new byte[size];
            fileInputStream.read(buffer);
            fileInputStream.close();
            ret = new String(buffer, "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Posts the permission check. A null answer fails the run, and "disable" fails it unless the
     * run is forced. Any other value shows the overlay, deletes old files and moves on to
     * getConfigData.
     */
    private void enabled() {
        Log.i(TAG, "GET:enabled");
        webAPIAccessHandler.post(new Runnable() {
            @Override
            public void run() {
                GetAnimationInstallEnabledResponseBody getAnimationInstallEnabledResponseBody = systemStatusClient.getInstallEnabled();
                if (getAnimationInstallEnabledResponseBody == null) {
                    Log.i(TAG, "getAnimationInstallEnabledResponseBody is null.");
                    installFailure();
                } else {
                    String enabled = getAnimationInstallEnabledResponseBody.getEnabled();
                    Log.i(TAG, "enabled:" + enabled);
                    if (DISABLE.equals(enabled)) {
                        Log.i(TAG, "data get DISABLE");
                        Log.i(TAG, "forceInstallFlag:" + forceInstallFlag);
                        if (forceInstallFlag == false) {
                            installFailure();
                            return;
                        }
                    }
                    // The overlay is added on the thread that owns mainThreadhandler, not on the
                    // service thread.
                    mainThreadhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showDialog();
                        }
                    });
                    // clean runs inside this task before getConfigData is posted, so old files are
                    // deleted before any new file is fetched.
                    clean();
                    getConfigData();
                }
            }
        });
    }
    
    /**
     * Writes the configuration file. Without the firmware list it stores the JSON from the service
     * as is. With it, createConfigurationFile merges the per-module fragments, and a false result
     * fails the run. Both cases then go on to the language list.
     */
    private void getConfigData() {
        webAPIAccessHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mExistFirmwareVersionList == false) {
                    configJson = systemStatusClient.getConfigurationFileByJson();
                    if (configJson == null) {
                        Log.i(TAG, "configJson is null");
                        installFailure();
                        return;
                    }
                    write(CONFIGURATION_FILE_NAME, configJson);
                } else {
                    if (createConfigurationFile() == false) {
                        installFailure();
                        return;
                    }
                }
                getLangIDConvertList();
            }
        });
    }
    
    /**
     * Fetches the language list and maps each language name to its value. It saves the map as Gson
     * JSON under PRIFS_KEY_LANG_ID_CONVERT_MAP and then starts the downloads. A null response
     * fails the run.
     */
    private void getLangIDConvertList() {
        Log.i(TAG, "GET:LangIDConvertList");
        webAPIAccessHandler.post(new Runnable() {
            @Override
            public void run() {
                String langIDConvertListjson = systemStatusClient.getInstallLangIDConvertListByJson();
                
                if (langIDConvertListjson == null) {
                    Log.i(TAG, "langIDConvertListjson is null");
                    installFailure();
                } else {
                    // A new map each time, so languages missing from this response do not stay
                    // from an earlier run.
                    langIDConverMap = new HashMap<String, Long>();
    
                    Map<String, Object> langIDConverListJsonBody = GenericJsonDecoder.decodeToMap(langIDConvertListjson);
                    GetAnimationInstallLangListResponseBody getAnimationInstallLangListResponseBody = new GetAnimationInstallLangListResponseBody(langIDConverListJsonBody);
                    AnimationLangListArray animationLangListArray = getAnimationInstallLangListResponseBody.getAnimationLangListArray();
                    
                    for (AnimationLang animationLang : animationLangListArray) {
                        String key = animationLang.getAnimationLangName();
                        // The value is narrowed to int before it is boxed as Long; for example a
                        // value of 3 is stored as 3L.
                        Long value = Long.valueOf(animationLang.getAnimationLangVal().intValue());
                        langIDConverMap.put(key, value);
                    }
                    
                    // apply() writes the preference in the background; the map is already in
                    // memory for this run.
                    SharedPreferences pref = context.getSharedPreferences(PRIFS_NAME_MOVIE, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString(PRIFS_KEY_LANG_ID_CONVERT_MAP, new Gson().toJson(langIDConverMap));
                    editor.apply();
                    getMovieData();
                }
            }
        });
    }
    
    /**
     * Queues the downloads, then a result task, then a hide task. Each download method posts its
     * own task, so the result task posted after them runs only once every download has finished.
     * By then any failed download has already set mIsInstallSuccess to false.
     */
    private void getMovieData() {
        Log.i(TAG, "getMovieData");
        webAPIAccessHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mExistFirmwareVersionList) {
                    // Firmware対応の場合
                    for (String moduleName : mUpdateModuleNameList) {
                        // Modules without a parsed file list are logged and skipped.
                        if (mMovieFileNameList.containsKey(moduleName)) {
                            List<FileInfo> fileList = mMovieFileNameList.get(moduleName);
                            for (FileInfo fileInfo : fileList) {
                                if (fileInfo.makefileName.endsWith(".bin")) {
                                    // Only rows whose target ends in ".bin" are fetched, and the
                                    // saved name swaps it for ".mp4", for example a.bin becomes
                                    // a.mp4. With one entry the file named makefileName itself is
                                    // fetched; with several, the listed parts are joined. An empty
                                    // list is skipped.
                                    if (fileInfo.jointFileNameList.size() == 1) { //ジョイントする必要がない
                                        getFile(fileInfo.makefileName, fileInfo.makefileName.replace(".bin", ".mp4"));
                                        Log.i(TAG, "getMovieData, get movie file. file name:" + fileInfo.makefileName);
                                    } else if (fileInfo.jointFileNameList.size() > 1) { //ジョイントする必要がある
                                        getFilesAndJoin(fileInfo.jointFileNameList, fileInfo.makefileName.replace(".bin", ".mp4"));
                                        Log.i(TAG, "getMovieData, get movie files and join. file name:" + fileInfo.jointFileNameList);
                                    }
                                }
                            }
                        } else {
                            Log.i(TAG, "getMovieData, key is not.module name" + moduleName);
                        }
                    }
                    // Runs after every download task queued above. Version and CSV files are
                    // written only here, so a failed download leaves the old version data missing
                    // and the module is installed again next run.
                    webAPIAccessHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsInstallSuccess) {
                                // 全てのデータが正常に作成された後にバージョン情報とCsvファイルを作成する
                                for (String moduleName : mUpdateModuleNameList) {
                                    if (mFirmwareMovieDataList.containsKey(moduleName)) {
                                        if (mVersionFileNameList.containsKey(moduleName)) {
                                            String fileName = mVersionFileNameList.get(moduleName);
                                            // The version JSON comes from the firmware module and
                                            // is stored under the version file name with .json;
                                            // the CSV is stored under the file-list name with
                                            // .csv, for example filelist1.txt becomes
                                            // filelist1.csv. getFileListCsv and clean read these
                                            // names on the next run.
                                            String versionJson = createVersionJson(mFirmwareMovieDataList.get(moduleName));
                                            if (versionJson == null) {
                                                installFailure();
                                                return;
                                            }
                                            fileName = fileName.replace(".txt", ".json");
                                            write(fileName, versionJson);
                                        }
                                    }
                                    if (mModuleFileList.containsKey(moduleName)) {
                                        if (mFileListCsv.containsKey(moduleName)) {
                                            String fileName = mModuleFileList.get(moduleName);
                                            String csv = mFileListCsv.get(moduleName);
                                            if (csv == null) {
                                                installFailure();
                                                return;
                                            }
                                            fileName = fileName.replace(".txt", ".csv");
                                            write(fileName, csv);
                                        }
                                    }
                                }
                                // Reached only after every updated module's version and CSV data
                                // has been written.
                                installSuccess();
                            } else {
                                Log.i(TAG, "install failure, do not update version");
                            }
                        }
                    });
                } else {
                    // Path without a firmware list: get the part list, download the configuration
                    // and every .bin part, then save version.json from the versionJson that
                    // getVerson fetched.
                    List<String> fileList = new ArrayList<String>();
                    GetAnimationInstallFlieListResponseBody getAnimationInstallFlieListResponseBody = systemStatusClient.getInstallFileList();
                    if (getAnimationInstallFlieListResponseBody == null) {
                        Log.i(TAG, "getAnimationInstallFlieListResponseBody is null");
                        installFailure();
                        return;
                    }
                    AnimationPartsListArray animationPartsListArray = getAnimationInstallFlieListResponseBody.getAnimationPartsListArray();
                    if (animationPartsListArray == null) {
                        Log.i(TAG, "AnimationPartsListArray is null");
                        installFailure();
                        return;
                    }
                    for (AnimationParts animationParts : animationPartsListArray) {
                        fileList.add(animationParts.getAnimationParts());
                    }
                    // The configuration.txt download overwrites the copy that getConfigData wrote
                    // under the same name.
                    Log.i(TAG, "fileList:" + fileList);
                    //バイナリファイルから mp4に拡張子の変更
                    getFile("configuration.txt", CONFIGURATION_FILE_NAME);
                    // Each .bin part is saved with ".mp4" in place of ".bin"; other entries are
                    // not downloaded.
                    for (String targetFileName : fileList) {
                        if (targetFileName.endsWith(".bin")) {
                            getFile(targetFileName, targetFileName.replace(".bin", ".mp4"));
                        }
                    }
                    webAPIAccessHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after all download tasks above; version.json is saved only if
                            // none of them failed.
                            if (mIsInstallSuccess == false) {
                                Log.i(TAG, "install failure, do not update version");
                            } else {
                                write(VERSION_JSON_FILE_NAME, versionJson);
                                installSuccess();
                            }
                        }
                    });
                }
                
                // Posted last, so the overlay closes after the result task has run, on both paths.
                webAPIAccessHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainThreadhandler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideAlert();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Posts one download task. A null response fails the run and queues a hide; otherwise the body
     * stream is copied into the named private file.
     */
    private void getFile(final String targetFileName, final String writeFileName) {
        webAPIAccessHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "getFile:targetFileName:" + targetFileName);
                BinaryResponseBody baryResponseBody = systemStatusClient.getInstallBinaryFile(targetFileName);
                if (baryResponseBody == null) {
                    Log.i(TAG, "BinaryResponseBody is null");
                    installFailure();
                    
                    webAPIAccessHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mainThreadhandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideAlert();
                                }
                            });
                        }
                    });
                } else {
                    InputStream inputStream = baryResponseBody.getInputStream();
                    write(writeFileName, inputStream);
                }
            }
        });
    }
    
    /**
     * Posts one task that downloads every part in list order and writes their bytes back to back
     * as one file. Example: parts of 100 and 50 bytes give a 150-byte file with the first part's
     * bytes first. The first missing part fails the run and nothing is written.
     */
    private void getFilesAndJoin(final List<String> targetFileNameList, final String writeFileName) {
        webAPIAccessHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "getFile:targetFileNames:" + String.valueOf(targetFileNameList));
                List<byte[]> byteArrayList = new ArrayList<byte[]>();
                for (String targetFileName : targetFileNameList) {
                    BinaryResponseBody baryResponseBody = systemStatusClient.getInstallBinaryFile(targetFileName);
                    if (baryResponseBody == null) {
                        Log.i(TAG, "BinaryResponseBody is null");
                        installFailure();
                        
                        webAPIAccessHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mainThreadhandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideAlert();
                                    }
                                });
                            }
                        });
                        return;
                    } else {
                        byteArrayList.add(baryResponseBody.toByteArray());
                    }
                }

                // The buffer is sized to the exact total, so every put fills it without
                // reallocating.
                int targetByteArrayLength = 0;
                for (byte[] byteArray : byteArrayList) {
                    targetByteArrayLength += byteArray.length;
                }
                ByteBuffer byteBuffer = ByteBuffer.allocate(targetByteArrayLength);
                for (byte[] byteArray : byteArrayList) {
                    byteBuffer.put(byteArray);
                }
                InputStream inputStream = new ByteArrayInputStream(byteBuffer.array());
                write(writeFileName, inputStream);
            }
        });
    }

    /**
     * Overwrites the file. An I/O error fails the install, so no version or CSV file is written.
     */
    private void write(String fileName, InputStream inputStream) {
        // Copies 256-byte chunks until read returns -1. MODE_PRIVATE replaces any existing file of
        // the same name.
        try {
            FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte buf[] = new byte[256];
            while (true) {
                int len = inputStream.read(buf);
                if (len == -1) {
                    break;
                } else {
                    fileOutputStream.write(buf, 0, len);
                }
            }
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            installFailure();
        } catch (IOException e) {
            e.printStackTrace();
            installFailure();
        }
    }
    
    /**
     * Writes the string's bytes in the platform default charset. A null string is logged and
     * skipped. I/O errors are only printed here and, unlike the stream overload, do not mark the
     * run failed.
     */
    private void write(String fileName, String str) {
        if (str == null) {
            Log.e(TAG, "str is null");
            return;
        } else {
            try {
                FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                fileOutputStream.write(str.getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes data before new downloads. With the firmware list, only the .mp4 files named in each
     * updated module's previous CSV are removed. Without it, every private file except
     * version.json is removed. Missing or unreadable CSVs are skipped, and an exception only skips
     * that one CSV.
     */
    private void clean() {
        Log.i(TAG, "clean");
        String[] fileListArray = context.fileList();
        
        if (mExistFirmwareVersionList == true) {
            for (String fileListName : mDeleteFileList) {
                try {
                    String fileListPath = APP_DATA_PATH + fileListName;
                    Log.i(TAG, "clean, file list path:" + fileListPath);
                    File file = new File(fileListPath);
                    if (file.exists()) {
                        String csv = readFile(fileListName);
                        Log.i(TAG, "clean, read csv file");
                        if (csv == null) {
                            Log.i(TAG, "clean, csv data is null. file name:" + fileListName);
                            continue;
                        }
                        // Split the same way as in getFileListCsv, so it matches the CSV that was
                        // saved from there.
                        String splitText[] = csv.split(LINE_SEPARATOR);
                        if (splitText == null) {
                            Log.i(TAG, "clean, csv data is null. file name:" + fileListName);
                            continue;
                        }
                        
                        for (String line : splitText) {
                            String text[] = line.split(",");
                            // Only the first column is used; MODULE, VERSION and CONFIGURATION
                            // rows do not end in ".bin" and are left alone.
                            if (text.length > 0) {
                                String movieFileName = text[0];
                                if (movieFileName.endsWith(".bin")) {
                                    movieFileName = movieFileName.replace(".bin", ".mp4");
                                    File movieFile = new File(APP_DATA_PATH + movieFileName);
                                    if (movieFile.exists()) {
                                        context.deleteFile(movieFileName);
                                        Log.i(TAG, "clean, delete movie file:" + movieFileName);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The file names were taken at the start of clean, before any download of this run.
            for (String file : fileListArray) {
                if (!file.equals(VERSION_JSON_FILE_NAME)) {
                    context.deleteFile(file);
                }
            }
        }
    }
    
    /**
     * Does nothing if the overlay is already shown. Otherwise it builds a new view, adds it
     * through ErrorDisplayWindowManager, asks InstallService to suppress process kill, and arms a
     * five-minute fail-safe that posts hideAlert.
     */
    public void showDialog() {
        Log.i(TAG, "showDialog");

        if (isVisible) {
            Log.i(TAG, "Dialog is already visible.");
            return;
        }

        // Viewの再生成
        alertView = LayoutInflater.from(context).inflate(R.layout.overview, null);
        // 文言の設定
        TextView exp1 = (TextView) alertView.findViewById(R.id.text_exp1);
        // A new view is inflated on every show, so the text is set each time.
        exp1.setText(R.string.impexp_msg_inner_change_exe);

        ErrorDisplayWindowManager.getInstance(context).addView(alertView);
        isVisible = true;

        Intent req_intent = new Intent(InstallService.ACTION_SUPPRESS_PROCESS_KILL);
        req_intent.setClass(context, InstallService.class);
        context.startService(req_intent);
        
        // ダイアログのフェールセーフクローズ
        if (dialogFaleSafeCloseTimer == null) {
            // Created only when no fail-safe is pending; hideAlert stops and clears it.
            dialogFaleSafeCloseTimer = new UtilTimer(new Runnable() {
                @Override
                public void run() {
                    mainThreadhandler.post(new Runnable() {
                        public void run() {
                            hideAlert();
                        }
                    });
                }
            }, DIALOG_FALE_SAFE_CLOSE_TIMER_TIME_OUT, "dialogFaleSafeCloseTimer");
            dialogFaleSafeCloseTimer.start();
        }
    }
    
    /**
     * Does nothing if the overlay is not shown, so the several hide tasks a run may post remove
     * the view once and send one cancel request.
     */
    public void hideAlert() {
        Log.i(TAG, "hideAlert");

        if (!isVisible) {
            Log.i(TAG, "Dialog is not visible.");
            return;
        }

        ErrorDisplayWindowManager.getInstance(context).removeView(alertView);
        isVisible = false;
        // The next show makes a new fail-safe timer of its own.
        if (dialogFaleSafeCloseTimer != null) {
            dialogFaleSafeCloseTimer.stop();
            dialogFaleSafeCloseTimer = null;
        }

        // Matches the suppress request sent by showDialog.
        Intent req_intent = new Intent(InstallService.ACTION_CANCEL_SUPPRESS_PROCESS_KILL);
        req_intent.setClass(context, InstallService.class);
        context.startService(req_intent);
    }
    
    /**
     * Ends a run. A true result is broadcast only for forced runs. Clearing the flag means a later
     * call in the same run broadcasts nothing.
     */
    private void installSuccess() {
        Log.i(TAG, "installSuccess");
        if (forceInstallFlag) {
            Intent intent = new Intent();
            intent.setAction(MOVIE_DOWNLOAD_RESULT);
            intent.putExtra(KEY_MOVIE_DOWNLOAD_RESULT, true);
            context.sendBroadcast(intent);
        }
        forceInstallFlag = false;
        endProcessing();
    }

    /**
     * May be called several times in one run, for example by each failed download. Only the first
     * call broadcasts false for a forced run, because the flag is cleared here. Each call marks
     * the run failed.
     */
    private void installFailure() {
        Log.i(TAG, "installFailure");
        if (forceInstallFlag) {
            Intent intent = new Intent();
            intent.setAction(MOVIE_DOWNLOAD_RESULT);
            intent.putExtra(KEY_MOVIE_DOWNLOAD_RESULT, false);
            context.sendBroadcast(intent);
        }
        forceInstallFlag = false;
        mIsInstallSuccess = false;
        endProcessing();
    }

    /**
     * Queues the reset on the service thread, so it runs after tasks already waiting there. For
     * example, after a failed download the result task still reads mIsInstallSuccess as false
     * before this reset sets it back to true. The flags are reset only when a receiver is still
     * registered.
     */
    private void endProcessing() {
        Log.i(TAG, "endProcessing");
        if (mIsInstalling) {
            webAPIAccessHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPowerModeReceiver != null) {
                        context.unregisterReceiver(mPowerModeReceiver);
                        mPowerModeReceiver = null;
                        mIsInstalling = false;
                        mIsInstallSuccess = true;
                    }
                }
            });
        }
        if (webAPIAccessThread != null) {
            webAPIAccessThread.interrupt();
            webAPIAccessThread = null;
        }
    }
    
    /**
     * Fetches filelist1.txt to filelistN.txt, where N is the number of MovieData modules; two
     * modules give filelist1.txt and filelist2.txt. A missing or incomplete list marks the set
     * invalid but the loop goes on. A valid set goes to the version comparison; an invalid set
     * falls back to the single version file path.
     */
    private void getFileListCsv() {
        webAPIAccessHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "getFileListCsv");
                boolean existFileList = true;
                for (int fileListNumber = 1; fileListNumber < mFirmwareMovieDataList.size() + 1; fileListNumber++) {
                    String fileListName = "filelist" + fileListNumber + ".txt";
                    String csv = systemStatusClient.getFileData(fileListName);
                    if (csv == null) {
                        Log.i(TAG, "getFileListCsv, csv data is null. file name:" + fileListName);
                        existFileList = false;
                        continue;
                    }
                    Log.i(TAG, "getFileListCsv, csv data:" + csv);
                    String splitText[] = csv.split(LINE_SEPARATOR);
                    if (splitText == null) {
                        Log.i(TAG, "getFileListCsv, csv data is null. file name:" + fileListName);
                        existFileList = false;
                        continue;
                    }
                    String moduleName = "";
                    String versionFileName = "";
                    String configurationFileName = "";
                    List<FileInfo> fileInfoList = new ArrayList<FileInfo>();
                    
                    for (String line : splitText) {
                        // Empty cells are dropped and the first column is the key. Example:
                        // "MODULE,MovieData1" sets the module name. "a.bin,p1.bin,p2.bin" builds
                        // a.bin from p1.bin and p2.bin. Both "a.bin" and "a.bin,p1.bin" fetch
                        // a.bin alone, because fewer than two values means no join.
                        String text[] = line.split(",");
                        String data = "";
                        List<String> values = new ArrayList<String>();
                        
                        for (int i = 0; i < text.length; i ++) {
                            if (text[i].length() > 0) {
                                if (i == 0) {
                                    data = text[i];
                                } else {
                                    values.add(text[i]);
                                }
                            }
                        }

                        if (data.equals(MODULE_KEY)) {
                            if (values.size() > 0) {
                                moduleName = values.get(0);
                            }
                        } else if (data.equals(VERSION_KEY)) {
                            if (values.size() > 0) {
                                versionFileName = values.get(0);
                            }
                        } else if (data.equals(CONFIGURATION_KEY)) {
                            if (values.size() > 0) {
                                configurationFileName = values.get(0);
                            }
                        } else if (data.length() > 0) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.jointFileNameList = new ArrayList<String>();
                            if (values.size() < 2) {
                                fileInfo.makefileName = data;
                                fileInfo.jointFileNameList.add(data);
                            } else if (data.length() >= 2) {
                                fileInfo.makefileName = data;
                                for (String value : values) {
                                    // Values of one character are not used as parts.
                                    if (value != null && !value.isEmpty() && value.length() > 1) {
                                        fileInfo.jointFileNameList.add(value);
                                    }
                                }
                            }
                            fileInfoList.add(fileInfo);
                        }
                    }
                    
                    // A list is accepted only if it names a module, a version file, a
                    // configuration file and at least one part row.
                    if (moduleName.length() == 0 || versionFileName.length() == 0 || configurationFileName.length() == 0 || fileInfoList.size() <= 0) {
                        existFileList = false;
                        Log.i(TAG, "getFileListCsv, Acquisition of csv data failed. file name:" + fileListName);
                    } else {
                        // Keys come from the module named inside the CSV; a later list naming the
                        // same module replaces the earlier entries.
                        mVersionFileNameList.put(moduleName, versionFileName);
                        mConfigurationFileNameList.put(moduleName, configurationFileName);
                        mMovieFileNameList.put(moduleName, fileInfoList);
                        mModuleFileList.put(moduleName, fileListName);
                        mFileListCsv.put(moduleName, csv);
                        Log.i(TAG, "getFileListCsv, Successful acquisition of csv data. file name:" + fileListName);
                    }
                }
                // Each firmware module is looked up by its own name; a module that no file list
                // names is skipped and not updated.
                if (existFileList) {
                    Iterator<Map.Entry<String, Module>> it = mFirmwareMovieDataList.entrySet().iterator();
                    while (it.hasNext()) {
                        boolean update = false;
                        Map.Entry<String, Module> entry = it.next();
                        Module getModule = entry.getValue();
                        String moduleName = getModule.getModuleName();
                        if (mVersionFileNameList.containsKey(moduleName) == false) {
                            Log.i(TAG, "getFileListCsv, Version file name list:not find is key. module name:" + moduleName);
                            continue;
                        }
                        String updateVersionFileName = mVersionFileNameList.get(moduleName);
                        // The local copy swaps ".txt" for ".json"; for example ver1.txt is stored
                        // as ver1.json.
                        String localVersionFileName = updateVersionFileName.replace(".txt", ".json");
                        String versionFilePath = APP_DATA_PATH + localVersionFileName;
                        File file = new File(versionFilePath);
                        if (file.exists() == false) {
                            Log.i(TAG, "getFileListCsv, version file not exists. file:" + versionFilePath);
                            update = true;
                        }
                        // The server's version file only has to exist and be non-empty; the
                        // comparison below uses the firmware module's version and partNo.
                        String updateVersionJson = systemStatusClient.getFileData(updateVersionFileName);
                        if (updateVersionJson == null) {
                            Log.i(TAG, "getFileListCsv, MovieData version is null. module name:" + moduleName);
                            installFailure();
                            return;
                        }
                        if (updateVersionJson.length() == 0) {
                                Log.i(TAG, "getFileListCsv, MovieData version is empty. module name:" + moduleName);
                            installFailure();
                            return;
                        }
                        // Any missing local field or any difference from the firmware module marks
                        // the module for update.
                        if (update == false) {
                            String nowVersionJson = readFile(localVersionFileName);
                            Map<String, Object> versionJsonBody = GenericJsonDecoder.decodeToMap(nowVersionJson);
                            GetAnimationInstallVersionResponseBody nowVersionBody = new GetAnimationInstallVersionResponseBody(versionJsonBody);
                            String nowVersion = nowVersionBody.getVersion();
                            String nowPartNo = nowVersionBody.getPiecemark();
                            String updateVersion = getModule.getVersion();
                            String updatePartNo = getModule.getPartNo();
                            if (nowVersion == null) {
                                Log.i(TAG, "getFileListCsv, now version is null. module name:" + moduleName);
                                update = true;
                            } 
                            if (update == false && nowPartNo == null) {
                                Log.i(TAG, "getFileListCsv, now partNo is null. module name:" + moduleName);
                                update = true;
                            }
                            if (update == false && nowVersion.equals(updateVersion) == false) {
                                Log.i(TAG, "getFileListCsv, local  version:" + nowVersion);
                                Log.i(TAG, "getFileListCsv, module version:" + updateVersion);
                                Log.i(TAG, "getFileListCsv, version is different. module name:" + moduleName);
                                update = true;
                            }
                            if (update == false && nowPartNo.equals(updatePartNo) == false) {
                                Log.i(TAG, "getFileListCsv, local  piecemark:" + nowPartNo);
                                Log.i(TAG, "getFileListCsv, module piecemark:" + updatePartNo);
                                Log.i(TAG, "getFileListCsv, partNo is different. module name:" + moduleName);
                                update = true;
                            }
                        }
                        
                        // The module's CSV name is added so clean deletes the movies its previous
                        // list named.
                        if (update) {
                            mUpdateModuleNameList.add(moduleName);
                            Log.i(TAG, "getFileListCsv, update module name:" + moduleName);
                            if (mModuleFileList.containsKey(moduleName)) {
                                String fileName = mModuleFileList.get(moduleName);
                                fileName = fileName.replace(".txt", ".csv");
                                mDeleteFileList.add(fileName);
                                Log.i(TAG, "getFileListCsv, add file list:" + fileName);
                            }
                        }
                    }
                    
                    // With nothing to update the run ends in success without the overlay or any
                    // download.
                    if (mUpdateModuleNameList.size() != 0) {
                        enabled();
                    } else {
                        installSuccess();
                    }
                } else {
                    // One bad file list switches the whole run to the single version file path,
                    // which runs at once inside this task.
                    mExistFirmwareVersionList = false;
                    getVerson();
                }
            }
        });
    }
    
    /**
     * Builds the version JSON by string concatenation with an empty moduleid and no escaping.
     * Example: partNo P1, version 2 and name MovieData1 give
     * {"moduleid":"","piecemark":"P1","version":"2","information":"MovieData1"}. A null field is
     * written as the text null; only a null module returns null.
     */
    private String createVersionJson(Module module) {
        Log.i(TAG, "getVersionJson");
        String versionJson = null;
        try {
            versionJson = "{\"moduleid\":\"\",";
            versionJson += "\"piecemark\":\"" + module.getPartNo() + "\",";
            versionJson += "\"version\":\"" + module.getVersion() + "\",";
            versionJson += "\"information\":\"" + module.getModuleName() + "\"}";
        } catch (NullPointerException e) {
            e.printStackTrace();
            versionJson = null;
        }
        return versionJson;
    }
    
    /**
     * Merges the modules' configuration fragments into one parts array and writes it. Missing or
     * empty fragments are skipped, and it returns false when none remain. Order follows HashMap
     * iteration, so modules have no fixed order in the file.
     */
    private boolean createConfigurationFile() {
        Log.i(TAG, "createConfigurationFile");
        final String start = "{" + LINE_SEPARATOR + "  \"parts\": [" + LINE_SEPARATOR;
        final String end = "  ]" + LINE_SEPARATOR + "}" + LINE_SEPARATOR;
        String configurationJson = "";
        
        List<String> configurationList = new ArrayList<String>();
        Iterator<Map.Entry<String, String>> it = mConfigurationFileNameList.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, String> entry = it.next();
            String configurationFileName = entry.getValue();
            String data = systemStatusClient.getFileData(configurationFileName);
            if (data == null) {
                Log.i(TAG, "createConfigurationFile, configuration data is null.module name:" + entry.getKey());
                continue;
            }
            if (data.length() == 0) {
                Log.i(TAG, "createConfigurationFile, configuration data is empty.module name:" + entry.getKey());
                continue;
            }
            configurationList.add(data);
            Log.i(TAG, "createConfigurationFile, Successful get configuration data.module name:" + entry.getKey());
        }

        // The code closes each fragment's object itself: fragments F1 and F2 become F1, "    },",
        // F2, then the final "    }" added below, so each fragment must stop before its closing
        // brace.
        for (int i = 0; i <configurationList.size(); i++) {
            configurationJson += configurationList.get(i);
            if (i < configurationList.size() - 1) {
                configurationJson += "    }," + LINE_SEPARATOR;
            }
        }
        if (configurationJson.length() == 0) {
            Log.i(TAG, "createConfigurationFile, configuration data is empty.");
            return false;
        }
        configurationJson = start + configurationJson;
        configurationJson += "    }" + LINE_SEPARATOR;
        configurationJson += end;
        write(CONFIGURATION_FILE_NAME, configurationJson);
        return true;
    }

    /**
     * One movie to build: makefileName is the .bin name whose .mp4 is written, and
     * jointFileNameList holds the parts fetched and joined in order.
     */
    private static class FileInfo {
        String makefileName;
        List<String> jointFileNameList;
    }
}
