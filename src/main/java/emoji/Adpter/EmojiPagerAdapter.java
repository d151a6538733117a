/*
 * Feeds the emoji category pager: each page is a freshly inflated eight-column RecyclerView grid
 * of emoji entries for one category. Page 0 lists the top keys from FrecencyStore and the other
 * pages load fixed string-array resources; every list is filtered through EmojiRenderableChecker
 * so only entries it accepts appear. While page 0 exists its grid adapter is remembered, letting
 * refreshRecentEmojis replace the recents list in place, and the store's clearDirty is called
 * whenever that page is created or destroyed. The click listener must be set before pages are
 * built, because each grid receives it at creation.
 */
package emoji.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vn.neon.gardevex.R;

import emoji.FrecencyStore;
import emoji.Parser.CodesArrayParser;
import emoji.Parser.EmojiRenderableChecker;
import emoji.PopScreen.StickerPopup;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends GifskeyPagerAdapter {
    private Context mContext;
    private EmojiDataRecyclerViewAdapter recentAdapter = null;

    private LayoutInflater inflater;
    /**
     * Holds only the most recently built page; each getView call overwrites it.
     */
    private RecyclerView mEmojiReyclerView;

    private EmojiRenderableChecker emojiRenderableChecker;
    private EmojiDataRecyclerViewAdapter.EmojiClickListener mEmojiClickListener;

    public EmojiPagerAdapter(Context context) {
        super(context);
        mContext = context;
        emojiRenderableChecker = new EmojiRenderableChecker();
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the raw entries, not the parsed labels, in source order; for example, entries A, B, C
     * where only B's label fails the check yield [A, C].
     */
    private ArrayList<String> filterEmojis(String[] emojis) {

        ArrayList<String> filteredEmojis = new ArrayList<String>();
        for (int i = 0; i < emojis.length; i++) {
            String emojiLabel = CodesArrayParser.parseLabel(emojis[i]);
            if (emojiRenderableChecker.isRenderable(emojiLabel)) {
                filteredEmojis.add(emojis[i]);
            }
        }

        return filteredEmojis;
    }
    /**
     * Topic 0 builds an array from FrecencyStore's top keys; topics 1 to 8 select a category
     * resource. Any other topic keeps the smiley-and-people array loaded as the default before the
     * switch.
     */
    private String[] getEmojiArray(int topic) {
        String[] emojiArray = mContext.getResources().getStringArray(R.array.emoji_eight_smiley_people);
        switch (topic){
            case 0:
            List<String> topKeys = FrecencyStore.getInstance(mContext).getTopKeys();
                emojiArray = new String[topKeys.size()];
                topKeys.toArray(emojiArray);
                break;

            case 1:
                emojiArray = mContext.getResources().getStringArray(R.array.emoji_eight_smiley_people);
                break;

            case 2:
                emojiArray = mContext.getResources().getStringArray(R.array.emoji_eight_animals_nature);
                break;

            case 3:
                emojiArray = mContext.getResources().getStringArray(R.array.emoji_eight_food_drink);
                break;

            case 4:
                emojiArray = mContext.getResources().getStringArray(R.array.emoji_eight_activity);
                break;

            case 5:
                emojiArray = mContext.getResources().getStringArray(R.array.emoji_eight_travel_places);
                break;

            case 6:
                emojiArray = mContext.getResources().getStringArray(R.array.emoji_eight_objects);
                break;

            case 7:
                emojiArray = mContext.getResources().getStringArray(R.array.emoji_eight_symbols);
                break;

            case 8:
                emojiArray = mContext.getResources().getStringArray(R.array.emoji_eight_flags);
                break;
        }
        return emojiArray;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object value) {
        // When the recents page is torn down, dropping recentAdapter makes refreshRecentEmojis
        // return false instead of updating a grid that is no longer shown.
        super.destroyItem(container, position, value);
        if(position == 0) {
            recentAdapter = null;
            FrecencyStore.getInstance(getHostContext().getApplicationContext()).clearDirty();
        }
    }

    @Override
    public int getCount() {
        // Page count follows the popup's category icon array, one page per icon; a position above
        // 8 would get the default smiley array.
        return StickerPopup.CATEGORY_ICON_ARRAY.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are the position digits, e.g. "3" for page 3.
        return String.valueOf(position);
    }

    @Override
    public View getView(int position) {

        mEmojiReyclerView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.emoji_category_item,null,false);

        mEmojiReyclerView.setHasFixedSize(true);
        // No offscreen view cache, so cells that scroll out are recycled and rebound.
        mEmojiReyclerView.setItemViewCacheSize(0);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 8, RecyclerView.VERTICAL, false);
        mEmojiReyclerView.setLayoutManager(layoutManager);

        // The listener is read now; calling setEmojiClickListener later does not reach grids
        // already built.
        EmojiDataRecyclerViewAdapter emojiDataRecyclerViewAdapter = new EmojiDataRecyclerViewAdapter(mContext, filterEmojis(getEmojiArray(position)), mEmojiClickListener);
        mEmojiReyclerView.setAdapter(emojiDataRecyclerViewAdapter);

        // Recording the recents adapter and calling clearDirty at creation treats the freshly
        // loaded recents list as current.
        if (position == 0) {
            recentAdapter = emojiDataRecyclerViewAdapter;
            FrecencyStore.getInstance(getHostContext().getApplicationContext()).clearDirty();
        }

        return mEmojiReyclerView;
    }

    /**
     * Returns false when the recents page is not currently built; otherwise reloads and refilters
     * the top keys and swaps them into the live grid.
     */
    public boolean refreshRecentEmojis() {
        if (recentAdapter == null) {
            return false;
        }
        recentAdapter.updateEmojis(filterEmojis(getEmojiArray(0)));
        return true;
    }

    public void setEmojiClickListener(EmojiDataRecyclerViewAdapter.EmojiClickListener emojiClickListener) {
        mEmojiClickListener = emojiClickListener;
    }
}
