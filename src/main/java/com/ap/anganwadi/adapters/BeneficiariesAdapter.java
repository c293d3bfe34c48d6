/*
 * Shows beneficiaries in a RecyclerView, one card each with name, masked ID number, type, month
 * and year, milk quantities and a completion status. Each field falls back to a placeholder when
 * empty, and most text passes through capitalize. Tapping a card hands the row to the hosting
 * context through CallbackInterface unless the row is complete. filter narrows the rows by name,
 * while clearAll and removeItem edit the shown list and the full copy together.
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
import com.ap.anganwadi.model.responses.benf.Result;
import com.ap.anganwadi.utils.Helper;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * listOfStrings holds the rows on show, and listOfStringsCopy holds every item added; filter
 * changes only the first.
 */
public class BeneficiariesAdapter extends RecyclerView.Adapter<BeneficiariesAdapter.ItemViewHolder> {
    private CallbackInterface mCallback;
    private Context context;
    private List<Result> listOfStrings = new ArrayList<>();
    private List<Result> listOfStringsCopy = new ArrayList<>();
    String attendanceType1 = "";
    private static CheckBox lastChecked = null;
    private static int lastCheckedPos = 0;

    /**
     * The context given to the constructor must implement this to hear about tapped rows; it
     * receives the tapped position in the shown list and that row's item.
     */
    public interface CallbackInterface {
        void onHandleSelection(int position, Result result);
    }

    public BeneficiariesAdapter(Context context) {
        this.context = context;
        // When the context does not implement the interface the cast throws, the error is only
        // logged, and mCallback stays null.
        try {
            mCallback = (CallbackInterface) context;
        } catch (ClassCastException e) {
            Log.e("OrdersAdapter", "Must implement the CallbackInterface in the Activity", e);
        }
    }

    /**
     * Appends to both lists, so duplicates are kept; new items appear even if a query in force
     * would exclude them.
     */
    public void addAll(List<Result> listOfStrings) {
        this.listOfStrings.addAll(listOfStrings);
        this.listOfStringsCopy.addAll(listOfStrings);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listOfStrings.size();
    }

    @Override
    public BeneficiariesAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached; RecyclerView attaches the view itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_beneficiary, parent, false);
        return new BeneficiariesAdapter.ItemViewHolder(view);
    }


    /**
     * Holds one card's views, looked up once when the holder is made, so binding only sets text.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvBenfName;
        TextView tvBenfAadhaar;
        TextView tvBenfType;
        TextView tvMonthYear;
        TextView tvMilkInLiters;
        TextView tvStatus;
        TextView tvBenfId;
        TextView tvStatusUpdate;
        TextView tvDistributed;
        TextView tvBalance;
        MaterialCardView cvCitizen;
        CheckBox cbSelection;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvBenfName = itemView.findViewById(R.id.tvBenfName);
            tvBenfAadhaar = itemView.findViewById(R.id.tvBenfAadhaar);
            tvBenfType = itemView.findViewById(R.id.tvBenfType);
            tvMonthYear = itemView.findViewById(R.id.tvMonthYear);
            tvMilkInLiters = itemView.findViewById(R.id.tvMilkInLiters);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvBenfId = itemView.findViewById(R.id.tvBenfId);
            tvStatusUpdate = itemView.findViewById(R.id.tvStatusUpdate);
            tvDistributed = itemView.findViewById(R.id.tvDistributedMilk);
            tvBalance = itemView.findViewById(R.id.tvBalanceMilk);
            cvCitizen = itemView.findViewById(R.id.cvCitizen);
        }
    }

    @Override
    public void onBindViewHolder(final BeneficiariesAdapter.ItemViewHolder holder, final int position) {

        Result result = listOfStrings.get(position);
        if (!TextUtils.isEmpty(listOfStrings.get(position).getbENNAME())) {
            // capitalize recases each word: "rAMA devi" shows as "Rama Devi".
            holder.tvBenfName.setText(capitalize(listOfStrings.get(position).getbENNAME()));
        }else{
            holder.tvBenfName.setText(capitalize(holder.tvBenfName.getHint()+"NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getBEN_ID())) {
            holder.tvBenfId.setText(listOfStrings.get(position).getBEN_ID());
        }else{
            // capitalize("NA") yields "Na", so this and each later empty field shows "Na".
            holder.tvBenfId.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getuIDNUM())) {
            try {
                // If masking throws, the stack trace is printed and the field keeps whatever text
                // it had.
                holder.tvBenfAadhaar.setText(Helper.maskString(listOfStrings.get(position).getuIDNUM(), 2, 8, 'X'));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            holder.tvBenfAadhaar.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getbENTYPE())) {
            holder.tvBenfType.setText(capitalize(listOfStrings.get(position).getbENTYPE()));
        }else{
            holder.tvBenfType.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getmONTH())
                && !TextUtils.isEmpty(listOfStrings.get(position).getyEAR())) {
            // Month and year show only when both are present, joined by a slash; digits pass
            // through capitalize unchanged.
            holder.tvMonthYear.setText(capitalize(listOfStrings.get(position).getmONTH() + "/" + listOfStrings.get(
                    position).getyEAR()));
        }else{
            holder.tvMonthYear.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getqTYLTRS())) {
            // Quantities keep their digits while letters are recased, so "2.5 LTRS" shows "2.5
            // Ltrs".
            holder.tvMilkInLiters.setText(capitalize(listOfStrings.get(position).getqTYLTRS()));
        }else{
            holder.tvMilkInLiters.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getDISTRIBUTED_MILK())) {
            holder.tvDistributed.setText(capitalize(listOfStrings.get(position).getDISTRIBUTED_MILK()));
        }else{
            holder.tvDistributed.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getBALANCE_MILK())) {
            holder.tvBalance.setText(capitalize(listOfStrings.get(position).getBALANCE_MILK()));
        }else{
            holder.tvBalance.setText(capitalize("NA"));
        }

        // COMPLETED "1" shows Completed in green, "2" Partially Completed in yellow, and anything
        // else, null and empty included, Pending in red.
        String isCompleted = listOfStrings.get(position).getCOMPLETED();
        if (!TextUtils.isEmpty(isCompleted) && isCompleted.equalsIgnoreCase("1")) {
            holder.tvStatusUpdate.setText("Completed");
            holder.tvStatusUpdate.setTextColor(context.getResources().getColor(R.color.green_primary_dark));
        } else if (!TextUtils.isEmpty(isCompleted) && isCompleted.equalsIgnoreCase("2")) {
            holder.tvStatusUpdate.setText("Partially Completed");
            holder.tvStatusUpdate.setTextColor(context.getResources().getColor(R.color.quantum_yellow));
        } else {
            holder.tvStatusUpdate.setText("Pending");
            holder.tvStatusUpdate.setTextColor(context.getResources().getColor(R.color.red_primary_dark));
        }

        // The listener keeps the position from this bind. It calls back only when COMPLETED is
        // non-empty and not "1", so a "2" row is tappable but a Pending row whose COMPLETED is
        // null or empty is not.
        holder.cvCitizen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(listOfStrings.get(position).getCOMPLETED()) && !listOfStrings.get(position).getCOMPLETED().equalsIgnoreCase("1")) {
                    mCallback.onHandleSelection(position, listOfStrings.get(position));
                }
            }
        });


    }

    /**
     * Matches by beneficiary name, case-insensitive substring. A null name never matches.
     */
    public void filter(String charText) {
        // charText must not be null. An empty query restores every item in the copy, in the copy's
        // order.
        if (charText.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            List<Result> filteredList = new ArrayList<>();
            charText = charText.toLowerCase();
            for (Result s : listOfStringsCopy) {
                if (s.getbENNAME() != null && s.getbENNAME().toLowerCase().contains(charText)) {
                    filteredList.add(s);
                }
            }
            listOfStrings.clear();
            listOfStrings.addAll(filteredList);
        }
        notifyDataSetChanged();
    }

    /**
     * Upper-cases the first of each run of ASCII letters and lower-cases the rest; digits, spaces
     * and other signs are kept as they are.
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
     * Empties the shown list and the full copy, so rows added afterwards are all there is.
     */
    public void clearAll() {
        listOfStrings.clear();
        listOfStringsCopy.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the shown row at position, and the same item (not the same index) from the full
     * copy, so a filter in force does not make the copy lose another row.
     */
    public void removeItem(int position) {
        // List.remove(Object) drops only the first equal element, so if the same item was added
        // twice the copy still holds one.
        listOfStringsCopy.remove(listOfStrings.remove(position));
        notifyDataSetChanged();
    }

    /**
     * Each position is its own view type, so the recycler reuses a holder only at the position it
     * was built for and creates a new one for every other position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
