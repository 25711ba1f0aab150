package app.util;

import android.content.Context;
import android.widget.TableRow;
import android.widget.TextView;

import app.format.AmountFormatter;

import java.math.BigDecimal;

/**
 * Small steps of the HTML reports and of the on-screen report tables.
 */
public class HtmlBuilder {

    /** A builder that starts with the given opening tag. */
    public static StringBuilder openTag(String tag) {
        return new StringBuilder(tag);
    }

    /** Appends open + text + close to out and returns the next column index. */
    public static int appendHeaderCell(StringBuilder open, String text, String close, StringBuilder out, int column, int step) {
        // out gets open, text and close in that order. column is only counted for the caller and
        // places nothing.
        out.append(open).append(text).append(close);
        return column + step;
    }

    /** Appends a tag to out and returns a builder that starts with the next opening tag. */
    public static StringBuilder appendTag(StringBuilder out, String tag, String nextOpen) {
        out.append(tag);
        return new StringBuilder(nextOpen);
    }

    /** Closes the cell with the formatted amount, appends it to out and starts the next cell. */
    public static StringBuilder appendCell(BigDecimal value, StringBuilder cell, String close, StringBuilder out, String nextOpen) {
        // cell already holds its opening tag. The amount and the closing tag are added before it
        // goes into out.
        cell.append(AmountFormatter.formatAmount(value)).append(close);
        out.append(cell);
        return new StringBuilder(nextOpen);
    }

    /** A table cell with a background drawable, a text colour and a gravity. */
    public static TextView createCell(Context context, int background, int textColor, int gravity) {
        TextView cell = new TextView(context);
        // background is a drawable resource id, but textColor is a colour value, not a resource
        // id.
        cell.setBackgroundResource(background);
        cell.setTextColor(textColor);
        cell.setGravity(gravity);
        return cell;
    }

    /** Sets the cell's text, adds it to the row and returns the next column index. */
    public static int addCell(TextView cell, String text, TableRow row, TextView same, int column, int span) {
        cell.setText(text);
        row.addView(cell);
        // The cell is always added at the end of the row. column only feeds the returned index.
        return column + span;
    }
}
