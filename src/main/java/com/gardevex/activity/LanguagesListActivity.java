/*
 * Shows a searchable list of keyboard language labels with a back button and an optional bottom
 * banner ad. onCreate fills both the static ListOnlineThemeActivity.langs_code list and this
 * activity's own langs list with the same hard-coded labels. It then binds langs to a LangAdapter
 * kept in a static field and wires an EditText whose changes narrow the list through getFilter.
 * The current result lives in filter_lang, which holds either a new filtered list or the langs
 * object itself when the query is empty. The SearchView query callback filters the same way but
 * hands its result to VoiceTypingLangListActivity.adapter1 instead of this screen's adapter.
 */
package com.gardevex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gardevex.Utility.Utils;
import com.gardevex.adapter.LangAdapter;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class LanguagesListActivity extends Activity implements SearchView.OnQueryTextListener {


    public MaterialRippleLayout backLayout;
    public ListView listView;
    /**
     * Static, so one reference is shared by every instance of this activity; onCreate overwrites
     * it and onDestroy clears it only while it still belongs to the closing instance.
     */
    public static LangAdapter adapter;
    private EditText editsearch;
    /**
     * Starts as an empty list so getLangs does not return null before onCreate runs; addLanguages
     * swaps in a new, filled list before the adapter is built.
     */
    private ArrayList<String> langs = new ArrayList<>();
    /**
     * Null until the search text first changes; afterwards it is either a fresh filtered list or
     * the same object as langs.
     */
    private ArrayList<String> filter_lang;
    private ImageView voice_close;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_languages);
        // Fills the static langs_code list early; it is rebuilt once more after the views are set
        // up.
        addLang_code();
        // Chooses between loading and hiding the bottom banner; the two conditions are in
        // checkAndShowAdWithRemote.
        checkAndShowAdWithRemote();


        backLayout = (MaterialRippleLayout) findViewById(R.id.lang_back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
        editsearch = (EditText) findViewById(R.id.voice_search);
        voice_close = (ImageView) findViewById(R.id.voice_close);
        editsearch.setTextSize(18);
        voice_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with an empty Editable, which takes the
                // else branch and restores the full list.
                getEditSearch(LanguagesListActivity.this).getText().clear();
            }
        });
        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Non-empty text filters and empty text resets; matches("") is true only for the
                // empty string, so it agrees with the length test.
                if ((s.length() > 0)
                        && !s.toString().matches("")
                        && getLangs(LanguagesListActivity.this) != null

                        ) {


                    // The query is lowercased here because getFilter lowercases only the labels.
                    // Example: typing "Dutch" becomes "dutch" and yields "Nederlands (Dutch)" and
                    // "België(Dutch)".
                    setFilterLang(LanguagesListActivity.this, getFilter(s.toString().toLowerCase()));

                    // listView and adapter are both assigned in onCreate, before the user can type
                    // into the field.
                    if (listView != null
                            ) {


                        adapter.setNewData(getFilterLang(LanguagesListActivity.this));
                        adapter.notifyDataSetChanged();

                    }


                } else {


                    // Points filter_lang at the langs object itself rather than a copy, so the
                    // adapter receives the full list.
                    setFilterLang(LanguagesListActivity.this, getLangs(LanguagesListActivity.this));
                    if (adapter != null
                            ) {

                        adapter.setNewData(getFilterLang(LanguagesListActivity.this));
                        adapter.notifyDataSetChanged();

                    }


                }


            }
        });

        listView = (ListView) findViewById(R.id.listlang);


        // Utils.langueges is a shared list; when it is empty it is seeded with the three English
        // layouts, and Utils.setLangAdapter is then called with a null second argument.
        if (Utils.langueges.size() <= 0) {
            // If no languages fetched then show this default  language
            Utils.langueges.add("English");
            Utils.langueges.add("English(AZERTY)");
            Utils.langueges.add("English(QWERTZ)");
            Utils.setLangAdapter(LanguagesListActivity.this, null);
        }

        // Assigned an empty list, then replaced at once by addLang_code, which creates its own new
        // list; the result is the same 66 labels as after the first call.
        ListOnlineThemeActivity.langs_code = new ArrayList<>();
        LanguagesListActivity.addLang_code();


        // langs must be filled before the adapter is constructed, because the adapter starts with
        // that list object; the filter paths later pass it other lists through setNewData.
        addLanguages();
        adapter = new LangAdapter(LanguagesListActivity.this, langs);
        listView.setAdapter(adapter);


    }

    /**
     * Static accessor used by the clear-button listener to reach this instance's search field.
     */
    public static EditText getEditSearch(LanguagesListActivity mContext) {
        return mContext.editsearch;
    }


    /**
     * Replaces ListOnlineThemeActivity.langs_code with a new list of 66 display labels. They match
     * addLanguages entry for entry and in the same order, so editing one method without the other
     * makes the two lists differ.
     */
    public static void addLang_code() {

        ListOnlineThemeActivity.langs_code = new ArrayList<>();

        ListOnlineThemeActivity.langs_code.add("English");

        ListOnlineThemeActivity.langs_code.add("English(AZERTY)");
        ListOnlineThemeActivity.langs_code.add("English(QWERTZ)");

        ListOnlineThemeActivity.langs_code.add("العربية (Arabic)");
        ListOnlineThemeActivity.langs_code.add("български (Bulgarian)");
        ListOnlineThemeActivity.langs_code.add("català (Catalan)");

        ListOnlineThemeActivity.langs_code.add("hrvatski (Croatian)");

        ListOnlineThemeActivity.langs_code.add("čeština (Czech)");
        ListOnlineThemeActivity.langs_code.add("dansk (Danish)");
        ListOnlineThemeActivity.langs_code.add("Nederlands (Dutch)");
        ListOnlineThemeActivity.langs_code.add("België(Dutch)");
        ListOnlineThemeActivity.langs_code.add("français (French)");
        ListOnlineThemeActivity.langs_code.add("suomi (Finnish)");

        ListOnlineThemeActivity.langs_code.add("ქართული (Georgian)");

        ListOnlineThemeActivity.langs_code.add("ქართული (German)");
        ListOnlineThemeActivity.langs_code.add("Ελληνικά (Greek)");
        ListOnlineThemeActivity.langs_code.add("Ελληνικά (Greek) - Indic / A→Από");

        ListOnlineThemeActivity.langs_code.add("(Hebrew) עברית ");


        ListOnlineThemeActivity.langs_code.add("हिन्दी (Hindi)");
        ListOnlineThemeActivity.langs_code.add("हिन्दी (Hindi) - Indic / A→अ");

        ListOnlineThemeActivity.langs_code.add("ગુજરાતી (Gujarati) - Indic / A→અ");

        ListOnlineThemeActivity.langs_code.add("தமிழ் (Tamil) - Indic / A→அ");

        ListOnlineThemeActivity.langs_code.add("ಕೆನಾಡಾ (Kannada) - Indic / A→ಅ");
        ListOnlineThemeActivity.langs_code.add("বাঙালি (Bengali) - Indic / A→অ");

        ListOnlineThemeActivity.langs_code.add("मराठी (Marathi) - Indic / A→अ");

        ListOnlineThemeActivity.langs_code.add("ਪੰਜਾਬੀ (Punjabi) - Indic / A→ਆ");

        ListOnlineThemeActivity.langs_code.add("नेपाली (Nepali) - Indic / A→अ");
        ListOnlineThemeActivity.langs_code.add("తెలుగు (telugu) - Indic / A→అ");
        ListOnlineThemeActivity.langs_code.add("A→ا  / اردو (Urdu) - Indic");
        ListOnlineThemeActivity.langs_code.add("magyar (Hungarian)");
        ListOnlineThemeActivity.langs_code.add("italiano (Italian)");
        ListOnlineThemeActivity.langs_code.add("日本語 (Japanese)");

        ListOnlineThemeActivity.langs_code.add("日本語 (Japanese) - Indic / A→あ");

        ListOnlineThemeActivity.langs_code.add("한국어 (Korean");
        ListOnlineThemeActivity.langs_code.add("한국어 (South-Korean)");
        ListOnlineThemeActivity.langs_code.add("lietuvių (Lithuanian)");
        ListOnlineThemeActivity.langs_code.add("Bahasa Melayu (Malay)");

        ListOnlineThemeActivity.langs_code.add("Bahasa Melayu (Malay) - Indic / A→എ");

        ListOnlineThemeActivity.langs_code.add("norsk bokmål (Norwegian)");
        ListOnlineThemeActivity.langs_code.add("فارسی (Persian)");
        ListOnlineThemeActivity.langs_code.add("polski (Polish)");
        ListOnlineThemeActivity.langs_code.add("português (Portuguese)");
        ListOnlineThemeActivity.langs_code.add("română (Romanian)");

        ListOnlineThemeActivity.langs_code.add("русский (Russian)");

        ListOnlineThemeActivity.langs_code.add("русский (Russian) - Indic / A→Я");

        ListOnlineThemeActivity.langs_code.add("Српски (Serbian)");

        ListOnlineThemeActivity.langs_code.add("Српски (Serbian) - Indic / A→\u0410");

        ListOnlineThemeActivity.langs_code.add("español (Spanish)");
        ListOnlineThemeActivity.langs_code.add("slovenčina (Slovak)");
        ListOnlineThemeActivity.langs_code.add("svenska (Swedish)");
        ListOnlineThemeActivity.langs_code.add("talalog (talalog)");
        ListOnlineThemeActivity.langs_code.add("ไทย (Thai)");
        ListOnlineThemeActivity.langs_code.add("Türkçe (Turkish)");
        ListOnlineThemeActivity.langs_code.add("Türkçe (Turkish Fkey)");

        ListOnlineThemeActivity.langs_code.add("Українська (Ukrainian)");
        ListOnlineThemeActivity.langs_code.add("اردو (Urdu)");
        ListOnlineThemeActivity.langs_code.add("Türkçe (Vietnamese)");
        ListOnlineThemeActivity.langs_code.add("\u5009\u9821 (Chinese-Simplified)");
        ListOnlineThemeActivity.langs_code.add("注音 (Chinese)");
        ListOnlineThemeActivity.langs_code.add("\u901f\u9821 (Chinese-Traditional)");
        ListOnlineThemeActivity.langs_code.add("беларускі (Belarusian)");
        ListOnlineThemeActivity.langs_code.add("eesti (Estonian)");
        ListOnlineThemeActivity.langs_code.add("íslenska (Icelandic)");
        ListOnlineThemeActivity.langs_code.add("Kirghiz (Kirghiz)");
        ListOnlineThemeActivity.langs_code.add("latviešu (Latvian)");
        ListOnlineThemeActivity.langs_code.add("Македонски (Macedonain)");


    }

    /**
     * Returns the live langs object, not a copy, as a raw ArrayList.
     */
    public static ArrayList getLangs(LanguagesListActivity splashActivity) {

        return splashActivity.langs;

    }

    public static ArrayList getFilterLang(LanguagesListActivity languagesListActivity) {
        return languagesListActivity.filter_lang;
    }

    /**
     * Stores the given list without copying it and returns that same reference.
     */
    public static ArrayList setFilterLang(LanguagesListActivity languagesListActivity, ArrayList<String> filter) {
        languagesListActivity.filter_lang = filter;

        return languagesListActivity.filter_lang;
    }

    /**
     * Builds a new langs list instead of appending, so repeated calls never duplicate entries; an
     * adapter built on the old list keeps the old object.
     */
    public void addLanguages() {

        this.langs = new ArrayList<>();

        langs.add("English");

        langs.add("English(AZERTY)");
        langs.add("English(QWERTZ)");
        langs.add("العربية (Arabic)");

        langs.add("български (Bulgarian)");

        langs.add("català (Catalan)");


        langs.add("hrvatski (Croatian)");


        langs.add("čeština (Czech)");
        langs.add("dansk (Danish)");
        langs.add("Nederlands (Dutch)");
        langs.add("België(Dutch)");
        langs.add("français (French)");
        langs.add("suomi (Finnish)");

        langs.add("ქართული (Georgian)");


        langs.add("ქართული (German)");
        langs.add("Ελληνικά (Greek)");
        langs.add("Ελληνικά (Greek) - Indic / A→Από");

        langs.add("(Hebrew) עברית ");

        langs.add("हिन्दी (Hindi)");
        langs.add("हिन्दी (Hindi) - Indic / A→अ");

        langs.add("ગુજરાતી (Gujarati) - Indic / A→અ");

        langs.add("தமிழ் (Tamil) - Indic / A→அ");


        langs.add("ಕೆನಾಡಾ (Kannada) - Indic / A→ಅ");
        langs.add("বাঙালি (Bengali) - Indic / A→অ");


        langs.add("मराठी (Marathi) - Indic / A→अ");


        langs.add("ਪੰਜਾਬੀ (Punjabi) - Indic / A→ਆ");
        langs.add("नेपाली (Nepali) - Indic / A→अ");

        langs.add("తెలుగు (telugu) - Indic / A→అ");

        langs.add("A→ا  / اردو (Urdu) - Indic");


        langs.add("magyar (Hungarian)");
        langs.add("italiano (Italian)");
        langs.add("日本語 (Japanese)");


        langs.add("日本語 (Japanese) - Indic / A→あ");

        langs.add("한국어 (Korean");

        langs.add("한국어 (South-Korean)");
        langs.add("lietuvių (Lithuanian)");
        langs.add("Bahasa Melayu (Malay)");
        langs.add("Bahasa Melayu (Malay) - Indic / A→എ");

        langs.add("norsk bokmål (Norwegian)");
        langs.add("فارسی (Persian)");
        langs.add("polski (Polish)");
        langs.add("português (Portuguese)");
        langs.add("română (Romanian)");


        langs.add("русский (Russian)");

        langs.add("русский (Russian) - Indic / A→Я");

        langs.add("Српски (Serbian)");

        langs.add("Српски (Serbian) - Indic / A→\u0410");
        langs.add("español (Spanish)");
        langs.add("slovenčina (Slovak)");
        langs.add("svenska (Swedish)");
        langs.add("talalog (talalog)");
        langs.add("ไทย (Thai)");
        langs.add("Türkçe (Turkish)");
        langs.add("Türkçe (Turkish Fkey)");


        langs.add("Українська (Ukrainian)");
        langs.add("اردو (Urdu)");
        langs.add("Türkçe (Vietnamese)");
        langs.add("\u5009\u9821 (Chinese-Simplified)");
        langs.add("注音 (Chinese)");
        langs.add("\u901f\u9821 (Chinese-Traditional)");
        langs.add("беларускі (Belarusian)");
        langs.add("eesti (Estonian)");
        langs.add("íslenska (Icelandic)");
        langs.add("Kirghiz (Kirghiz)");
        langs.add("latviešu (Latvian)");
        langs.add("Македонски (Macedonain)");


    }

    /**
     * Follows the same branches as the EditText watcher, but the result goes to
     * VoiceTypingLangListActivity.adapter1, and only when that adapter exists; this activity's own
     * adapter is not touched. filter_lang is updated in either case.
     */
    @Override
    public boolean onQueryTextChange(String query) {


        if ((query.length() > 0)
                && !query.matches("")
                && langs != null

                ) {


            // Example: the query "Dutch" becomes "dutch", so filter_lang receives the two Dutch
            // labels in langs order.
            filter_lang = getFilter(query.toLowerCase());

            if (VoiceTypingLangListActivity.adapter1 != null
                    ) {


                VoiceTypingLangListActivity.adapter1.setNewData(filter_lang);
                VoiceTypingLangListActivity.adapter1.notifyDataSetChanged();

            }


        } else {


            // filter_lang becomes the langs object itself, so adapter1 is handed this activity's
            // full list.
            filter_lang = langs;
            if (VoiceTypingLangListActivity.adapter1 != null
                    ) {

                VoiceTypingLangListActivity.adapter1.setNewData(filter_lang);
                VoiceTypingLangListActivity.adapter1.notifyDataSetChanged();

            }

        }


        // Returning true tells the SearchView the change was handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default action.
        return false;
    }

    public void checkAndShowAdWithRemote() {
        // The banner loads only when the remote config flag is true and the stored is_remove_ads
        // preference is false; any other combination hides the banner.
        if (Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled) && !PreferenceManager.getBooleanData(LanguagesListActivity.this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(LanguagesListActivity.this);
        } else {
            BannerAds.hideLay(LanguagesListActivity.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the resume on to the banner, matching the pause in onPause.
        BannerAds.resumeAd(LanguagesListActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(LanguagesListActivity.this);
    }

    @Override
    public void onDestroy() {
        BannerAds.destroyAd(LanguagesListActivity.this);
        // A newer instance may already have put its own adapter into the static field; clearing
        // the field only when this list still shows it keeps that newer adapter intact.
        if (listView != null && listView.getAdapter() == adapter) {
            adapter = null;
        }
        super.onDestroy();
    }

    /**
     * Case-insensitive substring match over langs that keeps langs order. An empty query would
     * match every label, since contains("") is always true, but both callers send empty text to
     * their reset branch instead.
     */
    public ArrayList<String> getFilter(String query) {
        ArrayList<String> autofilter_list = new ArrayList<>();

        for (int i = 0; i < langs.size(); i++) {
            // Only the label is lowercased here, using the default locale; a query with capitals
            // such as "Dutch" would match nothing, because "nederlands (dutch)" does not contain
            // it.
            if (langs.get(i).toLowerCase().contains(query))
                autofilter_list.add(langs.get(i));

        }

        // Always a new list, possibly empty, which the callers hand to the adapter as is.
        return autofilter_list;

    }
}
