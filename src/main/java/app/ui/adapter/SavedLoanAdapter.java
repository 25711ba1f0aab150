/*
 * Lists saved loans in a RecyclerView as title headers and per-loan rows, and lets each row reopen
 * or remove its loan. getItemViewType picks a header or loan row from the item's class,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder copies the stored values
 * into its text views. The open button loads the loan by name from the activity's database, moves
 * the pager to its first page, rebuilds the input form for the saved calculation type, fills it
 * and recalculates. The delete button runs a SelectLoanTask with the name, drops the row from
 * items, refreshes the list, shows a toast and informs the activity.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.LoanCalcListener;
import app.listeners.LoanResetListener;
import app.listeners.LoanClearListener;
import app.listeners.LoanActivityPrimaryListener;
import app.listeners.LoanActivityCallback;
import app.listeners.LoanDeleteListener;
import app.listeners.LoanSaveListener;
import app.listeners.LoanActivitySecondaryListener;
import app.listeners.LoanActivityTertiaryListener;
import app.loan.db.LoanDatabase;
import app.loan.task.SelectLoanTask;
import app.model.Address;
import app.model.LoanRecord;
import app.model.TitleHolder;

import com.google.android.material.button.MaterialButton;
import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.LoanActivity;

import java.util.List;

/**
 * RecyclerView adapter for the saved loan list.
 */
public class SavedLoanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /*-- Context --*/
    public Context context;
    /*-- List of loan data --*/
    public List<Object> items;
    /**
     * Passed to SelectLoanTask when a row is deleted; the adapter makes no other use of it.
     */
    public LoanDatabase repository;
    /*-- Activity --*/
    public LoanActivity activity;
    /**
     * Only used in the open handler, where it is cast to LoanActivityCallback to reach the
     * activity; a host of any other type makes that click throw.
     */
    public LoanInputCallback host;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeaderViewHolder) {
            // Header and loan rows are told apart by holder class, which onCreateViewHolder chose
            // from the item's class, so each cast matches the item at that position.
            TitleHolder titleHolder = ((TitleHolder) items.get(position));
            ((HeaderViewHolder) viewHolder).headerView.setText(titleHolder.title);
        } else {
            if (viewHolder instanceof SavedLoanViewHolder) {
                // The name field holds the loan name, which is also the key used to open and
                // delete the loan.
                Address savedLoan = (Address) items.get(position);
                SavedLoanViewHolder holder = (SavedLoanViewHolder) viewHolder;
                holder.nameView.setText(savedLoan.name);
                holder.amountView.setText(savedLoan.amount);
                holder.rateView.setText(savedLoan.rate);
                holder.termView.setText(savedLoan.term);
                holder.emiView.setText(savedLoan.emi);
            }
        }
    }

    /**
     * The context is cast and kept as activity, so it must be a LoanActivity; any other Context
     * makes the constructor throw ClassCastException.
     */
    public SavedLoanAdapter(Context context, List<Object> items, LoanDatabase repository, LoanInputCallback host) {
        this.context = context;
        this.items = items;
        this.repository = repository;
        this.activity = (LoanActivity) context;
        this.host = host;
    }

    /**
     * Section header row whose only content is the TitleHolder's title.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerView;

        public HeaderViewHolder(@NonNull View view) {
            super(view);
            this.headerView = (TextView) view.findViewById(R.id.textListHeader);
        }
    }

    /**
     * Loan row with five text fields and two buttons. Both button handlers are attached once here
     * and find their row through getAdapterPosition when clicked, so they keep working after the
     * holder is recycled for another position.
     */
    public class SavedLoanViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView amountView;
        public TextView rateView;
        public TextView termView;
        public TextView emiView;
        /*-- Button --*/
        public MaterialButton openButton;
        public MaterialButton deleteButton;

        public SavedLoanViewHolder(@NonNull View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.textSavedLoanName);
            this.amountView = (TextView) view.findViewById(R.id.textSavedLoanAmount);
            this.rateView = (TextView) view.findViewById(R.id.textSavedLoanInterestRate);
            this.termView = (TextView) view.findViewById(R.id.textSavedLoanTerm);
            this.emiView = (TextView) view.findViewById(R.id.textSavedLoanEMI);

            this.openButton = (MaterialButton) view.findViewById(R.id.buttonOpen);
            this.openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time and indexes loanActivity.resultItems,
                    // not items, so both lists must hold the same entries in the same order.
                    int position = getAdapterPosition();
                    LoanActivity loanActivity = ((LoanActivityCallback) host).activity;
                    String loanName = ((Address) loanActivity.resultItems.get(position)).name;
                    // The record is looked up by name alone, so two saved loans sharing a name
                    // resolve to the same record.
                    LoanRecord loanRecord = loanActivity.database.loadLoanMaster(loanName);
                    // Only records whose loanType is "B" are restored; for any other type the
                    // click ends after the record is loaded.
                    if (loanRecord.loanType.equals("B")) {
                        loanActivity.currentLoanName = loanName;
                        loanActivity.viewPager.setCurrentItem(0);
                        // The flag is raised before the spinner selection changes, so it is
                        // already set when that selection takes effect; an unchanged selection
                        // fires no event, so the flag is raised only for a change.
                        loanActivity.ignoreNextTypeSelection = loanActivity.calculationTypeSpinner.getSelectedItemPosition() != loanRecord.calculationType;
                        loanActivity.calculationTypeSpinner.setSelection(loanRecord.calculationType);
                        /*-- Restore the saved inputs for the loan's calculation type and recalculate --*/
                        switch (loanRecord.calculationType) {
                            // Every case runs the same steps: clear the selector container,
                            // inflate this type's form, add it, look its fields up through the
                            // activity, attach new button listeners, fill the saved values, clear
                            // old results, set the loan name and run the matching calculation. The
                            // lookups only find the new fields because the form was inflated
                            // without attaching and then added to the container first. Type 0
                            // fills amount, rate, term and term type and then calls
                            // calculateAllInputs.
                            case 0: {
                                loanActivity.containerLayout = (LinearLayout) loanActivity.findViewById(R.id.layoutBankLoanCalculationTypeSelector);
                                loanActivity.containerLayout.removeAllViews();
                                View inputView = loanActivity.getLayoutInflater()
                                        .inflate(R.layout.layout_bank_loan_input_basic_emi, loanActivity.containerLayout, false);
                                loanActivity.containerLayout.addView(inputView);
                                loanActivity.principalInput = (EditText) loanActivity.findViewById(R.id.editBankLoanAmount);
                                loanActivity.interestRateInput = (EditText) loanActivity.findViewById(R.id.editBankLoanAnnualInterestRate);
                                loanActivity.termInput = (EditText) loanActivity.findViewById(R.id.editBankLoanTerm);
                                loanActivity.termTypeSpinner = (Spinner) loanActivity.findViewById(R.id.spinnerBankLoanTermType);
                                loanActivity.calculateButton = (MaterialButton) loanActivity.findViewById(R.id.buttonBankLoanCalculate);
                                // The form's buttons are new views, so listeners bound to the
                                // activity must be attached again after each rebuild or the
                                // buttons would do nothing.
                                loanActivity.calculateButton.setOnClickListener(new LoanCalcListener(loanActivity));
                                loanActivity.resetButton = (MaterialButton) loanActivity.findViewById(R.id.buttonBankLoanReset);
                                loanActivity.resetButton.setOnClickListener(new LoanResetListener(loanActivity));
                                loanActivity.principalInput.setText(loanRecord.loanAmount.toString());
                                loanActivity.interestRateInput.setText(loanRecord.annualRate.toString());
                                loanActivity.termInput.setText(String.valueOf(loanRecord.term));
                                // termType is stored as a string holding the spinner index, for
                                // example "1" selects the second entry; a value that is not a
                                // whole number makes parseInt throw.
                                loanActivity.termTypeSpinner.setSelection(Integer.parseInt(loanRecord.termType));
                                // Results left from a previously shown loan are cleared before the
                                // calculation below fills them again.
                                loanActivity.resetResultViews();
                                loanActivity.currentLoanName = loanName;
                                loanActivity.calculateAllInputs();
                                break;
                            }
                            // Type 1's form has no amount field: it fills rate, term, term type
                            // and EMI and then calls calculateWithoutPrincipal.
                            case 1: {
                                loanActivity.containerLayout = (LinearLayout) loanActivity.findViewById(R.id.layoutBankLoanCalculationTypeSelector);
                                loanActivity.containerLayout.removeAllViews();
                                View inputView = loanActivity.getLayoutInflater()
                                        .inflate(R.layout.layout_bank_loan_input_basic_loan_amount, loanActivity.containerLayout, false);
                                loanActivity.containerLayout.addView(inputView);
                                loanActivity.interestRateInput = (EditText) loanActivity.findViewById(R.id.editBankLoanAnnualInterestRate);
                                loanActivity.termInput = (EditText) loanActivity.findViewById(R.id.editBankLoanTerm);
                                loanActivity.termTypeSpinner = (Spinner) loanActivity.findViewById(R.id.spinnerBankLoanTermType);
                                loanActivity.emiInput = (EditText) loanActivity.findViewById(R.id.editBankLoanEMIAmount);
                                loanActivity.calculateButton = (MaterialButton) loanActivity.findViewById(R.id.buttonBankLoanCalculate);
                                loanActivity.calculateButton.setOnClickListener(new LoanDeleteListener(loanActivity));
                                loanActivity.resetButton = (MaterialButton) loanActivity.findViewById(R.id.buttonBankLoanReset);
                                loanActivity.resetButton.setOnClickListener(new LoanSaveListener(loanActivity));
                                loanActivity.interestRateInput.setText(loanRecord.annualRate.toString());
                                loanActivity.termInput.setText(String.valueOf(loanRecord.term));
                                loanActivity.termTypeSpinner.setSelection(Integer.parseInt(loanRecord.termType));
                                loanActivity.emiInput.setText(loanRecord.emi.toString());
                                loanActivity.resetResultViews();
                                loanActivity.currentLoanName = loanName;
                                loanActivity.calculateWithoutPrincipal();
                                break;
                            }
                            // Type 2's form has no rate field: it fills amount, term, term type
                            // and EMI and then calls calculateWithoutInterestRate.
                            case 2: {
                                loanActivity.containerLayout = (LinearLayout) loanActivity.findViewById(R.id.layoutBankLoanCalculationTypeSelector);
                                loanActivity.containerLayout.removeAllViews();
                                View inputView = loanActivity.getLayoutInflater()
                                        .inflate(R.layout.layout_bank_loan_input_basic_interest_rate, loanActivity.containerLayout, false);
                                loanActivity.containerLayout.addView(inputView);
                                loanActivity.principalInput = (EditText) loanActivity.findViewById(R.id.editBankLoanAmount);
                                loanActivity.termInput = (EditText) loanActivity.findViewById(R.id.editBankLoanTerm);
                                loanActivity.termTypeSpinner = (Spinner) loanActivity.findViewById(R.id.spinnerBankLoanTermType);
                                loanActivity.emiInput = (EditText) loanActivity.findViewById(R.id.editBankLoanEMIAmount);
                                loanActivity.calculateButton = (MaterialButton) loanActivity.findViewById(R.id.buttonBankLoanCalculate);
                                loanActivity.calculateButton.setOnClickListener(new LoanClearListener(loanActivity));
                                loanActivity.resetButton = (MaterialButton) loanActivity.findViewById(R.id.buttonBankLoanReset);
                                loanActivity.resetButton.setOnClickListener(new LoanActivityPrimaryListener(loanActivity));
                                loanActivity.principalInput.setText(loanRecord.loanAmount.toString());
                                loanActivity.termInput.setText(String.valueOf(loanRecord.term));
                                loanActivity.termTypeSpinner.setSelection(Integer.parseInt(loanRecord.termType));
                                loanActivity.emiInput.setText(loanRecord.emi.toString());
                                loanActivity.resetResultViews();
                                loanActivity.currentLoanName = loanName;
                                loanActivity.calculateWithoutInterestRate();
                                break;
                            }
                            // Type 3's form has no term or term type fields: it fills amount, rate
                            // and EMI and then calls calculateWithoutTerm.
                            case 3: {
                                loanActivity.containerLayout = (LinearLayout) loanActivity.findViewById(R.id.layoutBankLoanCalculationTypeSelector);
                                loanActivity.containerLayout.removeAllViews();
                                View inputView = loanActivity.getLayoutInflater()
                                        .inflate(R.layout.layout_bank_loan_input_basic_loan_term, loanActivity.containerLayout, false);
                                loanActivity.containerLayout.addView(inputView);
                                loanActivity.principalInput = (EditText) loanActivity.findViewById(R.id.editBankLoanAmount);
                                loanActivity.interestRateInput = (EditText) loanActivity.findViewById(R.id.editBankLoanAnnualInterestRate);
                                loanActivity.emiInput = (EditText) loanActivity.findViewById(R.id.editBankLoanEMIAmount);
                                loanActivity.calculateButton = (MaterialButton) loanActivity.findViewById(R.id.buttonBankLoanCalculate);
                                loanActivity.calculateButton.setOnClickListener(new LoanActivitySecondaryListener(loanActivity));
                                loanActivity.resetButton = (MaterialButton) loanActivity.findViewById(R.id.buttonBankLoanReset);
                                loanActivity.resetButton.setOnClickListener(new LoanActivityTertiaryListener(loanActivity));
                                loanActivity.principalInput.setText(loanRecord.loanAmount.toString());
                                loanActivity.interestRateInput.setText(loanRecord.annualRate.toString());
                                loanActivity.emiInput.setText(loanRecord.emi.toString());
                                loanActivity.resetResultViews();
                                loanActivity.currentLoanName = loanName;
                                loanActivity.calculateWithoutTerm();
                                break;
                            }
                        }
                    }
                }
            });
            this.deleteButton = (MaterialButton) view.findViewById(R.id.buttonDelete);
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the open handler, this indexes the adapter's own items list. The name
                    // is read before the row is removed, because after remove the same position
                    // points at the next entry.
                    int position = getAdapterPosition();
                    String loanName = ((Address) items.get(position)).name;
                    // The task receives the activity, the repository and the loan name; the row is
                    // removed from the list within the same click, right after the task is
                    // started.
                    new SelectLoanTask(activity, repository).execute(loanName);
                    items.remove(position);
                    // Rebinds every row, which keeps the positions read by later clicks in step
                    // with the shortened list.
                    notifyDataSetChanged();
                    // The message quotes the name, for example a loan named Car gives "Car" was
                    // deleted successfully.
                    String message = "\"" + loanName + "\" was deleted successfully.";
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    // Passes the removed name on to the activity after the list and toast have
                    // been updated.
                    activity.onLoanDeleted(loanName);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // TitleHolder gives 0, Address 1, and any other class falls back to 0. For example, a list
        // of TitleHolder, Address, Address yields types 0, 1, 1.
        return (items.get(i) instanceof TitleHolder)
                ? 0
                : ((items.get(i) instanceof Address) ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each number here must match one produced by getItemViewType; any value other than 0 or 1
        // throws a RuntimeException.
        switch (viewType) {
            case 0:
                return new HeaderViewHolder(
                        LayoutInflater.from(context).inflate(
                                R.layout.layout_bank_loan_saved_list_header, viewGroup, false
                        ));

            case 1:
                return new SavedLoanViewHolder(
                        LayoutInflater.from(context).inflate(
                                R.layout.layout_bank_loan_saved_list_item, viewGroup, false
                        ));

            default:
                throw new RuntimeException("there is no type that matches the type " +
                        viewType + " + make sure your using types correctly");
        }
    }

    /**
     * Declares no methods; the open handler casts the host to LoanActivityCallback to reach its
     * activity field.
     */
    public interface LoanInputCallback {

    }
}
