/*
 * Feeds the main menu RecyclerView from a mixed list of model objects and picks a row layout from
 * each object's class. getItemViewType maps the item's class to a type number, onCreateViewHolder
 * inflates the layout and holder for that number, and onBindViewHolder casts the item back
 * according to the holder's class and fills its views. The holders are inner classes, so they read
 * the adapter's context and listener fields directly. Item and image rows hand their clicked
 * position to the MainActivity reached through the listener, which records the position and then
 * opens that menu entry.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MainActivityListener;
import app.model.TextPair;
import app.model.ContactEntry;
import app.model.NamedOrder;

import app.constants.MenuConstants;

import com.rennorix.compoundinterestcalculatorpro.R;
import com.rennorix.compoundinterestcalculatorpro.ui.MainActivity;

import java.util.List;

/**
 * RecyclerView adapter for the main menu list.
 */
public class MainMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /*-- Context --*/
    public Context context;
    /*-- List of menu items --*/
    public List<Object> items;
    /*-- Listener --*/
    public MainActivityCallback listener;

    /**
     * Header row whose text and background colour come from a NamedOrder in onBindViewHolder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerView;

        public HeaderViewHolder(@NonNull View view) {
            super(view);
            this.headerView = (TextView) view.findViewById(R.id.textListHeader);
        }
    }

    /**
     * Menu row whose logo is text on a coloured background, filled from a ContactEntry. The click
     * handler casts the adapter's listener to MainActivityListener to reach the activity, so the
     * listener given to the constructor must be of that type or the click throws.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView logoTextView;
        public TextView titleView;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            this.itemLayout = (LinearLayout) view.findViewById(R.id.layoutListItem);
            this.logoTextView = (TextView) view.findViewById(R.id.textListItemLogo);
            this.titleView = (TextView) view.findViewById(R.id.textListItem);
            this.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not stored at bind time, so it stays
                    // correct after rows shift. selectedMenuPosition is assigned before
                    // openMenuItem runs, so the activity already holds the choice while it opens
                    // the entry.
                    int position = getAdapterPosition();
                    MainActivity mainActivity = ((MainActivityListener) listener).activity;
                    mainActivity.selectedMenuPosition = position;
                    mainActivity.openMenuItem(position);
                }
            });
        }
    }

    /**
     * Same click behaviour as ItemViewHolder, but the logo is an image that onBindViewHolder picks
     * from the TextPair's logo value.
     */
    public class ImageItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public AppCompatImageView logoView;
        public TextView titleView;

        public ImageItemViewHolder(@NonNull View view) {
            super(view);
            this.itemLayout = (LinearLayout) view.findViewById(R.id.layoutListItem);
            this.logoView = (AppCompatImageView) view.findViewById(R.id.imageListItemLogo);
            this.titleView = (TextView) view.findViewById(R.id.textListItem);
            this.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    MainActivity mainActivity = ((MainActivityListener) listener).activity;
                    mainActivity.selectedMenuPosition = position;
                    mainActivity.openMenuItem(position);
                }
            });
        }
    }

    /**
     * Promotional row whose text is rendered once, from an HTML string resource, when the holder
     * is built rather than on each bind. It reads the adapter's context field, which the
     * constructor sets before any holder can be created.
     */
    public class ProAdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout proAdLayout;
        public TextView proAdText;

        public ProAdViewHolder(@NonNull View view) {
            super(view);
            this.proAdLayout = (LinearLayout) view.findViewById(R.id.layoutProAd);
            this.proAdText = (TextView) view.findViewById(R.id.textProAdDetails);

            /*-- Render contents --*/
            Spanned content = Html.fromHtml(context.getString(R.string.text_main_menu_pro_ad_details));
            proAdText.setText(content);
            proAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Keeps references to the arguments without copying them, so items is the same list every
     * later call reads and changes to it show once the adapter is notified.
     */
    public MainMenuAdapter(Context context, List<Object> items, MainActivityCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps the item's class to a view type: NamedOrder gives 0, ContactEntry 1, TextPair 2, and
     * any other class falls back to 0. For example, a list of NamedOrder, ContactEntry, TextPair
     * yields types 0, 1, 2.
     */
    @Override
    public int getItemViewType(int i) {
        return (items.get(i) instanceof NamedOrder)
                ? 0
                : (items.get(i) instanceof ContactEntry)
                ? 1 : (items.get(i) instanceof TextPair)
                ? 2 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each number handled here must match one produced by getItemViewType; any value other
        // than 0 to 3 throws a RuntimeException.
        switch (viewType) {
            case 0:
                return new HeaderViewHolder(
                        LayoutInflater.from(context).inflate(
                                R.layout.layout_main_menu_list_header, viewGroup, false
                        ));

            case 1:
                return new ItemViewHolder(
                        LayoutInflater.from(context).inflate(
                                R.layout.layout_main_menu_list_item, viewGroup, false
                        ));

            case 2:
                return new ImageItemViewHolder(
                        LayoutInflater.from(context).inflate(
                                R.layout.layout_main_menu_list_item_image, viewGroup, false
                        ));

            case 3:
                return new ProAdViewHolder(
                        LayoutInflater.from(context).inflate(
                                R.layout.layout_main_menu_list_item_pro_ad, viewGroup, false
                        ));

            default:
                throw new RuntimeException("there is no type that matches the type " +
                        viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's class rather than on the item, so each cast relies on
        // getItemViewType having paired that item class with that holder type.
        if (viewHolder instanceof HeaderViewHolder) {
            NamedOrder namedOrder = ((NamedOrder) items.get(position));
            ((HeaderViewHolder) viewHolder).headerView.setText(namedOrder.name);
            ((HeaderViewHolder) viewHolder).headerView.setBackgroundColor(namedOrder.color);
        } else if (viewHolder instanceof ItemViewHolder) {
            ContactEntry contactEntry = (ContactEntry) items.get(position);
            ((ItemViewHolder) viewHolder).logoTextView.setText(contactEntry.logo);
            ((ItemViewHolder) viewHolder).logoTextView.setBackgroundColor(contactEntry.color);
            ((ItemViewHolder) viewHolder).titleView.setText(contactEntry.title);
        } else if (viewHolder instanceof ImageItemViewHolder) {
            TextPair textPair = (TextPair) items.get(position);

            // Only entries 0, 1 and 3 of MenuConstants.menuItems set an image. For any other logo
            // value the logo view is left as it is.
            if (textPair.logo.equals(MenuConstants.menuItems[0][0]))
                ((ImageItemViewHolder) viewHolder).logoView.setImageResource(R.mipmap.rating_logo);
            if (textPair.logo.equals(MenuConstants.menuItems[1][0]))
                ((ImageItemViewHolder) viewHolder).logoView.setImageResource(R.mipmap.share_logo);
            if (textPair.logo.equals(MenuConstants.menuItems[3][0]))
                ((ImageItemViewHolder) viewHolder).logoView.setImageResource(R.mipmap.about_logo);

            ((ImageItemViewHolder) viewHolder).titleView.setText(textPair.title);
        } else if (viewHolder instanceof ProAdViewHolder) {

        }
    }

    /**
     * Declares no methods; the adapter only stores the listener, and the click handlers cast it to
     * MainActivityListener to reach the activity.
     */
    public interface MainActivityCallback {

    }
}
