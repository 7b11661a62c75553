/*
 * SimpleAdapter over one-key maps that paints the cell at selectedPosition orange;
 * AreaGenerateActivity2 uses it for its city grid. getView passes null instead of the recycled
 * view, so each cell is inflated fresh and an orange background cannot carry over to another
 * position.
 */
package com.synetro.wdsearch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.synetro.wdsearch.R;

import java.util.List;

public class HighlightArrayAdapter extends SimpleAdapter {
	
	public Context context;
	/**
	 * -1 means no cell is highlighted, since positions start at 0.
	 */
	public int selectedPosition = -1;

    public HighlightArrayAdapter(Context context, List data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.context=context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    
    @Override
    public View getView(int position, View v, ViewGroup parent) {
    	View view = super.getView(position, null, parent);
        
        if (selectedPosition==position) {
        	view.setBackgroundColor(context.getResources().getColor(R.color.orange));
        }
        return view;
    }
    
    
    
}
