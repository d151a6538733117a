/*
 * Shows a searchable list of speech-recognition languages for voice typing. On creation it binds
 * views and click listeners, then sends an ordered broadcast asking one recognizer package for its
 * supported language tags. The result receiver parses each tag into a Locale, stored in
 * supportedLocales at the same index as in supportedLanguages, and builds the list adapter. Typing
 * in the search field, or a SearchView query, filters by locale display names and pushes the
 * result into the shared static adapter. Banner ads follow the activity's resume, pause and
 * destroy.
 */
package com.gardevex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gardevex.adapter.VoiceTypingLangListAdapter;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;
import java.util.Locale;

public class VoiceTypingLangListActivity extends Activity implements SearchView.OnQueryTextListener{
    /**
     * Static, so it outlives any one instance; it stays null until the broadcast result arrives,
     * which is why every filter path checks it before use.
     */
    public static VoiceTypingLangListAdapter adapter1;
    private ImageView voice_close;
    private EditText editsearch;
    private ListView languageList;
    public ImageView backButton;
    public MaterialRippleLayout langBackButton;
    public MaterialRippleLayout searchLayout;
    public MaterialRippleLayout voiceCloseLayout;
    /**
     * Parallel to supportedLanguages: index i holds the Locale parsed from tag i, or null when the
     * tag has four or more dash parts. It stays null until the broadcast result arrives, and the
     * filter paths test it to know the data is ready.
     */
    public Locale[] supportedLocales;
    /**
     * Scratch value reused by the parsing loop, so afterwards it holds the last parsed locale; it
     * is reached through the static getter and setter at the end of the class.
     */
    private Locale currentLocale;
    public String selectedLang;
    public ArrayList<String> supportedLanguages = new ArrayList<>();
   /**
    * The list currently shown; it becomes a new filtered list, or the very same object as
    * supportedLanguages when the query is empty.
    */
   public ArrayList<String> filteredLanguages = new ArrayList<>();
    private SharedPreferences prefs1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_voice_typing_list);
        // Mode 0 is private; initValue reads the saved language from these preferences, so they
        // must be loaded before it runs.
        prefs1 = getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        // Views must be found before the listener setup and initValue touch them.
        findViewByIds();
        setAllClcik();
        initValue();
        checkAndShowAdWithRemote();
    }

    private void findViewByIds() {
        languageList = findViewById(R.id.lst);
        backButton =  findViewById(R.id.BackButton);
        langBackButton =  findViewById(R.id.lang_BackButton);
        searchLayout =  findViewById(R.id.search1_rel);
        voice_close =  findViewById(R.id.voice_close);
        voiceCloseLayout =  findViewById(R.id.lay_voice_close);
        editsearch = findViewById(R.id.voice_search);
    }

    private void initValue() {
        Intent mSpeechIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        // Limits delivery to that one package, so the result extras come from its recognizer.
        mSpeechIntent.setPackage("com.google.android.googlequicksearchbox");
        filteredLanguages=new ArrayList<>();

        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
        editsearch.setTypeface(Typeface.createFromAsset(getAssets(), "Poppins-Medium.ttf"));
        editsearch.setTextSize(18);
        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.w("msg","s===="+s);
                // A non-empty query filters only once supportedLocales exists, because getFilter
                // indexes into it; before the result arrives, or when the field is cleared, the
                // full list is restored.
                if (s.length() > 0 && !s.toString().matches("")  && supportedLocales!=null) {
                    filteredLanguages = getFilter(s.toString().toLowerCase());
                    if(adapter1!=null){
                        adapter1.setNewData(filteredLanguages);
                        adapter1.notifyDataSetChanged();
                    }
                } else {
                    filteredLanguages=supportedLanguages;
                    if(adapter1!=null){
                        adapter1.setNewData(filteredLanguages);
                        adapter1.notifyDataSetChanged();
                    }
                }
            }
        });

        // Saved tag under the lang_pos key, defaulting to en-IN; the adapter gets it to mark the
        // current choice.
        selectedLang=prefs1.getString("lang_pos", "en-IN");
        // The final receiver runs after the ordered broadcast completes; 1234 is the initial
        // result code, and the initial data and extras start empty for the recognizer to fill.
        sendOrderedBroadcast(mSpeechIntent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Passing true returns an empty Bundle instead of null when no extras were set, so
                // a reply without languages takes the missing-key branch.
                Bundle results = getResultExtras(true);
                if (results != null) {
                    if (results.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                        Log.i("TAG", "onReceive: EXTRA_SUPPORTED_LANGUAGES present");
                        supportedLanguages = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
                        Log.i("TAG", "onReceive: EXTRA_SUPPORTED_LANGUAGES size:  "+filteredLanguages.size());

                        filteredLanguages=supportedLanguages;
                        // Sized from filteredLanguages, which is the same list as
                        // supportedLanguages at this point, so the indexes line up one to one.
                        supportedLocales = new Locale[filteredLanguages.size()];

                        for (int i = 0; i < supportedLanguages.size(); i++) {
                            String s1 = supportedLanguages.get(i);
                            // "en" gives language only, and "en-IN" gives language "en" and
                            // country "IN". With three parts, the first is the language, the
                            // middle script subtag is skipped and the third is the country. Tags
                            // with four or more parts leave the slot null.
                            String[] language = s1.split("-");
                            // Reset for each tag so that an unmatched length stores null rather
                            // than the previous tag's locale.
                            currentLocale=null;
                            if(language.length==1) {
                                currentLocale = new Locale(""+language[0]);
                                Log.w("msg","" + language[0]);
                            }else if(language.length==2) {
                                currentLocale = new Locale(""+language[0], ""+language[1]);
                                Log.w("msg",language[0] + "()" + language[1]);
                            }else if(language.length==3) {
                                Log.w("msg",language[0] + "-"+language[1]+"()" + language[2]);
                                // For example, sr-Latn-RS splits into three parts and gives
                                // Locale("sr", "RS").
                                currentLocale = new Locale(""+language[0], ""+language[2]);
                            }
                            supportedLocales[i]=currentLocale;
                        }
                        String sel_pos="";
                        // Stays 0 unless an en-IN entry exists; if several match, the last
                        // matching index wins.
                        int pos=0;
                        for (int i=0;i < filteredLanguages.size(); i++) {
                            Log.w("msg","LANg. NAme--"+supportedLocales[i].getDisplayName());
                            Log.w("msg","LANg. pos--"+filteredLanguages.get(i));
                            // The pattern has no regex metacharacters, so this is a plain
                            // whole-string comparison; the same holds for the saved tag used as a
                            // pattern below.
                            if(filteredLanguages.get(i).matches("en-IN"))
                                pos=i;
                            if(selectedLang.matches(filteredLanguages.get(i))){
                                sel_pos=supportedLocales[i].getDisplayName();
                            }
                            // While no display name has been found, sel_pos falls back to the tag
                            // en-IN; the value is only logged.
                            if(sel_pos.equals("") || sel_pos.equals(null)){
                                sel_pos="en-IN";
                            }

                        }
                        Log.w("msg","Sel_voice=="+sel_pos);
                        // The adapter is created only here, with the default index and the saved
                        // tag, so filtering before this point changes nothing on screen.
                        adapter1 = new VoiceTypingLangListAdapter(VoiceTypingLangListActivity.this, filteredLanguages,pos,selectedLang);
                        languageList.setAdapter(adapter1);
                    } else {
                        Log.w("TAG", "onReceive: missing EXTRA_SUPPORTED_LANGUAGES");
                    }
                } else {
                    Log.w("TAG", "onReceive: Bundle null");
                }
            }
        }, null, 1234, null, null);
    }

    private void hidenavView() {
        // Immersive sticky keeps the navigation bar hidden, and it reappears only briefly after a
        // swipe from the edge.
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void setAllClcik() {
        // The icon and its ripple wrapper get the same listener, so a tap on either area behaves
        // the same.
        langBackButton.setOnClickListener(new BackClickListener());
        backButton.setOnClickListener(new BackClickListener());
        voice_close.setOnClickListener(new ClearTextClickListener());
        voiceCloseLayout.setOnClickListener(new ClearTextClickListener());
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling.
        return false;
    }

    public void checkAndShowAdWithRemote() {
        // Banner shows only when remote config enables it and the is_remove_ads flag is not set;
        // otherwise the ad layout is hidden.
        if (Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled) && !PreferenceManager.getBooleanData(VoiceTypingLangListActivity.this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this);
        } else {
            BannerAds.hideLay(this);
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Mirrors the search field's watcher for SearchView queries; returning true marks the
        // change as handled.
        if (newText.length() > 0 && !newText.matches("")  && supportedLocales!=null) {
            filteredLanguages = getFilter(newText.toLowerCase());
            if(adapter1!=null){
                adapter1.setNewData(filteredLanguages);
                adapter1.notifyDataSetChanged();
            }
        } else {
            filteredLanguages=supportedLanguages;
            if(adapter1!=null){
                adapter1.setNewData(filteredLanguages);
                adapter1.notifyDataSetChanged();
            }
        }
        return true;
    }

    public class BackClickListener implements View.OnClickListener {

        /**
         * Private constructor, so only code inside this activity creates these listeners.
         */
        private BackClickListener() {}

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    public class ClearTextClickListener implements View.OnClickListener {

        private ClearTextClickListener() {}

        @Override
        public void onClick(View view) {
            // Clearing the text fires afterTextChanged with an empty value, which restores the
            // full language list.
            getSearchEditText(VoiceTypingLangListActivity.this).getText().clear();
        }
    }

    /**
     * Walks the full supportedLanguages list, not the previous filter result, and relies on
     * supportedLocales having the same length. A tag is kept if its language name, written in that
     * language, or its full display name in the default locale contains the query. Example: "deu"
     * keeps de-DE through "Deutsch", and "germ" keeps it through "German (Germany)" on an English
     * device.
     */
    public ArrayList<String> getFilter(String name) {
        ArrayList<String> filteredLanguages = new ArrayList<>(); // Alloc outside loop
        for (int i = 0; i < supportedLanguages.size(); i++) {
            if (supportedLocales[i].getDisplayLanguage(supportedLocales[i]).toLowerCase().contains(name.toLowerCase())) {
                filteredLanguages.add(supportedLanguages.get(i));
            }else if(supportedLocales[i].getDisplayName().toLowerCase().contains(name.toLowerCase())) {
                filteredLanguages.add(supportedLanguages.get(i));
            }
        }
        return filteredLanguages;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops focus from the search field when the screen returns, so it does not start out
        // focused for input.
        editsearch.clearFocus();
        BannerAds.resumeAd(this);
    }

    @Override
    public void onDestroy() {
        // The ad is torn down before the activity's own destroy runs.
        BannerAds.destroyAd(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(this);
    }

    @Override
    public void onBackPressed() {
        // From SDK 16 on, finishAffinity also finishes the activities below this one in the task
        // that share its affinity; older versions only finish this one.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (Build.VERSION.SDK_INT >= 16)
            finishAffinity();
        else
            finish();
        InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED brings the soft keyboard up after the screen closes.
        imeManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Static accessors expose private fields of a given instance; ClearTextClickListener reaches
     * the search field through getSearchEditText.
     */
    public static Locale getCurrentLocale(VoiceTypingLangListActivity voiceTypingLangListActivity) {
        return voiceTypingLangListActivity.currentLocale;
    }

    /**
     * Returns the locale it was given, so the call can be used inline.
     */
    public static Locale setCurrentLocale(VoiceTypingLangListActivity voiceTypingLangListActivity, Locale locale) {
        voiceTypingLangListActivity.currentLocale=locale;
        return locale;
    }

    public static ListView getLanguageList(VoiceTypingLangListActivity voiceTypingLangListActivity) {
        return voiceTypingLangListActivity.languageList;
    }

    public static EditText getSearchEditText(VoiceTypingLangListActivity voiceTypingLangListActivity) {
        return voiceTypingLangListActivity.editsearch;
    }
}
