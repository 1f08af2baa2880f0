/*
 * Adapts a list of strings to a spinner. getView and getDropDownView each take the base adapter's
 * row, then set its text from the stored list. getCount reads that same list object, so the list's
 * size sets how many rows appear.
 */
package com.mitador.localtraders.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SpinnerGuest extends ArrayAdapter<String> {
    private List<String> values;

    public SpinnerGuest(Context context, int textViewResourceId,
                        List<String> values) {
        super(context, textViewResourceId, values);
        this.values = values;
    }

    public int getCount() {
        return values.size();
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout resource must have a TextView as its root, or this cast throws
        // ClassCastException.
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setText(values.get(position));
        return label;
    }


    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(values.get(position));

        return view;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }
}
