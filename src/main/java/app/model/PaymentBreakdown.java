package app.model;

import java.math.BigDecimal;
import java.util.Date;

/**

 Class PaymentBreakdown represents a breakdown of a payment for a loan.

 Date object createdAt: an object of type java.util.Date, set when the object is created
 BigDecimal objects with default value 0: basePay, interestPaid, taxPaid, feesPaid, insurancePaid, extraPaid, totalPaid, balanceStart, balanceEnd, principalPaid, interestRate, monthlyRate, cumulative, remaining*/

public class PaymentBreakdown {

    /**
     * Stamped at construction time; all amounts start at ZERO.
     */
    public Date createdAt = new Date();
    public BigDecimal basePay = BigDecimal.ZERO;
    public BigDecimal interestPaid = BigDecimal.ZERO;
    public BigDecimal taxPaid = BigDecimal.ZERO;
    public BigDecimal feesPaid = BigDecimal.ZERO;
    public BigDecimal insurancePaid = BigDecimal.ZERO;
    public BigDecimal extraPaid = BigDecimal.ZERO;
    public BigDecimal totalPaid = BigDecimal.ZERO;
    public BigDecimal balanceStart = BigDecimal.ZERO;
    public BigDecimal balanceEnd = BigDecimal.ZERO;
    public BigDecimal principalPaid = BigDecimal.ZERO;
    public BigDecimal interestRate = BigDecimal.ZERO;
    public BigDecimal monthlyRate = BigDecimal.ZERO;
    public BigDecimal cumulative = BigDecimal.ZERO;
    public BigDecimal remaining = BigDecimal.ZERO;

}
