/*
 * Shows beneficiary milk-distribution records in a RecyclerView and passes a tapped record that is
 * not fully completed to the hosting activity through CallbackInterface. Records are held twice: a
 * full copy filled by addAll, and a shown list that filter rebuilds from that copy by
 * case-insensitive name match. onBindViewHolder fills each card from the shown list. It writes a
 * capitalized "Na" for any empty field and maps the completion code to a colored status.
 * removeItem and clearAll change both lists, so the shown rows and the copy stay in step.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.room.BeneficiaryDetails;
import com.ap.anganwadi.utils.Helper;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OffBeneficiariesAdapter extends RecyclerView.Adapter<OffBeneficiariesAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Rows currently displayed, which may be a filtered subset; positions used in binding, in
     * clicks and in removeItem(int) refer to this list.
     */
    private List<BeneficiaryDetails> listOfStrings = new ArrayList<>();
    /**
     * Every record added since the last clearAll, in insertion order; filter always starts from
     * this list, so successive queries do not narrow each other.
     */
    private List<BeneficiaryDetails> listOfStringsCopy = new ArrayList<>();
    private CallbackInterface mCallback;
    String attendanceType1 = "";
    private static int lastCheckedPos;
    private static CheckBox lastChecked = null;

    /**
     * Implemented by the host; receives the adapter position and the record of a tapped row.
     */
    public interface CallbackInterface {
        void onHandleSelection(int position, BeneficiaryDetails dataBeneficiary);
    }

    public OffBeneficiariesAdapter(Context context) {
        this.context = context;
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
     * Appends to both lists, so earlier records are kept; call clearAll first to replace the
     * contents instead.
     */
    public void addAll(List<BeneficiaryDetails> listOfStrings) {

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
    public OffBeneficiariesAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing the parent with attachToRoot false lets the row's layout parameters come from
        // the parent while RecyclerView does the attaching itself.
        View itemView = mInflater.inflate(R.layout.list_item_beneficiary, parent, false);

        return new OffBeneficiariesAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OffBeneficiariesAdapter.ItemViewHolder holder, int position) {
        final BeneficiaryDetails dataBeneficiary = listOfStrings.get(position);

        // Each empty field below is shown as capitalize("NA"), which yields "Na"; for the name the
        // view's hint is put in front, so a hint "Name: " gives "Name: Na".
        if (!TextUtils.isEmpty(listOfStrings.get(position).getBEN_NAME())) {
            holder.tvBenfName.setText(capitalize(listOfStrings.get(position).getBEN_NAME()));
        } else {
            holder.tvBenfName.setText(capitalize(holder.tvBenfName.getHint() + "NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getBEN_ID())) {
            holder.tvBenfId.setText(listOfStrings.get(position).getBEN_ID());
        } else {
            holder.tvBenfId.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getUID_NUM())) {
            // The number goes to Helper.maskString with 2, 8 and 'X'; if that throws, the stack
            // trace is printed and the view keeps its earlier text.
            try {
                holder.tvBenfAadhaar.setText(Helper.maskString(listOfStrings.get(position).getUID_NUM(), 2, 8, 'X'));
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            holder.tvBenfAadhaar.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getBEN_TYPE())) {
            holder.tvBenfType.setText(capitalize(listOfStrings.get(position).getBEN_TYPE()));
        } else {
            holder.tvBenfType.setText(capitalize("NA"));
        }

        // Both month and year must be present, otherwise the whole field shows "Na"; digits and
        // the slash pass through capitalize unchanged.
        if (!TextUtils.isEmpty(listOfStrings.get(position).getMONTH())&&!TextUtils.isEmpty(listOfStrings.get(position).getYEAR())) {
            holder.tvMonthYear.setText(capitalize(listOfStrings.get(position).getMONTH()+"/"+listOfStrings.get(position).getYEAR()));
        } else {
            holder.tvMonthYear.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getQTY_LTRS())) {
            holder.tvMilkInLiters.setText(capitalize(listOfStrings.get(position).getQTY_LTRS()));
        } else {
            holder.tvMilkInLiters.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getDISTRIBUTED_MILK())) {
            holder.tvDistributed.setText(capitalize(listOfStrings.get(position).getDISTRIBUTED_MILK()));
        } else {
            holder.tvDistributed.setText(capitalize("NA"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getBALANCE_MILK())) {
            holder.tvBalance.setText(capitalize(listOfStrings.get(position).getBALANCE_MILK()));
        } else {
            holder.tvBalance.setText(capitalize("NA"));
        }

        String actionTaken = listOfStrings.get(position).getCOMPLETED();

        // Status code "1" shows a green Completed, "2" a yellow Partially Completed, and anything
        // else, empty included, a red Pending.
        if (!TextUtils.isEmpty(actionTaken) && actionTaken.equalsIgnoreCase("1")) {
            holder.tvStatusUpdate.setText("Completed");
            holder.tvStatusUpdate.setTextColor(context.getResources().getColor(R.color.green_primary_dark));
        } else if (!TextUtils.isEmpty(actionTaken) && actionTaken.equalsIgnoreCase("2")) {
            holder.tvStatusUpdate.setText("Partially Completed");
            holder.tvStatusUpdate.setTextColor(context.getResources().getColor(R.color.quantum_yellow));
        } else {
            holder.tvStatusUpdate.setText("Pending");
            holder.tvStatusUpdate.setTextColor(context.getResources().getColor(R.color.red_primary_dark));
        }

        holder.cvCitizen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only entries that are not fully completed can be selected
                if (!TextUtils.isEmpty(listOfStrings.get(position).getCOMPLETED()) &&!listOfStrings.get(position).getCOMPLETED().equalsIgnoreCase("1")) {
                    mCallback.onHandleSelection(position, listOfStrings.get(position));
                }
            }
        });
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * View references are found once per holder, so binding does not search the layout again.
         */
        TextView tvBenfName, tvBenfAadhaar, tvBenfType, tvMonthYear, tvMilkInLiters, tvStatus, tvBenfId, tvStatusUpdate,tvDistributed,tvBalance;
        MaterialCardView cvCitizen;
        CheckBox cbSelection;

        public ItemViewHolder(@NonNull View itemView) {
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

    /**
     * Each position reports its own view type, so RecyclerView reuses a holder only for a row at
     * the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * searchQuery must not be null; an empty query restores every record, and any other keeps
     * records whose name contains it ignoring case, so "ab" keeps a name "xABy".
     */
    public void filter(String searchQuery) {
        if (searchQuery.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {

            List<BeneficiaryDetails> filteredList = new ArrayList<>();
            for (BeneficiaryDetails row : listOfStringsCopy) {
                // name match condition; a record without a name never matches
                if (row.getBEN_NAME() != null && row.getBEN_NAME().toLowerCase().contains(searchQuery.toLowerCase())) {
                    filteredList.add(row);
                }
            }

            listOfStrings.clear();
            listOfStrings.addAll(filteredList);
        }

        notifyDataSetChanged();
    }

    /**
     * Each run of letters gets its first letter upper-cased and the rest lower-cased, while other
     * characters are copied as they are, so "PREGNANT WOMEN" becomes "Pregnant Women" and "NA"
     * becomes "Na".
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
        // remove(int) returns the row taken from the shown list, and remove(Object) then drops the
        // first equal element of the copy; an id outside the shown list throws
        // IndexOutOfBoundsException.
        listOfStringsCopy.remove(listOfStrings.remove(id));
        notifyDataSetChanged();
    }

}
