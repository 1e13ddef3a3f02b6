/*
 * Converts an integer amount string to a value one hundredth as large, and a decimal value back to
 * a whole number of hundredths.
 */
package com.alretia.jidao.iov.app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AmountUtils {
	public static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";

	public static String changeF2Y(String amount) {

		if (!MyTextUtils.isEmpty(amount) ) {
			long intAmount = 0;
			// Anything other than an optional minus sign followed by digits, such as "12.5",
			// returns "0.0". More than 19 digits makes Long.valueOf throw.
			if (amount.matches(CURRENCY_FEN_REGEX)) {
				intAmount = Long.valueOf(amount);
			} else {
				return "0.0";
			}
			BigDecimal decimalAmount = BigDecimal.valueOf(intAmount);
			// Examples: "1234" gives "12.34", "5" gives "0.05", and "100" gives "1", not "1.00".
			return decimalAmount.divide(new BigDecimal(100)).toString();
		}
		return "0.0";
	}
	
	public static int changeY2F(double y) {
		DecimalFormat df = new DecimalFormat("#.00");
		// The value is first formatted to two decimals and then rounded after scaling. For
		// example, 0.1 becomes ".10", and 0.10 × 100 is about 10.000000000000002, which rounds to
		// 10.
		return (int) Math.round(Double.valueOf(df.format(y)) * 100);
	}
}
