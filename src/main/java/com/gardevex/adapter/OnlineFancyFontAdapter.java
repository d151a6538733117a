/*
 * Shows a list of downloadable fancy fonts, one row per FancyFontModel in the list passed to the
 * constructor. getView reuses recycled rows through a ViewHolder kept in the view's tag. It gives
 * each row a sample string picked by position and a saved or download icon. The icon depends on
 * the model's offline flag or on a matching .txt file under Data.file_path. Tapping a row passes
 * only its position to the activity held in FancyFontDownloadActivity.act, which has to resolve it
 * against the same list.
 */
package com.gardevex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevex.Model.FancyFontModel;
import com.gardevex.activity.FancyFontDownloadActivity;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import java.io.File;
import java.util.ArrayList;

public class OnlineFancyFontAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Replaced by the constructor with the caller's list; getCount, getItem and getView all read
     * from it, so row i is always fontModels entry i.
     */
    public ArrayList<FancyFontModel> fontModels = new ArrayList<>();

    /**
     * Sample text shown for each row, indexed by the row position rather than by the model, so
     * entry i must match fontModels entry i; rows past the array show the model's name.
     */
    public static String[] fancyfontarrsss = {"\u04aa\u042f\u0414\u046f\u04b0\u04b0 \u0492\u04e9\u048bt.",
            "j\u0446ll\u0457\u0451\u0438 f\u043e\u0438\u0442.", "\u10e5\u10aei\u10d4\u10c4f\u10e2\u10b6\u10a0.",
            "t\u03c3\u03c3\u03b7 \u0192\u03c3\u03b7t.",
            "\ud83c\udde7 \ud83c\uddee \ud83c\uddec \ud83c\uddeb \ud83c\uddf4 \ud83c\uddf3 \ud83c\uddf9.",
            "\u2669\u1e73\u2135! \u1e1f\u273a\u2135\u0442.", "\u2128\u03b5\u044f\u00f8 \u1e1f\u00f8\u03b7\u22a5.",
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
            "t\u03b1tt\u03c3\u03c3 \u0192\u03c3\u03b7t.", "f\u028a\u03b7\u043a\u0457\u212e\u212e f\u25ce\u03b7\u2020.",
            "\u03c9\u053b!\u2135\u043a\u1e67 \u1e1f\u273a\u2135\u0442.",
            "\u044a\u0433\ufee8\u09e8\u09e8\u10e7 \u0562\u0585\u057c\u0567."
    };

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * reach the adapter; the activity is used only for its layout inflater.
     */
    public OnlineFancyFontAdapter(Activity activity, ArrayList<FancyFontModel> arrayList) {
        this.activity = activity;
        fontModels = arrayList;
    }

    @Override
    public int getCount() {
        return fontModels.size();
    }

    @Override
    public Object getItem(int i) {
        return fontModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids follow positions rather than models if the list
        // is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when the list has no recycled view to offer; its child views are
        // found once and cached in a ViewHolder stored as the view's tag, so later binds skip the
        // lookups.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_dictionary, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.imageView1);
            viewHolder.textView = (TextView) view.findViewById(R.id.textView1);
            viewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        FancyFontModel offlineFontModel = (FancyFontModel) getItem(i);
        // The saved copy is looked for at Data.file_path followed by Fancy_Font/<fileName>.txt;
        // for a model named abc that is Data.file_path + "Fancy_Font/abc.txt".
        File file = new File(Data.file_path + "Fancy_Font");
        File file2 = new File(file + "/" + offlineFontModel.fileName + ".txt");
        // Either the model's offline flag or the file on disk is enough for the saved icon. Both
        // branches set a background, so a recycled row never keeps the previous row's icon.
        if (offlineFontModel.isOffline || file2.exists()) {
            viewHolder.imageView.setBackgroundResource(R.drawable.ic_save);
        } else {
            viewHolder.imageView.setBackgroundResource(R.drawable.ic_download);
        }
        // The array holds 23 samples, so positions 0 to 22 show a sample and position 23 onward
        // falls back to the model's file name.
        viewHolder.textView.setText(i < fancyfontarrsss.length ? fancyfontarrsss[i] : offlineFontModel.fileName);
        // The listener is set again on every bind so a recycled row reports its current position;
        // FancyFontDownloadActivity.act is dereferenced on tap, so it must be set before any row
        // is clicked.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FancyFontDownloadActivity.act.onItemClick(i);
            }
        });
        return view;
    }

    /**
     * Holds the three child views of one row so getView finds them once per inflated view. Its
     * constructor is private, but the enclosing adapter can still create it.
     */
    public class ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public RelativeLayout rootLayout;

        private ViewHolder() {
        }
    }
}
