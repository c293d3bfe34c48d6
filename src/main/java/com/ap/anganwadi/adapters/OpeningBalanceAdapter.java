/*
 * Shows opening-balance Stock items in a RecyclerView, one row per item with batch number, pack
 * type, quantity type, packet count and litres. The list comes from the constructor and is used
 * directly, so the caller must notify the adapter after changing it.
 */
package com.ap.anganwadi.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.awc.AddOpeningBalanceActivity;
import com.ap.anganwadi.model.ob.Stock;

import java.util.List;

public class OpeningBalanceAdapter extends RecyclerView.Adapter<OpeningBalanceAdapter.ViewHolder> {

    private AddOpeningBalanceActivity context;
    List<Stock> list;

    /**
     * Keeps the caller's list itself, not a copy; getItemCount and onBindViewHolder read it on
     * every call.
     */
    public OpeningBalanceAdapter(AddOpeningBalanceActivity context, List<Stock> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OpeningBalanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's own Context with attachToRoot false, because RecyclerView
        // attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_new, parent, false);
        return new OpeningBalanceAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OpeningBalanceAdapter.ViewHolder holder, int position) {


        // Appending "" turns each value into a String whatever its type, so setText treats it as
        // text; a null value shows as "null".
        final Stock item = list.get(position);
        holder.tv_batchNumber.setText(item.getBatchNo() + "");
        holder.tv_packType.setText(item.getPackType() + "");
        holder.tv_quantityType.setText(item.getQuantityType() + "");
        holder.tv_numberOfPackets.setText(item.getNoOfPackets() + "");
        holder.tv_numberOfLiters.setText(item.getNoOfLiters() + "");
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Resolves the five TextViews once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_batchNumber, tv_packType, tv_quantityType, tv_numberOfPackets, tv_numberOfLiters;

        public ViewHolder(View view) {
            super(view);

            tv_batchNumber = view.findViewById(R.id.tv_batchNumber);
            tv_packType = view.findViewById(R.id.tv_packType);
            tv_quantityType = view.findViewById(R.id.tv_quantityType);
            tv_numberOfPackets = view.findViewById(R.id.tv_numberOfPackets);
            tv_numberOfLiters = view.findViewById(R.id.tv_numberOfLiters);
        }
    }

}
