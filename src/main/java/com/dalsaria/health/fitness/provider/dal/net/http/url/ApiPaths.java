/*
 * Central table of server endpoints. Nested holder classes group path constants by feature, and
 * the static builders join a scheme, host and path into a full URL. Every builder uses plain http,
 * and buildDefaultUrl lets the host be replaced at run time through the fitness.api.host system
 * property. Path constants start with "/" because joinUrl inserts no separator between host and
 * path.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.url;

/**
 * 所有API Path 请求路径
 */
public class ApiPaths {
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";

    /**
     * Bare host names with no scheme or trailing slash, so they can be passed straight to
     * buildUrl.
     */
    public static final String HOST_PRIMARY = "api.fitness-one.example";
    public static final String HOST_SECONDARY = "api.fitness-two.example";

    public static String buildDefaultUrl(String path) {
        return joinUrl(SCHEME_HTTP, System.getProperty("fitness.api.host", HOST_PRIMARY), path);
    }

    /**
     * The scheme is always http whatever the host; an https URL has to go through joinUrl with
     * SCHEME_HTTPS.
     */
    public static String buildUrl(String host, String path) {
        return joinUrl(SCHEME_HTTP, host, path);
    }

    public static String joinUrl(String scheme, String host, String path) {
        return scheme + "://" + host + path;
    }

    /**
     * 登录
     */
    public static final class  UserPaths {


        public static final String USER = "/v2/user";
        /**
         * Ends with "?authid=", so the id value is concatenated directly after it.
         */
        public static final String PUB_LOGIN = "/user/publogin?authid=";
        public static final String APP_LOGIN = "/user/applogin";

    }

    /**
     * Boot
     */
    public static final class  BootPaths {


        public static final String BOOT = "/v13/boot";

    }

    /**
     * PlanDetail 计划
     */
    public static final class  PlanDetailPaths {

        /**
         * /v2 and /v13 prefixes are mixed. Each constant carries its own version, so changing one
         * endpoint's version leaves the others as they are.
         */
        public static final String PLAN_INFO = "/v2/planinfo";
        public static final String PLAN_ADD = "/v13/planadd";
        public static final String PLAN_DEL = "/v13/plandel";
        public static final String LAST_DURATION = "/v2/lastduration";

    }

    /**
     * PlanCount 计划
     */
    public static final class  PlanCountPaths {

        public static final String PLAN_COUNT = "/v13/plancount";

    }

    /**
     * Plan 计划
     */
    public static final class  PlanPaths {

        public static final String PLAN = "/v13/plan";
        public static final String MAKE_LIST = "/v13/makelist";
        public static final String MAKE = "/v13/make";


    }

    /**
     * The payment paths sit under /pay with no version segment, unlike VIP_LIST.
     */
    public static final class  VipListPaths {

        public static final String VIP_LIST = "/v13/viplist";
        public static final String ORDER_NO = "/pay/orderno";
        public static final String WECHAT_APP_API = "/pay/wechatappapi";
	}

    /**
     * Course 课程
     */
    public static final class  CoursePaths {

        public static final String COURSE = "/v13/course";
    }

    /**
     * Tips 小贴士
     */
    public static final class  TipsPaths {

        public static final String TIPS = "/v13/tips";


    }


    /**
     * hcount
     */
    public static final class  HcountPaths {

        public static final String HCOUNT = "/v13/hcount";


    }

    /**
     * theme/themeinfo 主题
     */
    public static final class  ThemePaths {

        public static final String THEME = "/v13/theme";
        public static final String THEME_INFO = "/v2/themeinfo";

    }


    /**
     * logout 认证
     */
    public static final class  LogoutPaths {

        public static final String LOGOUT = "/v13/logout";
        public static final String MESSAGE = "/v13/message";

    }

    /**
     * nav 主Tab
     */
    public static final class  NavPaths {

        public static final String NAV = "/v13/nav";


    }

    /**
     * tab 二级tab  content
     */
    public static final class  TabPaths {

        public static final String TAB = "/v2/tab";
        public static final String TAB_INFO = "/v2/tabinfo";


    }


    /**
     * project 我的方案  content
     */
    public static final class ProjectPaths {

        public static final String MY_PROJECT = "/v13/myproject";
        public static final String MY_PLAN = "/v13/myplan";
        public static final String PROJECT_INFO = "/v13/projectinfo";
        public static final String PROJECT_DEL = "/v13/projectdel";
        public static final String PROJECT_RESTART = "/v13/projectrestart";
        public static final String PROJECT_ADD = "/v13/projectadd";
        public static final String MY_PROJECT_INFO = "/v13/myprojectinfo";
        /**
         * Same value as ThemePaths.THEME_INFO and ThemeInfoPaths.THEME_INFO. Changing one of them
         * leaves the other two pointing at the old path.
         */
        public static final String THEME_INFO = "/v2/themeinfo";

    }

    /**
     * comment 评论
     */
    public static final class CommentPaths {

        public static final String COMMENT = "/v13/comment";
        /**
         * Ends with "?", so query parameters are appended directly after it.
         */
        public static final String PUBLIC_COMMENT = "/public/comment?";


    }

    /**
     * vipcode 激活码
     */
    public static final class VipCodePaths {

        public static final String VIP_CODE = "/v13/vipcode";

    }


    /**
     * updownload 升级
     */
    public static final class UpdownloadPaths {

        public static final String UPDOWNLOAD = "/v13/updownload";

    }

    /**
     * discount 兑换码  折扣
     */
    public static final class DiscountPaths {

        public static final String DISCOUNT = "/v13/discount";
        public static final String ADD_DISCOUNT = "/v13/adddis";

    }

    /**
     * trainer 教练
     */
    public static final class TrainerPaths {

        public static final String TRAINER = "/v13/trainer";
        public static final String TRAINER_COUNT = "/v13/trainercount";
    }

    /**
     *  ThemeInfo 主题
     */
    public static final class ThemeInfoPaths {

        public static final String THEME_INFO = "/v2/themeinfo";


    }

}
