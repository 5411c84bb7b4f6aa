/*
 * Formats amounts with the default locale's number format and FLOOR rounding; formatMoney keeps
 * that format's usual limit of three fraction digits, while formatDecimalMoney lowers it to two.
 */
package com.telnelia.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class MoneyFormatterUtils {

    /**
     * Gets the number format without the sign.
     * 获取不带正负号的数字显示
     *
     * @return the format without sign
     */
    private static NumberFormat getFormatWithoutSign() {
        NumberFormat format = NumberFormat.getNumberInstance();
        // FLOOR rounds toward negative infinity, so the sign stays: 1.2345 gives 1.234 and -1.2345
        // gives -1.235, with locale grouping such as 1,234 in English.
        format.setRoundingMode(RoundingMode.FLOOR);
        return format;
    }

    /**
     * 格式化金额显示
     *
     * @param money 需要格式化的金额
     * @return
     */
    public static String formatMoney(int money) {
        NumberFormat format = getFormatWithoutSign();
        return format.format(money);
    }

    public static String formatMoney(double money) {
        NumberFormat format = getFormatWithoutSign();
        return format.format(money);
    }

    public static String formatMoney(BigDecimal money) {
        NumberFormat format = getFormatWithoutSign();
        return format.format(money);
    }
    /**
     * 保留两位小数
     *
     * @param money
     * @return
     */
    public static String formatDecimalMoney(double money) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);//保留两位小数
        // Example: 12.999 gives 12.99 and -0.001 gives -0.01.
        format.setRoundingMode(RoundingMode.FLOOR);//向下取整
        return format.format(money);
    }

}
