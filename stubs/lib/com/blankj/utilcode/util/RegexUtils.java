/* Stand-in for AndroidUtilCode's com.blankj.utilcode.util.RegexUtils (the app's build of it is not served): only the members this app calls. */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

/** Input checks for phone numbers, e-mail and ID cards, and the masked phone shown to the user. */
public final class RegexUtils {

    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern TEL = Pattern.compile("^0\\d{2,3}[- ]?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern ID_CARD18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    /** 11 digits starting with 1. */
    public static boolean isMobileSimple(CharSequence input) {
        return matches(MOBILE_SIMPLE, input);
    }

    /** 11 digits starting with 1 and a second digit of 3 to 9. */
    public static boolean isMobileExact(CharSequence input) {
        return matches(MOBILE_EXACT, input);
    }

    /** A landline: area code starting with 0, then 7 or 8 digits, optionally after - or a space. */
    public static boolean isTel(CharSequence input) {
        return matches(TEL, input);
    }

    public static boolean isEmail(CharSequence input) {
        return matches(EMAIL, input);
    }

    /** 18 characters: region, birth date, sequence and check character (digit or X). */
    public static boolean isIDCard18(CharSequence input) {
        return matches(ID_CARD18, input);
    }

    /**
     * The phone number masked for display: the first 3 and last 4 characters kept and the ones
     * between shown as '*', e.g. 13812345678 → 138****5678. Numbers of 7 characters or fewer are
     * returned as they are; null gives "".
     */
    public static String isMobileSimpleMiMa(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() <= 7) {
            return phone;
        }
        StringBuilder b = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            b.append('*');
        }
        return b.append(phone.substring(phone.length() - 4)).toString();
    }

    private static boolean matches(Pattern pattern, CharSequence input) {
        return input != null && pattern.matcher(input).matches();
    }
}
