/*
 * Backs a single-line dialog list of officer records, showing each Result's designation in title
 * case. addAllItems appends to both a shown list and a full copy, and filter narrows the shown
 * list using that copy. getCount, getItem and getView read only the shown list, so the items
 * ArrayAdapter itself holds play no part in what is displayed.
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
import com.ap.anganwadi.model.verify_officer.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthenticationAdapter extends ArrayAdapter {
    /**
     * Items currently shown; filter rewrites it, so every position passed to getItem or getView
     * indexes this list.
     */
    private List<Result> listOfStrings = new ArrayList<>();
    /**
     * Every item added so far, in order; filter rebuilds the shown list from it.
     */
    private List<Result> listOfStringsCopy = new ArrayList<>();
    private Context context;

    static class MyViewHolder {
        TextView tv;

        MyViewHolder(View v) {
            tv = v.findViewById(R.id.tv_list_adapetr);
        }
    }

    public AuthenticationAdapter(Context context) {
        super(context, R.layout.dialog_with_list_item);
        this.context = context;
    }

    /**
     * Appends rather than replaces, so repeated calls with the same data add those items again.
     */
    public void addAllItems(List<Result> listOfStrings) {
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
     * grow later; getView binds every field of a recycled row.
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
        // A null or empty designation shows an empty row.
        if (!TextUtils.isEmpty(listOfStrings.get(position).getDesignation())) {
            holder.tv.setText(capitalize(listOfStrings.get(position).getDesignation()));
        } else {
            holder.tv.setText("");
        }
        return view;
    }

    /**
     * Empty text restores all items; otherwise it keeps those whose designation contains the text,
     * ignoring case. A null designation never matches.
     */
    public void filter(String charText) {
        if (charText.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            List<Result> newListOfStrings = new ArrayList<>();
            // The text is lowercased once here and compared with each lowercased designation, so
            // "sup" keeps "SUPERVISOR".
            charText = charText.toLowerCase();
            for (Result results : listOfStringsCopy) {
                if (results.getDesignation() != null && results.getDesignation().toLowerCase().contains(charText)) {
                    newListOfStrings.add(results);
                }
            }
            listOfStrings.clear();
            listOfStrings.addAll(newListOfStrings);
        }
        notifyDataSetChanged();
    }

    /**
     * Title-cases each run of ASCII letters separately and copies other characters unchanged:
     * "CHILD DEVELOPMENT PROJECT OFFICER" becomes "Child Development Project Officer", and
     * "co-ordinator" becomes "Co-Ordinator" because the hyphen splits it into two runs.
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
