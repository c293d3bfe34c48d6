/*
 * Lists pending orders (PendingOutputResponce) in a RecyclerView, where each card shows
 * transaction id, dispatch date, litres, vehicle number and driver name. addAll fills both a shown
 * list and a full copy. filter narrows the shown list by transaction id using that copy, while
 * clearAll and removeItem keep the two lists in step. Tapping a card passes its position and order
 * to the hosting Activity through CallbackInterface and leaves the list unchanged. The
 * constructor's Context supplies the inflater and is expected to implement CallbackInterface.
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
import com.ap.anganwadi.model.awc.PendingOutputResponce;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PendingOrdersListAdapter extends RecyclerView.Adapter<PendingOrdersListAdapter.ItemViewHolder> {


    /**
     * Orders currently shown; getItemCount, onBindViewHolder and removeItem use this list.
     */
    private List<PendingOutputResponce> listOfStrings = new ArrayList<>();
    /**
     * Every order from addAll; filter always searches this list, so narrowing twice does not
     * compound.
     */
    private List<PendingOutputResponce> listOfStringsCopy = new ArrayList<>();
    private static CheckBox lastChecked;
    private static int lastCheckedPos;
    private Context context;
    private CallbackInterface mCallback;

    String attendanceType1 = "";

    /**
     * Implemented by the Activity to receive the tapped order and its position from bind time.
     */
    public interface CallbackInterface {

        void onHandleSelection(int position, PendingOutputResponce roomDetailsModel);
    }


    /**
     * Tries the cast to CallbackInterface once; on failure the exception is logged and mCallback
     * stays unset.
     */
    public PendingOrdersListAdapter(Context context) {
        this.context = context;
        // This ensures that the Context object implements the CallbackInterface interface
        try {
            this.mCallback = (CallbackInterface) context;
        } catch (ClassCastException e) {
            Log.e("OrdersAdapter", "Must implement the CallbackInterface in the Activity", e);
        }

    }

    /**
     * Appends to both lists, so earlier orders remain unless clearAll runs first.
     */
    public void addAll(List<PendingOutputResponce> dataSet) {
        listOfStrings.addAll(dataSet);
        listOfStringsCopy.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listOfStrings.size();
    }

    /**
     * Each position is its own view type, so a holder is only reused for the position it was
     * created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * attachToRoot is false because RecyclerView attaches the card itself; parent only provides
     * layout params.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = vi.inflate(R.layout.list_pending_order, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        PendingOutputResponce pendingOutputResponce = listOfStrings.get(position);

        // Only the hint goes through capitalize; the transaction id is shown as it is, e.g.
        // "TX12ab". The fallback "NA" is re-cased with the hint and shows as "Na".
        if (!TextUtils.isEmpty(listOfStrings.get(position).getTxnId())) {

            holder.tvTransactionID.setText(capitalize(holder.tvTransactionID.getHint().toString()) + listOfStrings.get(position).getTxnId());
        } else {

            holder.tvTransactionID.setText(capitalize(holder.tvTransactionID.getHint() + "NA"));
        }
        // A present date is shown raw, without the hint. An absent date shows the hint plus "NA",
        // both re-cased, so a hint "date: " gives "Date: Na".
        if (!TextUtils.isEmpty(listOfStrings.get(position).getDispatchedDate())) {

            holder.tvDate.setText(listOfStrings.get(position).getDispatchedDate());
        } else {

            holder.tvDate.setText(capitalize(holder.tvDate.getHint() + "NA"));
        }
        // Litres, vehicle number and driver name show either the raw value or a bare "NA", with no
        // hint and no capitalize.
        if (!TextUtils.isEmpty(listOfStrings.get(position).getDispatchedLtrs())) {

            holder.tvMilkInLtrs.setText(listOfStrings.get(position).getDispatchedLtrs());
        } else {

            holder.tvMilkInLtrs.setText("NA");

        }
        if (!TextUtils.isEmpty(listOfStrings.get(position).getVehicleNumber())) {

            holder.tvVehicleNo.setText(listOfStrings.get(position).getVehicleNumber());
        } else {

            holder.tvVehicleNo.setText("NA");

        }
        if (!TextUtils.isEmpty(listOfStrings.get(position).getDriverName())) {

            holder.tvDriverName.setText(listOfStrings.get(position).getDriverName());
        } else {

            holder.tvDriverName.setText("NA");

        }
        // A tap only reports the order, with the position fixed at bind time; nothing is removed.
        holder.cvCitizen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onHandleSelection(position, listOfStrings.get(position));
            }
        });
    }

    /**
     * Case-insensitive substring match on the transaction id, e.g. "ab" matches "TXAB12". An order
     * without a transaction id never matches. Empty text restores all orders.
     */
    public void filter(String text) {
        if (text.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            List<PendingOutputResponce> result = new ArrayList<>();
            text = text.toLowerCase();
            for (PendingOutputResponce item : listOfStringsCopy) {

                if (item.getTxnId() != null && item.getTxnId().toLowerCase().contains(text)) {
                    result.add(item);
                }
            }
            listOfStrings.clear();
            listOfStrings.addAll(result);
        }
        notifyDataSetChanged();
    }

    /**
     * Title-cases runs of ASCII letters, upper-casing the first and lower-casing the rest.
     * Non-letters are kept and split runs, so "txn id: " stays as letters "Txn Id: ". The
     * replacement text has only letters, so appendReplacement treats none of it as a group
     * reference.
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
        listOfStringsCopy.remove(listOfStrings.remove(position));
        notifyDataSetChanged();
    }

    /**
     * Looks up the card and its text views once per inflated row. onBindViewHolder sets text only
     * on the transaction id, date, litres, vehicle and driver views.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvTransactionID, tvDate, tvMilkInLtrs, tvMonthYear, tvMilkInLiters, tvStatus,tvVehicleNo,tvDriverName,tvDriverMobileNo;
        CheckBox cbSelection;
        MaterialCardView cvCitizen;
        TextView tvStatusUpdate;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tvTransactionID = itemView.findViewById(R.id.tvTransactionID);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMilkInLtrs = itemView.findViewById(R.id.tvMilkInLtrs);
            tvMonthYear = itemView.findViewById(R.id.tvMonthYear);
            tvMilkInLiters = itemView.findViewById(R.id.tvMilkInLiters);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvStatusUpdate = itemView.findViewById(R.id.tvStatusUpdate);
            tvVehicleNo = itemView.findViewById(R.id.tvVehicleNo);
            tvDriverName = itemView.findViewById(R.id.tvDriverName);
            cvCitizen = itemView.findViewById(R.id.cvCitizen);
        }

    }


}
