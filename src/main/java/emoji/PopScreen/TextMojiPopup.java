/*
 * Builds a keyboard popup that pages through text emoticons in a ViewPager, with a scrollable row
 * of category icon tabs above it. Construction inflates the layout, attaches the pager adapter and
 * two page listeners, builds the tabs, then sizes the window to full width and a fixed height. Tab
 * taps and swipes both go through setSelections, so the one highlighted tab always matches the
 * pager's page, which requires CATEGORY_ICON_ARRAY order to equal page order. Showing page 0
 * reloads recent textmojis when TextFrecencyStore has changes.
 */
package emoji.PopScreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.vn.neon.gardevex.R;

import emoji.Adpter.TextMojiPagerAdapter;
import emoji.Adpter.TextMojiRecyclerViewAdapter;
import emoji.TextFrecencyStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TextMojiPopup  extends PopupWindow {

    /**
     * Tab icons in page order: the entry at index i is both tab i and the key for page i, and the
     * listeners index this array by page position.
     */
    public static int[] CATEGORY_ICON_ARRAY = {
            R.drawable.ic_emoji_recent_light,
            R.drawable.ic_emoticon_happy_light,
            R.drawable.ic_emoticon_angry_light,
            R.drawable.ic_emoticon_face_light,
            R.drawable.ic_emoticon_hot_light,
            R.drawable.ic_emoticon_sad_light,
            R.drawable.ic_emoticon_eyebrow_light,
            R.drawable.ic_emoticon_pickup_light,
            R.drawable.ic_emoticon_sorry_light
    };
    /**
     * Scroll container around the tab row; setHzScrollViewCenter scrolls it.
     */
    public  HorizontalScrollView horizontalScrollView;
    public TextMojiRecyclerViewAdapter.textmojiClickListener  emojiClickListener;
    private ImageView backspace;
    public  View rootView;
    public  boolean showTabs = false;
    public  View anchorView;
    public android.content.Context context;
    public  LinearLayout categoryContainer;
    public    AppCompatImageView toolbarIcon;
    private  TextMojiPagerAdapter mTextmojiPagerAdapter;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Instance initializers run before the constructor body, so these listeners exist when
     * createCustomView attaches them.
     */
    private ViewPager.OnPageChangeListener mViewPagerListener = new TextMojiPopup.CategorySyncListener();
    private View.OnClickListener onEmojiCategoryClickedListener = new TextMojiPopup.CategoryClickListener();
    /**
     * Icon id to tab view, walked by setSelections to set the highlight.
     */
    private Map<Integer, ImageView> resIdMap = new HashMap<>(TextMojiPopup.CATEGORY_ICON_ARRAY.length);
    /**
     * Icon ids in tab order; indexOf maps a tapped tab's tag to its page.
     */
    private ArrayList categoryList = new ArrayList(TextMojiPopup.CATEGORY_ICON_ARRAY.length);
    private InputMethodService ims;

    /**
     * Fields are assigned before createCustomView, which reads context and emojiClickListener. The
     * window then gets full width and 255, a pixel height for PopupWindow.
     */
    @SuppressLint("NewApi")
    public TextMojiPopup(View Layout, android.content.Context mContext, boolean show, TextMojiRecyclerViewAdapter.textmojiClickListener emojiClickListener, InputMethodService ims){

        super(mContext);
        showTabs = show;
        context = mContext;
        anchorView = Layout;
        this.emojiClickListener = emojiClickListener;
        this.ims =ims;
        setContentView(createCustomView());
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = 255;
        setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setSize(width,height);
        setBackgroundDrawable(null);
    }
    /**
     * Static entry point that lets the inner listeners update the highlight through an explicit
     * popup.
     */
    public static void selectCategory(TextMojiPopup popup, int category) {

        popup.setSelections(category);
    }

    @SuppressLint("NewApi")
    private View createCustomView() {
          LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.textmoji_layout, null, false);
        mViewPager = (ViewPager) rootView.findViewById(R.id.container);
        backspace = (ImageView) rootView.findViewById(R.id.backspace);
        horizontalScrollView = (HorizontalScrollView)rootView.findViewById(R.id.hzScrollView);
        mViewPager.addOnPageChangeListener(mViewPagerListener);
        // Both listeners fire on page changes: one sits in the pager's listener list, the other in
        // the separate slot that setOnPageChangeListener sets.
        pageChangeListener= new TextMojiPopup.TextMojiRecentPageListener(this,context);
        mViewPager.setOnPageChangeListener(pageChangeListener);
        mTextmojiPagerAdapter = new TextMojiPagerAdapter(context);
        mViewPager.setAdapter(mTextmojiPagerAdapter);
        categoryContainer = (LinearLayout) rootView.findViewById(R.id.categoryPlaceHolder);
        setUpTabWithEmojiIcons();
        setOntextmojiClickListener(emojiClickListener);
        return rootView;
    }

    /**
     * Scrolls the tab row so the given tab sits mid-width, using the pager's width as the visible
     * width. Example: pager 1080 wide, tab 50 wide at left 600 gives 540 - 25 = 515 and a scroll
     * to 85.
     */
    private void setHzScrollViewCenter(View view){
        int scrollViewMiddleWidth = mViewPager.getWidth() / 2;
        int viewMiddleWidth = view.getWidth() / 2;
        int halfScreen = scrollViewMiddleWidth - viewMiddleWidth;
        int scrollOffset =  view.getLeft() - halfScreen;
        horizontalScrollView.smoothScrollTo(scrollOffset,0);
    }
    /**
     * Exactly the tab whose id equals autoNum ends up selected; an unknown id leaves none
     * selected.
     */
    private void setSelections(int autoNum) {
        java.util.Iterator it = resIdMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            ((ImageView) pair.getValue()).setSelected((int) pair.getKey() == autoNum);
        }
    }
    @SuppressLint("WrongConstant")
    private void setUpTabWithEmojiIcons() {
        LinearLayout.LayoutParams wrapLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        wrapLayoutParams.gravity = Gravity.CENTER;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(wrapLayoutParams);
        // Each tab starts 50 by 50, and weight 1 shares any leftover row width equally among the
        // nine tabs.
        LinearLayout.LayoutParams imageButtonLayoutParams = new LinearLayout.LayoutParams(
                50, 50, 1);
        resIdMap.clear();
        for (int resId : CATEGORY_ICON_ARRAY) {
            ImageView categoryImageView = new ImageView(context);
            categoryImageView.setImageResource(resId);
            // The tag carries the resource id back to CategoryClickListener.
            categoryImageView.setTag(resId);
            categoryImageView.setOnClickListener(onEmojiCategoryClickedListener);
            linearLayout.addView(categoryImageView, imageButtonLayoutParams);
            resIdMap.put(resId, categoryImageView);
            categoryList.add(resId);
        }
        categoryContainer.addView(linearLayout, wrapLayoutParams);
        // The store is queried with no catch here, so a failure escapes the constructor.
        Log.w("msg", "size---" + TextFrecencyStore.getInstance(context).getTopKeys().size());
        // With few recent textmojis, open on the first real category instead of the recents page
        if (TextFrecencyStore.getInstance(context).getTopKeys().size() < 5) {
            mViewPager.setCurrentItem(1);
            setSelections(CATEGORY_ICON_ARRAY[1]);
        } else {
            setSelections(CATEGORY_ICON_ARRAY[0]);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public View getViewData(){
        return rootView;
    }

    public static ArrayList getCategoryList(TextMojiPopup popup) {
        return  popup.categoryList;
    }

    public static ViewPager getViewPager(TextMojiPopup popup) {
        return  popup.mViewPager;
    }

    public static TextMojiPagerAdapter getTextmojiPagerAdapter(TextMojiPopup popup) {
        return  popup.mTextmojiPagerAdapter;
    }

    public void setOntextmojiClickListener(TextMojiRecyclerViewAdapter.textmojiClickListener listener) {
         mTextmojiPagerAdapter.setEmojiClickListener(listener);
    }

    @SuppressLint("NewApi")
    public void setSize(int width, int height){
        setWidth(width);
        setHeight(height);
    }

    /**
     * Maps a swiped-to page position to its icon id and highlights that tab.
     */
    public class CategorySyncListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectCategory(TextMojiPopup.this, CATEGORY_ICON_ARRAY[position]);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Highlights the tapped tab, then smooth-scrolls the pager to its index, for example the angry
     * icon at index 2 goes to page 2.
     */
    public class CategoryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final int cat = (int) v.getTag();
            selectCategory(TextMojiPopup.this, cat);
            getViewPager(TextMojiPopup.this).setCurrentItem(getCategoryList(TextMojiPopup.this).indexOf(cat), true);
        }
    }

    /**
     * After syncing the highlight, page 0 triggers a recents reload when TextFrecencyStore is
     * dirty. The flag is cleared first, so one change reloads once. A false result from
     * refreshRecentTextmojis falls back to notifying the whole adapter.
     */
    public  class TextMojiRecentPageListener implements ViewPager.OnPageChangeListener {
        public final Context context;
        public final TextMojiPopup popup;

        public TextMojiRecentPageListener(TextMojiPopup popup, Context context) {
            this.popup = popup;
            this.context = context;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectCategory(popup, CATEGORY_ICON_ARRAY[position]);
            if (position == 0 && TextFrecencyStore.getInstance(context.getApplicationContext()).isDirty()) {
                TextFrecencyStore.getInstance(context.getApplicationContext()).clearDirty();
                if (!getTextmojiPagerAdapter(popup).refreshRecentTextmojis()) {
                    getTextmojiPagerAdapter(popup).notifyDataSetChanged();
                }
            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    // Deletes a whole surrogate pair when the character before the cursor ends one, otherwise a single char
    private void deleteemoji(InputMethodService inputMethodService) {
        // For ":)" the ")" is not a letter, digit, control char or surrogate, so two chars are
        // read; ":" is not a high surrogate, so one char is deleted. After an emoji the last char
        // is a low surrogate, the pair is found and both go. An empty field throws on charAt and
        // the catch swallows it.
        InputMethodService current = inputMethodService;
        try {
            char selectedTextChar = current.getCurrentInputConnection().getTextBeforeCursor(1, 0).charAt(0);
            if (Character.isLetter(selectedTextChar) || Character.isISOControl(selectedTextChar) || Character.isDigit(selectedTextChar) || Character.isHighSurrogate(selectedTextChar)) {
                current.getCurrentInputConnection().deleteSurroundingText(1, 0);
            } else if (!Character.isDefined(selectedTextChar)) {
                current.getCurrentInputConnection().deleteSurroundingText(1, 0);
            } else {
                if (Character.isHighSurrogate(current.getCurrentInputConnection().getTextBeforeCursor(2, 0).charAt(0))) {
                    current.getCurrentInputConnection().deleteSurroundingText(2, 0);
                } else {
                    current.getCurrentInputConnection().deleteSurroundingText(1, 0);
                }
            }
        } catch (Exception e) {
        }
    }

}
