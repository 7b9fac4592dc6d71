/*
 * Declares the control contracts that a player or display backend implements: playback, status
 * queries, sound, feature toggles, and picture settings (brightness, aspect, projection, keystone,
 * video mode), plus an input switch and an acoustics mode. The mode enums pair each constant with
 * an integer code and a display label; CornerPosition carries only a code and Orientation neither.
 * Every static lookup scans values() in declaration order and returns the UNKNOW constant when
 * nothing matches, so lookups do not return null.
 */
package com.dalsaria.lerad.api;

import com.dalsaria.lerad.launcher.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public final class PlayerApi {

    /**
     * setFullscreen, setMuted, setLooping and setRepeat return a boolean, whereas setSpeed,
     * resume, pause, stop and the two seeks return nothing.
     */
    public interface PlaybackControl {
        void setSpeed(int speed);

        boolean setFullscreen(boolean on);

        /**
         * Unlike SoundController.setMuted, this one returns a boolean.
         */
        boolean setMuted(boolean mute);

        boolean isMuted();

        boolean setLooping(boolean on);

        boolean setRepeat(boolean on);

        void resume();

        void pause();

        void stop();

        void seekForward();

        void seekBackward();

        String getName();
    }

    public interface StatusQuery {
        boolean isSupported(int param);

        int[] getResolution();

        boolean isPlaying();

        boolean setFlag(boolean on);

        boolean setEnabled(boolean on);

        boolean isActive();

        int getMode();
    }

    public interface SoundController {
        void decreaseVolume();

        void increaseVolume();

        void setMuted(boolean mute);

        /**
         * Takes a boxed Integer, so null is a possible argument that each implementation has to
         * handle.
         */
        void setVolume(Integer volume, boolean fromUser);

        void reset();
    }


    public static final class VideoSettings {

        public interface FeatureToggle {
            boolean isEnabled();

            boolean setEnabled(boolean on);

            boolean setSupported(boolean on);

            void reset();
        }

        public static final class PictureSettings {
            public interface BrightnessControl {
                int getContrast();

                boolean setContrast(int contrast);

                int getSaturation();

                boolean setSaturation(int saturation);

                int getBrightness();

                /**
                 * Sets three color channel offsets and the brightness together in one call.
                 */
                boolean setRgbOffsets(int red, int green, int blue, int brightness);

                int getDynamicContrast();

                int getBacklight();

                BrightnessMode getMode();

                boolean setMode(BrightnessMode mode);

                int getLevel();

                boolean setLevel(int level);

                boolean supportsLevel(int level);

                int getNoise();

                int getTint();

                int getColorTemp();

                int getGamma();

                int getDynamicRange();

                int getWhiteBalance();

                /**
                 * Brightness presets coded 0, 1 and 2, with -1 reserved for unknown.
                 */
                enum BrightnessMode {
                    EM_BRIGHTNESS_MODE_LOW(0, "节能模式"),//低亮,节能
                    EM_BRIGHTNESS_MODE_MIDELE(1, "标准模式"),//中等亮度
                    EM_BRIGHTNESS_MODE_HIGHLIGHE(2, "高亮模式"),//高亮
                    EM_BRIGHTNESS_MODE_UNKNOW(-1, "未知");//亮度模式未知

                    /**
                     * Package-private and non-final, so setCode and setLabel rewrite the shared
                     * constant for every user in the process, and fromCode matches the new code
                     * afterwards.
                     */
                    int code;
                    String label;

                    BrightnessMode(int code, String label) {
                        this.code = code;
                        this.label = label;
                    }

                    public int getCode() {
                        return code;
                    }

                    public void setCode(int code) {
                        this.code = code;
                    }

                    public String getLabel() {
                        return label;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    /**
                     * For example, fromCode(2) yields EM_BRIGHTNESS_MODE_HIGHLIGHE and fromCode(7)
                     * yields EM_BRIGHTNESS_MODE_UNKNOW.
                     */
                    public static BrightnessMode fromCode(int code) {
                        for (BrightnessMode brightnessMode : values()) {
                            if (brightnessMode.getCode() == code) {
                                return brightnessMode;
                            }
                        }
                        return EM_BRIGHTNESS_MODE_UNKNOW;
                    }
                }
            }

            /**
             * The ID_ values 1 to 3 differ from the AspectMode codes 0 to 2: ID_16_10 is 2 while
             * EM_TEPLESSZOOM_16_10 has code 1, so an id passed to fromCode selects the wrong mode.
             */
            public interface AspectControl {
                String ASPECT_16_9 = "16_9";
                String ASPECT_16_10 = "16_10";
                String ASPECT_CUSTOM = "custom";
                int ID_16_9 = 1;
                int ID_16_10 = 2;
                int ID_CUSTOM = 3;

                AspectMode getMode();

                boolean setMode(AspectMode mode);

                boolean setCustomSize(int width, int height, boolean force);

                int getWidth();

                int getHeight();

                boolean isCustom();

                int getAspectId();

                enum AspectMode {
                    /**
                     * Labels reuse the ASPECT_ strings, so fromLabel("16_9") returns this
                     * constant.
                     */
                    EM_TEPLESSZOOM_16_9(0, ASPECT_16_9),
                    EM_TEPLESSZOOM_16_10(1, ASPECT_16_10),
                    EM_TEPLESSZOOM_CUSTOM(2, ASPECT_CUSTOM),
                    EM_TEPLESSZOOM_UNKNOW(-1, "MODE_UNKNOW");

                    int code;
                    String label;

                    AspectMode(int code, String label) {
                        this.code = code;
                        this.label = label;
                    }

                    public int getCode() {
                        return code;
                    }

                    public void setCode(int code) {
                        this.code = code;
                    }

                    public String getLabel() {
                        return label;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    /**
                     * Returns EM_TEPLESSZOOM_UNKNOW without scanning when CommonUtils.isEmpty
                     * reports the label empty; otherwise matching is exact and case-sensitive
                     * through equals.
                     */
                    public static AspectMode fromLabel(String label) {
                        if (!CommonUtils.isEmpty(label)) {
                            for (AspectMode aspectMode : values()) {
                                if (aspectMode.getLabel().equals(label)) {
                                    return aspectMode;
                                }
                            }
                        }
                        return EM_TEPLESSZOOM_UNKNOW;
                    }

                    /**
                     * For example, fromCode(2) gives EM_TEPLESSZOOM_CUSTOM, while fromCode(3)
                     * falls back to EM_TEPLESSZOOM_UNKNOW.
                     */
                    public static AspectMode fromCode(int code) {
                        for (AspectMode aspectMode : values()) {
                            if (aspectMode.getCode() == code) {
                                return aspectMode;
                            }
                        }
                        return EM_TEPLESSZOOM_UNKNOW;
                    }
                }
            }

            public interface ProjectControl {
                ProjectMode getMode();

                boolean setMode(ProjectMode mode);

                public enum ProjectMode {
                    //枚举类型说明除正常安装和正常投影其他都是经过翻转的
                    EM_PROJECT_MODE_POSITIVE_CAST(0, "正装正投"),//正常安装模式,正常投影
                    EM_PROJECT_MODE_POSITIVE_HOSITING(1, "吊装正投"),//吊装模式,正常投影
                    EM_PROJECT_MODE_FORMAL_BACKROP(2, "正装背投"),//正常安装模式,背面投影
                    EM_PROJECT_MODE_HOSITING_BACKROP(3, "吊装背投"),//吊装模式,背面投影
                    EM_PROJECT_MODE_UNKNOW(-1, "未知");//值未知

                    int code;
                    String label;

                    ProjectMode(int code, String label) {
                        this.code = code;
                        this.label = label;
                    }

                    public int getCode() {
                        return code;
                    }

                    public void setCode(int code) {
                        this.code = code;
                    }

                    public String getLabel() {
                        return label;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    /**
                     * For example, fromCode(3) yields EM_PROJECT_MODE_HOSITING_BACKROP and
                     * fromCode(4) falls back to EM_PROJECT_MODE_UNKNOW.
                     */
                    public static ProjectMode fromCode(int code) {
                        for (ProjectMode aspectMode : values()) {
                            if (aspectMode.getCode() == code) {
                                return aspectMode;
                            }
                        }
                        return EM_PROJECT_MODE_UNKNOW;
                    }
                }
            }


            public interface TrapezoidControl {
                int getKeystoneValue();

                Map<String, Integer> getCornerMap(CornerPosition corner);

                int getCornerValue(CornerPosition corner);

                int getCornerOffset(CornerPosition corner);

                /**
                 * Takes eight values in corner order left-top, right-top, left-bottom,
                 * right-bottom, each horizontal then vertical, which matches CornerPosition codes
                 * 0 to 3.
                 */
                boolean setCorners(int leftTopH, int leftTopV, int rightTopH, int rightTopV,
                                   int leftBottomH, int leftBottomV, int rightBottomH, int rightBottomV);

                boolean setCornerValues(int leftTopH, int leftTopV, int rightTopH, int rightTopV,
                                        int leftBottomH, int leftBottomV, int rightBottomH, int rightBottomV);

                boolean isEnabled();

                /** 启用/禁用梯形校正 */
                boolean setEnabled(boolean on);

                int getOrientationValue(Orientation orientation);

                /**
                 * Returns an int, unlike the boolean results of the other setters in this
                 * interface.
                 */
                int setOrientation(Orientation orientation);

                enum CornerPosition {
                    EM_TRAPEZOIDAL_ACHER_POSITION_LEFT_TOP(0),
                    EM_TRAPEZOIDAL_ACHER_POSITION_RIGHT_TOP(1),
                    EM_TRAPEZOIDAL_ACHER_POSITION_LEFT_BOTTOM(2),
                    EM_TRAPEZOIDAL_ACHER_POSITION_RIGHT_BOTTOM(3),
                    EM_TRAPEZOIDAL_ACHER_POSITION_UNKNOW(-1);
                    /**
                     * Package-private with no getter, so only code in this package reads it.
                     */
                    int code;

                    CornerPosition(int code) {
                        this.code = code;
                    }

                    /**
                     * For example, fromCode(1) yields EM_TRAPEZOIDAL_ACHER_POSITION_RIGHT_TOP and
                     * fromCode(4) yields the UNKNOW constant.
                     */
                    public static CornerPosition fromCode(int code) {
                        for (CornerPosition item : values()) {
                            if (item.code == code) {
                                return item;
                            }
                        }
                        return EM_TRAPEZOIDAL_ACHER_POSITION_UNKNOW;
                    }
                }

                enum Orientation {
                    HORIZONTAL, VERTICAL
                }
            }


            public interface VideoModeControl {
                VideoMode getMode();

                boolean setMode(VideoMode mode);

                /**
                 * Three presets coded 0 to 2, plus -1 for unknown.
                 */
                enum VideoMode {
                    EM_VIDEO_CONFIG_MODE_1(0, "柔和"),
                    EM_VIDEO_CONFIG_MODE_2(1, "标准"),
                    EM_VIDEO_CONFIG_MODE_3(2, "明亮"),
                    EM_VIDEO_CONFIG_MODE_UNKNOW(-1, "未知");

                    int code;
                    String label;

                    VideoMode(int code, String label) {
                        this.code = code;
                        this.label = label;
                    }

                    public int getCode() {
                        return code;
                    }

                    public void setCode(int code) {
                        this.code = code;
                    }

                    public String getLabel() {
                        return label;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    /**
                     * For example, fromCode(1) returns EM_VIDEO_CONFIG_MODE_2, because codes start
                     * at 0 while the constant names start at 1.
                     */
                    public static VideoMode fromCode(int code) {
                        for (VideoMode configMode : values()) {
                            if (configMode.getCode() == code) {
                                return configMode;
                            }
                        }
                        return EM_VIDEO_CONFIG_MODE_UNKNOW;
                    }
                }
            }

        }

    }

    /**
     * On/off switch that also exposes a level, an auto mode and a lock; supports takes one
     * SourceFlags value.
     */
    public interface SwitchControl {
        boolean isOn();

        boolean setOn(boolean on);

        boolean supports(@SourceFlags int source);

        /**
         * Source-retained, so the annotation is dropped from class files; its int constants list
         * the values meant for supports.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface SourceFlags {
            int FLAG_0 = 0;
            int FLAG_3 = 3;
            int FLAG_2 = 2;
            int FLAG_1 = 1;
        }

        int getLevel();

        boolean isAutoMode();

        boolean setAutoMode(boolean on);

        boolean isLocked();

        boolean setLocked(boolean on);
    }

    public interface AcousticsControl {

        /**
         * Shared by getMode, setMode and the AcousticsMode codes, so an int from getMode can be
         * mapped through AcousticsMode.fromCode.
         */
        int VALUE_0 = 0;
        int VALUE_2 = 2;
        int VALUE_1 = 1;

        int getMode();

        boolean setMode(int mode);

        boolean isEnabled();

        enum AcousticsMode {
            EM_ACOUSTICS_MODE_BLUE_TOOTH(VALUE_0, "蓝牙音响"),
            EM_ACOUSTICS_MODE_EASY_LISTENING(VALUE_1, "随便听听"),
            EM_ACOUSTICS_MODE_EXTERNAL_USB(VALUE_2, "外接U盘"),
            EM_ACOUSTICS_MODE_UNKNOW(-1, "未知");

            /**
             * Package-private with no getters, unlike the other mode enums, so code and label are
             * readable only within this package.
             */
            int code;
            String label;

            AcousticsMode(int code, String label) {
                this.code = code;
                this.label = label;
            }

            /**
             * For example, fromCode(VALUE_2) returns EM_ACOUSTICS_MODE_EXTERNAL_USB and
             * fromCode(5) returns EM_ACOUSTICS_MODE_UNKNOW.
             */
            public static AcousticsMode fromCode(int code) {
                for (AcousticsMode acousticsMode : values()) {
                    if (acousticsMode.code == code) {
                        return acousticsMode;
                    }
                }
                return EM_ACOUSTICS_MODE_UNKNOW;
            }
        }
    }

}
