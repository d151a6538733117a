/*
 * Lists fancy fonts offered by a server and downloads the one the user picks. onCreate binds the
 * views and starts Get_FAncyFont, which posts the stored app version and turns the JSON reply's
 * fancy_font_list into FancyFontModel rows shown through OnlineFancyFontAdapter. onItemClick takes
 * a row position and runs a task that saves that font's text under a Fancy_Font folder and decodes
 * each line into a string table. On success it adds a display name and the table to FancyFont's
 * static lists, stores both in preferences and marks the row offline. The static act field must be
 * set in onCreate before preLoadAd reads it.
 */
package com.gardevex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.gardevex.Model.FancyFont;
import com.gardevex.Model.FancyFontModel;
import com.gardevex.Utility.ObjectSerializer;
import com.gardevex.adapter.OnlineFancyFontAdapter;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.allURL;
import com.gardevex.view.DonutProgress;
import com.vn.neon.gardevex.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FancyFontDownloadActivity extends Activity {
    /**
     * Display names chosen by row position when a download succeeds; positions at or past its
     * length use the server's file name instead.
     */
    public static String[] fancyfontarrsss = new String[]{
            "\u04aa\u042f\u0414\u046f\u04b0\u04b0 \u0492\u04e9\u048bt.",
            "j\u0446ll\u0457\u0451\u0438 f\u043e\u0438\u0442.",
            "\u10e5\u10aei\u10d4\u10c4f\u10e2\u10b6\u10a0.",
            "t\u03c3\u03c3\u03b7 \u0192\u03c3\u03b7t.",
            "\ud83c\udde7 \ud83c\uddee \ud83c\uddec \ud83c\uddeb \ud83c\uddf4 \ud83c\uddf3 \ud83c\uddf9.",
            "\u2669\u1e73\u2135! \u1e1f\u273a\u2135\u0442.",
            "\u2128\u03b5\u044f\u00f8 \u1e1f\u00f8\u03b7\u22a5.",
            "\u054f\u03f2\u027e\u0251\u0539 \u0192\u0585\u0572\u0535.",
            "\u03c2\u042f\u2211\u2206\u3115\u311a\uff93\u25ca\u0438\u026c.",
            "d\u0308o\u0308t\u0308t\u0308e\u0308d\u0308 f\u0308o\u0308n\u0308t\u0308.",
            "b\u0305\u0332a\u0305\u0332r\u0305\u0332s\u0305\u0332 f\u0305\u0332o\u0305\u0332n\u0305\u0332t\u0305\u0332.",
            "\u029f\u0131\u1e6d\u1e6d\u029f\u0454 \u0262\u044f\u0467\u1e45\u0500 \u0493\u020f\u1e45\u1e6d.",
            "m\u032bu\u032bs\u032bt\u032ba\u032bc\u032bh\u032be\u032b f\u032bo\u032bn\u032bt\u032b.",
            "p\u0303\u0330s\u0303\u0330k\u0303\u0330i\u0303\u0330  f\u0303\u0330o\u0303\u0330n\u0303\u0330t\u0303\u0330.",
            "|b\u0305\u0332||o\u0305\u0332||x\u0305\u0332||e\u0305\u0332||d\u0305\u0332| |f\u0305\u0332||o\u0305\u0332||n\u0305\u0332||t\u0305\u0332|.",
            "w\u0302\u032co\u0302\u032co\u0302\u032cp\u0302\u032cp\u0302\u032cp\u0302\u032c f\u0302\u032co\u0302\u032cn\u0302\u032ct\u0302\u032c.",
            "s\u031et\u031ea\u031en\u031ed\u031ey\u031e f\u031eo\u031en\u031et\u031e.",
            "c\u033d\u0353r\u033d\u0353o\u033d\u0353s\u033d\u0353s\u033d\u0353e\u033d\u0353d\u033d\u0353 f\u033d\u0353o\u033d\u0353n\u033d\u0353t\u033d\u0353.",
            "p\u0306o\u0306\u032fp\u0306 s\u0306\u032ft\u0306\u032fa\u0306\u032fn\u0306\u032fd\u0306\u032f f\u0306\u032fo\u0306\u032fn\u0306\u032ft\u0306\u032f.",
            "t\u03b1tt\u03c3\u03c3 \u0192\u03c3\u03b7t.",
            "f\u028a\u03b7\u043a\u0457\u212e\u212e f\u25ce\u03b7\u2020.",
            "\u03c9\u053b!\u2135\u043a\u1e67 \u1e1f\u273a\u2135\u0442.",
            "\u044a\u0433\ufee8\u09e8\u09e8\u10e7 \u0562\u0585\u057c\u0567."
    };
    /**
     * Assigned in onCreate; preLoadAd passes it to PreferenceManager, so it must be set before
     * that call.
     */
    public static FancyFontDownloadActivity act;
    public TextView loadingText;
    /**
     * Rows built from the server reply; both adapters share this list, and onItemClick indexes it
     * by row position.
     */
    public ArrayList<FancyFontModel> fancyFontList;
    public OnlineFancyFontAdapter adapter;
    public ListView listView;
    public MaterialRippleLayout rippleLayout;
    /**
     * Folder the download task writes into; each download reassigns it through setFile.
     */
    private File file;

    /**
     * Static accessor the anonymous download task uses to read the private file field.
     */
    public static File getFile(FancyFontDownloadActivity fancyFontDownloadActivity) {
        return fancyFontDownloadActivity.file;
    }

    /**
     * Stores the folder on the activity and returns the same File, so the caller can use the
     * result directly.
     */
    public static File setFile(FancyFontDownloadActivity fancyFontDownloadActivity, File file) {
        fancyFontDownloadActivity.file = file;
        return file;
    }

    /**
     * Public entry to decodeUnicode; the download task calls it once for each line it reads.
     */
    public static String decodeFontLine(String str) {
        return decodeUnicode(str);
    }

    // Resolves \\uXXXX, \\t, \\r, \\n and \\f escapes in a line of text
    private static String decodeUnicode(String str) {
        int length = str.length();
        StringBuffer stringBuffer = new StringBuffer(length);
        int i = 0;
        while (i < length) {
            int i2 = i + 1;
            char charAt = str.charAt(i);
            if (charAt == '\\') {
                i = i2 + 1;
                charAt = str.charAt(i2);
                if (charAt == 'u') {
                    int value = 0;
                    int i3 = 0;
                    while (i3 < 4) {
                        int i4 = i + 1;
                        char charAt2 = str.charAt(i);
                        switch (charAt2) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // 48 is the code of '0', so a digit adds its own value; for
                                // example, '7' adds 7.
                                value = ((value << 4) + charAt2) - 48;
                                break;
                            default:
                                switch (charAt2) {
                                    case 'A':
                                    case 'B':
                                    case 'C':
                                    case 'D':
                                    case 'E':
                                    case 'F':
                                        // 65 is the code of 'A', so A to F add 10 to 15; the
                                        // lowercase branch below does the same with 97.
                                        value = ((value << 4) + 10) + (charAt2 - 65);
                                        break;
                                    default:
                                        switch (charAt2) {
                                            case 'a':
                                            case 'b':
                                            case 'c':
                                            case 'd':
                                            case 'e':
                                            case 'f':
                                                value = ((value << 4) + 10) + (charAt2 - 97);
                                                break;
                                            default:
                                                // Any other character inside the four digits aborts
                                                // the whole line; in the download task this reaches
                                                // the catch that returns false.
                                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                                        }
                                }
                        }
                        i3++;
                        i = i4;
                    }
                    stringBuffer.append((char) value);
                } else {
                    // Only t, r, n and f are mapped; any other escaped character, such as a second
                    // backslash, is appended as written, so \\ becomes one backslash.
                    if (charAt == 't') {
                        charAt = '\t';
                    } else if (charAt == 'r') {
                        charAt = '\r';
                    } else if (charAt == 'n') {
                        charAt = '\n';
                    } else if (charAt == 'f') {
                        charAt = '\f';
                    }
                    stringBuffer.append(charAt);
                }
            } else {
                stringBuffer.append(charAt);
                i = i2;
            }
        }
        return stringBuffer.toString();
    }

    private void findViewByIds() {
        this.listView = (ListView) findViewById(R.id.listView1);
        this.loadingText = (TextView) findViewById(R.id.textView2);
        this.rippleLayout = (MaterialRippleLayout) findViewById(R.id.fancy_ripple_lay);
    }

    /**
     * The adapter is bound to the still-empty list first. execute returns at once, so this notify
     * runs before any rows arrive, and Get_FAncyFont later binds a fresh adapter.
     */
    private void getAllData() {
        this.adapter = new OnlineFancyFontAdapter(this, this.fancyFontList);
        this.listView.setAdapter(this.adapter);
        try {
            new Get_FAncyFont().execute(new String[]{allURL.FANCY_FONT});
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    private void hideView() {
        // A remote config flag decides this, so the navigation view is hidden only when that flag
        // is true.
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }

    private void initValue() {
        this.fancyFontList = new ArrayList();
    }

    private void preLoadAd() {
        // The banner loads only when the remote flag is on and is_remove_ads is not set; in every
        // other case the ad layout is hidden.
        if (Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled)) {
            if (!PreferenceManager.getBooleanData(act, "is_remove_ads")) {
                BannerAds.loadAdmob_BannerADs(this);
                return;
            }
        }
        BannerAds.hideLay(this);
    }

    private void setAllClick() {
        // Tapping the ripple view closes the activity, like a back button.
        this.rippleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FancyFontDownloadActivity.this.finish();
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters here: findViewByIds must run before the views are used, initValue must create
     * the list before getAllData hands it to the adapter, and act must be set before preLoadAd.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FancyFont.loadSaved(this);
        getWindow().addFlags(128);
        setContentView(R.layout.activity_fancy_font_download);
        act = this;
        findViewByIds();
        initValue();
        setAllClick();
        hideView();
        getAllData();
        preLoadAd();
    }

    public void onDestroy() {
        BannerAds.destroyAd(this);
        // Clears the same window flag that onCreate added.
        getWindow().clearFlags(128);
        super.onDestroy();
    }

    @SuppressLint({"WrongConstant"})
    public void onItemClick(final int i) {
        // Creates the base folder and any missing parents, because the task later makes its
        // Fancy_Font subfolder with a plain mkdir.
        if (!new File(Data.file_path).exists()) {
            new File(Data.file_path).mkdirs();
        }
        FancyFontModel fancyFontModel = this.fancyFontList.get(i);
        if (!fancyFontModel.isOffline) {
            final FancyFontModel fancyFontModel2 = fancyFontModel;
            new AsyncTask<Integer, Integer, Boolean>() {
                public Dialog progressDialog;
                public DonutProgress progressBar;
                // Decoded font lines, with 54 slots made in onPreExecute; a file with more lines
                // throws inside doInBackground, and the task returns false.
                public String[] lines;

                public Boolean doInBackground(Integer... numArr) {
                    // Reassigns the shared folder field on every run to the base path plus
                    // Fancy_Font.
                    FancyFontDownloadActivity.setFile(FancyFontDownloadActivity.this, new File(Data.file_path + "Fancy_Font"));
                    if (!FancyFontDownloadActivity.getFile(FancyFontDownloadActivity.this).exists()) {
                        FancyFontDownloadActivity.getFile(FancyFontDownloadActivity.this).mkdir();
                    }
                    InputStream inputStream = null;
                    HttpURLConnection httpURLConnection = null;
                    Boolean result;
                    try {
                        File fontDir = FancyFontDownloadActivity.getFile(FancyFontDownloadActivity.this);
                        File fontFile = new File(fontDir + "/" + fancyFontModel2.fileName + ".txt");
                        // Compares canonical paths, so a fileName that resolves outside the
                        // Fancy_Font folder, for instance through ../ segments, returns false
                        // before any connection opens.
                        if (!fontFile.getCanonicalPath().startsWith(fontDir.getCanonicalPath() + File.separator)) {
                            return Boolean.FALSE;
                        }
                        URL url = new URL(fancyFontModel2.getFont_file());
                        Log.w("msg", "fancy_font_url=" + url);
                        httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        // Asks the server for an uncompressed body, so the number of bytes read
                        // can be measured against getContentLength for progress.
                        httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
                        httpURLConnection.connect();
                        // Any status other than 200 returns false without writing a file.
                        if (httpURLConnection.getResponseCode() != 200) {
                            httpURLConnection.disconnect();
                            return Boolean.FALSE;
                        }
                        // This is -1 when the server sends no length; in that case no progress is
                        // published.
                        int contentLength = httpURLConnection.getContentLength();
                        inputStream = httpURLConnection.getInputStream();
                        OutputStream fileOutputStream = new FileOutputStream(fontFile, false);
                        byte[] bArr = new byte[4096];
                        long j = 0;
                        // Counts the slots filled in lines.
                        int i = 0;
                        ByteArrayOutputStream downloaded = new ByteArrayOutputStream();
                        // Stays true unless the run is cancelled; the exceptions caught below
                        // replace it with false.
                        result = Boolean.TRUE;
                        // Saves the file, then decodes its lines into the font table
                        while (true) {
                            // Each chunk is written to disk unchanged and kept; once all of it has
                            // come, the read bytes are parsed into decoded lines, so a line that
                            // two chunks share stays whole. The saved file keeps the escaped text,
                            // while the lines table holds the decoded form used in memory.
                            int read = inputStream.read(bArr);
                            if (read == -1) {
                                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(downloaded.toByteArray());
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(byteArrayInputStream));
                                while (true) {
                                    String readLine = bufferedReader.readLine();
                                    if (readLine == null) {
                                        break;
                                    }
                                    String decodeFontLine = FancyFontDownloadActivity.decodeFontLine(readLine);
                                    this.lines[i] = decodeFontLine;
                                    i++;
                                }
                                break;
                            } else if (isCancelled()) {
                                Log.i("DownloadTask", "Cancelled");
                                inputStream.close();
                                result = Boolean.FALSE;
                                break;
                            } else {
                                j += (long) read;
                                // Example: 2048 bytes of an 8192-byte body gives 100*2048/8192 =
                                // 25 percent; the long arithmetic keeps 100*j from overflowing an
                                // int.
                                if (contentLength > 0) {
                                    publishProgress(new Integer[]{Integer.valueOf((int) ((100 * j) / ((long) contentLength)))});
                                }
                                fileOutputStream.write(bArr, 0, read);
                                downloaded.write(bArr, 0, read);
                            }
                        }
                    } catch (MalformedURLException e) {
                        result = Boolean.FALSE;
                    } catch (IOException e) {
                        result = Boolean.FALSE;
                    } catch (Exception e) {
                        // This also catches malformed escapes and files with more than 54 lines.
                        result = Boolean.FALSE;
                    } catch (Throwable th) {
                        // Only throwables that are not Exceptions get here; the stream and
                        // connection are closed before the throwable is rethrown.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                return Boolean.FALSE;
                            }
                        }
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                        throw th;
                    }
                    // Cleanup shared by the normal exit and the caught-exception exits.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            return Boolean.FALSE;
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    return result;
                }

                public void onPostExecute(Boolean bool) {
                    try {
                        // Errors from dismiss are ignored, so the result below is still applied.
                        if (this.progressDialog != null && this.progressDialog.isShowing()) {
                            this.progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    // On false the row stays online and nothing is stored, so the user can tap it
                    // again.
                    if (bool.booleanValue()) {
                        // The new display name goes just before the last entry of FancyFontList,
                        // so that entry stays last. The name comes from the built-in sample array
                        // by list position, as the row shows it; rows past the samples take the
                        // server's name.
                        FancyFont.FancyFontList.add(FancyFont.FancyFontList.size() - 1, i < FancyFontDownloadActivity.fancyfontarrsss.length ? FancyFontDownloadActivity.fancyfontarrsss[i] : fancyFontModel2.fileName);
                        // The decoded table is appended to stringarr; any slots after the last
                        // line stay null.
                        FancyFont.stringarr.add(this.lines);
                        FancyFontDownloadActivity.this.fancyFontList.get(i).isOffline = true;
                        try {
                            // Both static lists are saved after each download: stringarr as a
                            // serialized string under FancyList and the names as a JSON array
                            // under FancyFontList. If serializing throws, the second save is
                            // skipped as well, and the lists change only in memory.
                            PreferenceManager.saveData(FancyFontDownloadActivity.this, "FancyList", ObjectSerializer.serialize(FancyFont.stringarr));
                            PreferenceManager.saveData(FancyFontDownloadActivity.this, "FancyFontList", new JSONArray(FancyFont.FancyFontList).toString());
                        } catch (IOException e) {
                        }
                        FancyFontDownloadActivity.this.adapter.notifyDataSetChanged();
                    }
                    super.onPostExecute(bool);
                }

                public void onProgressUpdate(Integer... numArr) {
                    // Values come from publishProgress in doInBackground and run from 0 to 100.
                    this.progressBar.setProgress(numArr[0].intValue());
                    super.onProgressUpdate(numArr);
                }

                public void onPreExecute() {
                    // Each task gets its own table, so separate downloads never share lines.
                    this.lines = new String[54];
                    this.progressDialog = new Dialog(FancyFontDownloadActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    // The dialog cannot be cancelled, so it stays until onPostExecute dismisses
                    // it.
                    this.progressDialog.setCancelable(false);
                    View inflate = FancyFontDownloadActivity.this.getLayoutInflater().inflate(R.layout.dialog_dictionary_downloading_, null);
                    this.progressBar = (DonutProgress) inflate.findViewById(R.id.donut_prog);
                    this.progressDialog.setContentView(inflate);
                    this.progressDialog.show();
                    super.onPreExecute();
                }
            }.execute(new Integer[]{Integer.valueOf(i)});
            return;
        }
        Toast.makeText(getApplicationContext(), "This Fancy Font already Downloaded!", Toast.LENGTH_LONG).show();
    }

    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(this);
    }

    public void onResume() {
        super.onResume();
        BannerAds.resumeAd(this);
    }

    /**
     * Fetches the font catalogue; the response body goes to onPostExecute, which fills
     * fancyFontList.
     */
    public class Get_FAncyFont extends AsyncTask<String, String, String> {
        private Get_FAncyFont() {
        }

        public String doInBackground(String... strArr) {
            HttpClient defaultHttpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(strArr[0]);
                HttpParams params = defaultHttpClient.getParams();
                // Socket and connect timeouts are both 5000 ms; a timeout arrives as IOException,
                // and the task returns null.
                HttpConnectionParams.setSoTimeout(params, 5000);
                HttpConnectionParams.setConnectionTimeout(params, 5000);
                List arrayList = new ArrayList();
                // The only form field is the stored app version code; the "" prefix turns a null
                // value into the text null.
                arrayList.add(new BasicNameValuePair("version", "" + PreferenceManager.getStringData(FancyFontDownloadActivity.this, PreferenceKeys.APP_VERSION_CODE)));
                httpPost.setEntity(new UrlEncodedFormEntity(arrayList));
                HttpEntity entity = FirebasePerfHttpClient.execute(defaultHttpClient, httpPost).getEntity();
                if (entity != null) {
                    return EntityUtils.toString(entity).trim();
                }
                return null;
            } catch (IOException e) {
                return null;
            } catch (Throwable th) {
                throw th;
            } finally {
                // Runs on every exit and shuts down the client's connection manager.
                defaultHttpClient.getConnectionManager().shutdown();
            }
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);
            if (str != null) {
                // matches needs the whole body to fit the pattern, and each dot in it matches any
                // character; a body equal to this error message skips parsing but still hides the
                // loading text.
                if (!str.matches("The page cannot be displayed because an internal server error has occurred.")) {
                    try {
                        JSONArray jSONArray = new JSONObject(str).getJSONArray("fancy_font_list");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            String string = jSONObject.getString("name");
                            // Each entry needs both name and font_file; the font_file value gets
                            // URL_PREFIX added in front, and new rows start online. A missing key
                            // throws JSONException, which keeps the entries already added but
                            // binds no new adapter.
                            FancyFontDownloadActivity.this.fancyFontList.add(new FancyFontModel(string, allURL.URL_PREFIX + jSONObject.getString("font_file"), false));
                        }
                        // A new adapter over the filled list replaces the one bound in getAllData.
                        FancyFontDownloadActivity.this.adapter = new OnlineFancyFontAdapter(FancyFontDownloadActivity.this, FancyFontDownloadActivity.this.fancyFontList);
                        FancyFontDownloadActivity.this.listView.setAdapter(FancyFontDownloadActivity.this.adapter);
                    } catch (JSONException e) {
                    }
                }
                // The pre-execute step makes it VISIBLE.
                FancyFontDownloadActivity.this.loadingText.setVisibility(View.GONE);
            }
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Shown while the request runs; it stays visible if the body comes back null.
            FancyFontDownloadActivity.this.loadingText.setVisibility(View.VISIBLE);
        }
    }
}
