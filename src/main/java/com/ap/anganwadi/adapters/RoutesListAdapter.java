/*
 * Shows Result records as RecyclerView rows, each giving a citizen's name, gender, age, mobile
 * number and attendance status after the text view's hint, with every word capitalized. Two lists
 * hold the state: listOfStrings holds the rows on screen and listOfStringsCopy holds the full set.
 * addAll and clearAll change both lists, filter rebuilds the shown list from the copy, and
 * removeItem drops one item from both. Selection lives on the Result objects themselves:
 * clearAllChecks resets it and getSelectedData reads it back.
 */
package com.ap.anganwadi.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.model.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RoutesListAdapter extends RecyclerView.Adapter<RoutesListAdapter.ItemViewHolder> {

    private Context context;
    private CallbackInterface mCallback;


    String attendanceType1 = "";
    /**
     * The rows now on screen, in order; every position the RecyclerView passes in indexes this
     * list.
     */
    private List<Result> listOfStrings = new ArrayList<>();
    /**
     * The full set that filter searches and getSelectedData reads; only addAll, clearAll and
     * removeItem change it.
     */
    private List<Result> listOfStringsCopy = new ArrayList<>();
    private static int lastCheckedPos;
    private static CheckBox lastChecked = null;

    public RoutesListAdapter(Context context) {
        this.context = context;
        try {
            // If the context does not implement CallbackInterface, the ClassCastException is
            // logged instead of thrown and mCallback stays null.
            this.mCallback = (CallbackInterface) context;
        } catch (final ClassCastException e) {
            Log.e("OrdersAdapter", "Must implement the CallbackInterface in the Activity", e);
        }
    }

    /**
     * Appends to both lists without re-running a filter, so while a filter is in force the new
     * rows show even when their names do not match it.
     */
    public void addAll(List<Result> routes) {
        listOfStrings.addAll(routes);
        listOfStringsCopy.addAll(routes);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listOfStrings.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row to the parent
        // itself; viewType is ignored here.
        View itemView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_routes, parent, false);

        return new ItemViewHolder(itemView);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {


        final Result routes = listOfStrings.get(position);
        // Each field is written as hint plus value, or hint plus "Not Available" when the value is
        // null or empty, and the whole line is then capitalized. For example, a hint "Name: " and
        // the name "RAVI KUMAR" give "Name: Ravi Kumar".
        if (!TextUtils.isEmpty(listOfStrings.get(position).getCITIZENNAME())) {
            holder.tvRouteName.setText(capitalize(holder.tvRouteName.getHint() + listOfStrings.get(position).getCITIZENNAME()));
        }
        else {
            holder.tvRouteName.setText(capitalize(holder.tvRouteName.getHint() + "Not Available"));
        }
        if (!TextUtils.isEmpty(listOfStrings.get(position).getGENDER())) {
            holder.tvNoOfVillages.setText(capitalize(holder.tvNoOfVillages.getHint() + listOfStrings.get(position).getGENDER()));
        }
        else {
            holder.tvNoOfVillages.setText(capitalize(holder.tvNoOfVillages.getHint() + "Not Available"));
        }
        if (!TextUtils.isEmpty(listOfStrings.get(position).getAGE())) {
            holder.tvStockReceived.setText(capitalize(holder.tvStockReceived.getHint() + listOfStrings.get(position).getAGE()));
        }
        else {
            holder.tvStockReceived.setText(capitalize(holder.tvStockReceived.getHint() + "Not Available"));
        }
        if (!TextUtils.isEmpty(listOfStrings.get(position).getMOBILENUMBER())) {
            holder.tvStockDamaged.setText(capitalize(holder.tvStockDamaged.getHint() + listOfStrings.get(position).getMOBILENUMBER()));
        }
        else {
            holder.tvStockDamaged.setText(capitalize(holder.tvStockDamaged.getHint() + "Not Available"));
        }
        if (!TextUtils.isEmpty(listOfStrings.get(position).getATTENDANCESTATUS())) {
            holder.tvStockSatisfied.setText(capitalize(holder.tvStockSatisfied.getHint() + listOfStrings.get(position).getATTENDANCESTATUS()));
        }
        else {
            holder.tvStockSatisfied.setText(capitalize(holder.tvStockSatisfied.getHint() + "Not Available"));
        }
    }

    /**
     * Matches are found by a case-insensitive substring search on the citizen name. The search
     * always runs over the full copy, so typing further characters never filters an
     * already-filtered list. An empty query restores every row. The query may not be null; a null
     * citizen name never matches.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase();
        if (charText.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            ArrayList<Result> filteredList = new ArrayList<>();
            for (Result eachRoute : listOfStringsCopy) {
                if (eachRoute.getCITIZENNAME() != null && eachRoute.getCITIZENNAME().toLowerCase().contains(charText)) {
                    filteredList.add(eachRoute);
                }
            }
            listOfStrings.clear();
            listOfStrings.addAll(filteredList);
        }
        notifyDataSetChanged();
    }

    // Upper-cases the first letter of each word and lower-cases the rest.
    private String capitalize(final String line) {
        StringBuffer toCapitalizeFirstLetter = new StringBuffer();
        // Only ASCII letters match, so any other character splits a word: "o'NEIL 2nd" becomes
        // "O'Neil 2Nd", and digits such as a mobile number pass through unchanged.
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(line);
        while (matcher.find()) {
            matcher.appendReplacement(toCapitalizeFirstLetter, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }

        return matcher.appendTail(toCapitalizeFirstLetter).toString();
    }

    /**
     * Empties the shown list and the full copy, so rows added afterwards are all there is.
     */
    public void clearAll() {
        listOfStrings.clear();
        listOfStringsCopy.clear();
        notifyDataSetChanged();
    }

    /**
     * Resets the flag only on shown rows. Rows hidden by a filter keep theirs, so getSelectedData,
     * which scans the full copy, can still return one. With an empty list nothing is notified.
     */
    public void clearAllChecks() {
        for (Result rList : listOfStrings) {
            rList.setSelected(false);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps overwriting mList, so with several rows selected it returns the last one in list
     * order, and null when none is.
     */
    public Result getSelectedData() {
        Result mList = null;
        for (Result rList : listOfStringsCopy) {
            if (rList.isSelected()) {
                mList = rList;
            }
        }
        return mList;
    }

    /**
     * Removes the shown row at position, and the same item (not the same index) from the full
     * copy, so a filter in force does not make the copy lose another row.
     */
    public void removeItem(int position) {
        // A position outside the shown list throws IndexOutOfBoundsException before either list
        // changes.
        listOfStringsCopy.remove(listOfStrings.remove(position));
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmployeeDesignation;
        TextView tvRouteName;
        TextView tvNoOfVillages;
        TextView tvStockReceived;
        TextView tvStockDamaged;
        TextView tvStockSatisfied;
        CheckBox cbSelection;

        /**
         * tvRouteName shows the name, tvNoOfVillages the gender, tvStockReceived the age,
         * tvStockDamaged the mobile number and tvStockSatisfied the attendance status.
         */
        public ItemViewHolder(View convertView) {
            super(convertView);
            this.tvRouteName = convertView.findViewById(R.id.tvRouteName);
            this.tvNoOfVillages = convertView.findViewById(R.id.tvNoOfVillages);
            this.tvStockReceived = convertView.findViewById(R.id.tvStockReceived);
            this.tvStockDamaged = convertView.findViewById(R.id.tvStockDamaged);
            this.tvStockSatisfied = convertView.findViewById(R.id.tvStockSatisfied);
        }
    }

    public interface CallbackInterface {
        void onHandleSelection(int position, Result result);
    }

    // Every position gets its own view type, so views are not recycled between rows.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
