package com.sellatec.download;

public final class R {
    public static final class string {
        public static final int app_name=0x7f070058;
        public static final int hello_world=0x7f0700c2;
        public static final int menu_settings=0x7f070123;
        public static final int notification_download_complete=0x7f070154;
        public static final int notification_download_failed=0x7f070155;
        public static final int notification_need_wifi_for_size=0x7f070156;
        public static final int type_active=0x7f0701b8;
        public static final int type_waiting=0x7f0701b9;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f09007c;
    }
}
