package shared.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TableRow;

import androidx.core.content.FileProvider;

import app.constants.FinanceConstants;
import app.format.AmountFormatter;
import app.model.CalcInput;
import app.model.CalcSettings;
import app.report2.TableBuilder2;

import org.achartengine.model.XYSeries;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

/**
 * Annuity formulas (monthly rate i = annual rate / 1200), input parsing, the result rows of the
 * interest screens, chart values and the HTML report files.
 */
public class Annuity {

    /** The amount in a string, or null when it is not a number. */
    public static BigDecimal parseDecimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The whole number in a string, or -1 when it is not one. */
    public static int parseInteger(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            // An entered -1 also comes back as -1, the same value as text that is not a number.
            return -1;
        }
    }

    private static double monthlyRate(BigDecimal annualRate) {
        // With annualDivisor at 1200, 12% a year is 0.01 a month.
        return annualRate.doubleValue() / FinanceConstants.annualDivisor.doubleValue();
    }

    private static double payment(double principal, double i, int months) {
        // At a zero rate the principal is split evenly, so 1200 over 12 months is 100. For
        // example, 1000 at 0.01 over 12 months gives 10 / 0.11255 = 88.85. Zero months gives a
        // non-finite double, which new BigDecimal rejects.
        return i == 0 ? principal / months : principal * i / (1 - Math.pow(1 + i, -months));
    }

    /** The monthly repayment (EMI) that pays off principal over months at the annual rate. */
    public static BigDecimal payment(BigDecimal principal, BigDecimal annualRate, int months) {
        return new BigDecimal(payment(principal.doubleValue(), monthlyRate(annualRate), months), MathContext.DECIMAL64)
                .setScale(2, FinanceConstants.roundingMode);
    }

    /** The principal that months repayments of emi pay off at the annual rate. */
    public static BigDecimal principal(BigDecimal annualRate, int months, BigDecimal emi) {
        double i = monthlyRate(annualRate);
        // This inverts payment. 88.85 over 12 months at 0.01 a month gives about 1000.00.
        double principal = i == 0 ? emi.doubleValue() * months : emi.doubleValue() * (1 - Math.pow(1 + i, -months)) / i;
        return new BigDecimal(principal, MathContext.DECIMAL64).setScale(2, FinanceConstants.roundingMode);
    }

    /**
     * The annual rate (%) at which months repayments of emi pay off principal, solved by bisection;
     * negative when emi * months is less than the principal.
     */
    public static BigDecimal rate(BigDecimal principal, int months, BigDecimal emi) {
        double p = principal.doubleValue();
        // The monthly rate is searched from -99% to 100%. 200 halvings narrow that range well past
        // double precision.
        double low = -0.99;
        double high = 1;
        for (int k = 0; k < 200; k++) {
            double mid = (low + high) / 2;
            // payment grows with the rate, so a payment below emi means the rate is still too low.
            if (payment(p, mid, months) < emi.doubleValue()) low = mid;
            else high = mid;
        }
        // The midpoint is turned back into an annual percentage with four decimal places.
        return new BigDecimal((low + high) / 2 * FinanceConstants.annualDivisor.doubleValue(), MathContext.DECIMAL64)
                .setScale(4, FinanceConstants.roundingMode);
    }

    /** The months that repayments of emi take to pay off principal; 0 when emi cannot cover the interest. */
    public static int paymentCount(BigDecimal principal, BigDecimal annualRate, BigDecimal emi) {
        double i = monthlyRate(annualRate);
        double p = principal.doubleValue();
        double e = emi.doubleValue();
        // A repayment at or below one month's interest never reduces the principal, and the
        // logarithm below would be undefined. For example, 1000 at 0.01 a month needs emi above
        // 10.
        if (e <= 0 || e <= p * i) return 0;
        // For example, at a zero rate 1000 / 88.85 is 11.25 months, which makes 12.
        double months = i == 0 ? p / e : -Math.log(1 - p * i / e) / Math.log(1 + i);
        // a repayment rounded to cents leaves a sliver of a month: no extra month for it
        return (int) Math.ceil(months - 1e-3);
    }

    /** "N Years M Months". */
    public static String formatMonths(int months) {
        // For example, 30 gives "2 Years 6 Months". Both parts always show, even when 0.
        return months / 12 + " Years " + months % 12 + " Months";
    }

    /** The amount in thousands, as the charts' "Amount in 1,000" axes show it. */
    public static double toChartValue(BigDecimal amount) {
        // With thousandValue at 1000, 12500 becomes 12.5.
        return amount.divide(FinanceConstants.thousandValue, MathContext.DECIMAL64).doubleValue();
    }

    /** Adds (x, amount in thousands) to the series and returns counter + step. */
    public static int addChartPoint(BigDecimal amount, XYSeries series, int x, int counter, int step) {
        series.add(x, toChartValue(amount));
        return counter + step;
    }

    public static void closeHtml(StringBuilder html) {
        html.append("</body></html>");
    }

    /** Writes the HTML to the cache dir and returns its content Uri, or null when it cannot be written. */
    public static Uri saveHtmlFile(Context context, String fileName, String html) {
        // An existing file of the same name in the cache dir is overwritten.
        File file = new File(context.getCacheDir(), fileName);
        try (Writer writer = new FileWriter(file)) {
            writer.write(html);
        } catch (IOException e) {
            return null;
        }
        // The authority must match a FileProvider declared as the package name + ".fileprovider",
        // or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Offers the files to an app of the user's choice (e-mail), with the title as subject. */
    public static void shareFiles(Context context, String title, ArrayList<Uri> files) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        // Without this flag, the receiving app cannot read the content Uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }

    /** The result rows of a deposit calculation: maturity value, deposits, interest and their shares. */
    public static ArrayList<TableRow> buildRows(Context context, CalcInput input) {
        return buildRows(context, input.balance, input.totalDeposit, input.totalInterest, input.depositPercent, input.interestPercent);
    }

    public static ArrayList<TableRow> buildRows(Context context, CalcSettings settings) {
        return buildRows(context, settings.balance, settings.totalDeposit, settings.totalInterest,
                settings.depositPercent, settings.interestPercent);
    }

    private static ArrayList<TableRow> buildRows(Context context, BigDecimal maturity, BigDecimal deposits,
                                                 BigDecimal interest, BigDecimal depositsPercent, BigDecimal interestPercent) {
        ArrayList<TableRow> rows = new ArrayList<TableRow>();
        rows.add(TableBuilder2.accentRow(context, "Results"));
        rows.add(TableBuilder2.valueRow(context, "Maturity Value", Color.BLACK));
        rows.add(TableBuilder2.styledRow(context, AmountFormatter.formatAmount(maturity), Color.RED));
        rows.add(TableBuilder2.divider(context));
        rows.add(TableBuilder2.valueRow(context, "Total Deposits", Color.BLACK));
        rows.add(TableBuilder2.valueRow(context, AmountFormatter.formatAmount(deposits), Color.BLUE));
        rows.add(TableBuilder2.divider(context));
        rows.add(TableBuilder2.valueRow(context, "Total Interest Earned", Color.BLACK));
        rows.add(TableBuilder2.valueRow(context, AmountFormatter.formatAmount(interest), Color.parseColor("#006400")));
        rows.add(TableBuilder2.divider(context));
        rows.add(TableBuilder2.valueRow(context, "Deposits / Interest", Color.BLACK));
        rows.add(TableBuilder2.valueRow(context, depositsPercent + "% / " + interestPercent + "%", Color.BLACK));
        rows.add(TableBuilder2.divider(context));
        return rows;
    }
}
