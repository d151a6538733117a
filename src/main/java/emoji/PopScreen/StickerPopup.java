/*
 * Builds a keyboard popup with a ViewPager of emoji pages, a row of category icon tabs and a
 * backspace key. The constructor stores its collaborators, then createCustomView inflates the
 * layout, attaches the pager adapter and listeners and builds the tabs, and finally the window is
 * sized to full width and a fixed height. Swipes and tab taps both end in setSelections, which
 * keeps exactly the tab for the current page highlighted, so CATEGORY_ICON_ARRAY order must match
 * page order. Showing page 0 reloads recents when FrecencyStore reports changes. Backspace edits
 * text before the cursor through the service's current input connection.
 */
package emoji.PopScreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.vn.neon.gardevex.R;

import emoji.Adpter.EmojiDataRecyclerViewAdapter;
import emoji.Adpter.EmojiPagerAdapter;
import emoji.FrecencyStore;
import emoji.Lisetner.RepeatListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StickerPopup extends PopupWindow {
    /**
     * Tab icons in pager page order: index i is the tab for page i and also the key used to select
     * it, so the listeners index this array by page position and a page beyond its nine entries
     * would throw.
     */
    public  static  int[]  CATEGORY_ICON_ARRAY = {
            R.drawable.ic_emoji_recent_emojis,
            R.drawable.ic_emoji_people_light,
            R.drawable.ic_emoji_nature_light,
            R.drawable.ic_emoji_food_light,
            R.drawable.ic_emoji_activity_light,
            R.drawable.ic_emoji_places_light,
            R.drawable.ic_emoji_objects_light,
            R.drawable.ic_emoji_symbols_light,
            R.drawable.ic_emoji_flags_light
    };
    /**
     * Handed to the pager adapter at the end of createCustomView, so it must be assigned before
     * setContentView runs in the constructor.
     */
    public EmojiDataRecyclerViewAdapter.EmojiClickListener emojiClickListener;
    private ImageView backspace;
    public  View rootView;
    public  boolean showTabs = false;
    public  View anchorView;
    public android.content.Context context;
    public  LinearLayout categoryContainer;
    public    AppCompatImageView toolbarIcon;
    private  EmojiPagerAdapter mEmojiPagerAdapter;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Set to true only by the color constructor.
     */
    public boolean isInitialized =  false;
    public String textColor = "#FFFFFF";
    public String pressedColor = "#80000000";
    public String overlayColor = "#60000000";
    private Boolean isOpened = false;
    /**
     * Field initializers run before the constructor body, so both listeners already exist when
     * createCustomView attaches them.
     */
    private ViewPager.OnPageChangeListener mViewPagerListener = new CategorySyncListener();
    private View.OnClickListener onEmojiCategoryClickedListener = new CategoryClickListener();
    /**
     * Maps each icon resource id to its tab view; setSelections walks it to highlight one tab.
     */
    private Map<java.lang.Integer, ImageView> resIdMap = new HashMap<>(CATEGORY_ICON_ARRAY.length);
    /**
     * Icon ids in tab order; indexOf on it turns a tapped tab's tag back into a pager position.
     */
    private ArrayList categoryList = new ArrayList(CATEGORY_ICON_ARRAY.length);
    /**
     * Service whose current input connection backspace edits; the color constructor assigns it
     * only when its context is the service.
     */
    private InputMethodService ims;

    /**
     * Fields are set first because createCustomView reads context and emojiClickListener.
     * Afterwards the window gets full width, a height of 255 that PopupWindow treats as pixels,
     * and a null background.
     */
    @SuppressLint("NewApi")
    public StickerPopup(View Layout, Context context, boolean show, EmojiDataRecyclerViewAdapter.EmojiClickListener emojiClickListener, InputMethodService ims){
        super(context);
        showTabs = show;
        this.context = context;
        anchorView = Layout;
        this.emojiClickListener = emojiClickListener;
        this.ims =ims;
        setContentView(createCustomView());
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = 255;
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setSize(width,height);
        setBackgroundDrawable(null);
    }

    /**
     * Takes three color strings in place of a click listener and service; it builds the same view,
     * but emojiClickListener stays unset, so the adapter receives a null listener, and ims is set
     * only when the context is an InputMethodService.
     */
    @SuppressLint("NewApi")
    public StickerPopup(View Layout, Context context, boolean show, String textColor, String pressedColor, String overlayColor){
        super(context);
        isInitialized = true;
        this.overlayColor = overlayColor;
        this.textColor = textColor;
        this.pressedColor = pressedColor;
        showTabs = show;
        this.context = context;
        anchorView = Layout;
        if (context instanceof InputMethodService) {
            this.ims = (InputMethodService) context;
        }
        setContentView(createCustomView());
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = 255;
        setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setSize(width,height);
        setBackgroundDrawable(null);
    }


    @SuppressLint("NewApi")
    private View createCustomView() {
          LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.emoji_layout, null, false);
        mViewPager = (ViewPager) rootView.findViewById(R.id.container);
        backspace = (ImageView) rootView.findViewById(R.id.backspace);
        mViewPager.addOnPageChangeListener(mViewPagerListener);
        // Both listeners receive page events: addOnPageChangeListener adds CategorySyncListener to
        // the pager's list, while setOnPageChangeListener fills a separate single slot with the
        // recents listener.
        pageChangeListener = new StickerRecentPageListener(this, context);
        mViewPager.setOnPageChangeListener(pageChangeListener);
        mEmojiPagerAdapter = new EmojiPagerAdapter(context);
        mViewPager.setAdapter(mEmojiPagerAdapter);
        // Touches on backspace go through RepeatListener with 400 and 100; each click it produces
        // runs deleteemoji on the stored service.
        backspace.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteemoji(getInputMethodService(StickerPopup.this));
            }
        }));
        categoryContainer = (LinearLayout) rootView.findViewById(R.id.categoryPlaceHolder);
        // Runs after the adapter is set, because tab setup may move the pager to page 1.
        setUpTabWithEmojiIcons();
        setOnEmojiClickedListener(emojiClickListener);
        return rootView;
    }
    /**
     * Keeps the tab highlight in step with swipes by mapping the page position to its icon id.
     */
    public class CategorySyncListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectCategory(StickerPopup.this, CATEGORY_ICON_ARRAY[position]);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
    @SuppressLint("WrongConstant")
    private void setUpTabWithEmojiIcons() {
        // One horizontal row of nine tabs; each tab has width 0 and weight 1, so the row's width
        // is split equally, with height 50 and margins of 5.
        LinearLayout.LayoutParams wrapLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        wrapLayoutParams.gravity = Gravity.CENTER;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(wrapLayoutParams);
        LinearLayout.LayoutParams imageButtonLayoutParams = new LinearLayout.LayoutParams(
                0, 50, 1);
        imageButtonLayoutParams.setMargins(5, 5, 5, 5);
        resIdMap.clear();
        for (int resId : CATEGORY_ICON_ARRAY) {
            ImageView categoryImageView = new ImageView(context);
            categoryImageView.setImageResource(resId);
            // The tag holds the resource id so CategoryClickListener can tell which tab was
            // tapped.
            categoryImageView.setTag(resId);
            categoryImageView.setOnClickListener(onEmojiCategoryClickedListener);
            categoryImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            linearLayout.addView(categoryImageView, imageButtonLayoutParams);
            resIdMap.put(resId, categoryImageView);
            categoryList.add(resId);
        }
        categoryContainer.addView(linearLayout, wrapLayoutParams);
        try {
            // With few recent emojis, open on the first real category instead of the recents page
            if (FrecencyStore.getInstance(context).getTopKeys().size() < 5) {
                mViewPager.setCurrentItem(1);
                setSelections(CATEGORY_ICON_ARRAY[1]);
            } else {
                setSelections(CATEGORY_ICON_ARRAY[0]);
            }
        } catch (Exception e) {
            // If the store lookup fails, the trace is printed, no tab is highlighted and the pager
            // stays where it was.
            e.printStackTrace();

        }

    }
    /**
     * Highlights the tapped tab at once, then smooth-scrolls the pager; for example the food icon
     * is at index 3 in categoryList, so the pager moves to page 3.
     */
    public class CategoryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final int cat = (int) v.getTag();
            selectCategory(StickerPopup.this, cat);
            getViewPager(StickerPopup.this).setCurrentItem(getCategoryList(StickerPopup.this).indexOf(cat), true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
    public View getViewData(){
        return rootView;
    }
    /**
     * These static accessors let the inner listener classes reach private state through an
     * explicit popup reference.
     */
    public static InputMethodService getInputMethodService(StickerPopup popup) {
        return popup.ims;
    }

    public static void deleteEmojiFromPopup(StickerPopup popup, InputMethodService inputMethodService) {
        popup.deleteemoji(inputMethodService);
    }

    public static  void selectCategory(StickerPopup popup, int category) {
        popup.setSelections(category);
    }

    public static ArrayList getCategoryList(StickerPopup popup) {
        return  popup.categoryList;
    }

    public static ViewPager getViewPager(StickerPopup popup) {
        return  popup.mViewPager;
    }

    public static  EmojiPagerAdapter getEmojiPagerAdapter(StickerPopup popup) {
        return popup.mEmojiPagerAdapter;
    }

    public void setOnEmojiClickedListener(EmojiDataRecyclerViewAdapter.EmojiClickListener listener) {
          mEmojiPagerAdapter.setEmojiClickListener(listener);
    }

    @SuppressLint("NewApi")
    public void setSize(int width, int height){
        setWidth(width);
        setHeight(height);
    }

    // Deletes a whole surrogate pair when the character before the cursor ends one, otherwise a single char
    private void deleteemoji(InputMethodService inputMethodService) {
        // Letters, digits, control chars, a lone high surrogate and undefined chars each remove
        // one char. Anything else, including the low surrogate that ends an emoji, makes it read
        // two chars. For "a" plus an emoji those two are a high and a low surrogate, so both are
        // deleted; for "a!" only the "!" goes. An empty field makes charAt throw, and the empty
        // catch ignores it, so nothing is deleted.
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

    /**
     * Syncs the highlight, and when page 0 is shown while FrecencyStore is dirty it refreshes the
     * recents. The flag is cleared before the refresh, so one change causes one reload. If
     * refreshRecentEmojis returns false, the whole adapter is notified instead.
     */
    public class StickerRecentPageListener  implements  ViewPager.OnPageChangeListener{
        public final  StickerPopup popup;
        public final  Context context;

        public StickerRecentPageListener (StickerPopup popup, Context context){

            this.popup = popup;
            this.context = context;

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

            selectCategory(popup,CATEGORY_ICON_ARRAY[i]);
            if (i == 0 && FrecencyStore.getInstance(context.getApplicationContext()).isDirty()) {
                FrecencyStore.getInstance(context.getApplicationContext()).clearDirty();
                if (!getEmojiPagerAdapter(popup).refreshRecentEmojis()) {
                    getEmojiPagerAdapter(popup).notifyDataSetChanged();
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Selects exactly the tab whose id equals autoNum and clears all the others; an id that is not
     * in the map leaves every tab unselected.
     */
    private void setSelections(int autoNum) {
        java.util.Iterator it = resIdMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            ((ImageView) pair.getValue()).setSelected((int) pair.getKey() == autoNum);
        }
    }
}
