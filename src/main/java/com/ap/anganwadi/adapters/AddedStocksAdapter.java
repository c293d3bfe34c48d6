/*
 * Lists stock entries the user has added, one card per Stock showing batch number, pack type,
 * quantity type, packet count and litres, each prefixed with its view's hint. Tapping a row's
 * delete icon first reports that row and its Stock to the hosting context through
 * CallbackInterface, then removes it from both the shown list and the full copy. addAll and
 * clearAll fill and empty both lists together, and getAnsweredData hands the shown rows back to
 * the caller. The context passed in is expected to implement CallbackInterface; when it does not,
 * the cast failure is only logged.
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

public class AddedStocksAdapter extends RecyclerView.Adapter<AddedStocksAdapter.ItemViewHolder> {
    /**
     * Rows as shown; every position used by binding, deletion and removeItem indexes this list.
     */
    private List<Stock> listOfStrings = new ArrayList<>();
    /**
     * All added rows; addAll, clearAll and removeItem keep it in step with the shown list.
     */
    private List<Stock> listOfStringsCopy = new ArrayList<>();
    String attendanceType1 = "";
    private static int lastCheckedPos;
    private static CheckBox lastChecked;
    private Context mContext;
    /**
     * The constructor's context cast to CallbackInterface; stays null when that cast fails.
     */
    private CallbackInterface mCallback;

    public AddedStocksAdapter(Context context) {
        mContext = context;
        try {
            // A context that does not implement the interface throws ClassCastException here,
            // which is caught and logged, so construction still completes.
            mCallback = ((CallbackInterface) context);
        } catch (ClassCastException e) {
            Log.e("OrdersAdapter", "Must implement the CallbackInterface in the Activity", e);
        }
    }

    public void addAll(List<Stock> listOfStrings) {
        this.listOfStrings.addAll(listOfStrings);
        this.listOfStringsCopy.addAll(listOfStrings);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listOfStrings.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView  tvBatchNo, tvPacketType, tvQuantityType,tvNoOfPackets,tvNoOfLiters;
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
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_added_stock, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        Stock result = listOfStrings.get(position);

        // Each of the five fields follows one pattern: hint text plus the value, or hint plus "Not
        // Available" when the value is null or empty; capitalize then recases the whole string,
        // hint included.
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

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before removal, so it receives the Stock still at that
                // position. position is fixed when the row is bound; removeItem calls
                // notifyDataSetChanged, which rebinds every row, so the remaining listeners pick
                // up their new positions.
                mCallback.onHandleSelection(position, listOfStrings.get(position));
                removeItem(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void filter(String charText) {
        if (charText.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            List<Stock> newListOfStrings = new ArrayList<>();
            charText = charText.toLowerCase();
            for (Stock results : listOfStringsCopy) {
            }
            listOfStrings.clear();
            listOfStrings.addAll(newListOfStrings);
        }
        notifyDataSetChanged();
    }

    /**
     * Recases each run of ASCII letters on its own, upper first letter and lower rest, while
     * digits and punctuation between runs are copied through by appendReplacement and appendTail:
     * "batch no: AB12cd" becomes "Batch No: Ab12Cd".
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
     * Implemented by the context given to the constructor; told of each deletion with the row's
     * position and its Stock.
     */
    public interface CallbackInterface {
        public void onHandleSelection(int position, Stock results);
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
     * Returns the adapter's own shown list rather than a copy, so it reflects later removals, and
     * changes the caller makes to it appear in the adapter.
     */
    public List<Stock> getAnsweredData() {
        return listOfStrings;
    }
}
