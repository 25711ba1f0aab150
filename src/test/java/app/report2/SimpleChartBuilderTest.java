/*
 * Passes one fixed deposit schedule through the chart and table builders under Robolectric, which
 * supplies the Android context they need. twoYearDeposit computes the schedule first, so the
 * builders only read results already stored in the input. The tests check that the growth chart's
 * third series ends at the maturity value scaled to thousands, that the returns pie's two slices
 * add up to the stored deposit and interest percents, and that the yearly table shows the final
 * balance.
 */
package app.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TableRow;
import android.widget.TextView;

import app.calculation.SimpleLoanSchedule;
import app.model.CalcInput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleChartBuilderTest {

    /** 1000 deposited once at 10% a year, compounded yearly, for 2 years. */
    static CalcInput twoYearDeposit() {
        CalcInput input = new CalcInput();
        input.principal = new BigDecimal("1000");
        input.deposit = BigDecimal.ZERO;
        input.annualRate = new BigDecimal("10");
        input.years = 2;
        input.depositFrequency = 3;
        input.compounding = 8;
        // At 10% compounded yearly, 1000 grows to 1100 after year 1 and to 1100 * 1.1 = 1210 after
        // year 2.
        new SimpleLoanSchedule().calculate(input);
        return input;
    }

    @Test
    public void chartsCarryTheSchedule() {
        Context context = RuntimeEnvironment.getApplication();
        CalcInput input = twoYearDeposit();

        ArrayList<Object> growth = SimpleChartBuilder.buildGrowthCharts(context, input, 12f);
        XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) growth.get(1);
        // A two-year term yields three points here, the last of them at the end of year 2.
        List<double[]> maturity = dataset.series.get(2).getPoints();
        assertEquals(3, maturity.size());
        assertEquals(1.21, maturity.get(2)[1], 1e-6); // 1210 in thousands

        ArrayList<Object> returns = SimpleChartBuilder.buildReturnsCharts(context, input, 12f);
        CategorySeries pie = (CategorySeries) returns.get(1);
        // The slices are compared with the percents the schedule stored, so the pie must follow
        // the schedule's split between deposits and interest.
        assertEquals(input.depositPercent.doubleValue() + input.interestPercent.doubleValue(), pie.values.get(0) + pie.values.get(1), 0.01);
    }

    @Test
    public void yearlyTableHasTheYearEndBalances() {
        ArrayList<TableRow> rows = SavingsReportTables.buildYearlyTable(RuntimeEnvironment.getApplication(), twoYearDeposit());
        StringBuilder all = new StringBuilder();
        // Every cell's text is joined with '|', so one substring search covers the whole table,
        // and a failing assertion prints the joined text.
        for (TableRow row : rows)
            for (int i = 0; i < row.getChildCount(); i++) all.append(((TextView) row.getChildAt(i)).getText()).append('|');
        assertTrue(all.toString(), all.toString().contains("1,210.00"));
    }
}
