package app.format;

import app.constants.FinanceConstants;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AmountFormatter {

	public static DecimalFormat decimalFormat = new DecimalFormat("###,###.00");

	/**
	 * Zero returns early because the "###,###.00" pattern has no required integer digit and would
	 * render zero as ".00".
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
