package app.model;

import java.math.BigDecimal;

/**

 ScheduleEntry Class
 Description:
 This class is used to represent an entry of a loan schedule.
 Variables:

 - startBalance: the balance at the start of the period
 - endBalance: the balance at the end of the period
 - interest: the interest paid in the period
 - principal: the principal paid in the period
 - payment: the payment made in the period
 - extra: any extra payment made in the period
 - fee: any fee
 Constructor:
 - ScheduleEntry(): a no-argument constructor that initializes all
 - variables to 0.*/

public class ScheduleEntry {

    /**
     * All amounts are set to ZERO by the constructor.
     */
    public BigDecimal startBalance;
    public BigDecimal endBalance;
    public BigDecimal interest;
    public BigDecimal principal;
    public BigDecimal payment;
    public BigDecimal extra;
    public BigDecimal fee;
    /** The basic loan's month: principal and interest paid, their year and overall totals, the balance after it. */
    public BigDecimal principalPaid = BigDecimal.ZERO;
    public BigDecimal interestPaid = BigDecimal.ZERO;
    public BigDecimal yearPrincipal = BigDecimal.ZERO;
    public BigDecimal yearInterest = BigDecimal.ZERO;
    public BigDecimal totalPrincipal = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;
    public BigDecimal balance = BigDecimal.ZERO;

    public ScheduleEntry() {
        this.startBalance = BigDecimal.ZERO;
        this.endBalance = BigDecimal.ZERO;
        this.interest = BigDecimal.ZERO;
        this.principal = BigDecimal.ZERO;
        this.payment = BigDecimal.ZERO;
        this.extra = BigDecimal.ZERO;
        this.fee = BigDecimal.ZERO;
    }

    /**
     * Returns the stored reference, which is non-null unless it has been reassigned to null.
     */
    public BigDecimal getEndBalance() {
        return endBalance;
    }

    public BigDecimal getStartBalance() {
        return startBalance;
    }
}
