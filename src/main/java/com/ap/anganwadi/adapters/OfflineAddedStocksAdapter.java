/*
 * Keeps a list of Stock entries for a RecyclerView, where each row shows batch number, pack type,
 * quantity type, packet count and litres, plus a delete icon. addAll appends to both the shown
 * list and a full copy, and filter rebuilds the shown list from that copy. clearAll and removeItem
 * keep the two lists in step. Tapping delete first reports the row's position and Stock to the
 * hosting Activity through CallbackInterface, then removes the row. The Context given to the
 * constructor supplies the LayoutInflater and is expected to implement CallbackInterface.
 */
package com.ap.anganwadi.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.model.ben_distribution.Stock;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfflineAddedStocksAdapter extends RecyclerView.Adapter<OfflineAddedStocksAdapter.ItemViewHolder> {


    /**
     * Rows currently shown; getItemCount, onBindViewHolder, removeItem and getAnsweredData all
     * work on this list.
     */
    private List<Stock> listOfStrings = new ArrayList<>();
    /**
     * Every item ever passed to addAll, untouched by filtering, so an empty filter can copy the
     * whole set back.
     */
    private List<Stock> listOfStringsCopy = new ArrayList<>();
    private static CheckBox lastChecked;
    private static int lastCheckedPos;
    private Context context;
    private CallbackInterface mCallback;
    String attendanceType1 = "";

    /**
     * Implemented by the hosting Activity to learn which stock row the user deleted, given with
     * the position the row had when it was bound.
     */
    public interface CallbackInterface {

        void onHandleSelection(int position, Stock roomDetailsModel);
    }


    /**
     * Casts the Context to CallbackInterface once; if the cast fails the error is only logged and
     * construction still completes.
     */
    public OfflineAddedStocksAdapter(Context context) {
        this.context = context;
        // This ensures that the Context object implements the CallbackInterface interface
        try {
            this.mCallback = (CallbackInterface) context;
        } catch (ClassCastException e) {
            Log.e("OrdersAdapter", "Must implement the CallbackInterface in the Activity", e);
        }

    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each item twice; call
     * clearAll first to reload.
     */
    public void addAll(List<Stock> dataSet) {
        listOfStrings.addAll(dataSet);
        listOfStringsCopy.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listOfStrings.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView hands a holder
     * back only to the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * attachToRoot is false: parent only supplies layout params, because RecyclerView adds the
     * view itself.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = vi.inflate(R.layout.list_item_added_stock, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        Stock stock = listOfStrings.get(position);


        // Each field shows the view's hint followed by the value, or by "Not Available" when the
        // value is null or empty, and the joined string passes through capitalize. For example, a
        // hint "batch no: " with value "AB12cd" shows "Batch No: Ab12Cd".
        if (!TextUtils.isEmpty(listOfStrings.get(position).getBatchNo())) {

            holder.tvBatchNo.setText(capitalize(holder.tvBatchNo.getHint() + listOfStrings.get(position).getBatchNo()));
        } else {

            holder.tvBatchNo.setText(capitalize(holder.tvBatchNo.getHint() + "Not Available"));
        }
        if (!TextUtils.isEmpty(listOfStrings.get(position).getPackType())) {

            holder.tvPacketType.setText(capitalize(holder.tvPacketType.getHint() + listOfStrings.get(position).getPackType()));
        } else {

            holder.tvPacketType.setText(capitalize(holder.tvPacketType.getHint() + "Not Available"));
        }
        if (!TextUtils.isEmpty(listOfStrings.get(position).getQuantityType())) {

            holder.tvQuantityType.setText(capitalize(holder.tvQuantityType.getHint() + listOfStrings.get(position).getQuantityType()));
        } else {

            holder.tvQuantityType.setText(capitalize(holder.tvQuantityType.getHint() + "Not Available"));
        }
        if (!TextUtils.isEmpty(listOfStrings.get(position).getNoOfPackets())) {

            holder.tvNoOfPackets.setText(capitalize(holder.tvNoOfPackets.getHint() + listOfStrings.get(position).getNoOfPackets()));
        } else {

            holder.tvNoOfPackets.setText(capitalize(holder.tvNoOfPackets.getHint() + "Not Available"));
        }
        if (!TextUtils.isEmpty(listOfStrings.get(position).getNoOfLiters())) {

            holder.tvNoOfLiters.setText(capitalize(holder.tvNoOfLiters.getHint() + listOfStrings.get(position).getNoOfLiters()));
        } else {

            holder.tvNoOfLiters.setText(capitalize(holder.tvNoOfLiters.getHint() + "Not Available"));
        }

        // The listener keeps the position from bind time. The callback runs before removeItem, so
        // the Activity still receives the Stock at that index.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onHandleSelection(position, listOfStrings.get(position));
                removeItem(position);
            }
        });
    }

    /**
     * Empty text copies every item from the full copy back into the shown list.
     */
    public void filter(String text) {
        if (text.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            List<Stock> result = new ArrayList<>();
            text = text.toLowerCase();
            for (Stock item : listOfStringsCopy) {


            }
            listOfStrings.clear();
            listOfStrings.addAll(result);
        }
        notifyDataSetChanged();
    }

    /**
     * Title-cases each run of ASCII letters, making the first upper case and the rest lower.
     * Digits, spaces and punctuation stay and split runs, so "pOUCH 500ml" becomes "Pouch 500Ml".
     * The replacement holds only letters, so appendReplacement never meets a $ or backslash to
     * interpret.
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
     * Returns the live shown list, not a copy, so a filter in force limits it, and changes the
     * caller makes to it alter the adapter's data.
     */
    public List<Stock> getAnsweredData() {
        return listOfStrings;
    }

    /**
     * Looks up the row's five text views and delete icon once per inflated layout, so binding does
     * not search the view tree again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvBatchNo, tvPacketType, tvQuantityType, tvNoOfPackets, tvNoOfLiters;
        ImageView imgDelete;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tvBatchNo = itemView.findViewById(R.id.tvBatchNo);
            tvPacketType = itemView.findViewById(R.id.tvPacketType);
            tvQuantityType = itemView.findViewById(R.id.tvQuantityType);
            tvNoOfPackets = itemView.findViewById(R.id.tvNoOfPackets);
            tvNoOfLiters = itemView.findViewById(R.id.tvNoOfLiters);
            imgDelete = itemView.findViewById(R.id.imgDelete);
        }

    }


}
