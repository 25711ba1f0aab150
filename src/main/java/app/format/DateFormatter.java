/*
 * Formats and parses dates with one shared day-month-year SimpleDateFormat, and builds a
 * year-range label that joins the first date's four-digit year and the second date's two-digit
 * year with a dash. Input that cannot be parsed yields the current time.
 */
package app.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

	public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
	
	public static String formatDate(Date date) {
		return dateFormat.format(date);
	}
	
	public static String formatYearRange(Date d1, Date d2) {
		return new SimpleDateFormat("yyyy").format(d1) + "-" + new SimpleDateFormat("yy").format(d2);
	}
	
	public static Date parseDate(String dateString) {
		Date date = new Date();
		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {
			// unparsable input falls back to the current date
		}
		return date;
	}
	
}
