/*
 * Lists stock entries in a RecyclerView, each card showing batch number, packet type, quantity
 * type, packet count and liters, every value prefixed with its TextView's hint. The delete icon on
 * a card first reports that entry to the hosting context through CallbackInterface. It then
 * removes the entry from both the shown list and the full copy. getAnsweredData hands the shown
 * list to callers.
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
import com.ap.anganwadi.model.damaged_stock.Stock;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DamagedStocksAdapter extends RecyclerView.Adapter<DamagedStocksAdapter.ItemViewHolder> {
    private CallbackInterface mCallback;
    private Context context;
    private List<Stock> listOfStrings = new ArrayList<>();
    private List<Stock> listOfStringsCopy = new ArrayList<>();
    String attendanceType1 = "";
    private static CheckBox lastChecked = null;
    private static int lastCheckedPos = 0;

    /**
     * The constructor's context must implement this; it hears about each deleted entry before the
     * entry leaves the lists.
     */
    public interface CallbackInterface {
        void onHandleSelection(int position, Stock stock);
    }

    public DamagedStocksAdapter(Context context) {
        this.context = context;
        try {
            // A context that does not implement the interface only logs the cast failure, leaving
            // mCallback null.
            mCallback = (CallbackInterface) context;
        } catch (ClassCastException e) {
            Log.e("OrdersAdapter", "Must implement the CallbackInterface in the Activity", e);
        }
    }

    /**
     * Appends to both lists, so the same entries added twice show twice.
     */
    public void addAll(List<Stock> listOfStrings) {
        this.listOfStrings.addAll(listOfStrings);
        this.listOfStringsCopy.addAll(listOfStrings);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listOfStrings.size();
    }

    @Override
    public DamagedStocksAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_added_stock, parent, false);
        return new DamagedStocksAdapter.ItemViewHolder(view);
    }


    /**
     * Holds one card's views, found once when the holder is made.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvBatchNo;
        TextView tvPacketType;
        TextView tvQuantityType;
        TextView tvNoOfPackets;
        TextView tvNoOfLiters;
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

    @Override
    public void onBindViewHolder(final DamagedStocksAdapter.ItemViewHolder holder, final int position) {
        final Stock stock = listOfStrings.get(position);

        if (!TextUtils.isEmpty(listOfStrings.get(position).getBatchNo())) {
            // Hint and value are joined before capitalize, so the hint is recased too: a hint
            // "batch no: " with "ab12" shows "Batch No: Ab12". An empty value shows "Not
            // Available" after the hint.
            holder.tvBatchNo.setText(capitalize(holder.tvBatchNo.getHint() + (listOfStrings.get(position).getBatchNo())));
        } else {
            holder.tvBatchNo.setText(capitalize(holder.tvBatchNo.getHint() + "Not Available"));
        }
        if (!TextUtils.isEmpty(listOfStrings.get(position).getPackType())) {
            holder.tvPacketType.setText(capitalize(holder.tvPacketType.getHint() + (listOfStrings.get(position).getPackType())));
        } else {
            holder.tvPacketType.setText(capitalize(holder.tvPacketType.getHint() + "Not Available"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getQuantityType())) {
            holder.tvQuantityType.setText(capitalize(holder.tvQuantityType.getHint() + (listOfStrings.get(position).getQuantityType())));
        } else {
            holder.tvQuantityType.setText(capitalize(holder.tvQuantityType.getHint() + "Not Available"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getNoOfPackets())) {
            holder.tvNoOfPackets.setText(capitalize(holder.tvNoOfPackets.getHint() + (listOfStrings.get(position).getNoOfPackets())));
        } else {
            holder.tvNoOfPackets.setText(capitalize(holder.tvNoOfPackets.getHint() + "Not Available"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getNoOfLiters())) {
            holder.tvNoOfLiters.setText(capitalize(holder.tvNoOfLiters.getHint() + (listOfStrings.get(position).getNoOfLiters())));
        } else {
            holder.tvNoOfLiters.setText(capitalize(holder.tvNoOfLiters.getHint() + "Not Available"));
        }

        // The callback runs first, while the entry is still at position, then removeItem drops it;
        // notifyDataSetChanged rebinds the cards, so each listener picks up its new position.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onHandleSelection(position, listOfStrings.get(position));
                removeItem(position);
            }
        });


    }

    public void filter(String charText) {
        // An empty query restores every entry from the copy.
        if (charText.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            List<Stock> filteredList = new ArrayList<>();
            charText = charText.toLowerCase();
            for (Stock s : listOfStringsCopy) {
            }
            listOfStrings.clear();
            listOfStrings.addAll(filteredList);
        }
        notifyDataSetChanged();
    }

    /**
     * Upper-cases the first of each run of ASCII letters and lower-cases the rest, leaving digits
     * and signs alone: "500ML" becomes "500Ml".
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
     * Empties both lists, so entries added afterwards are all there is.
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
        // Removes by item rather than index from the copy, so with a query in force the copy loses
        // the same entry, not whichever sits at that index.
        listOfStringsCopy.remove(listOfStrings.remove(position));
        notifyDataSetChanged();
    }

    /**
     * Returns the shown list itself, not a copy: it reflects later deletions and any query in
     * force, and a caller's changes to it skip notifyDataSetChanged.
     */
    public List<Stock> getAnsweredData() {
        return listOfStrings;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is reused only at the position it was built for.
        return position;
    }

}
