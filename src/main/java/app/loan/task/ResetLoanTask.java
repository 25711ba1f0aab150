package app.loan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.loan.db.LoanDatabase;
import app.model.AppSettings;
import app.model.CarLoanPreset;
import app.model.CreditItem;
import app.model.DebitItem;
import app.model.DefaultSettings;
import app.model.ExpenseItem;
import app.model.LoanPreset;
import app.model.LoanPresetExtended;
import app.model.LoanRecord;
import app.model.SavingsPreset;

/**
 * Resets all parameters of the selected loan.
 */
public class ResetLoanTask extends AsyncTask
{
	/**
	 * Resets every stored parameter group of the loan named loanName in the background. Regular
	 * items and the moratorium and settings rows are kept but zeroed, and random lists are
	 * emptied.
	 */
	public LoanDatabase database;
	public String loanName;


	public ResetLoanTask(Context activity, LoanDatabase database, String loanName)
	{
		// Throws ClassCastException unless the Context is a LoanAdvancedActivity. The cast result
		// is not stored.
		LoanAdvancedActivity loanActivity = (LoanAdvancedActivity) activity;
		this.database = database;
		this.loanName = loanName;
	}


	@Override
	public Object doInBackground(Object[] objects)
	{
		// resets all entities of the selected loan
		// master
		{
			// The selected loan's master row is written from a freshly constructed LoanRecord, so
			// it takes that class's default field values.
			LoanRecord record = new LoanRecord();
			record.name = loanName;
			database.updateLoanMaster(record);
		}
		// regulars
		{
			// Regular items are zeroed in place (amount 0, start month 0) rather than deleted, so
			// their rows stay in the database.
			ArrayList<ExpenseItem> repayments = database.loadRegularExtraRepayments(loanName);
			for (ExpenseItem item : repayments)
			{
				item.amount = BigDecimal.ZERO;
				item.startMonth = 0;
			}
			database.updateRegularExtraRepayments(repayments);
		}
		// randoms
		{
			ArrayList<LoanPresetExtended> randoms = new ArrayList<LoanPresetExtended>();
			// Replacing with an empty list clears all random extra repayments for this loan.
			database.saveRandomExtraRepayments(loanName, randoms);
		}

		// rate changes
		{
			ArrayList<LoanPreset> rates = new ArrayList<LoanPreset>();
			database.replaceInterestRateChanges(loanName, rates);
		}

		// regulars
		{
			ArrayList<DebitItem> deposits = database.loadRegularOffsetDeposits(loanName);
			for (DebitItem item : deposits)
			{
				item.amount = BigDecimal.ZERO;
				item.startMonth = 0;
			}
			database.updateRegularOffsetDeposits(deposits);
		}
		// randoms
		{
			ArrayList<CarLoanPreset> randoms = new ArrayList<CarLoanPreset>();
			database.replaceRandomOffsetDeposits(loanName, randoms);
		}

		// moratoriums
		{
			// The moratorium row is kept, with start, duration and type all set to 0.
			DefaultSettings moratoriums = database.loadMoratoriumPeriod(loanName);
			moratoriums.period = 0;
			moratoriums.periodType = 0;
			moratoriums.interestPaid = 0;

			database.updateMoratoriumPeriod(moratoriums);
		}

		// regulars
		{
			ArrayList<CreditItem> miscs = database.loadRegularMiscs(loanName);
			for (CreditItem item : miscs)
			{
				item.amount = BigDecimal.ZERO;
				item.startMonth = 0;
			}
			database.updateRegularMiscs(miscs);
		}
		// randoms
		{
			ArrayList<SavingsPreset> randoms = new ArrayList<SavingsPreset>();
			database.replaceRandomMiscs(loanName, randoms);
		}

		// data config
		{
			// Only the two effects are reset; other fields read from the stored settings are
			// written back unchanged.
			AppSettings settings = database.loadSettings(loanName);
			settings.rateChangesEffect = 0;
			settings.extraRepaymentsEffect = 0;
			database.updateSettings(settings);
		}

		// onPostExecute therefore always receives null.
		return null;
	}


	@Override
	public void onPostExecute(Object result)
	{
		Void itemAdded = (Void) result;
	}
}
