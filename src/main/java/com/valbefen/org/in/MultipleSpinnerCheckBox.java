/*
 * Replaces the spinner's drop-down with a multi-choice dialog over items and keeps the checks in
 * the parallel selection array. After every change it puts one joined string into a one-entry
 * adapter, so the closed spinner shows that string. setItems must come first: until then the
 * dialog has no items and the spinner shows nothing.
 */
package com.valbefen.org.in;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner that opens a list of check boxes and shows the checked items, comma separated.
 */
public class MultipleSpinnerCheckBox extends Spinner implements
		DialogInterface.OnMultiChoiceClickListener {

	private String[] items = new String[0];
	private boolean[] selection = new boolean[0];
	private final ArrayAdapter<String> adapter;

	public MultipleSpinnerCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		super.setAdapter(adapter);
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// which is the row's index in items, so it lies inside selection when both arrays came
		// from the same setItems call.
		selection[which] = isChecked;
		refresh();
	}

	@Override
	public boolean performClick() {
		new AlertDialog.Builder(getContext())
				.setMultiChoiceItems(items, selection, this)
				.setPositiveButton(android.R.string.ok, null).show();
		return true;
	}

	public void setItems(String[] items) {
		this.items = items;
		selection = new boolean[items.length];
		refresh();
	}

	/**
	 * Leaves only the item at index checked.
	 */
	@Override
	public void setSelection(int index) {
		// Field initializers run only after the Spinner constructor returns, so a call made from
		// inside that constructor finds selection null and gets the plain Spinner behaviour.
		if (selection == null) {
			super.setSelection(index);
			return;
		}
		for (int i = 0; i < selection.length; i++) {
			// An index outside the array leaves nothing checked.
			selection[i] = i == index;
		}
		refresh();
	}

	public List<Integer> getSelectedIndicies() {
		List<Integer> indices = new ArrayList<Integer>();
		for (int i = 0; i < selection.length; i++) {
			if (selection[i]) {
				indices.add(i);
			}
		}
		return indices;
	}

	public String buildSelectedItemString() {
		StringBuilder sb = new StringBuilder();
		// Indices come in ascending order. Example: items {A, B, C} with A and C checked gives "A,
		// C"; with none checked it gives an empty string.
		for (int i : getSelectedIndicies()) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(items[i]);
		}
		return sb.toString();
	}

	private void refresh() {
		adapter.clear();
		adapter.add(buildSelectedItemString());
	}
}
