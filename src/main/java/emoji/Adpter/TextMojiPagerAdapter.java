/*
 * Feeds the text-emoticon pager: each page is a freshly inflated RecyclerView grid of emoticon
 * strings for one category. Page 0 shows the top keys from TextFrecencyStore and pages 1 to 8 load
 * fixed string-array resources, shown without filtering. Pages 1 to 3 use three columns and the
 * rest two. While page 0 exists its grid adapter is remembered so refreshRecentTextmojis can swap
 * its list, and TextFrecencyStore's clearDirty is called when that page is created or destroyed.
 * The click listener must be set before pages are built.
 */
package emoji.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vn.neon.gardevex.R;

import emoji.PopScreen.TextMojiPopup;
import emoji.TextFrecencyStore;

import java.util.List;

public class TextMojiPagerAdapter extends GifskeyPagerAdapter {
    private Context mContext;
    private TextMojiRecyclerViewAdapter recentAdapter = null;
    /**
     * Only the most recently built page; each getView call overwrites it.
     */
    private RecyclerView mTextmojiReyclerView;
    private TextMojiRecyclerViewAdapter.textmojiClickListener textmojiClickListener;
    private LayoutInflater inflater;
    public TextMojiPagerAdapter(Context context) {
        super(context);
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Topic 0 copies TextFrecencyStore's top keys into an array; topics 1 to 8 select a resource,
     * and any other value keeps the happy-face array loaded before the switch.
     */
    private String[] getTextmojiArray (int topic) {
        String[] TextmojiArray = mContext.getResources().getStringArray(R.array.emoticon_happy_face);
        switch (topic){
            case 0:

                List<String> topKeys = TextFrecencyStore.getInstance(mContext).getTopKeys();
                TextmojiArray = new String[topKeys.size()];
                topKeys.toArray(TextmojiArray);
                break;

            case 1:
                TextmojiArray = mContext.getResources().getStringArray(R.array.emoticon_happy_face);
                break;

            case 2:
                TextmojiArray = mContext.getResources().getStringArray(R.array.emoticon_angry);
                break;

            case 3:
                TextmojiArray = mContext.getResources().getStringArray(R.array.emoticon_funny);
                break;

            case 4:
                TextmojiArray = mContext.getResources().getStringArray(R.array.emoticon_thumbs_up);
                break;

            case 5:
                TextmojiArray = mContext.getResources().getStringArray(R.array.emoticon_shocked);
                break;

            case 6:
                TextmojiArray = mContext.getResources().getStringArray(R.array.emoticon_wink);
                break;

            case 7:
                TextmojiArray = mContext.getResources().getStringArray(R.array.emoticon_cofused);
                break;

            case 8:
                TextmojiArray = mContext.getResources().getStringArray(R.array.emoticon_sad);
                break;
        }
        return TextmojiArray;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object value) {
        // Dropping recentAdapter when page 0 is destroyed makes refreshRecentTextmojis return
        // false rather than touching a grid that is no longer shown.
        super.destroyItem(container, position, value);
        if(position == 0) {
            recentAdapter = null;
            TextFrecencyStore.getInstance(getHostContext().getApplicationContext()).clearDirty();
        }
    }

    @Override
    public int getCount() {
        // Page count tracks the popup's category icon array, one page per icon.
        return TextMojiPopup.CATEGORY_ICON_ARRAY.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are position digits, e.g. "0" for the recents page.
        return String.valueOf(position);
    }

    @Override
    public View getView(int position) {
        mTextmojiReyclerView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.txtmoji_category_item,null,false);

        mTextmojiReyclerView.setHasFixedSize(true);
        mTextmojiReyclerView.setItemViewCacheSize(0);

        // Pages 1 to 3 get three columns; all others, recents included, get two, e.g. position 4
        // uses two.
        if (position == 1 || position == 2 ||position == 3){
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
            mTextmojiReyclerView.setLayoutManager(layoutManager);
        }
        else {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
            mTextmojiReyclerView.setLayoutManager(layoutManager);
        }

        // The listener is read now; setting it afterwards leaves existing grids with the old one.
        TextMojiRecyclerViewAdapter textmojiRecyclerViewAdapter = new TextMojiRecyclerViewAdapter(mContext, getTextmojiArray(position), textmojiClickListener);
        mTextmojiReyclerView.setAdapter(textmojiRecyclerViewAdapter);

        // The recents grid is remembered for in-place refresh, and calling clearDirty treats the
        // just-loaded list as current.
        if (position == 0) {
            recentAdapter = textmojiRecyclerViewAdapter;
            TextFrecencyStore.getInstance(getHostContext().getApplicationContext()).clearDirty();
        }

        return mTextmojiReyclerView;
    }
    /**
     * Returns false if page 0 is not currently built; otherwise reloads the top keys and replaces
     * the recents list in the live grid.
     */
    public boolean refreshRecentTextmojis() {
        if (recentAdapter == null) {
            return false;
        }
        recentAdapter.updateTextmojis(getTextmojiArray(0));
        return true;
    }

    /**
     * Stores the listener handed to every grid built after this call.
     */
    public void setEmojiClickListener(TextMojiRecyclerViewAdapter.textmojiClickListener textmojiClickListener) {
        this.textmojiClickListener = textmojiClickListener;
    }
}
