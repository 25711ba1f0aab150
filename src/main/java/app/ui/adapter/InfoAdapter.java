/*
 * Binds a mixed list of titles and labelled texts to a RecyclerView. getItemViewType sorts each
 * item into view type 0 for a TextValue or 1 for anything else, and onCreateViewHolder picks the
 * layout by that type. onBindViewHolder repeats the same instanceof test to cast the item, so
 * every item that is not a TextValue must be a LabeledText.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.LabeledText;
import app.model.TextValue;

import com.rennorix.compoundinterestcalculatorpro.R;

import java.util.List;

/**
 * RecyclerView adapter for an info tab: a TextValue title row, then LabeledText rows of a label
 * and its styled text.
 */
public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoViewHolder> {
    /**
     * Held by reference as passed to the constructor; positions index straight into it.
     */
    public List<Object> items;

    public static class InfoViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        /**
         * Only item rows write to it. If the title layout has no textInfoContent view,
         * findViewById leaves it null in a title row.
         */
        public TextView contentView;

        public InfoViewHolder(@NonNull View view) {
            super(view);
            this.labelView = view.findViewById(R.id.textInfoLabel);
            this.contentView = view.findViewById(R.id.textInfoContent);
        }
    }

    public InfoAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof TextValue ? 0 : 1;
    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new InfoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                viewType == 0 ? R.layout.layout_info_list_title : R.layout.layout_info_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof TextValue) {
            holder.labelView.setText(((TextValue) item).text);
        } else {
            holder.labelView.setText(((LabeledText) item).label);
            // The content is a styled value; its text is what the row shows.
            holder.contentView.setText(((LabeledText) item).content.text);
        }
    }
}
