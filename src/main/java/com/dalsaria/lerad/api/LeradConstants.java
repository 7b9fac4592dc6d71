/*
 * Shared string identifiers through which these apps reach each other: package names, intent
 * actions and extras, permission names, and content provider authorities, paths and column names.
 * Constant-only nested classes group them by use. Only SettingsProvider.CONTENT_URI is a parsed
 * Uri; the user info URIs are plain strings.
 */
package com.dalsaria.lerad.api;

import android.net.Uri;

public final class LeradConstants {

    /**
     * Package names of the companion apps.
     */
    public static final class PackageNames {
        public static final String LEARD_LAUNCHER = "com.dalsaria.leard.leradlauncher";
        public static final String SETTINGS = "com.dalsaria.leard.settings";
        public static final String SCREENSAVER = "com.dalsaria.lerad.screensaver";
        public static final String FITNESS = "com.dalsaria.health.fitness.os";
        public static final String FILE_MANAGER = "com.tv.filemanager.os";
    }

    public static final class EtnaAction {
        /**
         * AppHolder's receiver filters on this action and forwards it to onEtnaAction.
         */
        public static final String ACTION_ETNA_SERVICE = "lerad.service.etna";
    }

    public static final class EtnaComponents {
        public static final String SAMPLE_PACKAGE = "com.dalsaria.lerad.etna.sample";
        public static final String ETNA_SERVICE_CLASS = "com.dalsaria.lerad.etna.core.EtnaService";
    }

    public static final class SettingsProvider {

        public static final String CONTENT_SCHEME = "content://";

        public static final String AUTHORITY = "lerad.provider.etna";
        public static final String PATH_PROPERTYS = "propertys";

        public static final Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + "/" + PATH_PROPERTYS);

        /**
         * Location, device, ROM and update keys; the two room keys are private, so only code
         * inside this class can use them.
         */
        public static class PropertyKeys{
            public static final String KEY_LOCATION_CITY = "location_city";
            public static final String KEY_LOCATION_PROVINCE = "location_province";
            public static final String KEY_LOCATION_DISTRICT = "location_district";
            public static final String KEY_LOCATION_CODE = "location_code";

            public static final String KEY_DEVICE_NAME = "device_name";

            public static final String KEY_ROM_ID = "rom_id";
            public static final String KEY_ROM_UPDATE = "rom_update";
            public static final String KEY_ROM_CODE = "rom_code";
            public static final String KEY_ROM_DESC = "rom_desc";
            public static final String KEY_ROM_SIZE = "rom_size";
            public static final String KEY_ROM_VNAME = "rom_vname";
            public static final String KEY_ROM_VNAME_NEW = "rom_vname_new";
            public static final String KEY_ROM_UPDATE_IGNORE = "rom_update_ignore";


            public static final String KEY_APP_AUTO_UPDATE = "app_auto_update";

            private static final String KEY_CURRENT_ROOM_NAME = "current_room_name";
            private static final String KEY_CURRENT_ROOM_CODE = "current_room_code";
        }
    }

    /**
     * ACTION_SPECIAL_KEY and ACTION_VIP_TRANSACTION here hold different strings from the
     * same-named constants in BroadcastActions, so the enclosing class decides which value is
     * used.
     */
    public static final class LauncherActions {
        public static final String ACTION_SHUTDOWN = "com.dalsaria.leard.shutdown";

        public static final String ACTION_SPECIAL_KEY = "com.dalsaria.leard.special.key";

        public static final String ACTION_USER_LOGIN = "com.dalsaria.leard.user.login";
        public static final String ACTION_VIP_TRANSACTION = "com.dalsaria.leard.user.vip.transaction";

        public static final String ACTION_USB_POPUP = "com.dalsaria.filemanager.usb.pop";

        /**
         * Intent extra names.
         */
        public static final String EXTRA_FINISH_AFTER_OPTION = "finishAfterOption";
        public static final String EXTRA_ID = "id";
    }

    /**
     * Holds the broadcast action strings, plus the KEY_USER_IS_LOGIN key next to the login result
     * action.
     */
    public static final class BroadcastActions {

        public static final String ACTION_WORK_MODE = "com.dangs.workmode";

        public static final String ACTION_VOICE_KEY_DOWN = "com.dalsaria.voicekey.down";
        public static final String ACTION_VOICE_KEY_UP = "com.dalsaria.voicekey.up";

        public static final String ACTION_SIGNAL_STATUS_UPDATE = "com.mstar.tv.service.COMMON_EVENT_SIGNAL_STATUS_UPDATE";
        public static final String ACTION_SIGNAL_AUTO_SWITCH = "com.mstar.tv.service.COMMON_EVENT_SIGNAL_AUTO_SWITCH";
        public static final String ACTION_SIGNAL_PLUG_OUT = "com.mstar.tv.service.COMMON_EVENT_SIGNAL_PLUG_OUT";

        public static final String ACTION_USER_LOGIN_RESULT = "com.dalsaria.leard.leradlauncher.user.login.result";
        public static final String ACTION_VIP_TRANSACTION = "com.dalsaria.leard.leradlauncher.user.vip.transaction";
        public static final String KEY_USER_IS_LOGIN = "user_is_login";

        public static final String ACTION_SPECIAL_KEY = "com.dalsaria.specialkey";

        public static final String ACTION_POWER_KEY = "com.dalsaria.powerkey";

        //遥控自动配对成功广播
        public static final String ACTION_RC_AUTO_PAIR_SUCCESS = "com.dangs.rcautopair.success";
    }


    public static final class ReservedHolderOne {
    }

    public static final class ReservedHolderTwo {
    }

    /**
     * Permission name strings for the etna service and for separate read and write access to its
     * provider.
     */
    public static final class PermissionNames {

        // start service: tsinling.etna
        public static final String SERVICE_TSINLING = "lerad.permission.service.tsinling";
        public static final String SERVICE_ETNA = "lerad.permission.service.etna";

        public static final String PROVIDER_ETNA_READ = "lerad.permission.provider.etna.READ";
        public static final String PROVIDER_ETNA_WRITE = "lerad.permission.provider.etna.WRITE";

    }

    /**
     * ContentProvider for lerad launcher
     */
    public static final class UserInfoProvider {
        /**
         * Authority, paths and column names for the user info provider.
         */
        public static final class UserInfoColumns {

            public static final String AUTHORITY = "com.leradlauncher.userinfo";

            public static final String PATH_USERINFO = "userinfo";
            public static final String PATH_USERINFO_STR = "userinfo_str";
            public static final String PATH_USERINFO_JSON = "userinfo_json";

            public static final String COLUMN_USER_ID = "user_id";
            public static final String COLUMN_NICKNAME = "user_nickname";
            public static final String COLUMN_AVATAR = "user_avatar";

            private static final String BASE_URI = CONTENT_SCHEME + AUTHORITY + "/";

            public static final String URI_USERINFO = BASE_URI + PATH_USERINFO;
            public static final String URI_USERINFO_STR = BASE_URI + PATH_USERINFO_STR;
        }

        /**
         * Same value as SettingsProvider.CONTENT_SCHEME, but a separate constant.
         */
        public static final String CONTENT_SCHEME = "content://";
    }
}
