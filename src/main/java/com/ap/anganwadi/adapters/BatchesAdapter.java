/*
 * Backs a list dialog of batch rows, each showing one item's batch number in a single TextView.
 * addAll feeds two lists, the rows on show and a full copy. filter rebuilds the shown list from
 * the copy by a case-insensitive substring of the batch number. getCount, getItem and getView all
 * read the shown list.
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
import com.ap.anganwadi.model.current_stock.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BatchesAdapter extends ArrayAdapter {

    private Context context;
    /**
     * Rows on show, rebuilt by filter; listOfStringsCopy keeps every item ever added, so clearing
     * a query brings all rows back.
     */
    private List<Result> listOfStrings = new ArrayList<>();
    private List<Result> listOfStringsCopy = new ArrayList<>();

    public BatchesAdapter(Context context) {
        super(context, R.layout.dialog_with_list_item);
        this.context = context;
    }

    /**
     * Appends to both lists, so adding the same list twice shows each row twice. Items added while
     * a query is in force are shown whether they match it or not, until filter runs again.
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
     * grow later; getView binds every field of a recycled row view.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Result getItem(int position) {
        return listOfStrings.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated only when none is recycled; its holder rides in the view's
        // tag so reused rows skip the findViewById lookup.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.dialog_with_list_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        }
        MyViewHolder holder = (MyViewHolder) convertView.getTag();

        // An empty batch number shows an empty row.
        if (!TextUtils.isEmpty(listOfStrings.get(position).getBatchNo())) {
            holder.tv.setText(listOfStrings.get(position).getBatchNo());
        } else {
            holder.tv.setText("");
        }

        return convertView;
    }


    /**
     * An empty query restores every item. Any other query keeps items whose batch number contains
     * it, ignoring case. charText must not be null; a null batch number never matches.
     */
    public void filter(String charText) {
        if (charText.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            List<Result> filteredList = new ArrayList<>();
            // Lowercased once so each comparison is case-insensitive: the query "AB" keeps the
            // batch "xab12".
            charText = charText.toLowerCase();
            for (Result s : listOfStringsCopy) {
                if (s.getBatchNo() != null && s.getBatchNo().toLowerCase().contains(charText)) {
                    filteredList.add(s);
                }
            }
            listOfStrings.clear();
            listOfStrings.addAll(filteredList);
        }
        notifyDataSetChanged();
    }

    /**
     * Upper-cases the first letter of each run of ASCII letters and lower-cases the rest, leaving
     * other characters as they are: "mILK 500ml" becomes "Milk 500Ml".
     */
    private String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()) {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }

    static class MyViewHolder {
        TextView tv;

        MyViewHolder(View v) {
            tv = v.findViewById(R.id.tv_list_adapetr);
        }
    }
}
