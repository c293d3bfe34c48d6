/*
 * Lists stock entries in a RecyclerView, one row per Stock. Each row shows batch number, pack
 * type, quantity type, packet count, litres, and damaged and good packet counts in seven text
 * views. The adapter keeps the list given to its constructor and offers no method to replace it or
 * add to it.
 */
package com.ap.anganwadi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.model.stock_receive.Stock;

import java.util.ArrayList;
import java.util.List;

public class StockReceivedAdapter extends RecyclerView.Adapter<StockReceivedAdapter.ViewHolder> {

    List<Stock> list = new ArrayList<>();
    private Context context;

    /**
     * Both branches leave list referring to the caller's own stock list, not a copy, so a null
     * stock makes getItemCount throw a NullPointerException.
     */
    public StockReceivedAdapter(Context context, List<Stock> stock) {
        this.context = context;


        if (list != null && list.size() > 0) {
            list.clear();
            this.list = stock;
        } else {
            this.list = stock;
        }
    }

    @NonNull
    @Override
    public StockReceivedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the parent's context with attachToRoot false, since RecyclerView attaches
        // the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StockReceivedAdapter.ViewHolder holder, int position) {

        Stock stock = list.get(position);

        // Concatenating with "" turns each value into text; a null object shows as the word
        // "null", and numbers show in decimal.
        holder.tv_batchNumber.setText("" + stock.getBatchNo());
        holder.tv_packType.setText("" + stock.getPackType());
        holder.tv_quantityType.setText("" + stock.getQuantityType());
        holder.tv_numberOfPackets.setText("" + stock.getNoOfPackets());
        holder.tv_numberOfLiters.setText("" + stock.getNoOfLiters());
        holder.tv_damagedpackets.setText("" + stock.getDamagedPacketes());
        holder.tv_goodPackets.setText("" + stock.getGoodPacketes());

      }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_batchNumber;
        TextView tv_packType;
        TextView tv_quantityType;
        TextView tv_numberOfPackets;
        TextView tv_numberOfLiters;
        TextView tv_damagedpackets;
        TextView tv_goodPackets;

        /**
         * Looks up all seven views once per holder, so binding a recycled row only sets text.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_batchNumber = itemView.findViewById(R.id.tv_batchNumber);
            tv_packType = itemView.findViewById(R.id.tv_packType);
            tv_quantityType = itemView.findViewById(R.id.tv_quantityType);
            tv_numberOfPackets = itemView.findViewById(R.id.tv_numberOfPackets);
            tv_numberOfLiters = itemView.findViewById(R.id.tv_numberOfLiters);
            tv_goodPackets = itemView.findViewById(R.id.tv_goodPackets);
            tv_damagedpackets = itemView.findViewById(R.id.tv_damagedpackets);
        }
    }

}
