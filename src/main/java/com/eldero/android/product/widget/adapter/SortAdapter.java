/*
 * Backs the letter-indexed list with a replaceable list of SortModel rows and builds each row in
 * code. getView uses the SectionIndexer methods to test whether a row is the first of its letter,
 * and only such rows show the grey letter heading. Headings therefore appear once per letter only
 * when the rows are already sorted by letter. Each row's icon is loaded through the image loader
 * helper from the model's icon string on every bind.
 */
package com.eldero.android.product.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.product.widget.ListSortSearch.View.SortModel;

import java.util.ArrayList;
import java.util.List;

/** Rows of the letter-indexed list: the index letter above the first row of each letter, then icon and name. */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    /**
     * Never null, since the constructor and updateList both turn null into an empty list. The
     * given list is kept, not copied, so outside changes show after the next notify.
     */
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void updateList(List<SortModel> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SortModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast back to Row because this adapter hands out only Rows, so its
        // child fields are reused directly.
        Row row = convertView == null ? new Row(context) : (Row) convertView;
        SortModel model = list.get(position);
        int section = getSectionForPosition(position);
        // Rows A, A, B get headings at positions 0 and 2; a row without a letter returns -1 and
        // never gets one.
        if (section != -1 && position == getPositionForSection(section)) {
            row.letter.setVisibility(View.VISIBLE);
            // Shows the whole sortLetters string, not just its first character.
            row.letter.setText(model.getSortLetters());
        } else {
            row.letter.setVisibility(View.GONE);
        }
        row.name.setText(model.getName());
        // Loaded on every bind, so a recycled row switches to the new row's picture.
        new ImageLoaderHelper.ImageRequestBuilder().into(row.icon).load(model.getIcon()).show();
        return row;
    }

    /** The first position whose index letter starts with the given character, or -1. */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the top where the first match wins, so each getView call costs one
        // pass over the list.
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).getSortLetters();
            // section is a char code, such as 'B' = 66; lower-case letters match as well because
            // of toUpperCase.
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    /** The index letter (as a char) of the row at the position, or -1 when it has none. */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        // "b" gives 66, the code of 'B'.
        return letters == null || letters.isEmpty() ? -1 : Character.toUpperCase(letters.charAt(0));
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * One row: the letter heading above a horizontal line that holds a 36dp icon and the name.
     */
    private static class Row extends LinearLayout {
        final TextView letter;
        final ImageView icon;
        final TextView name;

        Row(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int pad = dp(context, 8);
            letter = new TextView(context);
            // The heading is indented 16dp, the same as the line below it.
            letter.setPadding(pad * 2, pad / 2, pad, pad / 2);
            letter.setBackgroundColor(Color.parseColor("#EEEEEE"));
            letter.setTextColor(Color.DKGRAY);
            addView(letter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setPadding(pad * 2, pad, pad, pad);
            icon = new ImageView(context);
            line.addView(icon, new LayoutParams(dp(context, 36), dp(context, 36)));
            name = new TextView(context);
            name.setPadding(pad, 0, 0, 0);
            name.setTextColor(Color.BLACK);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            line.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        private static int dp(Context context, int v) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
        }
    }
}
