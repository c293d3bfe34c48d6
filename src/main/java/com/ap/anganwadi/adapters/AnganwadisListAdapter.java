/*
 * Shows a list of citizen records, one card per Result with name, gender, age, mobile number and
 * attendance status, each prefixed by its view's hint and title-cased. It holds a shown list and a
 * full copy: addAll fills both, filter rebuilds the shown list from the copy by citizen name, and
 * clearAll and removeItem keep both in step. Selection is a flag kept on each Result;
 * clearAllChecks resets it on the shown items and getSelectedData looks for it in the full copy.
 * The constructor takes the CallbackInterface from the context and logs the cast failure if the
 * context lacks it.
 */
package com.ap.anganwadi.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.model.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnganwadisListAdapter extends RecyclerView.Adapter<AnganwadisListAdapter.ItemViewHolder> {
    /**
     * Rows as shown; binding and removeItem index positions into this list.
     */
    private List<Result> listOfStrings = new ArrayList<>();
    /**
     * Every added row, unaffected by filter; getSelectedData searches this list.
     */
    private List<Result> listOfStringsCopy = new ArrayList<>();
    String attendanceType1 = "";
    private static int lastCheckedPos;
    private static CheckBox lastChecked;
    private Context mContext;
    private CallbackInterface mCallback;

    public AnganwadisListAdapter(Context context) {
        mContext = context;
        try {
            // A context that does not implement the interface throws ClassCastException, which is
            // caught and logged, leaving mCallback null.
            mCallback = ((CallbackInterface) context);
        } catch (ClassCastException e) {
            Log.e("OrdersAdapter", "Must implement the CallbackInterface in the Activity", e);
        }
    }

    public void addAll(List<Result> listOfStrings) {
        this.listOfStrings.addAll(listOfStrings);
        this.listOfStringsCopy.addAll(listOfStrings);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listOfStrings.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvRouteName, tvNoOfVillages, tvStockReceived, tvStockDamaged, tvStockSatisfied, tvEmployeeDesignation;
        CheckBox cbSelection;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // onBindViewHolder fills these five views with citizen name, gender, age, mobile
            // number and attendance status, in that order.
            tvRouteName = itemView.findViewById(R.id.tvRouteName);
            tvNoOfVillages = itemView.findViewById(R.id.tvNoOfVillages);
            tvStockReceived = itemView.findViewById(R.id.tvStockReceived);
            tvStockDamaged = itemView.findViewById(R.id.tvStockDamaged);
            tvStockSatisfied = itemView.findViewById(R.id.tvStockSatisfied);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_anganwadis, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        Result result = listOfStrings.get(position);

        // A null or empty value shows the hint plus "Not Available". The whole string, hint
        // included, is title-cased, so hint "status: " with value "PRESENT" shows "Status:
        // Present".
        if (!TextUtils.isEmpty(listOfStrings.get(position).getCITIZENNAME())) {
            holder.tvRouteName.setText(capitalize(holder.tvRouteName.getHint() + listOfStrings.get(position).getCITIZENNAME()));
        } else {
            holder.tvRouteName.setText(capitalize(holder.tvRouteName.getHint() + "Not Available"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getGENDER())) {
            holder.tvNoOfVillages.setText(capitalize(holder.tvNoOfVillages.getHint() + listOfStrings.get(position).getGENDER()));
        } else {
            holder.tvNoOfVillages.setText(capitalize(holder.tvNoOfVillages.getHint() + "Not Available"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getAGE())) {
            holder.tvStockReceived.setText(capitalize(holder.tvStockReceived.getHint() + listOfStrings.get(position).getAGE()));
        } else {
            holder.tvStockReceived.setText(capitalize(holder.tvStockReceived.getHint() + "Not Available"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getMOBILENUMBER())) {
            holder.tvStockDamaged.setText(capitalize(holder.tvStockDamaged.getHint() + listOfStrings.get(position).getMOBILENUMBER()));
        } else {
            holder.tvStockDamaged.setText(capitalize(holder.tvStockDamaged.getHint() + "Not Available"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getATTENDANCESTATUS())) {
            holder.tvStockSatisfied.setText(capitalize(holder.tvStockSatisfied.getHint() + listOfStrings.get(position).getATTENDANCESTATUS()));
        } else {
            holder.tvStockSatisfied.setText(capitalize(holder.tvStockSatisfied.getHint() + "Not Available"));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Empty text restores every added item; otherwise it keeps items whose citizen name contains
     * the text, ignoring case, so "ram" keeps both "Ramesh" and "Sriram".
     */
    public void filter(String charText) {
        if (charText.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            List<Result> newListOfStrings = new ArrayList<>();
            charText = charText.toLowerCase();
            for (Result results : listOfStringsCopy) {
                if (results.getCITIZENNAME().toLowerCase().contains(charText)) {
                    newListOfStrings.add(results);
                }
            }
            listOfStrings.clear();
            listOfStrings.addAll(newListOfStrings);
        }
        notifyDataSetChanged();
    }

    /**
     * Recases each run of ASCII letters to an upper first letter and a lower rest, copying digits,
     * spaces and other characters unchanged, so "age: 34 YRS" gives "Age: 34 Yrs".
     */
    private String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()) {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }
        return capMatcher.appendTail(capBuffer).toString();
    }

    /**
     * The context passed to the constructor is cast to this interface.
     */
    public interface CallbackInterface {
        public void onHandleSelection(int position, Result results);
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
     * Resets the flag only on items in the shown list; items hidden by an active filter keep their
     * flag.
     */
    public void clearAllChecks() {
        for (Result data : listOfStrings) {
            data.setSelected(false);
            notifyDataSetChanged();
        }
    }

    /**
     * Scans the full copy rather than the shown list, so an active filter does not hide the
     * selection; with several selected items the last one in the copy wins, and with none it
     * returns null.
     */
    public Result getSelectedData() {
        Result data = null;
        for (Result data1 : listOfStringsCopy) {
            if (data1.isSelected()) {
                data = data1;
            }
        }
        return data;
    }

    /**
     * Removes the shown row at position, and the same item (not the same index) from the full
     * copy, so a filter in force does not make the copy lose another row.
     */
    public void removeItem(int position) {
        listOfStringsCopy.remove(listOfStrings.remove(position));
        notifyDataSetChanged();
    }
}
