package app.format;

import app.constants.FinanceConstants;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AmountFormatter {

	public static DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");

	/**
	 * Zero returns early as "0.00"; the pattern's one required integer digit gives amounts under
	 * one their leading zero, such as "0.05".
	 */
	public static String formatAmount(BigDecimal b) {
		if (b.compareTo(BigDecimal.ZERO) == 0)
			 return "0.00";
		
		// Rounds to two places with the app-wide rounding mode before formatting, so the
		// formatter's own rounding never applies.
		b = b.setScale(2, FinanceConstants.scaleRoundingMode);
		return decimalFormat.format(b);		
	}

}
