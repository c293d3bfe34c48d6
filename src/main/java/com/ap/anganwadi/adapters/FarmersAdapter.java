/*
 * Shows a searchable list of farmer records in a RecyclerView and opens detail or stock-submission
 * dialogs from each row. Records enter through addAll, which fills both the displayed list and a
 * full copy; filter rebuilds the displayed list from that copy and rebinds every row.
 * onBindViewHolder writes each record into row text views, using each view's hint as a label
 * prefix and a capitalized "Not Available" text when a value is empty. A row's view link opens a
 * full-screen detail dialog for that record, and its send link opens a bottom sheet whose button
 * closes itself after a one-second delay with a toast. Dialog view references are held in fields
 * and replaced each time a dialog is opened.
 */
package com.ap.anganwadi.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.model.farmer_data_collection.Result;
import com.ap.anganwadi.utils.ChangeTransformationMethod;
import com.ap.anganwadi.utils.HFAUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FarmersAdapter extends RecyclerView.Adapter<FarmersAdapter.ItemViewHolder> {
    private static CheckBox lastChecked;
    private static int lastCheckedPos = 0;
    /**
     * Rows currently shown, in display order; filter replaces its contents but never the list
     * object.
     */
    private List<Result> listOfStrings = new ArrayList<>();
    /**
     * Every record passed to addAll, unfiltered, kept so that filter can restore or narrow the
     * shown rows without losing data.
     */
    private List<Result> listOfStringsCopy = new ArrayList<>();

    // Define listener member variable
    private CallbackInterface mCallback;
    ProgressBar progressBar;
    private Activity context;
    private Button btn_dialog_bottom_sheet_ok, btnGetDetails;
    private TextView tvTitle, tvFarmerName, tvAge, tv_cowmale, tv_cowfemale,
            tv_buffalomale, tv_buffalofemale,
            tvMilchCow, tvMilchBuffalo,
            tvCareOf, tvAadhaar, tvMobile, tvFatherOrSpouseMobile, tvFatherOrSpouseAadhar, tvEdducation,
            tvBankAcNo, tvBankIfsc, tvBankName, tvBankBranch, tvBankPincode, tvAddress;
    /**
     * The most recently opened dialog; each call to either showBottomSheetDialog method replaces
     * it.
     */
    private Dialog mBottomSheetDialog;
    RelativeLayout rlConfirmation;
    String attendanceType1 = "";

    /**
     * The context is cast to Activity outside the try block, so a non-Activity context fails here;
     * only the callback cast is caught, leaving mCallback null and logging the error.
     */
    public FarmersAdapter(Context context) {
        this.context = (Activity) context;
        try {
            mCallback = (CallbackInterface) context;
        } catch (ClassCastException e) {
            // The hosting activity does not implement the listener interface
            Log.e("OrdersAdapter", "Must implement the CallbackInterface in the Activity", e);
        }
    }

    /**
     * Appends to both lists, so records added while a filter is active appear at once and are also
     * kept for later filtering; the whole list is rebound rather than just the new range.
     */
    public void addAll(List<Result> listOfStrings) {
        this.listOfStrings.addAll(listOfStrings);
        this.listOfStringsCopy.addAll(listOfStrings);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listOfStrings.size();
    }

    /**
     * The inflater comes from the stored Activity rather than from parent, and inflating with
     * attachToRoot false lets RecyclerView attach the row itself.
     */
    @Override
    public FarmersAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.list_item_farmer, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FarmersAdapter.ItemViewHolder holder, final int position) {

        Result farmer = listOfStrings.get(position);
        // Rows are bound with the Aadhaar view's display transformation set on every bind, so a
        // reused holder keeps the same masking behaviour.
        holder.tvAadhaar.setTransformationMethod(new ChangeTransformationMethod());


        // Labels come from each view's hint, so the layout owns the prefix text; e.g. a hint "Name
        // : " and a name "Ravi" give "Name : Ravi".
        if (!TextUtils.isEmpty(listOfStrings.get(position).getFARMERNAME())) {
            holder.tvFarmerName.setText(holder.tvFarmerName.getHint() + listOfStrings.get(position).getFARMERNAME());
        } else {
            // capitalize runs on the whole label plus fallback, so a hint "name : " gives "Name :
            // Not Available"; names that are present are shown without capitalizing.
            holder.tvFarmerName.setText(capitalize(holder.tvFarmerName.getHint() + "Not Available"));
        }


        if (!TextUtils.isEmpty(listOfStrings.get(position).getMOBILENUMBER())) {
            // Mobile numbers hold digits only, so capitalize leaves them unchanged, and the value
            // is shown without the hint prefix.
            holder.tvMobile.setText(capitalize(listOfStrings.get(position).getMOBILENUMBER()));
        } else {
            holder.tvMobile.setText(capitalize(holder.tvMobile.getHint() + "Not Available"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getUIDNUM())) {
            holder.tvAadhaar.setText(listOfStrings.get(position).getUIDNUM());
        } else {
            holder.tvAadhaar.setText(capitalize(holder.tvAadhaar.getHint() + "Not Available"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getMANDALNAME())) {
            // The tvGuardianName view shows the mandal name, tvAge shows the village name and
            // tvQuanatity shows the district, each with its own hint as label.
            holder.tvGuardianName.setText(holder.tvGuardianName.getHint() + listOfStrings.get(position).getMANDALNAME());
        } else {
            holder.tvGuardianName.setText(capitalize(holder.tvGuardianName.getHint() + "Not Available"));
        }


        if (!TextUtils.isEmpty(listOfStrings.get(position).getVILLAGENAME())) {
            holder.tvAge.setText(holder.tvAge.getHint() + listOfStrings.get(position).getVILLAGENAME());
        } else {
            holder.tvAge.setText(capitalize(holder.tvAge.getHint() + "Not Available"));
        }

        if (!TextUtils.isEmpty(listOfStrings.get(position).getDISTRICT())) {
            holder.tvQuanatity.setText(holder.tvQuanatity.getHint() + listOfStrings.get(position).getDISTRICT());
        } else {
            holder.tvQuanatity.setText(capitalize(holder.tvQuanatity.getHint() + "Not Available"));
        }


        // Only an SMS flag equal to "0" counts as not submitted; a null, empty or any other value
        // falls to the submitted branch.
        if (!TextUtils.isEmpty(listOfStrings.get(position).getSMSFLAG()) && listOfStrings.get(position).getSMSFLAG().equalsIgnoreCase("0")) {
            holder.tvStatus.setText(holder.tvStatus.getHint() + "Not yet submitted");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red_primary_dark));
            holder.tvSendInvitation.setText("Submit Stock");
            // In the not-submitted state the district line is hidden and the submit link shown;
            // the submitted state reverses both, so every bind sets both visibilities and a
            // recycled row cannot keep the old state.
            holder.tvQuanatity.setVisibility(View.GONE);
            holder.tvSendInvitation.setVisibility(View.VISIBLE);
        } else {
            holder.tvStatus.setText(holder.tvStatus.getHint() + "Submitted");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.green_primary_dark));
            holder.tvSendInvitation.setText("Submit Stock");
            holder.tvQuanatity.setVisibility(View.VISIBLE);
            holder.tvSendInvitation.setVisibility(View.GONE);
        }

        // The record is looked up from the displayed list when clicked, using the position
        // captured at bind time; filter rebinds all rows, so captured positions are refreshed
        // after each filter.
        holder.tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog(listOfStrings.get(position));
            }
        });

        holder.tvSendInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit link opens the bottom sheet without passing any record.
                showBottomSheetDialog();
            }
        });
    }

    /**
     * Expects non-null text; an empty string restores every record from the copy. Otherwise
     * matching is a case-insensitive substring test on the farmer name, so "ra" keeps "Ramesh" and
     * "Sura", and records with a null name are always left out.
     */
    public void filter(String text) {
        if (text.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            ArrayList<Result> result = new ArrayList<>();
            text = text.toLowerCase();
            for (Result item : listOfStringsCopy) {
                if (item.getFARMERNAME() != null && item.getFARMERNAME().toLowerCase().contains(text)) {
                    result.add(item);
                }
            }
            listOfStrings.clear();
            listOfStrings.addAll(result);
        }
        notifyDataSetChanged();
    }

    /**
     * Each run of letters a to z, in either case, becomes an initial capital followed by lowercase
     * letters, while digits, spaces and punctuation are copied unchanged by appendReplacement and
     * appendTail; e.g. "mandal : NOT AVAILABLE" becomes "Mandal : Not Available".
     */
    private String capitalize(final String line) {
        StringBuffer result = new StringBuffer();
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(line);
        while (matcher.find()) {
            matcher.appendReplacement(result,
                    matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        return matcher.appendTail(result).toString();
    }

    /**
     * Hosting activities implement this to receive a position and record; the cast in the
     * constructor is where it is picked up.
     */
    public interface CallbackInterface {
        void onHandleSelection(int position, Result item);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Opens a full-screen dialog that cannot be cancelled by back press or outside touch, so only
     * the OK and cancel buttons close it.
     */
    public void showBottomSheetDialog(Result item) {
        mBottomSheetDialog = new Dialog(context, R.style.DialogFullscreen);
        mBottomSheetDialog.setCancelable(false);
        View sheetView = context.getLayoutInflater().inflate(R.layout.dialog_farmer_registered_details, null);
        mBottomSheetDialog.setContentView(sheetView);
        // The dialog is shown before its views are filled; setContentView has already attached the
        // view tree, so lookups below still find the inflated views.
        mBottomSheetDialog.show();
        btn_dialog_bottom_sheet_ok = sheetView.findViewById(R.id.btn_dialog_bottom_sheet_ok);
        MaterialButton btn_dialog_bottom_sheet_cancel = sheetView.findViewById(R.id.btn_dialog_bottom_sheet_cancel);

        tvTitle = sheetView.findViewById(R.id.tvTitle);
        tvTitle.setText("Farmer Details");
        tvFarmerName = sheetView.findViewById(R.id.tvFarmerName);
        tvBankPincode = sheetView.findViewById(R.id.tvBankPincode);

        tvCareOf = sheetView.findViewById(R.id.tvCareOf);
        tvAge = sheetView.findViewById(R.id.tvAge);
        tvAadhaar = sheetView.findViewById(R.id.tvAadhaar);

        tvMobile = sheetView.findViewById(R.id.tvMobile);
        tvFatherOrSpouseMobile = sheetView.findViewById(R.id.tvFatherOrSpouseMobile);
        tvFatherOrSpouseAadhar = sheetView.findViewById(R.id.tvFatherOrSpouseAadhar);
        tvEdducation = sheetView.findViewById(R.id.tvEdducation);


        tvBankAcNo = sheetView.findViewById(R.id.tvBankAcNo);
        tvBankIfsc = sheetView.findViewById(R.id.tvBankIfsc);
        tvBankName = sheetView.findViewById(R.id.tvBankName);
        tvBankBranch = sheetView.findViewById(R.id.tvBankBranch);
        tvAddress = sheetView.findViewById(R.id.tvAddress);
        tv_buffalomale = sheetView.findViewById(R.id.tv_buffalomale);
        tv_buffalofemale = sheetView.findViewById(R.id.tv_buffalofemale);
        tvMilchBuffalo = sheetView.findViewById(R.id.tvMilchBuffalo);

        tv_cowmale = sheetView.findViewById(R.id.tv_cowmale);
        tv_cowfemale = sheetView.findViewById(R.id.tv_cowfemale);
        tvMilchCow = sheetView.findViewById(R.id.tvMilchCow);


        rlConfirmation = sheetView.findViewById(R.id.rlConfirmation);
        tvAadhaar.setTransformationMethod(new ChangeTransformationMethod());
        tvFatherOrSpouseAadhar.setTransformationMethod(new ChangeTransformationMethod());
        // Fields without an empty check are concatenated directly, so a null value from the record
        // appears as the text "null" after the label.
        tvFarmerName.setText(tvFarmerName.getHint().toString() + item.getFARMERNAME());
        if (!TextUtils.isEmpty(item.getPANCARD())) {
            tvEdducation.setText(tvEdducation.getHint().toString() + item.getPANCARD());
        } else {
            tvEdducation.setText(tvEdducation.getHint().toString() + "Not Available");
        }
        // Aadhaar and mobile are shown without a label prefix, unlike the other detail fields.
        tvAadhaar.setText(item.getUIDNUM());
        tvMobile.setText(item.getMOBILENUMBER());
        tvBankAcNo.setText(tvBankAcNo.getHint().toString() + item.getACCOUNTNUMBER());
        tvBankIfsc.setText(tvBankIfsc.getHint().toString() + item.getIFSCCODE());
        tvBankName.setText(tvBankName.getHint().toString() + item.getBANKNAME());
        tvBankBranch.setText(tvBankBranch.getHint().toString() + item.getBANKBRANCH());
        tvBankPincode.setText(tvBankPincode.getHint().toString() + item.getBANKPINCODE());

        // The care-of line is never used in this dialog and is always hidden.
        tvCareOf.setVisibility(View.GONE);

        // Livestock counts fall back to "NA" when empty, unlike the list rows, which use "Not
        // Available".
        if (!TextUtils.isEmpty(item.getNOOFBUFFALOMALE())) {
            tv_buffalomale.setText(tv_buffalomale.getHint().toString() + item.getNOOFBUFFALOMALE());
        } else {
            tv_buffalomale.setText(tv_buffalomale.getHint().toString() + "NA");
        }
        if (!TextUtils.isEmpty(item.getNOOFBUFFALOFEMALE())) {
            tv_buffalofemale.setText(tv_buffalofemale.getHint().toString() + item.getNOOFBUFFALOFEMALE());
        } else {
            tv_buffalofemale.setText(tv_buffalofemale.getHint().toString() + "NA");
        }

        if (!TextUtils.isEmpty(item.getNOOFWHITECATTLEMALE())) {
            tv_cowmale.setText(tv_cowmale.getHint().toString() + item.getNOOFWHITECATTLEMALE());
        } else {
            tv_cowmale.setText(tv_cowmale.getHint().toString() + "NA");
        }
        if (!TextUtils.isEmpty(item.getNOOFWHITECALLTEFEMALE())) {
            tv_cowfemale.setText(tv_cowfemale.getHint().toString() + item.getNOOFWHITECALLTEFEMALE());
        } else {
            tv_cowfemale.setText(tv_cowfemale.getHint().toString() + "NA");
        }

        if (!TextUtils.isEmpty(item.getNOOFMILCHANIMALSBUFFALO())) {
            tvMilchBuffalo.setText(tvMilchBuffalo.getHint().toString() + item.getNOOFMILCHANIMALSBUFFALO());
        } else {
            tvMilchBuffalo.setText(tvMilchBuffalo.getHint().toString() + "NA");
        }
        if (!TextUtils.isEmpty(item.getNOOFMILCHANIMALSCOW())) {
            tvMilchCow.setText(tvMilchCow.getHint().toString() + item.getNOOFMILCHANIMALSCOW());
        } else {
            tvMilchCow.setText(tvMilchCow.getHint().toString() + "NA");
        }

        // The address is built as four labelled lines, each ending in a newline, from the village,
        // RBK, mandal and district names; null parts appear as "null".
        StringBuilder sbAddress = new StringBuilder();
        sbAddress.append("Village : " + item.getVILLAGENAME() + "\n");
        sbAddress.append("RBK Name : " + item.getRBKNAME() + "\n");
        sbAddress.append("Mandal : " + item.getMANDALNAME() + "\n");
        sbAddress.append("District : " + item.getDISTRICT() + "\n");

        tvAddress.setText(sbAddress);


        // OK and cancel both only dismiss the dialog held in the field; neither changes or saves
        // the record.
        btn_dialog_bottom_sheet_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        btn_dialog_bottom_sheet_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

    }

    /**
     * Opens a cancelable bottom sheet that reads no record data; the Aadhaar input is looked up
     * but not read by any handler here.
     */
    public void showBottomSheetDialog() {
        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setCancelable(true);
        View sheetView = context.getLayoutInflater().inflate(R.layout.dialog_aadhaar, null);
        btn_dialog_bottom_sheet_ok = sheetView.findViewById(R.id.btn_dialog_bottom_sheet_ok);
        MaterialButton btn_dialog_bottom_sheet_cancel = sheetView.findViewById(R.id.btn_dialog_bottom_sheet_cancel);
        btnGetDetails = sheetView.findViewById(R.id.btnGetDetails);
        EditText etAadhaar = sheetView.findViewById(R.id.etAadhaar);
        rlConfirmation = sheetView.findViewById(R.id.rlConfirmation);
        progressBar = sheetView.findViewById(R.id.progressDialog);
        // Content must be set before show, which is called last after every listener is attached.
        mBottomSheetDialog.setContentView(sheetView);

        btnGetDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress bar stays visible until the delayed runnable hides it; the toast
                // reports success without any check of the entered Aadhaar or network result.
                progressBar.setVisibility(View.VISIBLE);

                // The runnable dismisses this sheet, 1000 ms later, even if another dialog has
                // been opened in the meantime. The Handler is created inside a click callback, so
                // it posts to the main thread.
                final Dialog sheet = mBottomSheetDialog;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        HFAUtils.showToast(context, "Stock Submitted Successfully");
                        sheet.dismiss();
                    }
                }, 1000);


            }
        });

        // The OK button has an empty handler, so tapping it leaves the sheet open.
        btn_dialog_bottom_sheet_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btn_dialog_bottom_sheet_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses whatever dialog the field holds when tapped, which is this
                // sheet unless another dialog has been opened since.
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }


    /**
     * Looks up row views once per holder so each bind only sets text, colour and visibility; the
     * views named in fields must exist in the list row layout or lookups return null.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        CardView cvPromoter;
        TextView tvFarmerName, tvStatus, tvAadhaar, tvGuardianName, tvViewAll, tvSendInvitation, tvAge, tvQuanatity, tvMobile;
        ImageView ic_eye;
        CheckBox cbSelection;

        public ItemViewHolder(View v) {
            super(v);
            tvFarmerName = v.findViewById(R.id.tvFarmerName);
            tvAadhaar = v.findViewById(R.id.tvAadhaar);
            tvMobile = v.findViewById(R.id.tvMobile);
            tvStatus = v.findViewById(R.id.tvStatus);
            tvViewAll = v.findViewById(R.id.tvViewAll);
            tvSendInvitation = v.findViewById(R.id.tvSendInvitation);
            tvGuardianName = v.findViewById(R.id.tvGuardianName);

            tvAge = v.findViewById(R.id.tvAge);
            tvQuanatity = v.findViewById(R.id.tvQuanatity);
        }
    }
}
