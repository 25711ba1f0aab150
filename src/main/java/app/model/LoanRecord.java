package app.model;

import java.math.BigDecimal;
import java.util.Date;

/**

 LoanRecord
 String name: name of the loan record
 String loanType: type of the loan
 int calculationType: what the loan was solved for
 BigDecimal loanAmount: the amount of the loan
 BigDecimal annualRate: the annual rate of interest for the loan
 int term: the term of the loan
 String termType: the unit of the term
 Date startDate: the start date of the loan
 Date endDate: the end date of the loan
 BigDecimal emi: the repayment of the loan
 int repaymentFrequency: the repayment frequency of the loan*/

public class LoanRecord {

    /**
     * The term type is held as text starting at "0"; both dates take the construction time.
     */
    public String name = "Default_Advanced_Loan_468";
    public String loanType = "A";
    public int calculationType = 0;
    public BigDecimal loanAmount = BigDecimal.ZERO;
    public BigDecimal annualRate = BigDecimal.ZERO;
    public int term = 0;
    public String termType = "0";
    public Date startDate = new Date();
    public Date endDate = new Date();
    public BigDecimal emi = BigDecimal.ZERO;
    public int repaymentFrequency = 2;

}
