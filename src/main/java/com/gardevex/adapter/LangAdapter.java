/*
 * Backs a list of language names with one checkable row each, ticking a row when its name is in
 * the shared static list Utils.langueges. Tapping a row or its box either adds the name to that
 * list in langs_code order or removes it. The full list is then written as a JSON array, along
 * with the current language, display name and keyboard name, into the THEME_PREFS preferences
 * through one shared editor. Names containing "Indic" take a separate path that also stores a code
 * cut from between parentheses and writes to a second preferences file, "indicFlag". Removal is
 * refused when one language is left, so this adapter never shrinks the shared list below one
 * entry.
 */
package com.gardevex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevex.Utility.Utils;
import com.gardevex.activity.ListOnlineThemeActivity;
import com.gardevex.preference.PreferenceKeys;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Silences the warning raised by reading the static constant LAYOUT_INFLATER_SERVICE through the
 * context instance in the constructor.
 */
@SuppressWarnings("static-access")
public class LangAdapter extends BaseAdapter {

	/**
	 * Created once in the constructor and reused for every row that needs a new view.
	 */
	private LayoutInflater infalter;
	public Context context = null;
	/**
	 * Rows map one to one onto this list by position. The click handlers read it at click time, so
	 * after setNewData an existing handler sees the new list.
	 */
	public  ArrayList<String> languages;
	
	 /**
	  * The langs_code position of the last tapped name, or -1 if the name is not there. There is
	  * one value per adapter, so every row shares it. Only the non-Indic select paths read it, to
	  * choose the keyboard name.
	  */
	 private int index;
	public SharedPreferences prefs;
	/**
	 * A single editor for the adapter's lifetime. Puts pile up across steps, and each commit
	 * writes everything staged so far, including puts made after an earlier commit.
	 */
	public SharedPreferences.Editor prefsEditor;

	public LangAdapter(Context context, ArrayList<String> languages) {
		super();
		this.context = context;
		this.languages = languages;
		prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS,
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		infalter = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}

	
	/**
	 * Caches the three row views in the view's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	public class ViewHolder {
		public TextView langText;
		public CheckBox checkBox;
		public RelativeLayout rowLayout;
	}

	/**
	 * Swaps in the caller's list reference rather than a copy. notifyDataSetChanged then makes the
	 * list view query getCount and getView again.
	 */
	public void setNewData(ArrayList<String> languages) {
		this.languages = languages;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {

		return languages.size();
	}

	@Override
	public String getItem(int pos) {

		return languages.get(pos);
	}

	@Override
	public long getItemId(int pos) {

		// Ids are plain positions, so they are not stable across setNewData.
		return pos;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {
			// With a null root, the layout params set on the XML root are not applied to the
			// inflated row.
			view = infalter.inflate(R.layout.item_language,null);
			holder = new ViewHolder();
			holder.langText = (TextView) view.findViewById(R.id.textlang);
			holder.rowLayout = (RelativeLayout) view.findViewById(R.id.rl_lang);
			holder.checkBox = (CheckBox) view.findViewById(R.id.langselection);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.langText.setText(languages.get(position));

		
		   // The tick mirrors membership in the shared Utils.langueges list, not any per-row
		   // state. A rebind therefore shows whatever the handlers last left in that list.
		   if (Utils.langueges.contains(languages.get(position))) {
			   holder.checkBox.setChecked(true);
				}

		   else {
			   holder.checkBox.setChecked(false);
				}
		   
		   
	
		// Row taps toggle the box in code. The state is read before it changes, so an unticked box
		// means "add this language" and a ticked one means "remove it".
		holder.rowLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			

				// Both branches start by clearing Utils.backupWord and zeroing the change flag.
				Utils.backupWord.clear();
				Utils.flg_lang_change=0;
				if (!holder.checkBox.isChecked()) {
					holder.checkBox.setChecked(true);
			    	
					Log.w("msg", "ch_true1-" + languages.get(position) + "." + position);
			    	// The case-sensitive substring "Indic" anywhere in the name sends it down the
			    	// Indic path.
			    	if (languages.get(position).contains("Indic")) {

			    		LangAdapter.setIndex(LangAdapter.this, ListOnlineThemeActivity.langs_code.indexOf(languages.get(position)));

						// This finds an insert position by langs_code order. min ends as the first
						// selected entry whose langs_code index is larger than the new one's, and
						// the new name goes in there. If none is larger, it goes at the end.
						// Example: selected [A=0, C=2, D=3] and new B=1 give min 1, so the list
						// becomes [A, B, C, D]. Names missing from langs_code count as -1.
						int min = -1;
						for (int i = 0; i < Utils.langueges.size() && min == -1; i++) {

							String s2 = languages.get(position);
							int q2 = ListOnlineThemeActivity.langs_code
									.indexOf(s2);

							String s = Utils.langueges.get(i);
							int q = ListOnlineThemeActivity.langs_code
									.indexOf(s);

							Log.w("msg", "index==" + Utils.langueges.get(i) + "--myLang " + s + "-- myLangIndex " + q + "-- AllLng " + s2 + "--- " + q2);

							if (q > q2) {
								min = i;
							}
							
							Log.w("msg", " lastIndex " + min);
						}
						if (min != -1) {
							Utils.langueges.add(min, languages.get(position));
						} else {
							Utils.langueges.add(languages.get(position));
						}
						
				
					// After an Indic pick, the current and selected language both go back to
					// English at index 0, even though the new name was just added to the list.
					Utils.selectLangName = "English";
					Utils.selectedLang = 0;
					
					Utils.CurrentLang = 0;
					
					
					// lang_name keeps the tapped name, while SelectLangName below is set to
					// "English".
					prefsEditor.putString("lang_name", languages.get(position));
					prefsEditor.putInt("CurrentLang", Utils.CurrentLang);
					prefsEditor.commit();
				
					Utils.flg_lang_change=0;
					
					
					// Serializes the whole ordered list, for example ["A","B"], replacing any
					// earlier SelectedLanguages value.
					JSONArray language1 = new JSONArray(Utils.langueges);

					prefsEditor.putString("SelectedLanguages", language1.toString());
			    	
					prefsEditor.putInt("CurrLang", 0);

					prefsEditor.putInt("SelectLang", 0);
					Log.w("msg", "SelectLang0");
					
					prefsEditor.putString("SelectLangName", "English");
					Log.w("msg", "SelectLangName" + Utils.selectLangName);
					
					prefsEditor.putInt("flg_lang_change", 0);
					Log.w("msg", "flg_lang_change"+Utils.flg_lang_change);
					

					prefsEditor.commit();

					Log.w("msg", "lang--" + Utils.selectLangName);
					Log.w("msg", "ch_fal>1_pos2-" + languages.get(position) + "." + position);
					
					
					
					// The code is the text between the first "(" and the first ")". For example,
					// "Xy (Ab) Indic" gives indic_lang "Ab" and KeyboardLangName "Ab - Indic". A
					// name with "(" must also contain ")" after it, or substring throws.
					if (languages.get(position).indexOf("(") != -1) {
						int langCode_startIndex = languages.get(position).indexOf("(");
						int langCode_endIndex = languages.get(position).indexOf(")");
						
						Log.w("msg",	"indic_lang_name==" + languages.get(position).substring(langCode_startIndex + 1, langCode_endIndex));
						
						prefsEditor.putString("indic_lang", languages.get(position).substring(langCode_startIndex + 1, langCode_endIndex));

						
							prefsEditor.putString("KeyboardLangName", languages.get(position).substring(langCode_startIndex + 1, langCode_endIndex) + " - Indic");
					
						LangAdapter.saveIndicLang(LangAdapter.this,context, languages.get(position).substring(langCode_startIndex + 1,	langCode_endIndex));
					}

					// The indic flag is set even when the name has no "(". In that case indic_lang
					// and KeyboardLangName are not written here and keep their earlier values.
					prefsEditor.putBoolean("indic", true);
					prefsEditor.commit();
					

					// Also records the name's langs_code position in the "indicFlag" file.
					setIndicData(context, position, languages.get(position));

					
			    	}
			    	
					else {
						Log.w("msg", "index====" + Utils.langueges.size()  + "------" + ListOnlineThemeActivity.langs_code.indexOf(languages.get(position)));
						LangAdapter.setIndex(LangAdapter.this, ListOnlineThemeActivity.langs_code.indexOf(languages.get(position)));				
						Log.w("msg", "langs_code.indexOf=" + LangAdapter.getIndex(LangAdapter.this));
						
						// Uses the same ordered insert as the Indic branch above: the name goes
						// before the first selected entry with a larger langs_code index,
						// otherwise at the end.
						int min = -1;
						for (int i = 0; i < Utils.langueges.size() && min == -1; i++) {

							String s2 = languages.get(position);
							int q2 = ListOnlineThemeActivity.langs_code
									.indexOf(s2);

							String s = Utils.langueges.get(i);
							int q = ListOnlineThemeActivity.langs_code
									.indexOf(s);

							Log.w("msg", "index==" + Utils.langueges.get(i) + "--myLang " + s + "-- myLangIndex " + q + "-- AllLng " + s2 + "--- " + q2);

							if (q > q2) {
								min = i;
							}
						
							Log.w("msg", " lastIndex " + min);
						}
						if (min != -1) {
							Utils.langueges.add(min, languages.get(position));
						} else {
							Utils.langueges.add(languages.get(position));
						}
						
						// This is -1 when the name is not in langs_code, and that -1 is stored as
						// CurrentLang.
						Utils.CurrentLang = ListOnlineThemeActivity.langs_code.indexOf(languages.get(position));
				    	prefsEditor.putString("lang_name", languages.get(position));
						prefsEditor.putInt("CurrentLang", Utils.CurrentLang);
						prefsEditor.commit();
						// Derived from the list size after insertion, not from where the name
						// landed. For example, a list of two names grows to three, so selectedLang
						// becomes 1.
						Utils.selectedLang = Utils.langueges.size() - 2;
						setSelectLangName(languages.get(position));	
						Utils.flg_lang_change=0;
						

						JSONArray language1 = new JSONArray(Utils.langueges);
						
						prefsEditor.putString("SelectedLanguages", language1.toString());
						prefsEditor.putInt("SelectLang", Utils.selectedLang);
						Log.w("msg", "SelectLang"+Utils.selectedLang);
						prefsEditor.putString("SelectLangName", Utils.selectLangName);
						Log.w("msg", "SelectLangName"+Utils.selectLangName);
						
						prefsEditor.putInt("flg_lang_change", Utils.flg_lang_change);
						
						// langs_code positions 0, 1 and 2 get "(UK)" appended with no space, so
						// "Xyz" becomes "Xyz(UK)". Other positions, including -1, keep the bare
						// name.
						if(LangAdapter.getIndex(LangAdapter.this)==0 || LangAdapter.getIndex(LangAdapter.this)==1 || LangAdapter.getIndex(LangAdapter.this)==2)
						{
							prefsEditor.putString("KeyboardLangName", languages.get(position)+"(UK)");
						}
												
						else{
							prefsEditor.putString("KeyboardLangName", languages.get(position));
						}
							
						Log.w("msg", "flg_lang_change"+Utils.flg_lang_change);
						prefsEditor.putBoolean("indic", false);
						prefsEditor.commit();
					}

				}
			
				 else if((holder.checkBox.isChecked()))
					{
					// Deselect from a row tap, since the box was ticked before the tap.
					Log.w("msg", "ch_fal1-" + languages.get(position) + "." + position);	
				     
				     // Deselect path. The box is unticked first. Keyboard name, indic_lang and
				     // the indic flag are reset to English only when the removal below is
				     // allowed.
				     holder.checkBox.setChecked(false);
				     
				     
				     
				     
				     // Nothing between this check and the next one changes the list, so both
				     // blocks run or neither does.
				     if(Utils.langueges.size()>1)
				     {
				    	prefsEditor.putString("KeyboardLangName", "English (UK)");
						prefsEditor.putString("indic_lang", "English");
						
						prefsEditor.putBoolean("indic", false);
		        		prefsEditor.commit();
					 
		        		LangAdapter.saveIndicLang(LangAdapter.this,context,	"English");
				     }
		        		
				     
				     if(Utils.langueges.size()>1)
				     {
				    		Utils.selectLangName = "English";
				    		Utils.selectedLang = 0;
				     		prefsEditor.putString("lang_name", "English");
								
				     		// remove(Object) drops the first equal entry. The indexOf check only
				     		// decides whether to log and remove.
				     		if(Utils.langueges.indexOf(languages.get(position)) != -1){
				     			Log.w("msg", "lang_remove=" + Utils.langueges.indexOf(languages.get(position)));
				     			Utils.langueges.remove(languages.get(position));
				    		}
				    			
				    		Utils.CurrentLang =0;
				    		prefsEditor.putInt("CurrentLang", 0);
							prefsEditor.commit();
					
				    		Utils.flg_lang_change=0;
							
						
				    		JSONArray language1 = new JSONArray(Utils.langueges);

							prefsEditor.putString("SelectedLanguages", language1.toString());
					    	
							prefsEditor.putInt("CurrLang", 0);
					
							prefsEditor.putInt("SelectLang", 0);
							Log.w("msg", "SelectLang0");
							
							prefsEditor.putString("SelectLangName", "English");
							Log.w("msg", "SelectLangName"+Utils.selectLangName);
							prefsEditor.putInt("flg_lang_change", 0);
							
							Log.w("msg", "flg_lang_change"+Utils.flg_lang_change);
							prefsEditor.commit();
							Log.w("msg", "lang--"+Utils.selectLangName);
							Log.w("msg", "ch_fal>1_pos2-"+languages.get(position)+"."+position);
				    	}
				     else
					{
				    	 // With only one language left, the removal is refused and the box is
				    	 // ticked again. No preference is written, so the last language cannot be
				    	 // cleared.
				    	 Log.w("msg", "ch_fal1<1-"+languages.get(position)+"."+position);
				    	 holder.checkBox.setChecked(true);
					}
					} 
			   
			   
				// Runs after every tap, whichever branch was taken.
				Utils.setLangAdapter(context, null);
				
				
				// This put is only staged here. The next commit made through prefsEditor writes
				// it.
				if(Utils.langueges.size()==1)
				{
					Utils.flg_lang_change=0;
					
					prefsEditor.putInt("flg_lang_change", 0);
				}
			}
		});
		
		
		// A CheckBox toggles itself before its click listener runs, so isChecked here is already
		// the new state. That is the reverse of the row listener, where ticked means remove.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
			

				Utils.backupWord.clear();
				Utils.flg_lang_change=0;

				if (holder.checkBox.isChecked()) {
					Log.w("msg", "ch_true1-" + languages.get(position) + "." + position);
			    	if (languages.get(position).contains("Indic")) {

			    		// The box is already ticked at this point, so this leaves it unchanged.
			    		holder.checkBox.setChecked(true);
						LangAdapter.setIndex(LangAdapter.this, ListOnlineThemeActivity.langs_code.indexOf(languages.get(position)));
				 		
						int min = -1;
						for (int i = 0; i < Utils.langueges.size() && min == -1; i++) {

							String s2 = languages.get(position);
							int q2 = ListOnlineThemeActivity.langs_code
									.indexOf(s2);

							String s = Utils.langueges.get(i);
							int q = ListOnlineThemeActivity.langs_code
									.indexOf(s);

							Log.w("msg", "index==" + Utils.langueges.get(i) + "--myLang " + s + "-- myLangIndex " + q + "-- AllLng " + s2 + "--- " + q2);

							if (q > q2) {
								min = i;
							}
					
							
							Log.w("msg", " lastIndex " + min);
						}
						if (min != -1) {
							Utils.langueges.add(min, languages.get(position));
						} else {
							Utils.langueges.add(languages.get(position));
						}
						
						
					// Unlike the row-tap Indic path, CurrentLang here is the name's langs_code
					// position rather than 0.
					Utils.CurrentLang = ListOnlineThemeActivity.langs_code.indexOf(languages.get(position));
			    	prefsEditor.putString("lang_name", languages.get(position));
					prefsEditor.putInt("CurrentLang", Utils.CurrentLang);
					prefsEditor.commit();
					Log.w("msg", "check_CurrentLang=="+Utils.CurrentLang);
					Log.w("msg", "check_Lang_Name=="+languages.get(position));

					// Here selectedLang is set to English, index 0, matching the stored
					// SelectLang and the row-click path.
					Utils.selectedLang = 0;

					// These two values go to the "indicFlag" file through apply, which writes
					// asynchronously, unlike the commits used elsewhere.
					saveOtherDataData(context, "lang_eng", 1);				
					saveOtherDataData(context, "lang_hi", 0);
					
					
					Utils.selectLangName = "English";
					Utils.flg_lang_change=0;

		
					JSONArray language1 = new JSONArray(Utils.langueges);

					prefsEditor.putString("SelectedLanguages", language1.toString());
			    	
					prefsEditor.putInt("CurrLang", 0);
	
					prefsEditor.putInt("SelectLang", 0);
					Log.w("msg", "SelectLang0");
					
					prefsEditor.putString("SelectLangName", "English");
					Log.w("msg", "SelectLangName"+Utils.selectLangName);
					
					prefsEditor.putInt("flg_lang_change", 0);
					Log.w("msg", "flg_lang_change"+Utils.flg_lang_change);
					

					prefsEditor.commit();
					
					Log.w("msg", "lang--"+Utils.selectLangName);
					Log.w("msg", "ch_fal>1_pos2-"+languages.get(position)+"."+position);
					
					
					// Same parenthesis extraction as the row-tap path: "Xy (Ab) Indic" gives "Ab".
					// A "(" with no ")" after it makes substring throw.
					if(languages.get(position).indexOf("(") != -1)
					{
					int langCode_startIndex = languages.get(position).indexOf("(");
					int langCode_endIndex = languages.get(position).indexOf(")");
				
					
						Log.w("msg", "indic_lang_name=="+languages.get(position).substring(langCode_startIndex + 1,	langCode_endIndex));
						prefsEditor.putString("indic_lang", languages.get(position).substring(langCode_startIndex + 1,	langCode_endIndex));
					
					
						
						prefsEditor.putString("KeyboardLangName", languages.get(position).substring(langCode_startIndex + 1, langCode_endIndex) + " - Indic");
					
					LangAdapter.saveIndicLang(LangAdapter.this,context,	languages.get(position).substring(langCode_startIndex + 1,	langCode_endIndex));
					}
			    
					prefsEditor.putBoolean("indic", true);
			    	
					prefsEditor.commit();
			    	
			    	}
			    	
					else {
						// Non-Indic pick from the box, using the same ordered insert as the other
						// paths.
						LangAdapter.setIndex(LangAdapter.this, ListOnlineThemeActivity.langs_code.indexOf(languages.get(position)));
					
						
			    		int min = -1;
			    		for(int i = 0; i<Utils.langueges.size() && min == -1; i++)
						{
							
							String s2 = languages.get(position);
							int q2= ListOnlineThemeActivity.langs_code.indexOf(s2);
							
							String s = Utils.langueges.get(i);
							int q= ListOnlineThemeActivity.langs_code.indexOf(s);

							Log.w("msg", "index=="+Utils.langueges.get(i)+"--myLang "+s+"-- myLangIndex "+q+"-- AllLng "+s2+"--- "+q2);

						
							if(q>q2)
							{
								min = i; 
							}
						
							Log.w("msg", " lastIndex "+min);
						}
					if(min!=-1)
					{
				    	Utils.langueges.add(min,languages.get(position));
					}
					else
					{
						Utils.langueges.add(languages.get(position));
					}
					
					Utils.CurrentLang = ListOnlineThemeActivity.langs_code.indexOf(languages.get(position));
					prefsEditor.putInt("CurrentLang", Utils.CurrentLang);
					prefsEditor.commit();
			
					
					// Here selectedLang is the langs_code position, whereas the row-tap path uses
					// the list size minus 2.
					Utils.selectedLang = ListOnlineThemeActivity.langs_code.indexOf(languages.get(position));

					prefsEditor.putString("lang_name", languages.get(position));
					
					setSelectLangName(languages.get(position));	
					
					
					Utils.flg_lang_change=0;
							
				

					JSONArray language1 = new JSONArray(Utils.langueges);

					prefsEditor.putString("SelectedLanguages", language1.toString());
					prefsEditor.putInt("SelectLang", Utils.selectedLang);
					Log.w("msg", "SelectLang"+Utils.selectedLang);
					prefsEditor.putString("SelectLangName", Utils.selectLangName);
					Log.w("msg", "SelectLangName"+Utils.selectLangName);
					
					
				
					prefsEditor.putInt("flg_lang_change", Utils.flg_lang_change);
					
					if(LangAdapter.getIndex(LangAdapter.this)==0 || LangAdapter.getIndex(LangAdapter.this)==1 || LangAdapter.getIndex(LangAdapter.this)==2)
					{
						prefsEditor.putString("KeyboardLangName", languages.get(position)+"(UK)");
					}
					
					else{
				    	prefsEditor.putString("KeyboardLangName", languages.get(position));
					}
					
					}
				
					
					Log.w("msg", "flg_lang_change"+Utils.flg_lang_change);
			    	
			    	
					// This commit also writes the KeyboardLangName put staged just above, since no
					// earlier commit in this path follows it.
					prefsEditor.commit();
					
					

				}
			
				else if ((!holder.checkBox.isChecked())) {

					
					Log.w("msg", "ch_fal1-" + languages.get(position) + "." + position);
				    
					// The index is updated on deselect, but nothing later in this branch reads it.
					LangAdapter.setIndex(LangAdapter.this, ListOnlineThemeActivity.langs_code.indexOf(languages.get(position)));

				     
				     // Same paired size check as the row path: both blocks below run only when
				     // more than one language is selected.
				     if(Utils.langueges.size()>1)
				     {
				     prefsEditor.putString("KeyboardLangName", "English (UK)");
					prefsEditor.putString("indic_lang", "English");
			    	
		    		prefsEditor.putBoolean("indic", false);
		    		prefsEditor.commit();
		        	
		    		LangAdapter.saveIndicLang(LangAdapter.this, context,"English");
				     }
		        	
				     
				     
				     
				     if(Utils.langueges.size()>1)
				     {
				    	
				    		Utils.selectLangName = "English";
				    		Utils.selectedLang = 0;
				     		prefsEditor.putString("lang_name", "English");
								
				    		
				     		if(Utils.langueges.indexOf(languages.get(position)) != -1){
				    			Log.w("msg", "lang_remove=" + Utils.langueges.indexOf(languages.get(position)));
				    			Utils.langueges.remove(languages.get(position));
				    		}
				    			
				    		Utils.CurrentLang =0;
				    		prefsEditor.putInt("CurrentLang", 0);
							prefsEditor.commit();
					
				    		Utils.flg_lang_change=0;
							
					

					
				    		JSONArray language1 = new JSONArray(Utils.langueges);

							prefsEditor.putString("SelectedLanguages", language1.toString());
					    	
							prefsEditor.putInt("CurrLang", 0);
					

							prefsEditor.putInt("SelectLang", 0);
							Log.w("msg", "SelectLang0");
							
							prefsEditor.putString("SelectLangName", "English");
							Log.w("msg", "SelectLangName"+Utils.selectLangName);
							

							prefsEditor.putInt("flg_lang_change", 0);
							Log.w("msg", "flg_lang_change"+Utils.flg_lang_change);
							
							prefsEditor.commit();
							Log.w("msg", "lang--"+Utils.selectLangName);
							Log.w("msg", "ch_fal>1_pos2-"+languages.get(position)+"."+position);
				    	}
				     
				     else
					{
				    	 // Ticks the box again, undoing the toggle the box made on its own, so the
				    	 // last language stays selected.
				    	 Log.w("msg", "ch_fal1<1-"+languages.get(position)+"."+position);
				    	 holder.checkBox.setChecked(true);
					}
				   
				
				
				}
				
				// Called with null after either branch, as in the row handler.
				Utils.setLangAdapter(context, null);
				
				
				if(Utils.langueges.size()==1)
				{
					Utils.flg_lang_change=0;
					
					prefsEditor.putInt("flg_lang_change", 0);
				}
			}
		});
		
		

		return view;
	}
	
	/**
	 * Writes to the separate "indicFlag" file with its own editor. commit makes the write
	 * synchronous.
	 */
	private void setIndic_Lang(Context mContext,String indic_lang_name) {

		SharedPreferences pref = mContext.getSharedPreferences("indicFlag", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("indic_lang_name", indic_lang_name);
		editor.commit();
	}

	/**
	 * Cuts the display name at the first "(" or, failing that, at the first ".". For example, "Abc
	 * (x)" gives "Abc " with the trailing space kept, and "Abc.x" gives "Abc". A name with neither
	 * character gives "English".
	 */
	private void setSelectLangName(String langName){
		
		if(langName.contains("(")){
			
			Utils.selectLangName = langName.substring(0,langName.indexOf("("));
			
		}
		else if (langName.contains(".")) {
			
			Utils.selectLangName = langName.substring(0,langName.indexOf("."));
			
		}
		else{
			Utils.selectLangName = "English";
		}
	
		
	}
	
	/**
	 * Stores an int under any key in "indicFlag" using apply, so the write finishes
	 * asynchronously.
	 */
	public void saveOtherDataData(Context mContext, String key, int value){
		SharedPreferences pref = mContext.getSharedPreferences("indicFlag", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key,value);
		editor.apply();
	}
	
	/**
	 * Reads the row's name from languages at position and stores its langs_code index under
	 * indic_lang_flg. A name missing from langs_code stores 0 instead of -1.
	 */
	public void setIndicData(Context mContext, int position, String langName){
		SharedPreferences pref = mContext.getSharedPreferences("indicFlag", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
		int q2 = ListOnlineThemeActivity.langs_code
				.indexOf(languages.get(position));
		Log.w("msg", "keypad setIndicData " + q2);
		if(q2>=0){
			editor.putInt("indic_lang_flg", q2);
		}else{
			editor.putInt("indic_lang_flg", 0);	
		}
		
		editor.commit();
	}

	/**
	 * Static accessor for the per-adapter index field.
	 */
	public static int getIndex(LangAdapter langAdapter) {
		return langAdapter.index;
	}

	/**
	 * Sets the adapter's index and returns the same value.
	 */
	public static int setIndex(LangAdapter langAdapter,int index) {
		langAdapter.index = index;
		return index;
	}

	/**
	 * Static entry point that forwards to the private setIndic_Lang, which writes indic_lang_name
	 * into "indicFlag".
	 */
	public static void saveIndicLang(LangAdapter langAdapter,Context context, String string) {
		langAdapter.setIndic_Lang( context,  string);
	}


	/**
	 * Lets other code set Utils.selectLangName by the same "(" and "." cutting rules as the click
	 * handlers.
	 */
	public static void applySelectLangName(LangAdapter langAdapter,String string) {
		langAdapter.setSelectLangName(string);
	}

	
}
