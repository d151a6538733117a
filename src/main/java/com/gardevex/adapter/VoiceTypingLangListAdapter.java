package com.gardevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gardevex.preference.PreferenceManager;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The speech-recognition languages (tags such as "en-IN") by their display names; the one the
 * voice typing uses (prefs lang_pos) is ticked, and a tap makes a language that one.
 */
public class VoiceTypingLangListAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<String> languages;
    private String selectedLang;

    public VoiceTypingLangListAdapter(Context context, ArrayList<String> languages, int defaultPosition, String selectedLang) {
        this.context = context;
        this.languages = languages;
        this.selectedLang = selectedLang != null && languages.contains(selectedLang) ? selectedLang
                : languages.isEmpty() ? selectedLang : languages.get(defaultPosition);
    }

    public void setNewData(ArrayList<String> languages) {
        this.languages = languages;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
        }
        String tag = languages.get(position);
        ((TextView) view.findViewById(R.id.textlang)).setText(Locale.forLanguageTag(tag).getDisplayName());
        ((CheckBox) view.findViewById(R.id.langselection)).setChecked(tag.equals(selectedLang));
        view.setOnClickListener(v -> {
            selectedLang = tag;
            PreferenceManager.saveData(context, "lang_pos", tag);
            notifyDataSetChanged();
        });
        return view;
    }
}
