/*
 * Lists saved loans under a header and acts on them. The open button loads the loan's master
 * record from the LoanDatabase into the owning LoanAdvancedActivity's inputs, switches to its
 * first page and recalculates. The delete button starts a LoanInputTask with the loan name, drops
 * the row from the shared list and tells the activity. Header and item rows share one holder,
 * which looks up every field id and so holds null for any view its layout lacks.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.format.DateFormatter;
import app.loan.db.LoanDatabase;
import app.loan.task.LoanInputTask;
import app.model.Address;
import app.model.LoanRecord;
import app.model.TitleHolder;

import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.LoanAdvancedActivity;

import java.util.List;

/**
 * RecyclerView adapter for the advanced loan's saved loans: a TitleHolder header, then one Address
 * row per loan with buttons that open it in the calculator or delete it with all its options.
 */
public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LoanAdvancedActivity activity;
    public List<Object> items;
    /**
     * Read when a loan is opened, for its master record, and passed to the LoanInputTask when a
     * loan is deleted.
     */
    public LoanDatabase repository;
    /**
     * Only stored: the callback declares no methods.
     */
    public AdvancedLoanCallback host;

    public ResultsAdapter(LoanAdvancedActivity activity, List<Object> items, LoanDatabase repository, AdvancedLoanCallback host) {
        this.activity = activity;
        this.items = items;
        this.repository = repository;
        this.host = host;
    }

    /**
     * Row for one saved loan; the header row uses the same holder with only its title.
     */
    public class LoanViewHolder extends RecyclerView.ViewHolder {
        public TextView[] fields;

        public LoanViewHolder(@NonNull View view) {
            super(view);
            // Index 0 is the header title, and 1 to 5 are the name, amount, rate, term and EMI.
            // onBindViewHolder writes texts[i] into fields[i + 1], so this order must match the
            // order of the Address fields there.
            fields = new TextView[]{view.findViewById(R.id.textListHeader), view.findViewById(R.id.textSavedLoanName),
                    view.findViewById(R.id.textSavedLoanAmount), view.findViewById(R.id.textSavedLoanInterestRate),
                    view.findViewById(R.id.textSavedLoanTerm), view.findViewById(R.id.textSavedLoanEMI)};
            View openButton = view.findViewById(R.id.buttonOpen);
            // A row without an open button gets no listeners at all, so the delete lookup below
            // runs only for rows that have one.
            if (openButton == null) return;
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at bind time, so the row
                    // still maps to its item after earlier rows were removed.
                    String loanName = ((Address) items.get(getAdapterPosition())).name;
                    LoanRecord loanRecord = repository.loadLoanMaster(loanName);
                    activity.editAmount.setText(loanRecord.loanAmount.toString());
                    activity.editInterestRate.setText(loanRecord.annualRate.toString());
                    activity.editTerm.setText(String.valueOf(loanRecord.term));
                    // The term type is stored as a string holding the spinner index.
                    activity.spinnerTermType.setSelection(Integer.parseInt(loanRecord.termType));
                    activity.buttonStartDate.setText(DateFormatter.formatDate(loanRecord.startDate));
                    // Set before calculateLoan, so the activity holds the opened loan's name when
                    // the calculation runs.
                    activity.loanName = loanName;
                    activity.viewPager.setCurrentItem(0);
                    activity.calculateLoan();
                }
            });
            view.findViewById(R.id.buttonDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    String loanName = ((Address) items.get(position)).name;
                    // The task gets the loan name as its only argument. The row is removed from
                    // the list right away, without waiting for the task.
                    new LoanInputTask(activity, repository).execute(loanName);
                    items.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(activity, "\"" + loanName + "\" was deleted successfully.", Toast.LENGTH_SHORT).show();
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
        // TitleHolder items get type 0 and the header layout. All other items get type 1 and are
        // cast to Address when bound.
        return items.get(i) instanceof TitleHolder ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new LoanViewHolder(LayoutInflater.from(activity).inflate(viewType == 0
                ? R.layout.layout_bank_loan_saved_list_header : R.layout.layout_bank_loan_saved_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TextView[] fields = ((LoanViewHolder) viewHolder).fields;
        Object item = items.get(position);
        if (item instanceof TitleHolder) {
            fields[0].setText(((TitleHolder) item).title);
        } else {
            Address loan = (Address) item;
            String[] texts = {loan.name, loan.amount, loan.rate, loan.term, loan.emi};
            // Example: texts has 5 entries, so i runs from 0 to 4 and writes fields[1] to
            // fields[5]; fields[0] is left untouched in an item row.
            for (int i = 0; i < texts.length; i++) fields[i + 1].setText(texts[i]);
        }
    }

    /**
     * Declares no methods: the host is kept for the screen that owns the list.
     */
    public interface AdvancedLoanCallback {
    }
}
