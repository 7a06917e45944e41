/*
 * Shows installed apps as rows with an icon, name and selection switch, and lets a search query
 * narrow them by name. Two lists are kept: listApp holds the rows on screen and listAppFull the
 * complete set from setItems; both hold the same AppInfo objects, so a selection written through
 * either is seen by both. Switch changes go to AppListener with the row position, and updateItem
 * stores the state and redraws that row. Each filter pass tells the listener whether anything
 * matched.
 */
package com.rallarex.antispam.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.rallarex.antispam.AppInfo;
import com.rallarex.antispam.base.Utils;
import com.rallarex.antispam.databinding.ItemAppBinding;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable{
    private Context context;
    /**
     * Rows on screen, either every app or the latest filter result; positions given to the
     * listener and to updateItem index into this list, not listAppFull.
     */
    private List<AppInfo> listApp;
    /**
     * Unfiltered set that every filter pass searches, so a query that widens again still finds
     * apps a narrower one had hidden.
     */
    private List<AppInfo> listAppFull;
    private AppListener listener;

    public AppAdapter(Context context, AppListener listener)
    {
        this.context = context;
        listApp = new ArrayList<>();
        listAppFull = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAppBinding binding = ItemAppBinding.inflate(LayoutInflater.from(context), parent, false);

        return new AppViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppViewHolder appHolder = (AppViewHolder)holder;
        // Clears the listener left by a previous bind of this recycled row, otherwise setChecked
        // below would fire it and report the old app as toggled.
        appHolder.binding.switchSelectApp.setOnCheckedChangeListener(null);

        final AppInfo info = listApp.get(position);

        appHolder.binding.ivAppIcon.setImageDrawable(Utils.getAppIconFromPackageName(context, info.getPackageName()));
        appHolder.binding.tvAppName.setText(info.getAppName());
        appHolder.binding.switchSelectApp.setChecked(info.isSelected());
        appHolder.binding.switchSelectApp.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    // Position is read at click time, not captured at bind, so it stays right if
                    // rows have moved since.
                    listener.onAppSelected(info, appHolder.getLayoutPosition(), isChecked);
                }
        );
    }

    @Override
    public int getItemCount() {
        return listApp.size();
    }

    /**
     * Writes the state into the AppInfo itself; since listAppFull holds the same object, the
     * choice is still there after the search is cleared.
     */
    public void updateItem(int itemPosition, boolean isChecked)
    {
        AppInfo info = listApp.get(itemPosition);
        info.setSelected(isChecked);
        listApp.set(itemPosition, info);
        notifyItemChanged(itemPosition);
    }

    public void setItems(List<AppInfo> list)
    {
        int size = listApp.size();
        listApp.clear();
        listAppFull.clear();
        listApp.addAll(list);
        listAppFull.addAll(list);
        notifyItemRangeRemoved(0, size);
        notifyItemRangeInserted(0, list.size());
        notifyDataSetChanged();
    }

    class AppViewHolder extends RecyclerView.ViewHolder
    {
        ItemAppBinding binding;

        public AppViewHolder(ItemAppBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    Filter myFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<AppInfo> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0)
            {
                // A null or empty query brings back the full list.
                filteredList.addAll(listAppFull);
            }
            else
            {
                for (AppInfo app : listAppFull)
                {
                    // Case-insensitive substring match on the name: the query "MAIL" matches
                    // "Gmail" because both sides are lowercased.
                    if (app.getAppName().toLowerCase().contains(constraint.toString().toLowerCase()))
                    {
                        filteredList.add(app);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            listApp.clear();
            listApp.addAll((List) results.values);
            notifyDataSetChanged();

            // Exactly one of the two callbacks fires per filter pass, depending only on whether
            // listApp ended up empty.
            if (listApp.size() == 0)
            {
                listener.onNoResultsFound();
            }
            else
            {
                listener.onShowSearchResults();
            }
        }
    };

    public interface AppListener
    {
        void onAppSelected(AppInfo info, int position, boolean isChecked);
        void onNoResultsFound();
        void onShowSearchResults();
    }
}
