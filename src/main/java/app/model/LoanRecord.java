package app.model;

import java.math.BigDecimal;
import java.util.Date;

/**

 LoanRecord
 String name: name of the loan record
 String category: category of the loan
 int status: status of the loan
 BigDecimal startAmount: the amount the loan started with
 BigDecimal endAmount: the amount the loan ended with
 int flags: flags associated with the loan
 String rateText: the rate of interest for the loan
 Date startDate: the start date of the loan
 Date endDate: the end date of the loan
 BigDecimal fee: the fee associated with the loan
 int precision: the precision of the loan*/

public class LoanRecord {

    /**
     * The rate is held as text starting at "0"; both dates take the construction time.
     */
    public String name = "Default_Advanced_Loan_468";
    public String category = "A";
    public int status = 0;
    public BigDecimal startAmount = BigDecimal.ZERO;
    public BigDecimal endAmount = BigDecimal.ZERO;
    public int flags = 0;
    public String rateText = "0";
    public Date startDate = new Date();
    public Date endDate = new Date();
    public BigDecimal fee = BigDecimal.ZERO;
    public int precision = 2;

}
