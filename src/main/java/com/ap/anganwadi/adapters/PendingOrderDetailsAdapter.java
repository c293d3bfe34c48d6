/*
 * A RecyclerView adapter that lists stock batches awaiting receipt and records, for each batch,
 * whether it arrived exactly or with damaged packets. Three lists work together: the shown rows, a
 * full copy that filtering and restoring read from, and an answered list that callers read through
 * getAnswered. Binding fills each row and writes defaults into the item: received litres start at
 * total litres, good packets at the packet count, and damaged packets at "0". Confirming the
 * "available" chip marks the item "1" and adds it to the answered list. Confirming the other chip
 * opens a damaged-packets dialog, whose submit recomputes good packets and received litres, marks
 * the item "2" and adds it.
 */
package com.ap.anganwadi.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.model.stock_receive.Stock;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every row position indexes listOfStrings, so each listener and dialog below reads and writes the
 * item through that list at the position captured when the row was bound.
 */
@SuppressLint("StaticFieldLeak")
public class PendingOrderDetailsAdapter extends RecyclerView.Adapter<PendingOrderDetailsAdapter.ItemViewHolder> {
    /**
     * The rows on screen. filter and clearAll refill this same list object rather than replacing
     * it, so every captured position keeps pointing into the list the RecyclerView counts.
     */
    private  List<Stock> listOfStrings = new ArrayList<>();
    /**
     * Every item given to addAll, kept whatever filter is in force; filter rebuilds the shown rows
     * from it, and the chip listener looks items up in it with indexOf to restore them.
     */
    private List<Stock> listOfStringsCopy = new ArrayList<>();

    /**
     * Items the user has answered, each holding the IS_VERIFIED value, good and damaged packet
     * counts and received litres set by the chip and dialog code.
     */
    private List<Stock> listOfStringsAnswered= new ArrayList<>();

    private static CheckBox lastChecked;
    private static int lastCheckedPos = 0;
    private Context context;
    /**
     * Stays null when the context does not implement CallbackInterface, because the constructor
     * only logs the failed cast.
     */
    private CallbackInterface mCallback;
    /**
     * Replaced on each opening of the damaged-packets dialog, so the views and listeners wired in
     * showCitizensListDialog always belong to the newest dialog.
     */
    private Dialog fullscreenDialog;

    private ListView lv_data;
    private TextView tv_selecion_header;
    /**
     * Views of the damaged-packets dialog, looked up again each time that dialog opens; the
     * watcher and submit handler read them through these fields.
     */
    private TextView etDamagedPackets, etNumberOfLeater,tvPacketType,tvQuantityType;
    /**
     * Millilitres per packet chosen in the quantity picker, e.g. "200ML" gives 200; it is 0 until
     * a choice is made.
     */
    private int quantityType;
    private MaterialCardView cvPacketType, cvQuantityType, cvNumberOfPackets, cvNumberOfLiters;
    /**
     * The picker dialog opened from the damaged-packets dialog, replaced on each opening.
     */
    private Dialog dg;
    String attendanceType1 = "";
    private String selectedPacketType = "", selectedPacketQuantity = "";
    /**
     * damagedLiters is recomputed on every edit of the damaged-packet field; totalNoOfLiters is
     * parsed from the item when the dialog opens and reduced by damagedLiters on submit.
     */
    private double damagedLiters = 0, totalNoOfLiters = 0;
    /**
     * Starts as the item's packet count each time the dialog opens, then loses the damaged count
     * on submit.
     */
    private int goodPackets = 0;
    Button btnSubmitAttendance;

    public PendingOrderDetailsAdapter(Context context) {
        this.context = context;
        // The cast succeeds only when the context implements CallbackInterface; otherwise the
        // ClassCastException is logged and construction carries on.
        try {
            mCallback = ((CallbackInterface) context);
        } catch (ClassCastException e) { Log.e("OrdersAdapter", "Must implement the CallbackInterface in the Activity", e);
        }
    }
    /**
     * Appends to both the shown rows and the full copy, so items added while a filter is in force
     * appear even if their batch number does not match, until filter runs again.
     */
    public void addAll(List<Stock> stockList) {
        listOfStrings.addAll(stockList);
        listOfStringsCopy.addAll(stockList);
        notifyDataSetChanged();
    }

    /**
     * Rebinding after every change lets each row set its chips from the item's IS_VERIFIED value.
     */
    public void add(Stock response) {
        listOfStringsAnswered.add(response);
        notifyDataSetChanged();
    }


    /**
     * Uses List.remove(Object), which removes the first element equal to the given item; nothing
     * happens if it is absent.
     */
    public void remove(Stock answeredStock) {
        listOfStringsAnswered.remove(answeredStock);
        notifyDataSetChanged();
    }

    /**
     * Returns the list itself, so later answers and removals by the adapter show up in what the
     * caller holds.
     */
    public List<Stock> getAnswered() {
        return listOfStringsAnswered;
    }

    @Override
    public int getItemCount() {
        // Counts only the shown rows, so while a filter is in force positions run over the
        // filtered list, not the full copy.
        return listOfStrings.size();
    }

    @Override
    public PendingOrderDetailsAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but false for attaching lets the layout parameters apply while
        // RecyclerView itself adds the view.
        LayoutInflater mInflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainGroup = mInflater.inflate(R.layout.list_pending_order_detals, parent, false);
        return new ItemViewHolder(mainGroup);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final Stock stock = listOfStrings.get(position);

        // Batch NO
        if (!TextUtils.isEmpty(listOfStrings.get(position).getBatchNo())) {
            holder.tvBenfAadhaar.setText(listOfStrings.get(position).getBatchNo());
        } else {
            holder.tvBenfAadhaar.setText(capitalize("Not Available"));
        }

        // Packet Type
        if (!TextUtils.isEmpty(listOfStrings.get(position).getPackType())) {
            holder.tvBenfType.setText(listOfStrings.get(position).getPackType());
        } else {
            holder.tvBenfType.setText("Not Available");
        }

        // Quantity per Packet in MilliLiters
        if (!TextUtils.isEmpty(listOfStrings.get(position).getQuantityType())) {
            holder.tvMonthYear.setText(listOfStrings.get(position).getQuantityType());
        } else {
            holder.tvMonthYear.setText("Not Available");
        }

        // No Of Packets
        if (!TextUtils.isEmpty(listOfStrings.get(position).getNoOfPackets())) {
            holder.tvNoOfPackets.setText(listOfStrings.get(position).getNoOfPackets());
        } else {
            holder.tvNoOfPackets.setText("Not Available");
        }

        // Total Milk In Liters
        if (!TextUtils.isEmpty(listOfStrings.get(position).getNoOfLiters())) {
            holder.tvMilkInLiters.setText(listOfStrings.get(position).getNoOfLiters());
        } else {
            holder.tvMilkInLiters.setText("Not Available");
        }

        // Receive Milk In Liters
        if (!TextUtils.isEmpty(listOfStrings.get(position).getRECEIVED_LTRS())) {
            holder.tvReceivedLiters.setText(listOfStrings.get(position).getRECEIVED_LTRS());
        } else {
            listOfStrings.get(position).setRECEIVED_LTRS(listOfStrings.get(position).getNoOfLiters());
            holder.tvReceivedLiters.setText(listOfStrings.get(position).getRECEIVED_LTRS());
        }


        // Good Packets
        if (!TextUtils.isEmpty(listOfStrings.get(position).getGoodPacketes())) {
            holder.tvGoodMilkInLiters.setText(listOfStrings.get(position).getGoodPacketes());
        } else {
            listOfStrings.get(position).setGoodPacketes(listOfStrings.get(position).getNoOfPackets());
            holder.tvGoodMilkInLiters.setText(listOfStrings.get(position).getGoodPacketes());
        }
        // Damaged Packets
        if (!TextUtils.isEmpty(listOfStrings.get(position).getDamagedPacketes())) {
            holder.tvDamagedMilkInLiters.setText(listOfStrings.get(position).getDamagedPacketes());
        } else {
            listOfStrings.get(position).setDamagedPacketes("0");
            holder.tvDamagedMilkInLiters.setText(listOfStrings.get(position).getDamagedPacketes());
        }

        holder.cvCitizen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The chips show this row's own answer, whatever row the holder showed before: IS_VERIFIED
        // "1" (received exactly) or "2" (damaged packets entered) keeps that chip checked and
        // disabled and the other hidden; an unanswered row offers both. The old listener is dropped
        // first, so setting the chips asks nothing.
        String verified = listOfStrings.get(position).getIS_VERIFIED();
        holder.chipGroupAnswer.setOnCheckedChangeListener(null);
        holder.chipAvailable.setChecked("1".equals(verified));
        holder.chipAvailable.setEnabled(!"1".equals(verified));
        holder.chipAvailable.setVisibility("2".equals(verified) ? View.GONE : View.VISIBLE);
        holder.chipNotAvailable.setChecked("2".equals(verified));
        holder.chipNotAvailable.setEnabled(!"2".equals(verified));
        holder.chipNotAvailable.setVisibility("1".equals(verified) ? View.GONE : View.VISIBLE);
        holder.chipGroupAnswer.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                // Only the chip that became checked opens its confirmation; because the dialog
                // cannot be cancelled, the user must choose yes or no.
                if (checkedId == R.id.chipAvailable) {
                    if (holder.chipAvailable.isChecked()) {
                        new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Rounded)
                                .setTitle(context.getResources().getString(R.string.note))
                                .setMessage(context.getResources().getString(R.string.rec_exactly))
                                .setCancelable(false)
                                .setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Yes locks the row to this answer: the other chip is
                                        // hidden and this one cannot be tapped again.
                                        holder.chipNotAvailable.setVisibility(View.GONE);
                                        holder.chipAvailable.setEnabled(false);
                                        // Any earlier answer for this batch is dropped before the
                                        // new one is added. The break ends the for-each straight
                                        // after the removal, which would otherwise fail on the
                                        // next step with a ConcurrentModificationException.
                                        if (listOfStringsAnswered != null && listOfStringsAnswered.size() > 0) {
                                            for (Stock answeredStock : listOfStringsAnswered) {
                                                if (listOfStrings.get(position).getBatchNo().equalsIgnoreCase(answeredStock.getBatchNo())) {
                                                    remove(listOfStrings.get(position));
                                                    break;
                                                }
                                            }
                                        }
                                        // IS_VERIFIED is set before add, whose rebind then keeps
                                        // this chip checked and disabled through the binding code.
                                        listOfStrings.get(position).setIS_VERIFIED("1");
                                        add(listOfStrings.get(position));
                                        Log.d("ANSWERED", listOfStringsAnswered.toString());
                                    }
                                }).setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // No puts both chips back. Unchecking here changes the
                                        // group's selection, so this listener may run again for
                                        // the cleared selection.
                                        holder.chipNotAvailable.setVisibility(View.VISIBLE);
                                        holder.chipAvailable.setEnabled(true);
                                        holder.chipAvailable.setChecked(false);
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                    }
                } else {
                    if (checkedId == R.id.chipNotAvailable) {
                        if (holder.chipNotAvailable.isChecked()) {
                            new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(context.getResources().getString(R.string.note))
                                    .setMessage(context.getResources().getString(R.string.are_you_sure_rec_exa))
                                    .setCancelable(false)
                                    .setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The "1" answer is withdrawn and the row leaves the
                                            // answered list; it returns only when the
                                            // damaged-packets dialog is submitted.
                                            listOfStrings.get(position).setIS_VERIFIED("");
                                            if (listOfStringsAnswered != null && listOfStringsAnswered.size() > 0) {
                                                for (Stock answeredStock : listOfStringsAnswered) {
                                                    if (listOfStrings.get(position).getBatchNo().equalsIgnoreCase(answeredStock.getBatchNo())) {
                                                        remove(listOfStrings.get(position));
                                                        break;
                                                    }
                                                }
                                            }
                                            holder.chipAvailable.setVisibility(View.GONE);
                                            holder.chipNotAvailable.setEnabled(false);
                                            // The dialog receives the item object itself and
                                            // writes its counts and litres straight into it.
                                            showCitizensListDialog(listOfStrings.get(position));
                                        }
                                    }).setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            holder.chipAvailable.setVisibility(View.VISIBLE);
                                            holder.chipNotAvailable.setEnabled(true);
                                            holder.chipNotAvailable.setChecked(false);
                                            dialogInterface.dismiss();
                                        }
                                    }).show();
                        } else {
                            // Unchecking "not available" restores the row's own item from
                            // listOfStringsCopy, found by identity, not by the shown position,
                            // which differs while a filter is in force.
                            listOfStrings.set(position, listOfStringsCopy.get(listOfStringsCopy.indexOf(listOfStrings.get(position))));
                            // Rebinding shows the restored item's values and chip state.
                            notifyDataSetChanged();
                        }
                    } else {
                        // Reached for any other checked id, such as when the selection is cleared.
                        // The row's answer is withdrawn and the row's own item is restored from
                        // the full list, found by identity as above.
                        listOfStrings.get(position).setIS_VERIFIED("");
                        if (listOfStringsAnswered != null && listOfStringsAnswered.size() > 0) {
                            for (Stock answeredStock : listOfStringsAnswered) {
                                if (listOfStrings.get(position).getBatchNo().equalsIgnoreCase(answeredStock.getBatchNo())) {
                                    remove(listOfStrings.get(position));
                                    break;
                                }
                            }
                        }
                        // The restored item goes back to the same shown position, and the rebind
                        // then offers both chips again because IS_VERIFIED is now empty.
                        listOfStrings.set(position, listOfStringsCopy.get(listOfStringsCopy.indexOf(listOfStrings.get(position))));
                        notifyDataSetChanged();
                    }

                }
            }
        });

    }


    /**
     * An empty filter restores the full list. Otherwise a batch number is kept when it contains
     * the text, ignoring case, e.g. "ab" matches "XAB12"; a null batch number never matches.
     */
    public void filter(String filterStr) {
        // filterStr must not be null, since isEmpty is called on it directly.
        if (filterStr.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            List<Stock> filteredList = new ArrayList<>();
            filterStr = filterStr.toLowerCase();
            for (Stock item : listOfStringsCopy) {
                if (item.getBatchNo() != null && item.getBatchNo().toLowerCase().contains(filterStr)) {
                    filteredList.add(item);
                }
            }
            // Clearing and refilling the same list, rather than replacing it, keeps the shown list
            // the one object every method indexes.
            listOfStrings.clear();
            listOfStrings.addAll(filteredList);
        }
        notifyDataSetChanged();
    }


    private String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        // Case-insensitive matching finds each run of letters; other characters pass through
        // unchanged, e.g. "a1b" becomes "A1B".
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()) {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }
        // appendTail adds the text after the last match, so trailing non-letters are kept.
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
        // listOfStrings.remove(int) returns the removed Stock, so the outer call is the
        // remove(Object) overload and finds the item by equals in the full copy.
        listOfStringsCopy.remove(listOfStrings.remove(position));
        notifyDataSetChanged();
    }

    /**
     * Caches one row's views so binding does not search the layout again; as an inner class it
     * belongs to an adapter instance.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvBenfName, tvBenfAadhaar, tvBenfType, tvMonthYear, tvMilkInLiters, tvNoOfPackets,tvGoodMilkInLiters,tvDamagedMilkInLiters,tvStatus,tvStatusUpdate;
        TextView tvReceivedLiters;
        CheckBox cbSelection;
        MaterialCardView cvCitizen;
        ChipGroup chipGroupAnswer;
        Chip chipAvailable, chipNotAvailable;

        public ItemViewHolder(View mainGroup) {
            super(mainGroup);
            tvBenfName = mainGroup.findViewById(R.id.tvBenfName);
            tvBenfAadhaar = mainGroup.findViewById(R.id.tvBenfAadhaar);
            tvBenfType = mainGroup.findViewById(R.id.tvBenfType);
            tvMonthYear = mainGroup.findViewById(R.id.tvMonthYear);
            tvMilkInLiters = mainGroup.findViewById(R.id.tvMilkInLiters);
            tvNoOfPackets = mainGroup.findViewById(R.id.tvNoOfPackets);
            tvGoodMilkInLiters = mainGroup.findViewById(R.id.tvGoodMilkInLiters);
            tvDamagedMilkInLiters = mainGroup.findViewById(R.id.tvDamagedMilkInLiters);
            tvStatus = mainGroup.findViewById(R.id.tvStatus);
            tvStatusUpdate = mainGroup.findViewById(R.id.tvStatusUpdate);
            tvReceivedLiters = mainGroup.findViewById(R.id.tvReceivedLiters);
            cvCitizen = mainGroup.findViewById(R.id.cvCitizen);
            chipGroupAnswer = mainGroup.findViewById(R.id.chipGroupAnswer);
            chipAvailable = mainGroup.findViewById(R.id.chipAvailable);
            chipNotAvailable = mainGroup.findViewById(R.id.chipNotAvailable);
        }
    }



    /**
     * Builds a new damaged-packets dialog for one item each time it is called. Everything is wired
     * before show, so a failure while parsing the totals leaves the dialog unshown.
     */
    private void showCitizensListDialog(final Stock stock) {
        try {
            fullscreenDialog = new Dialog(context, R.style.RoundedCornerDialog);
            fullscreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fullscreenDialog.setContentView(R.layout.dialog_update_damaged);
            // The dialog cannot be dismissed by back or outside touch; submitting with a damaged
            // count is the only path shown that dismisses it.
            fullscreenDialog.setCancelable(false);
            fullscreenDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            tv_selecion_header = fullscreenDialog.findViewById(R.id.tv_selecion_header);

            tvPacketType = fullscreenDialog.findViewById(R.id.tvPacketType);
            tvQuantityType = fullscreenDialog.findViewById(R.id.tvQuantityType);
            etDamagedPackets = fullscreenDialog.findViewById(R.id.etNumberOfPackets);
            etNumberOfLeater = fullscreenDialog.findViewById(R.id.etNumberOfLeater);

            cvPacketType = fullscreenDialog.findViewById(R.id.cvPacketType);
            cvQuantityType = fullscreenDialog.findViewById(R.id.cvQuantityType);
            cvNumberOfPackets = fullscreenDialog.findViewById(R.id.cvNumberOfPackets);
            cvNumberOfLiters = fullscreenDialog.findViewById(R.id.cvNumberOfLiters);

            btnSubmitAttendance = fullscreenDialog.findViewById(R.id.btnSubmitAttendance);

            tv_selecion_header.setText(context.getResources().getString(R.string.dam_stock_details));
            // Totals are parsed once per dialog opening. A non-numeric value throws and lands in
            // the catch below, so the dialog is not shown and the rows are rebound, which offers
            // this row's chips again.
            totalNoOfLiters = Double.parseDouble(stock.getNoOfLiters());
            goodPackets = Integer.parseInt(stock.getNoOfPackets());


            // Each card opens the shared picker dialog, and the type number selects which list it
            // offers: 1 for packet types, 2 for quantities.
            cvPacketType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogWithList(1);
                }
            });
            cvQuantityType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogWithList(2);
                }
            });
            // Every edit recomputes the damaged litres and shows them in the litres field, so the
            // submit handler reads the value from the latest keystroke.
            etDamagedPackets.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence sr, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence sr, int start, int before, int count) {
                    if (sr.length() > 0) {
                        // More damaged packets than the batch holds raises an alert. Its OK clears
                        // both fields and zeroes damagedLiters, and clearing the packet field runs
                        // this watcher again with an empty value.
                        if (Integer.parseInt(sr.toString()) > Integer.parseInt(stock.getNoOfPackets())) {
                            new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(context.getResources().getString(R.string.note))
                                    .setMessage(context.getResources().getString(R.string.damaged_packets_alert))
                                    .setCancelable(false)
                                    .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            etDamagedPackets.setText("");
                                            etNumberOfLeater.setText("");
                                            damagedLiters = 0;
                                        }
                                    }).show();
                        } else {
                            // Quantity type is in millilitres per packet
                            damagedLiters = Double.parseDouble(sr.toString()) * Double.parseDouble(stock.getQuantityType()) / 1000;
                            // String.valueOf on a double always shows a decimal point, e.g. 2
                            // packets of 1000 ml show "2.0".
                            etNumberOfLeater.setText(String.valueOf(damagedLiters));
                        }


                    } else {
                        etNumberOfLeater.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            btnSubmitAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any earlier answer for this batch is removed first; breaking after the
                    // removal stops the for-each before it steps over the changed list.
                    if (listOfStringsAnswered != null && listOfStringsAnswered.size() > 0) {
                        for (Stock answeredStock : listOfStringsAnswered) {
                            if (stock.getBatchNo().equalsIgnoreCase(answeredStock.getBatchNo())) {
                                remove(stock);
                                break;
                            }
                        }
                    }
                    // An empty field keeps the dialog open and shows the field's hint as a toast.
                    if (TextUtils.isEmpty(etDamagedPackets.getText().toString())) {
                        Toast.makeText(context, etDamagedPackets.getHint().toString(), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // For example 10 packets with 3 damaged leave 7 good, and 5.0 litres minus
                        // 1.5 damaged leaves 3.5 received.
                        goodPackets = goodPackets - Integer.parseInt(etDamagedPackets.getText().toString().trim());
                        totalNoOfLiters = totalNoOfLiters - damagedLiters;
                        stock.setIS_VERIFIED("2");
                        stock.setBatchNo(stock.getBatchNo());
                        stock.setDamagedPacketes(etDamagedPackets.getText().toString().trim());
                        stock.setGoodPacketes(String.valueOf(goodPackets));
                        // "#.##" keeps at most two decimals and drops trailing zeros, with
                        // DecimalFormat's default half-even rounding, e.g. 3.456 gives "3.46" and
                        // 3.5 gives "3.5".
                        DecimalFormat df = new DecimalFormat("#.##");
                        stock.setNoOfLiters(stock.getNoOfLiters());
                        stock.setRECEIVED_LTRS(df.format(totalNoOfLiters));
                        stock.setNoOfPackets(stock.getNoOfPackets());
                        stock.setQuantityType(stock.getQuantityType());
                        stock.setPackType(stock.getPackType());
                        // add rebinds the rows, so this row shows the new good, damaged and
                        // received values and keeps only the checked "not available" chip.
                        add(stock);
                        Log.d("ANSWERED", listOfStringsAnswered.toString());
                        fullscreenDialog.dismiss();
                    }
                }
            });

            fullscreenDialog.show();
        } catch (Exception ex) {
            System.out.print("Exception.........." + ex.getMessage());
            // Rebinding puts the row's chips back from its own answer, which at this point is
            // empty.
            notifyDataSetChanged();
        }
    }

    /**
     * Shows a list picker whose content depends on type, 1 for packet types and 2 for packet
     * quantities; any other type shows the dialog without a header text or list.
     */
    private void showDialogWithList(final int type) {
        try {
            dg = new Dialog(context, R.style.RoundedCornerDialog);
            dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dg.setContentView(R.layout.dialog_with_list);
            TextView selection_header = dg.findViewById(R.id.tv_selecion_header);
            dg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            final EditText et_Search_Value = dg.findViewById(R.id.et_search);
            // The search box in the shared layout is hidden, as these lists are short and fixed.
            et_Search_Value.setVisibility(View.GONE);
             lv_data = dg.findViewById(R.id.list_selection);

            if (type == 1) {
                selection_header.setText("Select Packet Type");
                List<String> packetTypes = new ArrayList<String>();
                packetTypes.add("Tetra");
                packetTypes.add("Flexi");
                packetTypes.add("Fino");

                // Creating adapter for the list
                final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.dialog_with_list_item, R.id.tv_list_adapetr, packetTypes);
                lv_data.setAdapter(dataAdapter);
                // The click handler only writes the chosen type into the field and the dialog's
                // text view; nothing here changes the item.
                lv_data.setOnItemClickListener((parent, view, position, id) -> {
                    // The check compares against the list in the current picker, since lv_data is
                    // replaced each time a picker opens.
                    if (parent == lv_data) {
                        selectedPacketType = parent.getItemAtPosition(position).toString();
                        tvPacketType.setText(selectedPacketType);
                        Log.d("Selected_Position", String.valueOf(position));
                        dg.cancel();

                    }
                });
            } else if (type == 2) {
                selection_header.setText("Select Packet Quantity");
                List<String> packetQuantity = new ArrayList<String>();
                packetQuantity.add("1000ML");
                packetQuantity.add("500ML");
                packetQuantity.add("200ML");
                packetQuantity.add("180ML");
                final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.dialog_with_list_item, R.id.tv_list_adapetr, packetQuantity);
                lv_data.setAdapter(dataAdapter);
                lv_data.setOnItemClickListener((parent, view, position, id) -> {
                    if (parent == lv_data) {
                        selectedPacketQuantity = parent.getItemAtPosition(position).toString();
                        // The label is mapped to millilitres ignoring case, e.g. "500ML" gives
                        // 500.
                        if (selectedPacketQuantity.equalsIgnoreCase("1000ML")) {
                            quantityType = 1000;
                        } else if (selectedPacketQuantity.equalsIgnoreCase("500ML")) {
                            quantityType = 500;
                        } else if (selectedPacketQuantity.equalsIgnoreCase("200ML")) {
                            quantityType = 200;
                        } else if (selectedPacketQuantity.equalsIgnoreCase("180ML")) {
                            quantityType = 180;
                        } else {
                            quantityType = 0;
                        }
                        tvQuantityType.setText(selectedPacketQuantity);
                        Log.d("Selected_Position", String.valueOf(position));
                        // Closing the picker returns to the damaged-packets dialog, which stays
                        // open beneath it.
                        dg.cancel();

                    }
                });


            }
            // The picker, unlike the damaged-packets dialog, can be dismissed with back or an
            // outside touch, leaving the earlier selection in place.
            dg.setCancelable(true);
            dg.show();
        } catch (Exception ex) {
            System.out.print("Exception.........." + ex.getMessage());
        }
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never hands one
     * position's holder to another position; a filter can still bring another batch to it, so
     * onBindViewHolder sets the chips from the row's own answer.
     */
    public int getItemViewType(int position) {return position;}
    /**
     * The constructor casts the context to this interface and keeps it in mCallback, so the
     * hosting context is expected to implement it.
     */
    public interface CallbackInterface {void onHandleSelection(int position, Stock stock);
    }


}
