/*
 * Backs a dialog list of project Results with an ArrayAdapter that keeps its own two lists instead
 * of the superclass's item storage. The shown list feeds getCount, getItem and getView, and a full
 * copy lets filter narrow by project name and later restore the list. Rows are recycled through a
 * holder stored in each view's tag.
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
import com.ap.anganwadi.model.projects.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProjectsAdapter extends ArrayAdapter {

    private List<Result> listOfStrings = new ArrayList<>();
    private List<Result> listOfStringsCopy = new ArrayList<>();
    private Context mContext;

    /**
     * The superclass gets the row layout but no items, so getCount and getItem are overridden to
     * read listOfStrings instead.
     */
    public ProjectsAdapter(Context context) {
        super(context, R.layout.dialog_with_list_item);
        mContext = context;
    }

    /**
     * Appends to both lists and leaves ArrayAdapter's own item list empty; earlier items stay.
     */
    public void addAllItems(List<Result> dataSet) {
        listOfStrings.addAll(dataSet);
        listOfStringsCopy.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listOfStrings.size();
    }

    /**
     * Every row has the same layout: one view type, matching getItemViewType, so the list may be
     * attached while empty and grow later; getView binds every field of a recycled convertView.
     */
    @Override
    public int getViewTypeCount() {

        return 1;
    }

    @Override
    public Result getItem(int i) {
        return listOfStrings.get(i);
    }


    /**
     * A row is inflated only when no convertView is offered; otherwise the holder from its tag is
     * reused. The text is set in every case, so no name from a previous row remains.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder;
        if (convertView == null) {

            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.dialog_with_list_item, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        // An empty or null project name shows an empty row.
        if (!TextUtils.isEmpty(listOfStrings.get(position).getPROJECTNAME())) {
            // The name is re-cased for display, e.g. "NORTH ZONE-2" shows as "North Zone-2", while
            // filter matches the raw name.
            mViewHolder.tv.setText(capitalize(listOfStrings.get(position).getPROJECTNAME()));
        } else {
            mViewHolder.tv.setText("");
        }

        return convertView;

    }

    /**
     * Case-insensitive substring match on the project name; a null name never matches. Empty text
     * restores the full list.
     */
    public void filter(String text) {
        if (text.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            List<Result> result = new ArrayList<>();
            text = text.toLowerCase();
            for (Result item : listOfStringsCopy) {

                if (item.getPROJECTNAME() != null && item.getPROJECTNAME().toLowerCase().contains(text)) {
                    result.add(item);
                }
            }
            listOfStrings.clear();
            listOfStrings.addAll(result);
        }
        notifyDataSetChanged();
    }

    /**
     * Upper-cases the first of each run of ASCII letters and lower-cases the rest, leaving digits,
     * spaces and punctuation in place. Only letters go into the replacement, so appendReplacement
     * finds no $ or backslash in it.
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
     * Always 0, which stays below the count of 1 from getViewTypeCount, as ListView requires.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * Holds the row's single TextView, so recycled rows skip findViewById.
     */
    static class MyViewHolder {
        TextView tv;

        MyViewHolder(View view) {

            tv = view.findViewById(R.id.tv_list_adapetr);

        }
    }

}
