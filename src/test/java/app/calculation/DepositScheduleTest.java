/*
 * Checks the deposit schedules by filling an input object, running a schedule on it and reading
 * the balance left in the same object. basic drives SimpleLoanSchedule with spinner positions for
 * deposit frequency and compounding. advanced drives LoanSchedule with settings that add a yearly
 * increase to the deposit. Each test compares that balance with a hand-worked figure within a
 * small tolerance.
 */
package app.calculation;

import static org.junit.Assert.assertEquals;

import app.model.CalcInput;
import app.model.CalcSettings;

import java.math.BigDecimal;

import org.junit.Test;

/** The branches of the deposit schedules that the interest screens run. */
public class DepositScheduleTest {

    /** Basic mode: frequency and compounding are spinner positions (3 monthly, 8 yearly, 9 none). */
    static CalcInput basic(String initial, String regular, int frequency, String rate, int years, int compounding) {
        CalcInput input = new CalcInput();
        input.principal = new BigDecimal(initial);
        input.deposit = new BigDecimal(regular);
        input.depositFrequency = frequency;
        input.annualRate = new BigDecimal(rate);
        input.years = years;
        input.compounding = compounding;
        // calculate writes its results back into the input it is given, so the returned object
        // already carries the balance the tests read.
        new SimpleLoanSchedule().calculate(input);
        return input;
    }

    @Test
    public void compoundingAgainstNoCompounding() {
        assertEquals(1126.83, basic("1000", "0", 3, "12", 1, 3).balance.doubleValue(), 0.01); // 1000 * 1.01^12
        // Compounding 9 adds simple interest only, 1000 * 12% = 120, so the result falls short of
        // the compounded 1126.83 above.
        assertEquals(1120.00, basic("1000", "0", 3, "12", 1, 9).balance.doubleValue(), 0.01); // 1000 + 12%
    }

    @Test
    public void depositsMoreAndLessOftenThanCompounding() {
        // monthly deposits at the start of each month, interest credited once a year:
        // 1200 + 100 * 1% * (12 + 11 + ... + 1)
        assertEquals(1278.00, basic("0", "100", 3, "12", 1, 8).balance.doubleValue(), 0.001);
        // a yearly deposit, compounded monthly: 1000 * 1.01^24 + 1000 * 1.01^12
        assertEquals(2396.56, basic("0", "1000", 8, "12", 2, 3).balance.doubleValue(), 0.01);
    }

    /**
     * Fixes every setting except the increase: 100 a month, no principal, lump sum or interest,
     * two years. With a zero rate the balance is just the sum of the deposits.
     */
    static CalcSettings advanced(String increase, int increaseType) {
        CalcSettings settings = new CalcSettings();
        settings.principal = BigDecimal.ZERO;
        settings.lumpSum = BigDecimal.ZERO;
        settings.contribution = new BigDecimal("100");
        settings.depositFrequency = 3;
        settings.depositIncrease = new BigDecimal(increase);
        settings.increaseType = increaseType;
        // A zero rate keeps interest out of the sums, so only the increase rule moves the balance.
        settings.annualRate = BigDecimal.ZERO;
        settings.years = 2;
        settings.compounding = 8;
        new LoanSchedule().calculate(settings);
        return settings;
    }

    /**
     * Increase type 0 adds an amount: 12 * 100 + 12 * (100 + 20) = 1200 + 1440 = 2640.
     */
    @Test
    public void yearlyIncreaseByAmountOrByPercent() {
        // 12 deposits of 100, then 12 of 100 + 20 or of 100 + 10%
        assertEquals(2640.00, advanced("20", 0).balance.doubleValue(), 0.001);
        // Type 1 adds a percent: 10% of 100 is 10, so 1200 + 12 * 110 = 1200 + 1320 = 2520.
        assertEquals(2520.00, advanced("10", 1).balance.doubleValue(), 0.001);
    }
}
