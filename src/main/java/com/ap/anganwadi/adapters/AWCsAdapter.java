/*
 * Backs a dialog list of AWC results, one text row per item showing its AWCNAME in title case.
 * addAll appends to both a shown list and a full copy, and filter rebuilds the shown list from
 * that copy, so every search starts again from all items added so far. getCount, getItem and
 * getView read only the shown list, so the items ArrayAdapter itself holds play no part in what is
 * displayed.
 */
package com.ap.anganwadi.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.model.awc.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AWCsAdapter extends ArrayAdapter {
    /**
     * Items currently shown; filter rewrites it, so every position passed to getItem or getView
     * indexes this list, not the copy.
     */
    private List<Result> listOfStrings = new ArrayList<>();
    /**
     * Every item added so far, in order; only addAll fills it and only filter reads it.
     */
    private List<Result> listOfStringsCopy = new ArrayList<>();
    private Context context;

    static class MyViewHolder {
        TextView tv;

        MyViewHolder(View v) {
            tv = v.findViewById(R.id.tv_list_adapetr);
        }
    }

    public AWCsAdapter(Context context) {
        super(context, R.layout.dialog_with_list_item);
        this.context = context;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same data shows each item twice.
     * A List argument selects this overload over ArrayAdapter's addAll(Collection), so the items
     * land in this adapter's own lists.
     */
    public void addAll(List<Result> listOfStrings) {
        this.listOfStrings.addAll(listOfStrings);
        this.listOfStringsCopy.addAll(listOfStrings);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listOfStrings.size();
    }

    /**
     * Every row has the same layout: one view type, so the list may be attached while empty and
     * grow later; getView binds every field of a recycled convertView.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public Result getItem(int position) {
        return listOfStrings.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dialog_with_list_item, parent, false);
            // The holder is stored once per inflated row, so a recycled row reuses its TextView
            // without another findViewById.
            view.setTag(new MyViewHolder(view));
        }

        MyViewHolder holder = (MyViewHolder) view.getTag();
        // A null or empty name shows an empty row.
        if (!TextUtils.isEmpty(listOfStrings.get(position).getAWCNAME())) {
            holder.tv.setText(capitalize(listOfStrings.get(position).getAWCNAME()));
        } else {
            holder.tv.setText("");
        }

        return view;
    }

    public void filter(String charText) {
        // Empty text restores every item; any other text keeps the items whose name contains it,
        // ignoring case, so "cen" keeps "AWC CENTRE 1".
        if (charText.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            List<Result> newListOfStrings = new ArrayList<>();
            charText = charText.toLowerCase();
            for (Result results : listOfStringsCopy) {
                // As in getView, a null name is allowed; it never matches.
                if (results.getAWCNAME() != null && results.getAWCNAME().toLowerCase().contains(charText)) {
                    newListOfStrings.add(results);
                }
            }
            listOfStrings.clear();
            listOfStrings.addAll(newListOfStrings);
        }
        notifyDataSetChanged();
    }

    /**
     * Title-cases each run of ASCII letters and copies every other character unchanged:
     * "ANGANWADI-2 east" becomes "Anganwadi-2 East", because the runs "ANGANWADI" and "east" each
     * get an upper first letter and a lower rest.
     */
    private String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()) {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }
        return capMatcher.appendTail(capBuffer).toString();
    }
}
