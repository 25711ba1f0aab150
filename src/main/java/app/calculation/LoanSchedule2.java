/*
 * Keeps a loan schedule's inputs, running totals and generated rows in public fields, and supplies
 * the per-month calculations that a caller combines into that schedule. Rate lookups walk rate
 * tiers held in ascending start-month order. Charge lookups add recurring items, which repeat at a
 * fixed month step chosen by their list position, to items that cover an inclusive month range. Of
 * these lookups, only applyMonthlyPayment also moves the running balance fields. addEntry copies
 * the current accumulators into a PaymentBreakdown row and clears the two pending amounts, and the
 * two summary builders then fold those rows into groups, so the rows must exist before the range
 * and summary methods run.
 */
package app.calculation;

import app.constants.FinanceConstants;
import app.constants.OptionConstants;
import app.format.DateFormatter;
import app.model.AmortizationRow;
import app.model.AppSettings;
import app.model.CarLoanPreset;
import app.model.CreditItem;
import app.model.DebitItem;
import app.model.DefaultSettings;
import app.model.ExpenseItem;
import app.model.LoanPreset;
import app.model.LoanPresetExtended;
import app.model.PaymentBreakdown;
import app.model.SavingsPreset;
import app.model.ScheduleEntry;
import app.model.YearSummary;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class LoanSchedule2 {

	public BigDecimal amount;
	public int elapsedMonths;
	public int termMonths;
	/**
	 * Set only by updateRemaining; it can go negative when elapsedMonths exceeds termMonths.
	 */
	public int remainingMonths;
	public BigDecimal interestTotal;
	public BigDecimal totalDue;
	/**
	 * Set only by updateRemaining, as totalDue minus paidPrincipal.
	 */
	public BigDecimal remainingDue;
	/**
	 * minAmount and maxAmount hold the basePay range found by updateBalanceRange, or both equal
	 * amount when that method does not scan the entries.
	 */
	public BigDecimal minAmount;
	public BigDecimal maxAmount;
	public BigDecimal rate;
	public BigDecimal baseRate;
	/**
	 * minRate and maxRate are set by updateRateRange and fall back to baseRate when there are no
	 * rate tiers.
	 */
	public BigDecimal minRate;
	public BigDecimal maxRate;
	public ArrayList<AmortizationRow> adjustments;
	public ArrayList<YearSummary> quarterlySummaries;
	public ArrayList<YearSummary> annualSummaries;
	public ArrayList<ScheduleEntry> notices;
	public ArrayList<PaymentBreakdown> entries;
	/**
	 * One of the three conditions that make updateBalanceRange scan the entries instead of using
	 * amount.
	 */
	public boolean hasOverride;
	/**
	 * pendingPrincipal and pendingInterest are copied into the next entry by addEntry and then
	 * zeroed, so each row carries only what was added since the previous row.
	 */
	public BigDecimal pendingPrincipal;
	public BigDecimal pendingInterest;
	/**
	 * sumPrincipal, sumInterest and sumBalance are group totals shared by both summary builders;
	 * each group they close resets them to zero.
	 */
	public BigDecimal sumPrincipal;
	public BigDecimal sumInterest;
	public BigDecimal insuranceTotal;
	public BigDecimal principal;
	public BigDecimal taxTotal;
	public BigDecimal serviceTotal;
	public BigDecimal miscTotal;
	public BigDecimal paidPrincipal;
	public BigDecimal sumBalance;
	/**
	 * Grows by every positive net amount in applyMonthlyPayment and is never reduced in this
	 * class.
	 */
	public BigDecimal cumulativeInterest;
	/**
	 * Changes only when applyMonthlyPayment handles a negative net, and then it has that negative
	 * amount added to it.
	 */
	public BigDecimal paidTotal;
	public BigDecimal pendingFee;
	/**
	 * Raised by positive nets and lowered by negative nets in applyMonthlyPayment, never below
	 * zero there; addEntry copies it into each row's interestRate.
	 */
	public BigDecimal outstanding;
	public BigDecimal balanceTotal;
	public BigDecimal insurancePct;
	public BigDecimal taxPct;
	public BigDecimal servicePct;
	public BigDecimal miscPct;
	public Date startDate;
	public Date createdAt;
	/**
	 * Read by position in sumChargesInRange, where the index picks the month step, so the list
	 * needs one item per frequency name.
	 */
	public ArrayList<ExpenseItem> feeEntries;
	public ArrayList<LoanPresetExtended> rangeCharges;
	/**
	 * rateForMonth assumes ascending startMonth order; sortRateTiers establishes it.
	 */
	public ArrayList<LoanPreset> rateTiers;
	/**
	 * Positional like feeEntries, read by applyMonthlyPayment.
	 */
	public ArrayList<DebitItem> adjustmentEntries;
	public ArrayList<CarLoanPreset> oneOffCharges;
	public DefaultSettings settings;
	/**
	 * Positional like feeEntries, read by chargesForMonth.
	 */
	public ArrayList<CreditItem> recurringEntries;
	public ArrayList<SavingsPreset> extraCharges;
	/**
	 * Only its two effect fields are read here, by updateBalanceRange.
	 */
	public AppSettings flags;

	/**
	 * Sort rate tiers by their starting month.
	 */
	public final void sortRateTiers() {
		// Ascending by startMonth; Collections.sort is stable, so tiers with the same startMonth
		// keep their order, and rateForMonth then applies the later one of them.
		Collections.sort(rateTiers, new Comparator() {
			@Override
			public int compare(Object item1, Object item2) {
				LoanPreset lpe1 = (LoanPreset) item1;
				LoanPreset lpe2 = (LoanPreset) item2;
				return lpe1.startMonth - lpe2.startMonth;
			}
		});
	}

	/**
	 * Update min/max rate range from the schedule entries when rate tiers exist.
	 */
	public final void updateRateRange() {
		// With no tiers the range collapses to the base rate.
		maxRate = minRate = baseRate;
		if (rateTiers.size() > 0) {
			// Tiers without any entries make this read fail with IndexOutOfBoundsException, so the
			// schedule must be built first.
			minRate = entries.get(0).balanceEnd;
			maxRate = entries.get(0).balanceEnd;
			// Scans balanceEnd, the value addEntry stores from its bpEnd argument.
			for (PaymentBreakdown entry : entries) {
				BigDecimal bal = entry.balanceEnd;
				if (bal.compareTo(minRate) == -1) minRate = bal;
				if (bal.compareTo(maxRate) == 1) maxRate = bal;
			}
		}
	}

	/**
	 * Get effective rate for a given month from the rate tiers.
	 */
	public final BigDecimal rateForMonth(int month) {
		BigDecimal usedRate = BigDecimal.ZERO;
		BigDecimal res = usedRate;
		int listSize = rateTiers.size();
		// No tiers means the base rate holds for every month.
		if (listSize == 0) {
			return baseRate;
		} else {
			int index = 0;
			while (index < listSize) {
				LoanPreset lpe = rateTiers.get(index);
				int firstMonth = lpe.startMonth;
				// With sorted tiers this can only trigger on the first tier, for months before any
				// tier starts.
				if (month < firstMonth) {
					res = this.baseRate;
					break;
				}
				index += 1;
				boolean usePreset = false;
				// Tier i covers months from its own start up to but not including the next tier's
				// start; with tiers starting at 1 and 13, month 10 gets the first rate and month
				// 13 the second.
				if (index < listSize) {
					LoanPreset rp = rateTiers.get(index);
					int nextMonth = rp.startMonth;
					// When two tiers share a start month this range is empty, so the loop moves on
					// and the later tier wins.
					if ((month >= firstMonth) && (month < nextMonth)) {
						usePreset = true;
					}
				} else if (index == listSize) {
					if (month >= firstMonth) {
						usePreset = true;
					}
				}
				if (usePreset == true) {
					usedRate = lpe.rate;
					res = usedRate;
					break;
				}
			}
		}
		return res;
	}

	/**
	 * Update min/max base payment range from payment entries.
	 */
	public final void updateBalanceRange() {
		maxAmount = minAmount = amount;

		// Any one of these three conditions makes the scan run, and it needs at least one entry
		// because it seeds from the first.
		if ((flags.extraRepaymentsEffect == 1) || (flags.rateChangesEffect == 1) || (hasOverride == true)) {
			minAmount = entries.get(0).basePay;
			maxAmount = entries.get(0).basePay;
			for (PaymentBreakdown entry : entries) {
				BigDecimal bal = entry.basePay;
				if (bal.compareTo(minAmount) == -1) minAmount = bal;
				if (bal.compareTo(maxAmount) == 1) maxAmount = bal;
			}
		}
	}

	/**
	 * Get the term in months from the settings; years are multiplied by 12.
	 */
	public final int getPeriodMonths() {
		int res = 0;
		int mode = settings.period;
		int per = settings.periodType;
		// periodType 0 counts in years, so period 5 gives 60 months; periodType 1 takes period as
		// months.
		if (per == 0) {
			res = (mode * 12);
		} else if (per == 1) {
			res = mode;
		}
		// Any other periodType yields 0, which also makes isValidMonth reject every month.
		return res;
	}

	/**
	 * Update remaining months and remaining balance.
	 */
	public final void updateRemaining() {
		remainingMonths = termMonths - elapsedMonths;
		remainingDue = totalDue.subtract(paidPrincipal);
	}

	/**
	 * Calculate percentage allocations for financial categories.
	 */
	public final void updatePercentages() {
		// With zero principal the division is skipped and the four percentages keep their previous
		// values, zero after construction.
		if (principal.compareTo(BigDecimal.ZERO) != 0) {
			// Each share is total divided by principal at eight decimals, then multiplied by
			// FinanceConstants.hundred and rounded to two decimals; 1500 over 200000 gives 0.0075
			// before scaling.
			insurancePct = (insuranceTotal.divide(principal, 8, FinanceConstants.roundingMode));
			insurancePct = (insurancePct.multiply(FinanceConstants.hundred));
			insurancePct = (insurancePct.setScale(2, FinanceConstants.scaleRoundingMode));

			taxPct = (taxTotal.divide(principal, 8, FinanceConstants.roundingMode));
			taxPct = (taxPct.multiply(FinanceConstants.hundred));
			taxPct = (taxPct.setScale(2, FinanceConstants.scaleRoundingMode));

			servicePct = (serviceTotal.divide(principal, 8, FinanceConstants.roundingMode));
			servicePct = (servicePct.multiply(FinanceConstants.hundred));
			servicePct = (servicePct.setScale(2, FinanceConstants.scaleRoundingMode));

			miscPct = (miscTotal.divide(principal, 8, FinanceConstants.roundingMode));
			miscPct = (miscPct.multiply(FinanceConstants.hundred));
			miscPct = (miscPct.setScale(2, FinanceConstants.scaleRoundingMode));
		}
	}

	public final boolean isPrepaid() {
		int offset = settings.interestPaid;
		// Only interestPaid equal to 1 counts as prepaid; 0 and every other value give false.
		if (offset == 0) {
			return false;
		} else if (offset == 1) {
			return true;
		}
		return false;
	}

	public final boolean isValidMonth(int month) {
		boolean res = false;
		int maxMonths = getPeriodMonths();
		// Valid months run from 1 to the term length inclusive, so month 0 is never valid.
		if ((month > 0) && (month <= maxMonths)) {
			res = true;
		}
		return res;
	}

	public final BigDecimal normalize(BigDecimal val) {
		BigDecimal res = BigDecimal.ZERO;
		// Divides by FinanceConstants.annualDivisor and keeps eight decimals, rounded with
		// FinanceConstants.roundingMode.
		res = (val.divide(FinanceConstants.annualDivisor, 8, FinanceConstants.roundingMode));
		return res;
	}

	/**
	 * Calculate total monthly charges for a given month.
	 */
	public final BigDecimal chargesForMonth(int month) {
		BigDecimal res = BigDecimal.ZERO;
		BigDecimal billTotal = BigDecimal.ZERO;
		// recurringEntries must hold at least as many items as there are frequency names, or
		// get(i) throws.
		for (int i = 0; i < OptionConstants.frequencyNames.length; i++) {
			CreditItem credL = recurringEntries.get(i);
			BigDecimal mAmt = credL.amount;
			int mStart = credL.startMonth;
			boolean flag = false;
			// The item's position sets its step: 0 every month, then every 2, 3, 4, 6 and 12
			// months from its start; positions past 5 add nothing.
			switch (i) {
				case 0:
					// A zero amount or a startMonth of 0 or less disables the item, while negative
					// amounts still count.
					if (mAmt.compareTo(BigDecimal.ZERO) != 0) {
						if (mStart > 0) {
							int start = mStart;
							// Recurring items run until termMonths, inclusive.
							int end = end = termMonths;
							if ((month >= start) && (month <= end)) {
								flag = true;
							}
						}
					}
					break;
				case 1:
					if (mAmt.compareTo(BigDecimal.ZERO) != 0) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = termMonths;
							// Steps from the start month to the term end; with start 2 and a
							// 12-month term, step 3 matches months 2, 5, 8 and 11.
							while (start <= end) {
								if (month == start) {
									flag = true;
									break;
								}
								start += 2;
							}
						}
					}
					break;
				case 2:
					if (mAmt.compareTo(BigDecimal.ZERO) != 0) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = termMonths;
							while (start <= end) {
								if (month == start) {
									flag = true;
									break;
								}
								start += 3;
							}
						}
					}
					break;
				case 3:
					if (mAmt.compareTo(BigDecimal.ZERO) != 0) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = termMonths;
							while (start <= end) {
								if (month == start) {
									flag = true;
									break;
								}
								start += 4;
							}
						}
					}
					break;
				case 4:
					if (mAmt.compareTo(BigDecimal.ZERO) != 0) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = termMonths;
							while (start <= end) {
								if (month == start) {
									flag = true;
									break;
								}
								start += 6;
							}
						}
					}
					break;
				case 5:
					if (mAmt.compareTo(BigDecimal.ZERO) != 0) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = termMonths;
							while (start <= end) {
								if (month == start) {
									flag = true;
									break;
								}
								start += 12;
							}
						}
					}
					break;
				default:
					break;
			}
			if (flag == true) {
				billTotal = billTotal.add(mAmt);
			}
		}
		res = (res.add(billTotal));
		// An extra charge applies when the month lies from startMonth to endMonth inclusive.
		BigDecimal extraTotal = BigDecimal.ZERO;
		// Range items apply from startMonth to endMonth inclusive; one whose endMonth is below its
		// startMonth never applies.
		for (SavingsPreset rsp : extraCharges) {
			BigDecimal amt = rsp.amount;
			int term = rsp.startMonth;
			int freq = rsp.endMonth;
			if ((month >= term) && (month <= freq)) {
				extraTotal = extraTotal.add(amt);
			}
		}
		res = (res.add(extraTotal));
		// Returns the month's total without touching any field.
		return res;
	}

	/**
	 * Sum the adjustments for a month and apply them to the outstanding balance.
	 */
	public final BigDecimal applyMonthlyPayment(int month) {
		BigDecimal res = BigDecimal.ZERO;
		BigDecimal totalCharges = BigDecimal.ZERO;
		// Matches items by position exactly as chargesForMonth does, but reads adjustmentEntries
		// and oneOffCharges.
		for (int i = 0; i < OptionConstants.frequencyNames.length; i++) {
			DebitItem debitL = adjustmentEntries.get(i);
			BigDecimal mAmt = debitL.amount;
			int mStart = debitL.startMonth;
			boolean flag = false;
			// This switch has no default branch, so positions past 5 leave flag false and add
			// nothing.
			switch (i) {
				case 0:
					if (mAmt.compareTo(BigDecimal.ZERO) != 0) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = termMonths;
							if ((month >= start) && (month <= end)) {
								flag = true;
							}
						}
					}
					break;
				case 1:
					if (mAmt.compareTo(BigDecimal.ZERO) != 0) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = termMonths;
							if (flag == false) {
								while (start <= end) {
									if (month == start) {
										flag = true;
										break;
									}
									start += 2;
								}
							}
						}
					}
					break;
				case 2:
					if (mAmt.compareTo(BigDecimal.ZERO) != 0) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = termMonths;
							if (flag == false) {
								while (start <= end) {
									if (month == start) {
										flag = true;
										break;
									}
									start += 3;
								}
							}
						}
					}
					break;
				case 3:
					if (mAmt.compareTo(BigDecimal.ZERO) != 0) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = termMonths;
							while (start <= end) {
								if (month == start) {
									flag = true;
									break;
								}
								start += 4;
							}
						}
					}
					break;
				case 4:
					if (mAmt.compareTo(BigDecimal.ZERO) != 0) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = termMonths;
							if (flag == false) {
								while (start <= end) {
									if (month == start) {
										flag = true;
										break;
									}
									start += 6;
								}
							}
						}
					}
					break;
				case 5:
					if (mAmt.compareTo(BigDecimal.ZERO) != 0) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = termMonths;
							while (start <= end) {
								if (month == start) {
									flag = true;
									break;
								}
								start += 12;
							}
						}
					}
					break;
			}
			if (flag == true) {
				totalCharges = totalCharges.add(mAmt);
			}
		}
		res = (res.add(totalCharges));
		BigDecimal chargeTotal = BigDecimal.ZERO;
		for (CarLoanPreset rsp : oneOffCharges) {
			BigDecimal amt = rsp.amount;
			int term = rsp.startMonth;
			int freq = rsp.endMonth;
			if ((month >= term) && (month <= freq)) {
				chargeTotal = chargeTotal.add(amt);
			}
		}
		res = (res.add(chargeTotal));
		// A positive net raises both the outstanding balance and cumulativeInterest by the full
		// amount.
		if (res.compareTo(BigDecimal.ZERO) == 1) {
			cumulativeInterest = cumulativeInterest.add(res);
			outstanding = outstanding.add(res);
		} else if (res.compareTo(BigDecimal.ZERO) == -1) {
			// With nothing outstanding, a negative net is dropped: zero is returned and no field
			// changes.
			if (outstanding.compareTo(BigDecimal.ZERO) != 0) {
				int neg = -1;
				BigDecimal negVal = (res.multiply(new BigDecimal(String.valueOf(neg))));
				// A withdrawal larger than the balance only takes what is left
				if (negVal.compareTo(outstanding) == 1) {
					BigDecimal newRes = (outstanding.multiply(new BigDecimal(
						String.valueOf(neg))));
					paidTotal = (paidTotal.add(newRes));
					outstanding = BigDecimal.ZERO;
					res = newRes;
				} else {
					// A smaller negative net lowers both paidTotal and outstanding by its size.
					paidTotal = paidTotal.add(res);
					outstanding = (outstanding.add(res));
				}
			} else {
				return BigDecimal.ZERO;
			}
		}
		// Returns the net actually applied, which may be clamped, and zero when the month's items
		// cancel out or none match.
		return res;
	}

	/**
	 * Calculate total monthly fees for a given month and maximum term.
	 */
	public final BigDecimal sumChargesInRange(int targetMonth, int maxTerm) {
		BigDecimal res = BigDecimal.ZERO;
		BigDecimal billTotal = BigDecimal.ZERO;
		for (int i = 0; i < OptionConstants.frequencyNames.length; i++) {
			ExpenseItem credL = feeEntries.get(i);
			BigDecimal mAmt = credL.amount;
			int mStart = credL.startMonth;
			boolean flag = false;
			switch (i) {
				case 0:
					// Only positive amounts count here, unlike the other two charge methods, which
					// accept any nonzero amount.
					if (mAmt.compareTo(BigDecimal.ZERO) == 1) {
						if (mStart > 0) {
							int start = mStart;
							// The caller's maxTerm bounds recurring items here, not termMonths.
							int end = end = maxTerm;
							if ((targetMonth >= start) && (targetMonth <= end)) {
								flag = true;
							}
						}
					}
					break;
				case 1:
					if (mAmt.compareTo(BigDecimal.ZERO) == 1) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = maxTerm;
							while (start <= end) {
								if (targetMonth == start) {
									flag = true;
									break;
								}
								start += 2;
							}
						}
					}
					break;
				case 2:
					if (mAmt.compareTo(BigDecimal.ZERO) == 1) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = maxTerm;
							while (start <= end) {
								if (targetMonth == start) {
									flag = true;
									break;
								}
								start += 3;
							}
						}
					}
					break;
				case 3:
					if (mAmt.compareTo(BigDecimal.ZERO) == 1) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = maxTerm;
							while (start <= end) {
								if (targetMonth == start) {
									flag = true;
									break;
								}
								start += 4;
							}
						}
					}
					break;
				case 4:
					if (mAmt.compareTo(BigDecimal.ZERO) == 1) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = maxTerm;
							while (start <= end) {
								if (targetMonth == start) {
									flag = true;
									break;
								}
								start += 6;
							}
						}
					}
					break;
				case 5:
					if (mAmt.compareTo(BigDecimal.ZERO) == 1) {
						if (mStart > 0) {
							int start = mStart;
							int end = end = maxTerm;
							while (start <= end) {
								if (targetMonth == start) {
									flag = true;
									break;
								}
								start += 12;
							}
						}
					}
					break;
			}
			if (flag == true) {
				billTotal = billTotal.add(mAmt);
			}
		}
		res = (res.add(billTotal));
		BigDecimal chargeTotal = BigDecimal.ZERO;
		// Range items count whatever their sign, inclusive at both ends.
		for (LoanPresetExtended rsp : rangeCharges) {
			BigDecimal amt = rsp.amount;
			int term = rsp.startMonth;
			int freq = rsp.endMonth;
			if ((targetMonth >= term) && (targetMonth <= freq)) {
				chargeTotal = chargeTotal.add(amt);
			}
		}
		res = (res.add(chargeTotal));
		// Pure lookup; no field changes.
		return res;
	}

	/**
	 * Add a payment entry to the schedule.
	 */
	public final void addEntry(Date d, BigDecimal bp, BigDecimal tp,
			BigDecimal bpEnd, BigDecimal cumInt, BigDecimal remInt) {
		// The six arguments fill their own columns, and every other column is copied from the
		// matching field at the time of the call.
		PaymentBreakdown pe = new PaymentBreakdown();

		pe.createdAt = (d);
		pe.basePay = (bp);
		// The pending amounts must be accumulated before this call, since they are read here and
		// cleared below.
		pe.interestPaid = (pendingPrincipal);
		pe.taxPaid = (pendingInterest);
		// These running totals are not reset, so each row holds the totals reached by its month.
		pe.feesPaid = (balanceTotal);
		pe.insurancePaid = (insuranceTotal);
		pe.extraPaid = (paidPrincipal);
		pe.totalPaid = (tp);
		pe.balanceStart = (serviceTotal);
		pe.balanceEnd = (bpEnd);
		pe.principalPaid = (remInt);
		pe.interestRate = (outstanding);
		pe.monthlyRate = (pendingFee);
		pe.cumulative = (cumInt);
		pe.remaining = (miscTotal);

		// Reset accumulators after each entry
		pendingInterest = pendingPrincipal = BigDecimal.ZERO;

		// Rows are appended, so they must be added in schedule order for the summary builders to
		// group them correctly.
		entries.add(pe);
	}

	/**
	 * Every BigDecimal field starts at zero and every list empty; the positional charge lists must
	 * be filled before any of the charge methods run.
	 */
	public LoanSchedule2() {
		rate = baseRate = BigDecimal.ZERO;
		termMonths = 0;
		// Both dates are taken from the current clock at construction.
		startDate = new Date();
		feeEntries = new ArrayList<ExpenseItem>();
		rangeCharges = new ArrayList<LoanPresetExtended>();
		rateTiers = new ArrayList<LoanPreset>();
		adjustmentEntries = new ArrayList<DebitItem>();
		oneOffCharges = new ArrayList<CarLoanPreset>();
		settings = new DefaultSettings();
		recurringEntries = new ArrayList<CreditItem>();
		extraCharges = new ArrayList<SavingsPreset>();
		flags = new AppSettings();
		BigDecimal zero = BigDecimal.ZERO;
		amount = zero;
		interestTotal = zero;
		totalDue = zero;
		principal = zero;
		taxTotal = zero;
		serviceTotal = zero;
		balanceTotal = zero;
		cumulativeInterest = zero;
		paidTotal = zero;
		outstanding = zero;
		miscTotal = zero;
		createdAt = new Date();
		elapsedMonths = 0;
		remainingMonths = 0;
		remainingDue = zero;
		minAmount = zero;
		maxAmount = zero;
		minRate = zero;
		maxRate = zero;
		insurancePct = zero;
		taxPct = zero;
		servicePct = zero;
		miscPct = zero;
		entries = new ArrayList<PaymentBreakdown>();
		annualSummaries = new ArrayList<YearSummary>();
		adjustments = new ArrayList<AmortizationRow>();
		notices = new ArrayList<ScheduleEntry>();
		quarterlySummaries = new ArrayList<YearSummary>();
		hasOverride = false;
		pendingPrincipal = zero;
		pendingInterest = zero;
		sumPrincipal = zero;
		sumInterest = zero;
		insuranceTotal = zero;
		paidPrincipal = zero;
		sumBalance = zero;
		pendingFee = zero;
	}


	/**
	 * Group the entries into summaries of twelve entries each; the last group may be shorter.
	 */
	public final void buildAnnualSummaries() {
		// Appends to annualSummaries without clearing it, so a second call adds a second set of
		// groups.
		BigDecimal sumTotalPaid = BigDecimal.ZERO;
		BigDecimal sumMonths = BigDecimal.ZERO;
		BigDecimal sumPrincipalPaid = BigDecimal.ZERO;
		BigDecimal sumBalEnd = BigDecimal.ZERO;
		BigDecimal sumBalStart = BigDecimal.ZERO;
		int index = 0;
		// subCount equal to 1 marks the first entry of a group, where the minimum and maximum
		// balances are seeded.
		int subCount = 1;
		int totalCount = entries.size();

		for (PaymentBreakdown pe : entries) {
			index += 1;
			if (subCount == 1) {
				// Despite their names, sumBalStart tracks the lowest balanceEnd in the group and
				// sumBalEnd the highest.
				sumBalStart = pe.balanceEnd;
				sumBalEnd = sumBalStart;
			}

			// These three accumulators are fields, so the sums start from their current values,
			// which are zero after construction or after either builder has run to the end.
			sumPrincipal = (sumPrincipal.add(pe.interestPaid));
			sumInterest = (sumInterest.add(pe.taxPaid));
			sumBalance = (sumBalance.add(pe.totalPaid));
			sumTotalPaid = (sumTotalPaid.add(pe.basePay));
			sumMonths = (sumMonths.add(pe.cumulative));
			sumPrincipalPaid = (sumPrincipalPaid.add(pe.principalPaid));

			BigDecimal remaining = pe.balanceEnd;

			if (remaining.compareTo(sumBalStart) == -1) {
				sumBalStart = remaining;
			}

			if (remaining.compareTo(sumBalEnd) == 1) {
				sumBalEnd = remaining;
			}

			// Every twelfth entry closes a group; 30 entries give groups of 12, 12 and 6.
			int value = (index % 12);
			if (value == 0) {
				YearSummary ys = new YearSummary();

				ys.yearTotal = sumTotalPaid;
				ys.yearInterest = sumPrincipal;
				ys.yearTax = sumInterest;
				// Fees, insurance, extra, balanceStart, interestRate, monthlyRate and remaining
				// come from the group's last entry, not from sums.
				ys.yearFees = pe.feesPaid;
				ys.yearInsurance = pe.insurancePaid;
				ys.yearExtra = pe.extraPaid;
				ys.yearPaid = sumBalance;
				ys.yearBalance = pe.balanceStart;
				ys.yearRate = sumPrincipalPaid;
				ys.yearEnd = pe.interestRate;
				ys.yearStart = pe.monthlyRate;
				ys.yearPrincipal = sumBalStart;
				ys.yearMonthly = sumBalEnd;
				ys.yearCumulative = sumMonths;
				ys.yearRemaining = pe.remaining;

				annualSummaries.add(ys);

				BigDecimal zero = BigDecimal.ZERO;
				sumTotalPaid = zero;
				sumPrincipal = zero;
				sumInterest = zero;
				sumBalance = zero;
				sumMonths = zero;
				sumPrincipalPaid = zero;

				// Set to 0 so the increment below makes the next entry start a new group.
				subCount = 0;
			} else if (value != 0 && index == totalCount) {
				YearSummary ys = new YearSummary();

				ys.yearTotal = sumTotalPaid;
				ys.yearInterest = sumPrincipal;
				ys.yearTax = sumInterest;
				ys.yearFees = pe.feesPaid;
				ys.yearInsurance = pe.insurancePaid;
				ys.yearExtra = pe.extraPaid;
				ys.yearPaid = sumBalance;
				ys.yearBalance = pe.balanceStart;
				ys.yearRate = sumPrincipalPaid;
				ys.yearEnd = pe.interestRate;
				ys.yearStart = pe.monthlyRate;
				ys.yearPrincipal = sumBalStart;
				ys.yearMonthly = sumBalEnd;
				ys.yearCumulative = sumMonths;
				ys.yearRemaining = pe.remaining;

				annualSummaries.add(ys);

				BigDecimal zero = BigDecimal.ZERO;
				sumTotalPaid = zero;
				sumPrincipal = zero;
				sumInterest = zero;
				sumBalance = zero;
				sumMonths = zero;
				sumPrincipalPaid = zero;

				subCount = 0;
			}

			subCount += 1;
		}
	}

	/**
	 * Group the entries into summaries that close at each entry dated in March and at the last entry.
	 */
	public final void buildQuarterlySummaries() {
		// Appends to quarterlySummaries without clearing it, and closes a group at every entry
		// dated in March as well as at the last entry.
		BigDecimal sumTotalPaid = BigDecimal.ZERO;
		BigDecimal sumMonths = BigDecimal.ZERO;
		BigDecimal sumPrincipalPaid = BigDecimal.ZERO;
		BigDecimal sumBalEnd = BigDecimal.ZERO;
		BigDecimal sumBalStart = BigDecimal.ZERO;
		int index = 0;
		int subCount = 1;
		int totalCount = entries.size();
		Date periodStart = new Date();

		// Unlike the annual builder, the shared group totals are cleared before the first group.
		sumPrincipal = (BigDecimal.ZERO);
		sumInterest = (BigDecimal.ZERO);
		sumBalance = (BigDecimal.ZERO);

		for (PaymentBreakdown pe : entries) {
			index += 1;
			if (subCount == 1) {
				sumBalStart = pe.balanceEnd;
				periodStart = pe.createdAt;
				sumBalEnd = sumBalStart;
			}

			Date periodEnd = pe.createdAt;
			sumPrincipal = (sumPrincipal.add(pe.interestPaid));
			sumInterest = (sumInterest.add(pe.taxPaid));
			sumBalance = (sumBalance.add(pe.totalPaid));
			sumTotalPaid = (sumTotalPaid.add(pe.basePay));
			sumMonths = (sumMonths.add(pe.cumulative));
			sumPrincipalPaid = (sumPrincipalPaid.add(pe.principalPaid));

			BigDecimal remaining = pe.balanceEnd;

			if (remaining.compareTo(sumBalStart) == -1) {
				sumBalStart = remaining;
			}

			if (remaining.compareTo(sumBalEnd) == 1) {
				sumBalEnd = remaining;
			}

			// Calendar.getInstance uses the default time zone, so an entry near a month boundary
			// may fall in a different month on another machine.
			Calendar c = Calendar.getInstance();
			c.setTime(pe.createdAt);
			int month = c.get(Calendar.MONTH);
			int startQuarter = 2;
			int endQuarter = 2;
			// Calendar.MONTH counts from 0, so 2 is March; for entries dated on consecutive months
			// from June to the August after next, the groups cover June to March and April to
			// August.
			if (month == startQuarter) {
				YearSummary ys = new YearSummary();

				DateFormatter.formatYearRange(periodStart, periodEnd);
				ys.yearTotal = sumTotalPaid;
				ys.yearInterest = sumPrincipal;
				ys.yearTax = sumInterest;
				ys.yearFees = pe.feesPaid;
				ys.yearInsurance = pe.insurancePaid;
				ys.yearExtra = pe.extraPaid;
				ys.yearPaid = sumBalance;
				ys.yearBalance = pe.balanceStart;
				ys.yearRate = sumPrincipalPaid;
				ys.yearEnd = pe.interestRate;
				ys.yearStart = pe.monthlyRate;
				ys.yearPrincipal = sumBalStart;
				ys.yearMonthly = sumBalEnd;
				ys.yearCumulative = sumMonths;
				ys.yearRemaining = pe.remaining;

				quarterlySummaries.add(ys);

				BigDecimal zero = BigDecimal.ZERO;
				sumTotalPaid = zero;
				sumPrincipal = zero;
				sumInterest = zero;
				sumBalance = zero;
				sumMonths = zero;
				sumPrincipalPaid = zero;

				subCount = 0;
			} else if (month != endQuarter && index == totalCount) {
				YearSummary ys = new YearSummary();

				DateFormatter.formatYearRange(periodStart, periodEnd);
				ys.yearTotal = sumTotalPaid;
				ys.yearInterest = sumPrincipal;
				ys.yearTax = sumInterest;
				ys.yearFees = pe.feesPaid;
				ys.yearInsurance = pe.insurancePaid;
				ys.yearExtra = pe.extraPaid;
				ys.yearPaid = sumBalance;
				ys.yearBalance = pe.balanceStart;
				ys.yearRate = sumPrincipalPaid;
				ys.yearEnd = pe.interestRate;
				ys.yearStart = pe.monthlyRate;
				ys.yearPrincipal = sumBalStart;
				ys.yearMonthly = sumBalEnd;
				ys.yearCumulative = sumMonths;
				ys.yearRemaining = pe.remaining;

				quarterlySummaries.add(ys);

				BigDecimal zero = BigDecimal.ZERO;
				sumTotalPaid = zero;
				sumPrincipal = zero;
				sumInterest = zero;
				sumBalance = zero;
				sumMonths = zero;
				sumPrincipalPaid = zero;

				subCount = 0;
			}

			// Reaches 1 right after a group closes, so the following entry reseeds periodStart and
			// the balance range.
			subCount += 1;
		}
	}

}
