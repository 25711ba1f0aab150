/*
 * Builds a period-by-period growth table for a starting sum with an optional fixed regular
 * payment, on a 360-day year of twelve 30-day months. calculate copies its inputs and derives
 * monthly and daily rates. It then runs either a month-step or a day-step loop, where each step
 * calls a payment method, an interest accrual, a compounding or posting method and recordPeriod in
 * that order, all sharing the mutable fields. recordPeriod snapshots the counters and zeroes the
 * per-row ones, and closeYear zeroes the yearly ones. Results go back into the given CalcInput,
 * and entries is never cleared, so rows from repeated calculate calls on one instance accumulate.
 */
package app.calculation;

import app.constants.FinanceConstants;
import app.model.CalcInput;
import app.model.PaymentEntry;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Расчет графика для простого случая: без ежегодных
 * увеличений суммы платежа.
 */
public class SimpleLoanSchedule {

    public BigDecimal principal = BigDecimal.ZERO;
    /**
     * Added to monthPrincipal, cyclePrincipal, principalPaid and balance on each payment date
     * selected by paymentType.
     */
    public BigDecimal surcharge = BigDecimal.ZERO;
    /**
     * Schedule code: 0 daily, 1 every 7 days, 2 every 14 days, 3 monthly, and 4 to 8 every 2, 3,
     * 4, 6 or 12 months counted from month 1; any other value adds nothing.
     */
    public int paymentType = 3;
    public BigDecimal annualRate = BigDecimal.ZERO;
    public int years = 0;
    public int months = 0;
    public int extraDays = 0;
    /**
     * Compounding code: 0 daily, 1 every 7 days, 2 every 14 days, 3 to 8 at the end of every 1, 2,
     * 3, 4, 6 or 12 months, and 9 credits interest yearly without adding it to balance.
     */
    public int calcMode = 8;
    public BigDecimal balance = BigDecimal.ZERO;
    public BigDecimal principalPaid = BigDecimal.ZERO;
    public BigDecimal interestPaid = BigDecimal.ZERO;
    /**
     * Shares of the final balance in percent with two decimals; they stay zero when the final
     * balance is zero.
     */
    public BigDecimal principalPercent = BigDecimal.ZERO;
    public BigDecimal interestPercent = BigDecimal.ZERO;
    /**
     * One row per recordPeriod call, that is per month, plus one row for tail days if any.
     */
    public ArrayList<PaymentEntry> entries = new ArrayList<>();

    /**
     * Payments since the last closeYear, including the starting principal during the first year;
     * reported as each row's yearDeposit.
     */
    public BigDecimal cyclePrincipal = BigDecimal.ZERO;
    /**
     * Holds interest credited since the last closeYear, not payments; recordPeriod reports it as
     * yearInterest.
     */
    public BigDecimal yearPrincipal = BigDecimal.ZERO;
    /**
     * Payments made in the current row, including the starting principal in the first row;
     * recordPeriod zeroes it.
     */
    public BigDecimal monthPrincipal = BigDecimal.ZERO;
    public BigDecimal monthInterest = BigDecimal.ZERO;
    /**
     * Interest accrued but not yet credited; every crediting path adds it to the totals and resets
     * it to zero.
     */
    public BigDecimal pendingInterest = BigDecimal.ZERO;
    public BigDecimal monthlyRate = BigDecimal.ZERO;
    public BigDecimal dailyRate = BigDecimal.ZERO;

    /**
     * Вычисляет параметры графика.
     *
     * @param properties объект с параметрами расчета
     */
    public void calculate(CalcInput properties) {

        // заполняем поля класса
        this.principal = properties.principal;
        // In this class, surcharge carries the regular payment amount.
        this.surcharge = properties.deposit;
        this.paymentType = properties.depositFrequency;
        this.annualRate = properties.annualRate;
        this.years = properties.years;
        this.months = properties.months;
        this.extraDays = properties.days;
        this.calcMode = properties.compounding;

        // The year is taken as 360 days, matching the 12 × 30 day loops of the day model.
        BigDecimal days = new BigDecimal("360");

        // процент (годовой) в дневной и месячный
        annualRate = annualRate.divide(FinanceConstants.hundred, 8, FinanceConstants.roundingMode);
        // Example: an annualRate of 12 becomes 0.12, giving a monthly rate of 0.01 and a daily
        // rate of about 0.00033333, each kept to 8 decimals.
        monthlyRate = annualRate.divide(FinanceConstants.twelve, 8, FinanceConstants.roundingMode);
        dailyRate = annualRate.divide(days, 8, FinanceConstants.roundingMode);

        // начальные значения - первоначальная сумма
        monthPrincipal = principal;
        // The starting principal counts as the first row's deposit and the first year's deposit,
        // so the totals and the percentage shares include it.
        cyclePrincipal = principal;
        principalPaid = principal;
        balance = principal;

        // отметим факт наличия регулярного платежа или его отсутствия
        boolean ownerPayment = surcharge.compareTo(BigDecimal.ZERO) != 0;

        // The month model runs only when neither the payment schedule nor the compounding code is
        // daily, weekly or fortnightly; any of codes 0 to 2 forces day-by-day simulation.
        if (paymentType != 0 && paymentType != 1 && paymentType != 2 && calcMode != 0 && calcMode != 1 && calcMode != 2) {

            //  Расчет в месяцах
            if (ownerPayment) {

                // Полные годы
                for (int i = 1; i <= years; i++) {
                    for (int month = 1; month <= 12; month++) {
                        // The payment is added before interest accrues, so it earns that month's
                        // interest: a balance of 1000 plus a payment of 100 at 0.01 accrues 11.
                        applyPaymentMonth(month);
                        accrueMonthlyInterest();
                        compoundMonth(month);
                        recordPeriod();
                    }
                    // Resets the yearly counters after month 12, so each year's rows report only
                    // that year's sums.
                    closeYear();
                }

                // Остаток
                for (int m = 1; m <= months; m++) {
                    applyPaymentMonth(m);
                    accrueMonthlyInterest();
                    // The closing remainder month is passed as 12 so that every code from 3 to 8
                    // credits all pending interest on the end date; code 9 credits it without
                    // touching balance.
                    if (m == months && extraDays == 0) {
                        compoundMonth(12); // На дату закрытия
                    } else {
                        compoundMonth(m);
                    }
                    recordPeriod();
                }

                // Хвостовые дни
                if (extraDays != 0) {
                    // The tail is treated as the month after the remainder: months 2 gives month
                    // 3, which pays under codes 3 and 4 but not 5.
                    applyPaymentMonth(months + 1);
                    // Tail days use simple interest.
                    monthInterest = balance.multiply(dailyRate).multiply(new BigDecimal(extraDays));
                    // Adding to pendingInterest keeps any interest not yet credited from earlier
                    // months. Example: 1000 × 0.00033333 × 15 days adds about 5.00.
                    pendingInterest = pendingInterest.add(monthInterest);
                    // Credits everything pending on the end date, whatever the compounding
                    // calendar; under code 9 balance is left unchanged.
                    postInterest(); // Принудительно
                    recordPeriod();
                }
            } else {

                // Без регулярных платежей
                for (int i = 1; i <= years; i++) {
                    for (int m = 1; m <= 12; m++) {
                        // With no regular payment each month only accrues and compounds interest
                        // on the current balance.
                        accrueMonthlyInterest();
                        compoundMonth(m);
                        recordPeriod();
                    }
                    closeYear();
                }

                for (int m = 1; m <= months; m++) {
                    accrueMonthlyInterest();
                    // The closing month uses postInterest rather than compoundMonth(12); for codes
                    // 3 to 9 both credit the whole pending amount in the same way.
                    if (m == months && extraDays == 0) postInterest();
                    else compoundMonth(m);
                    recordPeriod();
                }

                if (extraDays != 0) {
                    monthInterest = balance.multiply(dailyRate).multiply(new BigDecimal(extraDays));
                    pendingInterest = pendingInterest.add(monthInterest);
                    postInterest();
                    recordPeriod();
                }
            }
        } else {

            // === МОДЕЛЬ: РАСЧЕТ В ДНЯХ ===
            for (int year = 1; year <= years; year++) {
                // The day counter restarts at 1 each year and reaches 360 on month 12 day 30,
                // which weekly and fortnightly schedules use as their anchor.
                int totalDays = 1;
                for (int month = 1; month <= 12; month++) {
                    for (int day = 1; day <= 30; day++) {
                        // Each day pays first, then accrues interest on the updated balance, then
                        // compounds if the date matches calcMode.
                        applyPaymentDay(month, day, totalDays);
                        accrueDailyInterest();
                        compoundDay(month, day, totalDays);
                        totalDays++;
                    }
                    // One row per 30-day month; monthInterest holds the sum of that month's daily
                    // interest.
                    recordPeriod();
                }
                closeYear();
            }

            // Остаток
            int totalDays = 1;
            for (int m = 1; m <= months; m++) {
                for (int d = 1; d <= 30; d++) {
                    applyPaymentDay(m, d, totalDays);
                    accrueDailyInterest();
                    // On the final remainder day, when no tail follows, all pending interest is
                    // credited even if the compounding date has not come.
                    if (m == months && d == 30 && extraDays == 0) postInterest(); // На дату закрытия
                    else compoundDay(m, d, totalDays);
                    totalDays++;
                }
                recordPeriod();
            }

            // Хвостовые дни
            for (int day = 1; day <= extraDays; day++) {
                // Tail days use month number months + 1 and day numbers from 1, so monthly
                // schedules pay on tail day 1.
                applyPaymentDay(months + 1, day, totalDays);
                accrueDailyInterest();
                if (day == extraDays) postInterest(); // На дату закрытия
                else compoundDay(months + 1, day, totalDays);
                totalDays++;
            }

            // All tail days together form a single row.
            if (extraDays != 0) {
                recordPeriod();
            }
        }

        // Проценты без капитализации добавляем к итогу
        if (calcMode == 9) {
            // Under code 9 interest was never added to balance, so it is added here once and the
            // final balance reports principal plus all interest.
            balance = balance.add(interestPaid);
        }

        // Дополнительный расчет: проценты для displaya от общей суммы (величина остатка)
        // a zero balance (no deposits) leaves both shares at zero
        if (balance.signum() != 0) {
            // Example: principalPaid 1000 and balance 1050 give a ratio of about 0.95238095, which
            // becomes about 95.24 after × 100 and two-place scaling; interestPaid 50 gives about
            // 4.76.
            principalPercent = principalPaid.divide(balance, 8, FinanceConstants.roundingMode);
            principalPercent = principalPercent.multiply(FinanceConstants.hundred);
            principalPercent = principalPercent.setScale(2, FinanceConstants.scaleRoundingMode);

            interestPercent = interestPaid.divide(balance, 8, FinanceConstants.roundingMode);
            interestPercent = interestPercent.multiply(FinanceConstants.hundred);
            interestPercent = interestPercent.setScale(2, FinanceConstants.scaleRoundingMode);
        }

        // === ЗАКАЧИВАЕМ В ОБЪЕКТ ===
        properties.balance = balance;
        properties.totalDeposit = principalPaid;
        properties.totalInterest = interestPaid;
        properties.depositPercent = principalPercent;
        properties.interestPercent = interestPercent;
        // The caller receives this same list object, not a copy.
        properties.entries = entries;
    }

    /**
     * Credits pendingInterest on the dates matching calcMode. Code 1 credits on days 7, 14, …, 357
     * and on day 360, so days 358 to 360 are not left pending at year end; code 2 credits on 14,
     * …, 350 and 360. Codes outside 0 to 9 leave interest pending until postInterest.
     */
    public final void compoundDay(int month, int day, int totalDays) {
        switch (calcMode) {
            // Code 9 moves interest into the yearly and total counters but not into balance, so
            // interest never earns interest.
            case 9:
                if (month == 12 && day == 30) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 0:
                yearPrincipal = yearPrincipal.add(pendingInterest);
                interestPaid = interestPaid.add(pendingInterest);
                balance = balance.add(pendingInterest);
                pendingInterest = BigDecimal.ZERO;
                return;
            case 1:
                if (totalDays == 360 || totalDays % 7 == 0) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 2:
                if (totalDays == 360 || totalDays % 14 == 0) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 3:
                if (day == 30) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 4:
                if ((month == 2 || month == 4 || month == 6 || month == 8 || month == 10 || month == 12) && day == 30) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 5:
                if ((month == 3 || month == 6 || month == 9 || month == 12) && day == 30) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 6:
                if ((month == 4 || month == 8 || month == 12) && day == 30) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 7:
                if ((month == 6 || month == 12) && day == 30) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 8:
                if (month == 12 && day == 30) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
        }
    }

    /**
     * Adds the payment in the listed months; month 1 is on every list from 3 to 8, so each
     * schedule pays in the first month. Codes 0 to 2 add nothing here because calculate sends them
     * to the day model.
     */
    public final void applyPaymentMonth(int x) {
        switch (paymentType) {
            case 3:
                monthPrincipal = monthPrincipal.add(surcharge);
                cyclePrincipal = cyclePrincipal.add(surcharge);
                principalPaid = principalPaid.add(surcharge);
                balance = balance.add(surcharge);
                return;
            case 4:
                if (x == 1 || x == 3 || x == 5 || x == 7 || x == 9 || x == 11) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
            case 5:
                if (x == 1 || x == 4 || x == 7 || x == 10) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
            case 6:
                if (x == 1 || x == 5 || x == 9) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
            case 7:
                if (x == 1 || x == 7) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
            case 8:
                if (x == 1) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
            case 0:
            case 1:
            case 2:
        }
    }

    /**
     * The first argument is the month and the second the day of the month; monthly-type codes pay
     * only on day 1, and codes 1 and 2 use the running day counter instead.
     */
    public final void applyPaymentDay(int x1, int x2, int totalDays) {
        switch (paymentType) {
            case 3:
                if (x2 == 1) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
            case 4:
                if ((x1 == 1 || x1 == 3 || x1 == 5 || x1 == 7 || x1 == 9 || x1 == 11) && x2 == 1) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
            case 5:
                if ((x1 == 1 || x1 == 4 || x1 == 7 || x1 == 10) && x2 == 1) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
            case 6:
                if ((x1 == 1 || x1 == 5 || x1 == 9) && x2 == 1) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
            case 7:
                if ((x1 == 1 || x1 == 7) && x2 == 1) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
            case 8:
                if (x1 == 1 && x2 == 1) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
            case 0:
                monthPrincipal = monthPrincipal.add(surcharge);
                cyclePrincipal = cyclePrincipal.add(surcharge);
                principalPaid = principalPaid.add(surcharge);
                balance = balance.add(surcharge);
                return;
            case 1:
                // Weekly payments fall on counter days 1, 8, 15, …, 358.
                if ((totalDays - 1) % 7 == 0) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
            case 2:
                if ((totalDays - 1) % 14 == 0) {
                    monthPrincipal = monthPrincipal.add(surcharge);
                    cyclePrincipal = cyclePrincipal.add(surcharge);
                    principalPaid = principalPaid.add(surcharge);
                    balance = balance.add(surcharge);
                }
                return;
        }
    }

    /**
     * monthInterest is overwritten rather than added to, since each month accrues once; the
     * balance used already includes this month's payment.
     */
    public final void accrueMonthlyInterest() {
        monthInterest = balance.multiply(monthlyRate);
        pendingInterest = pendingInterest.add(monthInterest);
    }

    /**
     * Credits everything pending at once, whatever the compounding calendar; under code 9 balance
     * stays unchanged and interest counts only in the totals.
     */
    public final void postInterest() {
        if (calcMode == 9) {
            yearPrincipal = yearPrincipal.add(pendingInterest);
            interestPaid = interestPaid.add(pendingInterest);
        } else {
            yearPrincipal = yearPrincipal.add(pendingInterest);
            interestPaid = interestPaid.add(pendingInterest);
            balance = balance.add(pendingInterest);
        }
        pendingInterest = BigDecimal.ZERO;
    }

    /**
     * Each day's interest is added to monthInterest so the month's row shows the sum of its 30
     * days.
     */
    public final void accrueDailyInterest() {
        BigDecimal dayInterest = balance.multiply(dailyRate);
        monthInterest = monthInterest.add(dayInterest);
        pendingInterest = pendingInterest.add(dayInterest);
    }

    /**
     * Credits pending interest at the end of the months listed for calcMode; codes 0 to 2 and
     * unknown codes fall through doing nothing, so their interest stays pending.
     */
    public final void compoundMonth(int month) {
        switch (calcMode) {
            case 9:
                if (month == 12) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 3:
                yearPrincipal = yearPrincipal.add(pendingInterest);
                interestPaid = interestPaid.add(pendingInterest);
                balance = balance.add(pendingInterest);
                pendingInterest = BigDecimal.ZERO;
                return;
            case 4:
                if (month == 2 || month == 4 || month == 6 || month == 8 || month == 10 || month == 12) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 5:
                if (month == 3 || month == 6 || month == 9 || month == 12) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 6:
                if (month == 4 || month == 8 || month == 12) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 7:
                if (month == 6 || month == 12) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                return;
            case 8:
                if (month == 12) {
                    yearPrincipal = yearPrincipal.add(pendingInterest);
                    interestPaid = interestPaid.add(pendingInterest);
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
        }
    }

    /**
     * Records the current counters as one row; BigDecimal values are immutable, so storing the
     * references freezes them.
     */
    public final void recordPeriod() {
        PaymentEntry entry = new PaymentEntry();
        entry.deposit = monthPrincipal;
        entry.interest = monthInterest;
        entry.yearDeposit = cyclePrincipal;
        entry.yearInterest = yearPrincipal;
        entry.totalDeposit = principalPaid;
        entry.totalInterest = interestPaid;
        // Under mode 9 the interest credited so far stands outside the balance; the row shows both.
        entry.balance = calcMode == 9 ? balance.add(interestPaid) : balance;
        entries.add(entry);
        // Only the per-row counters are zeroed; yearly counters run on until closeYear and totals
        // until the end.
        monthInterest = BigDecimal.ZERO;
        monthPrincipal = BigDecimal.ZERO;
    }

    /**
     * Leaves balance, principalPaid, interestPaid and pendingInterest untouched, so interest still
     * pending carries into the next year.
     */
    public final void closeYear() {
        cyclePrincipal = BigDecimal.ZERO;
        yearPrincipal = BigDecimal.ZERO;
    }
}
