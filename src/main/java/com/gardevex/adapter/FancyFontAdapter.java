/*
 * Binds a list of fancy-font sample strings, one text row per entry. getView colours the row whose
 * position equals Utils.SelectedFancyFont as selected. It gives the last index of
 * FancyFont.FancyFontList its own background. Both settings are reset on other positions because
 * views are recycled. A tap anywhere on a row passes its position to the running LatinIME instance
 * through the static LatinIME.ims.
 */
package com.gardevex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gardevex.Model.FancyFont;
import com.gardevex.Utility.Utils;
import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class FancyFontAdapter extends BaseAdapter {
	public ArrayList<String> fonts;
	private LayoutInflater inflater;
	public Context context;
	public int columns;

	public class ViewHolder {
		public TextView text;
		public MaterialRippleLayout ripple;
	}

	public FancyFontAdapter(Context Context, ArrayList<String> fonts, int width) {
		super();
		this.fonts = fonts;
		// Integer division drops the remainder, for example a width of 1080 gives 360 and 1000
		// gives 333.
		this.columns=(width/3);
		this.context=Context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return fonts.size();
	}

	@Override
	public String getItem(int i) {
		return fonts.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_fancyfont, null);
			ViewHolder holder =new ViewHolder();
			holder.text=(TextView) view.findViewById(R.id.hint_item);
			holder.ripple=(MaterialRippleLayout) view.findViewById(R.id.items_lay);
			holder.text.setTextColor(Color.BLACK);
			view.setTag(holder);
		}
		
		// Every view handed back here was inflated and tagged above, so the tag always holds a
		// ViewHolder.
		ViewHolder holder=(ViewHolder) view.getTag();
		if(position==Utils.SelectedFancyFont){
			holder.text.setTextColor(context.getResources().getColor(R.color.diy_fancyfont_selected));
		}
		else
			holder.text.setTextColor(context.getResources().getColor(R.color.diy_fancyfont_unselected));
		// The special background is applied only to the last index of FancyFont.FancyFontList, not
		// of this adapter's list. Other positions are reset to transparent, since views are recycled.
		if(position==(FancyFont.FancyFontList.size()-1)){
			holder.ripple.setBackgroundColor(context.getResources().getColor(R.color.diy_fancyfont_background));
		}
		else
			holder.ripple.setBackgroundColor(Color.TRANSPARENT);
		holder.text.setText(fonts.get(position));
		// The ripple layout and the whole row share one handler, so a tap anywhere selects the
		// font; listeners are replaced on each bind to carry the current position.
		holder.ripple.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				clickmethod(position);
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				clickmethod(position);
			}
		});

		
		view.setBackgroundColor(Color.TRANSPARENT);
		
		return view;
	}
	/**
	 * Requires LatinIME.ims to be set and to be a LatinIME; the selected colour only updates after
	 * Utils.SelectedFancyFont changes and the list is rebound.
	 */
	private void clickmethod(int pos){
		((LatinIME)LatinIME.ims).FancyFontItemClick(pos);
	}

}
