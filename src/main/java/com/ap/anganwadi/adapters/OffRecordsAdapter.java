/*
 * Shows stock distribution records in a RecyclerView, each card carrying beneficiary details and a
 * table of stock entries built at bind time. As in the beneficiary list, a full copy filled by
 * addAll backs a shown list that filter rebuilds by case-insensitive name match, and removals
 * touch both lists. Binding first points the shared ll_stockyard_details field at the card's
 * layout and then calls createTable. createTable clears that layout and inflates one row per Stock
 * entry, or a single NA row when the record has none. The context must be an Activity, since table
 * rows are inflated through its layout inflater.
 */
package com.ap.anganwadi.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.model.ben_distribution.Stock;
import com.ap.anganwadi.room.StockDistributionDetails;
import com.ap.anganwadi.utils.Helper;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OffRecordsAdapter extends RecyclerView.Adapter<OffRecordsAdapter.ItemViewHolder> {

    /**
     * Kept as an Activity because createTable needs getLayoutInflater.
     */
    private Activity context;
    private List<StockDistributionDetails> listOfStrings = new ArrayList<>();
    private List<StockDistributionDetails> listOfStringsCopy = new ArrayList<>();
    private CallbackInterface mCallback;
    String attendanceType1 = "";
    /**
     * These hold the views of the table built most recently; each createTable call replaces the
     * arrays, so they only refer to the last bound card.
     */
    TextView[] tvStockyard;
    TextView[] tvAvlQuantity;
    TextView[] tvSold;
    TextView[] tvSelling;
    TextView[] tvPrice;
    /**
     * Target layout for createTable, shared by all cards; it must be set to the card being bound
     * immediately before each createTable call.
     */
    LinearLayout ll_stockyard_details;
    private static int lastCheckedPos;
    private static CheckBox lastChecked = null;

    public interface CallbackInterface {
        void onHandleSelection(int position, StockDistributionDetails data);
    }

    public OffRecordsAdapter(Context context) {
        // The cast sits outside the try, so a Context that is not an Activity throws
        // ClassCastException here, while a missing callback is only logged.
        this.context = (Activity) context;
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the CallbackInterface so we can send events to the host
            mCallback = (CallbackInterface) context;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, log the error
            Log.e("OrdersAdapter", "Must implement the CallbackInterface in the Activity", e);
        }
    }

    /**
     * Appends to both the shown list and the copy; call clearAll first when the data should be
     * replaced rather than extended.
     */
    public void addAll(List<StockDistributionDetails> listOfStrings) {

        this.listOfStrings.addAll(listOfStrings);
        this.listOfStringsCopy.addAll(listOfStrings);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listOfStrings.size();
    }

    @NonNull
    @Override
    public OffRecordsAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = mInflater.inflate(R.layout.list_item_off_record, parent, false);

        return new OffRecordsAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final StockDistributionDetails dataRecords = listOfStrings.get(position);

        // Empty fields show capitalize("NA"), which is "Na"; for the name the view's hint is put
        // in front of it.
        if (!TextUtils.isEmpty(listOfStrings.get(position).getBenName())) {
            holder.tvBenfName.setText(capitalize(listOfStrings.get(position).getBenName()));
        } else {
            holder.tvBenfName.setText(capitalize(holder.tvBenfName.getHint() + "NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getBenId())) {
            holder.tvBenfId.setText(listOfStrings.get(position).getBenId());
        } else {
            holder.tvBenfId.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getBenUid())) {
            try {
                // If Helper.maskString throws for the id number, the trace is printed and the view
                // keeps its previous text.
                holder.tvBenfAadhaar.setText(Helper.maskString(listOfStrings.get(position).getBenUid(), 2, 8, 'X'));
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            holder.tvBenfAadhaar.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getBenType())) {
            holder.tvBenfType.setText(capitalize(listOfStrings.get(position).getBenType()));
        } else {
            holder.tvBenfType.setText(capitalize("NA"));
        }

        // Shown as "month/year" only when both are present; digits and the slash are left
        // unchanged by capitalize.
        if (!TextUtils.isEmpty(listOfStrings.get(position).getMonth())&&!TextUtils.isEmpty(listOfStrings.get(position).getYear())) {
            holder.tvMonthYear.setText(capitalize(listOfStrings.get(position).getMonth()+"/"+
                    listOfStrings.get(position).getYear()));
        } else {
            holder.tvMonthYear.setText(capitalize("NA"));
        }

        // Build the stock table inside the layout of the row being bound
        ll_stockyard_details = holder.itemView.findViewById(R.id.ll_stockyard_details);
        // The record's own stock list is passed in, and createTable adds an NA entry to that list
        // object when it is empty.
        createTable(listOfStrings.get(position).getStockList());
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvBenfName, tvBenfAadhaar, tvBenfType, tvMonthYear, tvBenfId, tvStatusUpdate;
        MaterialCardView cvCitizen;
        CheckBox cbSelection;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            tvBenfName = itemView.findViewById(R.id.tvBenfName);
            tvBenfAadhaar = itemView.findViewById(R.id.tvBenfAadhaar);
            tvBenfType = itemView.findViewById(R.id.tvBenfType);
            tvMonthYear = itemView.findViewById(R.id.tvMonthYear);
            tvBenfId = itemView.findViewById(R.id.tvBenfId);
            tvStatusUpdate = itemView.findViewById(R.id.tvStatusUpdate);
            cvCitizen = itemView.findViewById(R.id.cvCitizen);
            // Also points the shared table field at this holder's layout; binding sets it again
            // before building a table.
            ll_stockyard_details = itemView.findViewById(R.id.ll_stockyard_details);

        }
    }

    /**
     * Each position has its own view type, so a holder is reused only for a row at the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * searchQuery must not be null; an empty query brings back every record from the copy, and
     * otherwise only records whose name contains the query, ignoring case, are kept.
     */
    public void filter(String searchQuery) {
        if (searchQuery.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {

            List<StockDistributionDetails> filteredList = new ArrayList<>();
            for (StockDistributionDetails row : listOfStringsCopy) {
                // name match condition; a record without a name never matches
                if (row.getBenName() != null && row.getBenName().toLowerCase().contains(searchQuery.toLowerCase())) {
                    filteredList.add(row);
                }
            }

            listOfStrings.clear();
            listOfStrings.addAll(filteredList);
        }

        notifyDataSetChanged();
    }

    /**
     * Upper-cases the first letter of each run of letters and lower-cases the rest, leaving other
     * characters alone, so "TAKE HOME RATION" becomes "Take Home Ration".
     */
    private String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        Pattern capPattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = capPattern.matcher(capString);
        while (m.find()) {
            m.appendReplacement(capBuffer, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }

        return m.appendTail(capBuffer).toString();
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
     * Removes the shown row at id, and the same item (not the same index) from the full
     * copy, so a filter in force does not make the copy lose another row.
     */
    public void removeItem(int id) {
        // The row removed from the shown list is then removed by equality from the copy; an
        // out-of-range id throws IndexOutOfBoundsException.
        listOfStringsCopy.remove(listOfStrings.remove(id));
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to dto from each list; a dto in neither list leaves both
     * unchanged, but the view is still refreshed.
     */
    public void removeItem(StockDistributionDetails dto) {

        listOfStrings.remove(dto);
        listOfStringsCopy.remove(dto);
        notifyDataSetChanged();
    }

    // Fills the stock layout with one row per stock entry, or a single "NA" row when there is none
    private void createTable(List<Stock> stockDetails) {
        // Clearing the layout first drops rows left from whichever record this card showed before;
        // with three entries, three rows are added in list order.
        if (stockDetails != null && stockDetails.size() > 0) {
            ll_stockyard_details.removeAllViews();
            int rownum = stockDetails.size();
            tvStockyard = new TextView[rownum];
            tvAvlQuantity = new TextView[rownum];
            tvSold = new TextView[rownum];
            tvSelling = new TextView[rownum];
            tvPrice = new TextView[rownum];

            for (int i = 0; i < rownum; i++) {
                LayoutInflater inflater = context.getLayoutInflater();
                // With a null parent the row's own layout_ attributes are not applied, so the
                // container's default parameters are used when the row is added below.
                View row = inflater.inflate(R.layout.table_row1, null);

                tvStockyard[i] = row.findViewById(R.id.tvStockyard);
                tvAvlQuantity[i] = row.findViewById(R.id.tvAvlQuantity);
                tvSold[i] = row.findViewById(R.id.tvSold);
                tvSelling[i] = row.findViewById(R.id.tvSelling);

                if (stockDetails != null && stockDetails.size() > 0) {
                    // Pack type, quantity type, packets and litres go into the four columns in
                    // that order, each shown as "NA" when empty.
                    if (!TextUtils.isEmpty(stockDetails.get(i).getPackType())) {
                        tvStockyard[i].setText(stockDetails.get(i).getPackType());
                    } else {
                        tvStockyard[i].setText("NA");
                    }

                    if (!TextUtils.isEmpty(stockDetails.get(i).getQuantityType())) {
                        tvAvlQuantity[i].setText(stockDetails.get(i).getQuantityType());
                    } else {
                        tvAvlQuantity[i].setText("NA");
                    }

                    if (!TextUtils.isEmpty(stockDetails.get(i).getNoOfPackets())) {
                        tvSold[i].setText(stockDetails.get(i).getNoOfPackets());
                    } else {
                        tvSold[i].setText("NA");
                    }


                    if (!TextUtils.isEmpty(stockDetails.get(i).getNoOfLiters())) {
                        tvSelling[i].setText(stockDetails.get(i).getNoOfLiters());
                    } else {
                        tvSelling[i].setText("NA");
                    }
                }
                ll_stockyard_details.addView(row);
            }
        } else {
            // A null list is replaced by a new one before the NA entry is inserted at index 0; an
            // empty list passed in gains that entry itself, so a later call with the same list
            // object takes the first branch.
            if (stockDetails == null) {
                stockDetails = new ArrayList<>();
            }
            stockDetails.add(0, new Stock("NA", "NA", "NA", "NA"));
            ll_stockyard_details.removeAllViews();
            int rownum = stockDetails.size();
            tvStockyard = new TextView[rownum];
            tvAvlQuantity = new TextView[rownum];
            tvSold = new TextView[rownum];
            tvSelling = new TextView[rownum];
            tvPrice = new TextView[rownum];

            for (int i = 0; i < rownum; i++) {
                LayoutInflater inflater = context.getLayoutInflater();
                // This branch inflates table_row instead of table_row1, and because the list now
                // holds exactly one NA entry, the table gets a single row.
                View row = inflater.inflate(R.layout.table_row, null);

                tvStockyard[i] = row.findViewById(R.id.tvStockyard);
                tvAvlQuantity[i] = row.findViewById(R.id.tvAvlQuantity);
                tvSold[i] = row.findViewById(R.id.tvSold);
                tvSelling[i] = row.findViewById(R.id.tvSelling);

                if (stockDetails != null && stockDetails.size() > 0) {
                    if (!TextUtils.isEmpty(stockDetails.get(i).getPackType())) {
                        tvStockyard[i].setText(stockDetails.get(i).getPackType());
                    } else {
                        tvStockyard[i].setText("NA");
                    }

                    if (!TextUtils.isEmpty(stockDetails.get(i).getQuantityType())) {
                        tvAvlQuantity[i].setText(stockDetails.get(i).getQuantityType());
                    } else {
                        tvAvlQuantity[i].setText("NA");
                    }

                    if (!TextUtils.isEmpty(stockDetails.get(i).getNoOfPackets())) {
                        tvSold[i].setText(stockDetails.get(i).getNoOfPackets());
                    } else {
                        tvSold[i].setText("NA");
                    }


                    if (!TextUtils.isEmpty(stockDetails.get(i).getNoOfLiters())) {
                        tvSelling[i].setText(stockDetails.get(i).getNoOfLiters());
                    } else {
                        tvSelling[i].setText("NA");
                    }
                }
                ll_stockyard_details.addView(row);
            }
        }
    }
}
