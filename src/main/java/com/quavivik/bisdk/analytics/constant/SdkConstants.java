/*
 * Constants shared by the analytics SDK: the preference file name, the string keys for stored
 * session, startup, device, activity and report-counter values, two metadata names, and integer
 * action codes. Interface fields are implicitly public, static and final, so any class can read
 * them, or implement the interface to use them unqualified. Each value is the literal key string.
 * Renaming a constant is harmless, but changing its value makes data saved under the old string
 * unreachable through that constant.
 */
package com.quavivik.bisdk.analytics.constant;

/**
 * SDK常量
 */
public interface SdkConstants {
    String NULL_CONTEXT = "null_context";
    /** SharedPreference的配置文件名字 **/
    String PREFERENCE_NAME = "analytics";
    /** SDK版本信息 **/
    String SDK_VERSION = "3.0.4.20160128";

    /**
     * These two values are plain names kept apart from the preference keys below.
     */
    String META_CHANNEL_ID = "ANS_CHANNEL";
    String META_APPKEY = "ANS_APPKEY";

    /** 最大的session生命周期 **/
    String PREFERENCE_KEY_SESSION_MAX_LIFE_TIME = "session_max_life_time";

    /** session的id **/
    String PREFERENCE_KEY_SESSION_ID = "session_id";
    /** session的开始时间 **/
    String PREFERENCE_KEY_SESSION_START_TIMESTAMP = "session_start_timestamp";
    /** 场景的开始时间 **/
    String PREFERENCE_KEY_SESSION_SCENE_BEGIN_TIMESTAMP = "session_scene_begin_timestamp";
    /** session的路径 **/
    String PREFERENCE_KEY_SESSION_PATH = "session_path";

    /** 开关 **/
    String PREFERENCE_KEY_ONOFF = "onOff";
    /** 上次启动的时间 **/
    String PREFERENCE_KEY_START_TIME = "start_time";
    /** 上次启动的信息 **/
    String PREFERENCE_COMMON_TIMESTAMP = "common_timestamp";
    String PREFERENCE_COMMON_TIME = "common_time";
    String PREFERENCE_COMMON_APP_KEY = "common_app_key";
    /**
     * This value starts with comm_ rather than the common_ used by its neighbours; only the string
     * decides which stored entry is used, not the constant name.
     */
    String PREFERENCE_COMMON_APP_VERSION = "comm_app_version";
    String PREFERENCE_COMMON_CHANNEL = "common_channel";
    String PREFERENCE_COMMON_USER_ID = "common_user_id";
    String PREFERENCE_COMMON_DEVICE_ID = "common_device_id";
    String PREFERENCE_COMMON_DEVICE_NAME = "common_device_name";
    String PREFERENCE_COMMON_MCC_MNC = "common_mcc_mnci";
    String PREFERENCE_COMMON_OS_VERSION = "common_os_version";
    String PREFERENCE_COMMON_NETWORK = "common_network";
    String PREFERENCE_COMMON_RESOLUTION = "common_resolution";
    String PREFERENCE_START_MANUFACTURER = "start_manufacturer";
    String PREFERENCE_START_MODEL = "start_model";
    String PREFERENCE_START_IMSI = "start_imsi";
    /**
     * "user_id" is a separate key from the "common_user_id" held in PREFERENCE_COMMON_USER_ID, so
     * the two can hold different values.
     */
    String PREFERENCE_KEY_USER_ID = "user_id";

    /** 扩展字段 的key 用来标示是哪中登入方式*/
    String EXT_KEY_LOGIN_TYPE = "__logintype__";
    /** 是否支持Java **/
    String PREFERENCE_START_JAVA_SUPPORT = "start_java_support";
    /** 是否支持Gravity **/
    String PREFERENCE_START_HAS_GRAVITY = "has_gravity";
    /** 是否支持Wifi **/
    String PREFERENCE_START_HAS_WIFI = "has_wifi";
    /** 是否支持Bluetooth **/
    String PREFERENCE_START_HAS_BT = "has_bt";
    /** 是否支持GPS **/
    String PREFERENCE_START_HAS_GPS = "has_gps";
    /** IsMobileDevice **/
    String PREFERENCE_START_IS_MOBILE_DEVICE = "start_mobile_device";
    /** 默认浏览器 **/
    String PREFERENCE_START_DEFAULT_BROWSER = "start_default_browser";
    /** 语言 **/
    String PREFERENCE_START_LANGUAGE = "start_language";
    /**
     * The constant name is used as it stands, while the value is "flash_version"; like the IMEI
     * key below, it has no start_ prefix, unlike most of this group.
     */
    String PREFERENCE_START_FLASH_VEREION = "flash_version";
    String PREFERENCE_START_WIFI_MAC = "start_wifi_mac";
    String PREFERENCE_START_IMEI = "imei";
    String PREFERENCE_START_EXT_JSON = "start_ext_json";

    /**
     * 经纬度标志
     */
    String PREFERENCE_START_LATITUDE = "latitude";
    String PREFERENCE_START_LONGITUDE = "longitude";

    /** 是否破解 **/
    String PREFERENCE_START_IS_JAILBROKEN = "is_jailbroken";
    String PREFERENCE_START_MODULE_NAME = "module_name";

    /** activity开始的标志 **/
    String PREFERENCE_ACTIVITY_DURATION = "activity_duration";
    /**
     * The activity keys share the activity_ prefix. Duration, start, end, session id, activity
     * list and extra JSON are kept as separate entries.
     */
    String PREFERENCE_ACTIVITY_START_MILLIS = "activity_start_millis";
    String PREFERENCE_ACTIVITY_END_MILLIS = "activity_end_millis";
    String PREFERENCE_ACTIVITY_SESSION_ID = "activity_session_id";
    String PREFERENCE_ACTIVITY_ACITVITIES = "activity_activities";
    String PREFERENCE_ACTIVITY_ECT_JSON = "activity_ext_json";
    /** 上传log新增的字段 **/
    String PREFERENCE_CLIENT_ANALYTICS_TIMES = "client_analytics_times";
    /**
     * One times counter exists per kind of data: client, event, session, error and a global one.
     * Each has its own key.
     */
    String PREFERENCE_EVENT_ANALYTICS_TIMES = "event_analytics_times";
    String PREFERENCE_SESSION_ANALYTICS_TIMES = "session_analytics_times";
    String PREFERENCE_ERROR_ANALYTICS_TIMES = "error_analytics_times";
    String PREFERENCE_GLOBE_ANALYTICS_TIMES = "globe_analytics_times";

    /**
     * 登录方式
     */
    String PREFERENCE_KEY_LOGIN_TYPE = "login_type";

    /** action分类 **/
    int ACTION_START_UP = 0;
    /**
     * The action codes run from 0 to 12 with no gaps or repeats. A new action needs an unused
     * number so that it cannot be mistaken for an existing one.
     */
    int ACTION_SCENE_BEGIN = 1;
    int ACTION_SCENE_END = 2;
    int ACTION_EVENT = 3;
    int ACTION_ERROR = 4;
    int ACTION_CRASH = 5;
    int ACTION_ONLINE_CONFIG = 6;
    int ACTION_CLIENT_DATA = 7;
    int ACTION_BATCH_UPLOAD = 8;
    int ACTION_TAG = 9;
    int ACTION_APPUPDATE = 10;
    int ACTION_LOG_CONFIG = 11;
    int ACTION_OLDDATA_UPLOAD = 12;

    /**
     * 获取LogConfig 是否完成的标志
     */
    String PREFERENCE_KEY_SDK_GET_LOG_CONFIG_DONE = "get_log_config_done";
    /**
     * 用于获取最后最后版本见容性
     */
    String PREFERENCE_KEY_SDK_VERSION = "version";
    /**
     * 用于存放是否开启钩取大法
     */
    String PREFERENCE_KEY_SDK_ENABLE_CRASH_HANDLER = "enable_crash_handler";

    /**
     * These keys hold the fetched log config and the policy values kept beside it, namely the
     * wifi-only flag, the interval and the sort.
     */
    String PREFERENCE_KEY_LOGCONFIG = "analytics_logconfig";
    String PREFERENCE_KEY_ONLY_WIFI = "only_wifi";
    String PREFERENCE_KEY_POLICY_INTERVAL = "policy_interval";
    String PREFERENCE_KEY_POLICY_SORT = "policy_sort";

    String PREFERENCE_BI_REPORT_VALID_TIMES = "bi_report_valid_times";// 需要统计的发送次数
    /**
     * There are five error counters, numbered 0 through 4, and each has its own key.
     */
    String PREFERENCE_BI_REPORT_VALID_ERROR0_COUNT = "bi_report_error0_count";
    String PREFERENCE_BI_REPORT_VALID_ERROR1_COUNT = "bi_report_error1_count";
    String PREFERENCE_BI_REPORT_VALID_ERROR2_COUNT = "bi_report_error2_count";
    String PREFERENCE_BI_REPORT_VALID_ERROR3_COUNT = "bi_report_error3_count";
    String PREFERENCE_BI_REPORT_VALID_ERROR4_COUNT = "bi_report_error4_count";
    /**
     * The start and end keys come in pairs: one time and one index each, bounding the range of
     * sends to be counted.
     */
    String PREFERENCE_BI_REPORT_VALID_START_TIME = "bi_report_valid_start_time";// 需要统计的起始时间
    String PREFERENCE_BI_REPORT_VALID_START_INDEX = "bi_report_valid_start_index";// 需要统计的起始次数
    String PREFERENCE_BI_REPORT_VALID_END_TIME = "bi_report_valid_end_time";// 需要统计的结束时间
    String PREFERENCE_BI_REPORT_VALID_END_INDEX = "bi_report_valid_end_index";// 需要统计的结束次数
    /**
     * dump文件的路径
     */
    String PREFERENCE_KEY_DUMP_FILE_PATH = "dump_file_path";
}
