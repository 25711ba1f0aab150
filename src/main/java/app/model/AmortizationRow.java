package app.model;

import java.math.BigDecimal;

/**

 AmortizationRow
 Description
 The AmortizationRow class is an object that represents a single row in an amortization table. It stores the payment, principal, interest, balance, and extra amount of each row.
 Instance Variables

 balance - A BigDecimal that represents the balance of the row.
 interest - A BigDecimal that represents the interest of the row.
 principal - A BigDecimal that represents the principal of the row.
 payment - A BigDecimal that represents the payment of the row.
 extra - A BigDecimal that represents the extra amount of the row.*/

public class AmortizationRow {

    /**
     * The constructor sets every amount to ZERO, so the getters return non-null values unless a
     * field is reassigned to null.
     */
    public BigDecimal balance;
    public BigDecimal interest;
    public BigDecimal principal;
    public BigDecimal payment;
    public BigDecimal extra;
    /** The basic loan's year: principal and interest paid that year and in total. */
    public BigDecimal yearPrincipal = BigDecimal.ZERO;
    public BigDecimal yearInterest = BigDecimal.ZERO;
    public BigDecimal totalPrincipal = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;

    public AmortizationRow() {
        this.balance = BigDecimal.ZERO;
        this.interest = BigDecimal.ZERO;
        this.principal = BigDecimal.ZERO;
        this.payment = BigDecimal.ZERO;
        this.extra = BigDecimal.ZERO;
    }

    public BigDecimal getPayment() {
        return payment;
    }

    public BigDecimal getPrincipal() {
        return principal;
    }

    public BigDecimal getInterest() {
        return interest;
    }

    public BigDecimal getBalance() {
        return balance;
    }
}
