/*
 * Holds opening-balance Stock entries for a RecyclerView, with one row per entry showing batch
 * number, pack type, quantity type, packet count and litres, and a delete icon. Items arrive
 * through addAll, which fills both a shown list and a full copy. filter refills the shown list
 * from the copy, while clearAll and removeItem change both lists together. The delete icon tells
 * the hosting Activity about the row through CallbackInterface, then removes it. The constructor's
 * Context provides the inflater and is expected to implement CallbackInterface.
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
import com.ap.anganwadi.model.ob.Stock;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpeningBalanceAdapter1 extends RecyclerView.Adapter<OpeningBalanceAdapter1.ItemViewHolder> {


    /**
     * The shown rows; item count, binding, removal and getAnsweredData all read this list.
     */
    private List<Stock> listOfStrings = new ArrayList<>();
    /**
     * The full set from addAll, kept apart from filtering so that empty filter text can restore
     * it.
     */
    private List<Stock> listOfStringsCopy = new ArrayList<>();
    private static CheckBox lastChecked;
    private static int lastCheckedPos;
    private Context context;
    private CallbackInterface mCallback;
    String attendanceType1 = "";

    /**
     * Lets the Activity learn which entry was deleted, along with the position captured when the
     * row was bound.
     */
    public interface CallbackInterface {

        void onHandleSelection(int position, Stock roomDetailsModel);
    }


    /**
     * The cast to CallbackInterface is tried once; a ClassCastException is logged and mCallback is
     * left unset.
     */
    public OpeningBalanceAdapter1(Context context) {
        this.context = context;
        // This ensures that the Context object implements the CallbackInterface interface
        try {
            this.mCallback = (CallbackInterface) context;
        } catch (ClassCastException e) {
            Log.e("OrdersAdapter", "Must implement the CallbackInterface in the Activity", e);
        }

    }

    /**
     * Adds to the end of both lists; existing rows stay, so use clearAll before loading a fresh
     * set.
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
     * The position doubles as the view type, so each row position has its own pool and holders are
     * never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The parent only provides layout params here (attachToRoot false); RecyclerView adds the
     * view.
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

        // Each text is the view's hint plus the value, or the hint plus "Not Available" for a null
        // or empty value, re-cased by capitalize. For example, "pack type: " with "POUCH" shows
        // "Pack Type: Pouch".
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

        // The position is captured at bind time. The callback is called before removeItem, so the
        // Stock it receives is still at that index.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onHandleSelection(position, listOfStrings.get(position));
                removeItem(position);
            }
        });
    }

    /**
     * When text is empty, the shown list becomes the full copy again.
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
     * Upper-cases the first letter of each run of ASCII letters and lower-cases the rest, leaving
     * other characters as they are. For example, "no of ltrs: 10L" becomes "No Of Ltrs: 10L". Only
     * letters go into the replacement, so appendReplacement finds no group references in it.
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
     * Hands back the live shown list rather than a copy, so it reflects any filter and edits to it
     * change the adapter's data.
     */
    public List<Stock> getAnsweredData() {
        return listOfStrings;
    }

    /**
     * Finds the five text views and the delete icon once per inflated row.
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
