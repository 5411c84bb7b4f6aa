/* Stand-in for LogUtils (com.apkfuns.logutils), which is not served: only the members this app calls, printing through android.util.Log. */
package com.apkfuns.logutils;

import android.util.Log;

/** Static logging, filtered and tagged by the settings of getLogConfig(). */
public final class LogUtils {

    private static final LogConfig CONFIG = new LogConfig();

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void e(Object object) {
        print(Log.ERROR, String.valueOf(object));
    }

    /** Formats message with args (String.format); with no args the message is printed as is. */
    public static void e(String message, Object... args) {
        print(Log.ERROR, args == null || args.length == 0 ? message : String.format(message, args));
    }

    private static void print(int priority, String message) {
        if (!CONFIG.allowLog || priority < CONFIG.level) {
            return;
        }
        if (CONFIG.showBorders) {
            message = "╔════\n║ " + String.valueOf(message).replace("\n", "\n║ ") + "\n╚════";
        }
        Log.println(priority, CONFIG.tag(), String.valueOf(message));
    }

    /** Log settings: whether to print, the tag prefix, borders, tag format and the lowest level. */
    public static final class LogConfig {

        private boolean allowLog = true;
        private String tagPrefix = "LogUtils";
        private boolean showBorders;
        private String formatTag;
        private int level = Log.VERBOSE;

        public LogConfig configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }

        public LogConfig configTagPrefix(String prefix) {
            this.tagPrefix = prefix;
            return this;
        }

        public LogConfig configShowBorders(boolean showBorders) {
            this.showBorders = showBorders;
            return this;
        }

        /**
         * The tag format after the prefix: %d{pattern} the time (SimpleDateFormat), %t the thread
         * name, %c{-n} the caller's class name (last n parts when negative).
         */
        public LogConfig configFormatTag(String formatTag) {
            this.formatTag = formatTag;
            return this;
        }

        /** The lowest level printed, as android.util.Log priorities (1 lets every level through). */
        public LogConfig configLevel(int level) {
            this.level = level;
            return this;
        }

        String tag() {
            if (formatTag == null || formatTag.isEmpty()) {
                return tagPrefix;
            }
            StringBuilder out = new StringBuilder(tagPrefix == null ? "" : tagPrefix + "-");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("%([dtc])(\\{([^}]*)\\})?").matcher(formatTag);
            int last = 0;
            while (m.find()) {
                out.append(formatTag, last, m.start());
                String arg = m.group(3);
                switch (m.group(1)) {
                    case "d":
                        out.append(new java.text.SimpleDateFormat(arg == null ? "HH:mm:ss" : arg,
                                java.util.Locale.US).format(new java.util.Date()));
                        break;
                    case "t":
                        out.append(Thread.currentThread().getName());
                        break;
                    default:
                        out.append(caller(arg));
                        break;
                }
                last = m.end();
            }
            return out.append(formatTag.substring(last)).toString();
        }

        private static String caller(String arg) {
            String name = "";
            for (StackTraceElement e : new Throwable().getStackTrace()) {
                if (!e.getClassName().startsWith(LogUtils.class.getName())) {
                    name = e.getClassName();
                    break;
                }
            }
            int n = 0;
            try {
                n = arg == null ? 0 : Integer.parseInt(arg.trim());
            } catch (NumberFormatException ignored) {
                // whole name
            }
            if (n < 0) {
                String[] parts = name.split("\\.");
                int from = Math.max(0, parts.length + n);
                StringBuilder b = new StringBuilder();
                for (int i = from; i < parts.length; i++) {
                    b.append(i > from ? "." : "").append(parts[i]);
                }
                return b.toString();
            }
            return name;
        }
    }
}
