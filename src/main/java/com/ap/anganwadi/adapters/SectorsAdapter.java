package com.ap.anganwadi.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.model.sectors.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dialog list adapter for sectors. It keeps the visible rows and a full copy that filtering starts
 * from.
 */
public class SectorsAdapter extends ArrayAdapter {

    private Context context;

    private List<Result> listOfStrings = new ArrayList<>();
    private List<Result> listOfStringsCopy = new ArrayList<>();

    public SectorsAdapter(Context context) {
        super(context, R.layout.dialog_with_list_item);
        this.context = context;
    }

    public void addAll(List<Result> sectors) {
        listOfStrings.addAll(sectors);
        listOfStringsCopy.addAll(sectors);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listOfStrings.size();
    }

    // Every row has the same layout: one view type, so the list may be attached while empty and
    // grow later; getView binds every field of a reused row.
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Result getItem(int position) {
        return listOfStrings.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView;
        MyViewHolder mViewHolder;
        // A new row is inflated once and its holder is stored in the tag. A reused row gets its
        // holder back from that tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = inflater.inflate(R.layout.dialog_with_list_item, parent, false);
            mViewHolder = new MyViewHolder(itemView);
            itemView.setTag(mViewHolder);
        } else {
            itemView = convertView;
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        // A null or empty sector name shows an empty row.
        if (!TextUtils.isEmpty(listOfStrings.get(position).getSECTORNAME())) {
            mViewHolder.tv.setText(capitalize(listOfStrings.get(position).getSECTORNAME()));
        } else {
            mViewHolder.tv.setText("");
        }
        return itemView;
    }
    static class MyViewHolder {
        TextView tv;
        MyViewHolder(View view) {
            tv = view.findViewById(R.id.tv_list_adapetr);
        }
    }
    /**
     * Case-insensitive substring match on the sector name, always run over the full copy. An empty
     * query restores all rows. The query may not be null; a null sector name never matches.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase();
        if (charText.isEmpty()) {
            listOfStrings.clear();
            listOfStrings.addAll(listOfStringsCopy);
        } else {
            ArrayList<Result> filteredList = new ArrayList<>();
            for (Result sector : listOfStringsCopy) {
                if (sector.getSECTORNAME() != null && sector.getSECTORNAME().toLowerCase().contains(charText)) {
                    filteredList.add(sector);
                }
            }
            listOfStrings.clear();
            listOfStrings.addAll(filteredList);
        }
        notifyDataSetChanged();
    }

    // Upper-cases the first letter of each word and lower-cases the rest.
    private String capitalize(final String line) {
        StringBuffer toCapitalizeFirstLetter = new StringBuffer();
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(line);
        while (matcher.find()) {
            matcher.appendReplacement(toCapitalizeFirstLetter, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }

        return matcher.appendTail(toCapitalizeFirstLetter).toString();
    }

    // The one view type of getViewTypeCount.
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
