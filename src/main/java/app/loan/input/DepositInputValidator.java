/*
 * Checks the text of a deposit calculator's input fields and stores each parsed value in a public
 * field for the caller to read. validateAllFields and validateBasicFields run the per-field
 * validators in a fixed order and stop at the first failure, leaving its text in errorMessage.
 * Terms are split into years, months and days by splitTerm and compared as day counts, using a
 * 360-day year of 30-day months. An instance's fields carry over between calls and are overwritten
 * only by the checks that actually run.
 */
package app.loan.input;

import shared.util.Annuity;

import app.constants.AppConstants;

import java.math.BigDecimal;

public class DepositInputValidator {

    /**
     * A value whose text does not parse is left null here, and fields not reached in a call keep
     * their earlier values.
     */
    public BigDecimal openingBalance = BigDecimal.ZERO;
    public BigDecimal lumpSumAmount = BigDecimal.ZERO;
    public BigDecimal depositAmount = BigDecimal.ZERO;
    public BigDecimal yearlyIncrease = BigDecimal.ZERO;

    /**
     * Set only by validateAllFields, and only when the regular deposit or the yearly increase is
     * non-zero.
     */
    public int regularTermYears = 0;
    public int regularTermMonths = 0;
    public int regularTermDays = 0;

    public BigDecimal interestRate = BigDecimal.ZERO;

    public int termYears = 0;
    public int termMonths = 0;
    public int termDays = 0;

    /**
     * Text of the most recent failure; a successful call does not clear it.
     */
    public String errorMessage = "";

    /**
     * Requires at least one of opening balance, lump sum or regular deposit, then checks them, the
     * yearly increase, rate and term in that order, returning false at the first failure. The
     * regular term comes last because it is compared with the total term parsed just before it.
     */
    public boolean validateAllFields(String openingBalanceValue, String lumpSumAmountValue, String depositAmountValue, String yearlyIncreaseValue
            , int yearlyIncreaseUnit, String regularTermValue, int regularTermUnit, String interestRateValue, String termValue, int termUnit) {
        //Basic validation message.
        if (openingBalanceValue.isEmpty() && lumpSumAmountValue.isEmpty() && depositAmountValue.isEmpty()) {
            errorMessage = "One of the deposit fields is required";
            return false;
        }

        boolean isValid = true;
        if(!openingBalanceValue.isEmpty()) {
            openingBalance = Annuity.parseDecimal(openingBalanceValue);
            if (openingBalance == null) {
                errorMessage = "Account Opening Balance amount is invalid";
                isValid = false;
            } else if(openingBalance.compareTo(AppConstants.maxValue)==1 || openingBalance.compareTo(AppConstants.minValue)==-1) {
                errorMessage = "Account Opening Balance amount range is (-9,999,999,999.00) to 9,999,999,999.00";
                isValid = false;
            }
        }
        else {
            openingBalance = BigDecimal.ZERO;
        }
        if(!isValid)//Return early
            return false;

        if (!validateLumpSumAmount(lumpSumAmountValue)) {
            return false;
        }
        if(!validateDepositAmount(depositAmountValue)){
            return false;
        }

        // Unit 0 bounds the increase by the amount range and unit 1 by the percentage range; any
        // other unit applies no range check.
        if(!yearlyIncreaseValue.isEmpty()) {
            yearlyIncrease = Annuity.parseDecimal(yearlyIncreaseValue);
            if (yearlyIncrease == null) {
                errorMessage = "Regular Deposit yearly increase amount is invalid";
                isValid = false;
            } else if(yearlyIncreaseUnit==0 &&
                    (yearlyIncrease.compareTo(AppConstants.maxValue)==1 || yearlyIncrease.compareTo(AppConstants.minValue)==-1)) {
                errorMessage = "Regular Deposit yearly increase amount range is (-9,999,999,999.00) to 9,999,999,999.00";
                isValid = false;
            } else if(yearlyIncreaseUnit==1 &&
                    (yearlyIncrease.compareTo(AppConstants.thousand)==1 || yearlyIncrease.compareTo(AppConstants.negativeThousand)==-1)) {
                errorMessage = "Regular Deposit yearly increase percentage range is (-1000)% to 1000%";
                isValid = false;
            }
        }
        else {
            yearlyIncrease = BigDecimal.ZERO;
        }
        if(!isValid)//Return early
            return false;

        if(!validateInterestRate(interestRateValue)){
            return false;
        }
        if(!validateTerm(termValue, termUnit)){
            return false;
        }

        //No need to validate and check regular deposit term if there are no regular deposits.
        if(depositAmount.compareTo(BigDecimal.ZERO)==0 && yearlyIncrease.compareTo(BigDecimal.ZERO)==0){
            return isValid;
        }

        // An empty regular term becomes zero, which can never exceed the total term.
        if(regularTermValue.isEmpty()) {
            regularTermYears = 0;
            regularTermMonths = 0;
            regularTermDays = 0;
        }
        else{
            int temp = Annuity.parseInteger(regularTermValue);
            if(temp == -1){
                errorMessage = "Regular Deposit Term is invalid";
                isValid = false;
            }
            else {
                int[] days_months_years = splitTerm(temp, regularTermUnit);
                regularTermYears = days_months_years[0];
                regularTermMonths = days_months_years[1];
                regularTermDays = days_months_years[2];

                // Both terms are compared in days: 1 year 6 months against a 2-year total is 540
                // against 720 days, which passes.
                int totalRegularTerms = regularTermYears * 360 + regularTermMonths * 30 + regularTermDays;
                int totalTerms = termYears * 360 + termMonths * 30 + termDays;
                if (totalRegularTerms > totalTerms) {
                    errorMessage = "Regular Deposit Term should not exceed Total Term";
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    /**
     * Opening balance, yearly increase and regular term are not touched here, so they keep their
     * earlier values.
     */
    public boolean validateBasicFields(String lumpSumAmountValue, String depositAmountValue, String interestRateValue, String termValue, int termUnit) {
        //Basic validation message.
        if (lumpSumAmountValue.isEmpty() && depositAmountValue.isEmpty()) {
            errorMessage = "One of the deposit fields is required";
            return false;
        }

        if(!validateLumpSumAmount(lumpSumAmountValue))
            return false;

        if(!validateDepositAmount(depositAmountValue)){
            return false;
        }

        if(!validateInterestRate(interestRateValue)){
            return false;
        }
        return validateTerm(termValue, termUnit);
    }

    /**
     * An empty lump sum counts as zero and passes; a parsed value outside minValue to maxValue
     * fails.
     */
    public final boolean validateLumpSumAmount(String value){
        if(value.isEmpty()){
            lumpSumAmount = BigDecimal.ZERO;
        }
        else
        {
            lumpSumAmount = Annuity.parseDecimal(value);
            if(lumpSumAmount== null){
                errorMessage = "Lump Sum Deposit amount is invalid";
                return false;
            }
        }
        if(lumpSumAmount.compareTo(AppConstants.maxValue)==1 || lumpSumAmount.compareTo(AppConstants.minValue)==-1) {
            errorMessage = "Deposit amount range is (-9,999,999,999.00) to 9,999,999,999.00";
            return false;
        }
        return true;
    }

    /**
     * Same rules as the lump sum, writing to depositAmount.
     */
    public final boolean validateDepositAmount(String value){
        if(value.isEmpty()){
            depositAmount = BigDecimal.ZERO;
        }
        else
        {
            depositAmount = Annuity.parseDecimal(value);
            if(depositAmount== null){
                errorMessage = "Lump Sum Deposit amount is invalid";
                return false;
            }
        }
        if(depositAmount.compareTo(AppConstants.maxValue)==1 || depositAmount.compareTo(AppConstants.minValue)==-1) {
            errorMessage = "Deposit amount range is (-9,999,999,999.00) to 9,999,999,999.00";
            return false;
        }
        return true;
    }

    /**
     * Unlike the amounts, an empty rate is an error; the rate must lie between negativeThousand
     * and thousand inclusive.
     */
    public final boolean validateInterestRate(String value){
        if(value.isEmpty()){
            errorMessage = "Enter the Annual Interest Rate";
            return false;
        }
        interestRate = Annuity.parseDecimal(value);
        if(interestRate==null){
            errorMessage = "Annual Interest Rate is invalid";
            return false;
        }
        if(interestRate.compareTo(AppConstants.thousand)==1 || interestRate.compareTo(AppConstants.negativeThousand)==-1){
            errorMessage = "Annual Interest Rate range is (-1000)% to 1000%";
            return false;
        }
        return true;
    }

    /**
     * Parses a whole number, splits it by unit and requires the total to be from 1 to 36000 days,
     * which is 100 years of 360 days. A result of -1 from parseInteger is taken as a parse
     * failure.
     */
    public final boolean validateTerm(String value, int termUnit) {
        if(value.isEmpty()){
            errorMessage = "Enter the Term";
            return false;
        }
        else
        {
            int temp = Annuity.parseInteger(value);
            if(temp == -1){
                errorMessage = "Term is invalid";
                return false;
            }

            int[] days_months_years = splitTerm(temp, termUnit);
            termYears = days_months_years[0];
            termMonths = days_months_years[1];
            termDays = days_months_years[2];

            int totalTerms = termYears* 360 + termMonths* 30 + termDays;
            // A unit that splitTerm does not handle leaves all three parts zero, so it is rejected
            // here.
            if(totalTerms<1){
                errorMessage = "Term should not be zero";
                return false;
            }
            if(totalTerms>36000){
                errorMessage = "Term should not be more than 100 years";
                return false;
            }
            return true;
        }

    }

    /**
     * Unit 0 is years, 1 is months and 2 is days; any other unit returns all zeros. For example,
     * 30 months gives 2 years 6 months, and 400 days gives 1 year with 40 days left, which is 1
     * month 10 days. The array holds years, months and days in that order.
     */
    public final int[] splitTerm(int value, int unit){
        int[] days_months_years = {0, 0, 0};
        if(unit==0) {//Years
            days_months_years[0] = value;
        }
        else if(unit==1){//Months
            days_months_years[0] = value/12;
            days_months_years[1] = value%12;//Remaining months
        }
        else if(unit==2){
            days_months_years[0] = value/360;//Years
            int remain = value%360;//Remaining days
            if(remain!=0){
                days_months_years[1] = remain/30;//Months
                days_months_years[2] = remain%30;//Days
            }
        }
        return days_months_years;
    }

    public BigDecimal getOpeningBalance(){
        return openingBalance;
    }

    public int getRegularTermYears() {
        return regularTermYears;
    }

    public int getRegularTermMonths() {
        return regularTermMonths;
    }

    public int getRegularTermDays() {
        return regularTermDays;
    }

    public BigDecimal getYearlyIncrease() {
        return yearlyIncrease;
    }
}
