/*
 * Validates the text for loan amount, interest rate and term, and stores each parsed value in a
 * public field; errorMessage keeps the text of the latest failure. validateLoanInputs reads three
 * EditText widgets, checks them in order and marks the first failing widget with that message.
 * validateRepayment follows the same pattern for a repayment amount but is not called from the
 * widget path.
 */
package app.loan.input;

import shared.util.Annuity;

import android.widget.EditText;

import app.constants.OptionConstants;

import java.math.BigDecimal;

public class LoanInputValidator {

    /**
     * loanAmount or interestRate is left null when its text does not parse.
     */
    public BigDecimal loanAmount = BigDecimal.ZERO;
    public BigDecimal interestRate = BigDecimal.ZERO;
    public int term = 0;
    public int termMonths = 0;
    public BigDecimal monthlyRepayment = BigDecimal.ZERO;
    public String errorMessage="";

    /**
     * Returns false at the first failure, so only one widget shows an error, and later fields are
     * neither parsed nor stored.
     */
    public boolean validateLoanInputs(EditText lAmountText, EditText iRateText, EditText termText, int termUnit){

        String lAmount = lAmountText.getText().toString();
        String iRate = iRateText.getText().toString();
        String _term = termText.getText().toString();

        boolean currentResult;
        currentResult = validateLoanAmount(lAmount);
        if(!currentResult){
            lAmountText.setError(errorMessage);
            return currentResult;
        }

        currentResult = validateInterestRate(iRate);
        if(!currentResult){
            iRateText.setError(errorMessage);
            return currentResult;
        }

        currentResult = validateLoanTerm(_term, termUnit);
        if(!currentResult){
            termText.setError(errorMessage);
            return currentResult;
        }
        return currentResult;
    }

    /**
     * An empty field and text that does not parse give the same message; by value, only zero and
     * amounts above maxAmount are rejected.
     */
    public final boolean validateLoanAmount(String value) {
        if (value.isEmpty()) {
            errorMessage = "Enter the Loan Amount";
            return false;
        } else {
            loanAmount = Annuity.parseDecimal(value);
            if (loanAmount == null) {
                errorMessage = "Enter the Loan Amount";
                return false;
            }
            else if (loanAmount.compareTo(OptionConstants.zeroAmount)==0){
                errorMessage="Loan amount should not be Zero";
                return false;
            }
            else if (loanAmount.compareTo(OptionConstants.maxAmount)==1){
                errorMessage = "Loan amount should not exceed 9,999,999,999.00";
                return false;
            }
            return true;
        }
    }

    /**
     * Only an upper bound at hundred is applied to the rate.
     */
    public final boolean validateInterestRate(String value) {
        if (value.isEmpty()) {
            errorMessage = "Enter the Annual Interest Rate (%)";
            return false;
        } else {
            interestRate = Annuity.parseDecimal(value);
            if (interestRate == null) {
                errorMessage = "Enter the Annual Interest Rate (%)";
                return false;
            }
            else if (interestRate.compareTo(OptionConstants.hundred)==1){
                errorMessage = "Annual Interest Rate should not exceed 100%";
                return false;
            }

            return true;
        }
    }

    public final boolean validateLoanTerm(String value, int termUnit) {
        if (value.isEmpty()) {
            errorMessage = "Enter the Loan Term";
            return false;
        } else {
            // The parsed number is held in termMonths and term, then scaled to months for
            // unit 0. For example 5 years gives 60 months. For other units term keeps the
            // month count.
            termMonths = Annuity.parseInteger(value);
            // A result of -1 from parseInteger is taken as a parse failure.
            if (termMonths == -1) {
                errorMessage = "Enter the Loan Term";
                return false;
            }
            else {
                term = termMonths;
                if(termUnit==0)//Years
                {
                    //Convert years to months
                    termMonths = term * 12;
                }

                // Zero is checked after the conversion, so 0 years fails here too; 101 years
                // becomes 1212 months and fails the 1200-month limit.
                if(termMonths == 0){
                    errorMessage = "Loan Term should be at least a month";
                    return false;
                }
                else if(termMonths>1200)
                {
                    errorMessage = "Loan Term should not exceed 100 Years";
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Rejects an empty field, text that does not parse, a value equal to zeroRate and one above
     * maxRate, storing the parsed amount in monthlyRepayment.
     */
    public final boolean validateRepayment(String value) {
        if (value.isEmpty()) {
            errorMessage = "Enter Monthly Repayment (EMI) Amount";
            return false;
        } else {
            monthlyRepayment = Annuity.parseDecimal(value);
            if (monthlyRepayment == null) {
                errorMessage = "Enter Monthly Repayment (EMI) Amount";
                return false;
            }
            else if (monthlyRepayment.compareTo(OptionConstants.zeroRate)==0){
                errorMessage="Monthly Repayment (EMI) amount should not be Zero";
                return false;
            }
            else if (monthlyRepayment.compareTo(OptionConstants.maxRate)==1){
                errorMessage = "Monthly Repayment (EMI) amount should not exceed 9,999,999,999.00";
                return false;
            }
            return true;
        }
    }
}
