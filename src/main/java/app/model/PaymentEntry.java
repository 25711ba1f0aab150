package app.model;

import java.math.BigDecimal;

/**
 * One period of a deposit schedule: what was paid in and earned that period, so far that year and
 * in total, and the balance after it.
 */
public class PaymentEntry {
    /**
     * Fields start at zero, not null, so a period never filled in still reads and adds as an
     * amount.
     */
    public BigDecimal deposit = BigDecimal.ZERO;
    public BigDecimal interest = BigDecimal.ZERO;
    public BigDecimal yearDeposit = BigDecimal.ZERO;
    public BigDecimal yearInterest = BigDecimal.ZERO;
    public BigDecimal totalDeposit = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;
    public BigDecimal balance = BigDecimal.ZERO;
}
