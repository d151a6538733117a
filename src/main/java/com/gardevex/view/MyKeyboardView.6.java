/*
 * Custom keyboard view that handles long presses, swipe typing and key-preview popups on top of
 * the platform KeyboardView, and applies theme drawables and colors to it. Touch events flow
 * through onTouchEvent: a single-finger move builds labelText from the character keys under the
 * finger and records the trail in swipePaths, and lifting the finger hands the collected letters
 * to Utils.SwipeWords. onLongPress decides from the key code and the layout size whether to show a
 * popup of alternate characters, send a character directly, toggle fancy fonts or just resend the
 * key code. setOnlineKeyboard must run before drawing so the drawables, colors and popups are in
 * place. Much of the state lives in static fields of Utils and LatinIME that other classes also
 * read and write.
 */
package com.gardevex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputConnection;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.service.LatinIME;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MyKeyboardView extends KeyboardView {

    /**
     * Static paint whose color is set in setOnlineKeyboard only when the "rgb_keyboard_on"
     * preference equals "true"; otherwise labelPaint and defaultPaint get the color instead.
     */
    private static Paint mPaint_text;
    private SharedPreferences prefs1;
    /**
     * Key list whose size selects the long-press branch: exactly 33 or 43 keys use the
     * hasSmallChar path, and any other size uses the isLongChars path.
     */
    public List<Keyboard.Key> keyListCopy;
    /**
     * Posted with a 250 ms delay on handler when the key with code 32 is long-pressed.
     */
    public Runnable longPressRunnable;
    /**
     * tempSwipe is true while a single-finger move is in progress and decides on ACTION_UP whether
     * the gesture counts as a swipe; enableSwipe mirrors the "swipeEnable" theme preference and
     * becomes Utils.isSwipe when a swipe ends.
     */
    public boolean tempSwipe, enableSwipe;
    public Context context;
    public InputConnection inputConnection;
    /**
     * Letters collected during a swipe; a letter is appended only when it differs from the last
     * one, it is cleared on ACTION_UP, and its length decides Utils.isMoving at the start of
     * onLongPress.
     */
    public String labelText;
    public final Handler handler;
    public int charKeyHeight;
    public int charKeyWidth;
    /**
     * Left and top edges of the character keys, one entry per character key in the order they
     * appear in keys; special keys are skipped when walking keys so the index stays aligned with
     * these arrays.
     */
    public int charKeyXs[];
    public int charKeyYs[];
    /**
     * Number of pointers in the latest touch event; 1 means a swipe can be tracked, more means
     * previews are shown instead.
     */
    public int pointerCount;
    public int textColor;
    public int hintColor;
    public List<Keyboard.Key> keys;
    public Paint labelPaint;
    public Paint defaultPaint;
    public Drawable keyboardBackground;
    public NinePatchDrawable keyUnpressed;
    public NinePatchDrawable keyPressed;
    public NinePatchDrawable backButton;
    public NinePatchDrawable shiftOffDrawable, shiftOnDrawable, keyBgShift, altKeyDrawable;
    public NinePatchDrawable doneKeyDrawable;
    public NinePatchDrawable arrow1, arrow4, arrow3;
    public NinePatchDrawable spaceKeyPressed, spaceKeyUnpressed;
    public NinePatchDrawable deleteKeyPressed, delKeyPressed, dotKeyUnpressed, dotKeyPressed;
    public NinePatchDrawable sideKeyUnpressed, sideKeyPressed;
    private Path mPath;
    /**
     * Recent segments of the swipe trail; ACTION_MOVE drops the oldest before adding once it holds
     * more than 15, so at most 16 are kept, and ACTION_UP clears them.
     */
    public ArrayList<Path> swipePaths;
    /**
     * Last touch point, set on ACTION_DOWN and updated on every tracked move so the next segment
     * starts where the previous one ended.
     */
    private float mX, mY;

    /**
     * Returns true or false in turns through Utils.deleteFlg, except for the fancy-font toggle
     * which clears the flag and returns true at once; a true result tells KeyboardView the long
     * press was consumed.
     */
    @Override
    public boolean onLongPress(Keyboard.Key key) {

        // A long press after two or more swiped letters is treated as part of the gesture, so the
        // popup is skipped and the first popup character is appended to labelText instead.
        Utils.isMoving = (labelText.length() >= 2);

        int DeleteKey = key.codes[0];
        switch (DeleteKey) {
            // Shift, delete and the other listed codes do nothing on long press; they only fall
            // through to the deleteFlg toggle at the end.
            case -978903:
            case -2264:
            case Keyboard.KEYCODE_DELETE:
            case Keyboard.KEYCODE_SHIFT:

                break;
            case -2831:
            case -2830:
            case -6003:
            case -6002:
            case Keyboard.KEYCODE_DONE:
                break;
            case 32:
                try {
                    // Schedules longPressRunnable; a failure is only logged and the method still
                    // reaches the deleteFlg toggle.
                    handler.postDelayed(longPressRunnable, 250);
                } catch (Exception e) {
                    Log.e("msg", "MyKeyboardView " + e.getMessage());
                    break;
                }

                break;
            default:
                // The 33-key and 43-key branches below are identical apart from the numbers passed
                // to dismissPreviewPopUp.
                if (keyListCopy != null && keyListCopy.size() == 33) {

                    if (hasSmallChar()) {
                        try {
                            if (!Utils.isMoving) {
                                try {
                                    // A null popupCharacters makes this throw, and an empty string
                                    // makes charAt(0) below throw; both land in the catch, which
                                    // falls back to the key's own code or the fancy-font toggle.
                                    String keys = key.popupCharacters.toString();

                                    // Two or more alternates open the popup, one string per
                                    // character; for example "abc" becomes {"a","b","c"} and
                                    // keys.length() = 3 is passed as the count.
                                    if (keys.length() > 1) {
                                        String temp[] = new String[keys.length()];
                                        for (int n = 0; n < keys.length(); n++) {
                                            temp[n] = keys.charAt(n) + "";
                                        }
                                        try {
                                            // Any open previews are closed first so the alternates
                                            // popup does not appear over them; failures while
                                            // closing are ignored.
                                            dismissPreviewPopUp(2);
                                            dismissPreviewPopUp1();
                                        } catch (Exception e) {
                                        }
                                        if (Utils.isPreviewEnabled) {
                                            showKeyLongpress(key, 10, 10, keys.length(), temp);
                                        }
                                    } else {


                                        // With exactly one alternate no popup is offered: the
                                        // preview is shown and that character is sent straight to
                                        // the listener.
                                        char C = key.popupCharacters.toString()
                                                .charAt(0);
                                        if (Utils.isPreviewEnabled) {
                                            try {
                                                showLongPressPreviewPopup(key, C);
                                            } catch (Exception e) {
                                            }

                                        }
                                        getOnKeyboardActionListener().onKey(C, null);

                                    }
                                } catch (Exception e) {
                                    if (Utils.isEnglish()) {
                                        // A long press on code 44 while fancy fonts are on flips
                                        // Utils.isApplyFancy, closes the previews, hides the
                                        // fancy-font button, rebuilds the view through init and
                                        // returns true without reaching the deleteFlg toggle at
                                        // the end.
                                        if (key.codes[0] == 44 && LatinIME.isFancyFontDisplay) {
                                            Utils.isApplyFancy = !Utils.isApplyFancy;
                                            try {
                                                dismissPreviewPopUp(3);
                                                dismissPreviewPopUp1();
                                            } catch (Exception e1) {
                                            }
                                            ((LatinIME) LatinIME.ims).FancyFontButtonHide();
                                            Utils.deleteFlg = false;
                                            init();
                                            invalidate();
                                            return true;
                                        } else {
                                            getOnKeyboardActionListener().onKey(key.codes[0],
                                                    null);

                                        }
                                    } else {
                                        getOnKeyboardActionListener().onKey(key.codes[0],
                                                null);
                                    }
                                }
                            } else {


                                // Mid-swipe, only the first alternate is added to the collected
                                // letters and nothing is sent to the listener.
                                char C = key.popupCharacters.toString()
                                        .charAt(0);
                                labelText = labelText + C;
                            }
                        } catch (Exception e) {

                        }

                    }

                } else if (keyListCopy != null && keyListCopy.size() == 43) {

                    if (hasSmallChar()) {
                        try {
                            if (!Utils.isMoving) {
                                try {
                                    String keys = key.popupCharacters.toString();
                                    if (keys.length() > 1) {
                                        String temp[] = new String[keys.length()];
                                        for (int n = 0; n < keys.length(); n++) {
                                            temp[n] = keys.charAt(n) + "";
                                        }
                                        try {
                                            dismissPreviewPopUp(4);
                                            dismissPreviewPopUp1();
                                        } catch (Exception e) {
                                        }
                                        if (Utils.isPreviewEnabled) {
                                            showKeyLongpress(key, 10, 10, keys.length(), temp);
                                        }
                                    } else {


                                        char C = key.popupCharacters.toString()
                                                .charAt(0);
                                        if (Utils.isPreviewEnabled) {
                                            try {
                                                showLongPressPreviewPopup(key, C);
                                            } catch (Exception e) {
                                            }
                                        }
                                        getOnKeyboardActionListener().onKey(C, null);

                                    }
                                } catch (Exception e) {
                                    if (Utils.isEnglish()) {
                                        if (key.codes[0] == 44 && LatinIME.isFancyFontDisplay) {
                                            Utils.isApplyFancy = !Utils.isApplyFancy;
                                            try {
                                                dismissPreviewPopUp(5);
                                                dismissPreviewPopUp1();
                                            } catch (Exception e1) {
                                            }
                                            ((LatinIME) LatinIME.ims).FancyFontButtonHide();
                                            Utils.deleteFlg = false;
                                            init();
                                            invalidate();
                                            return true;
                                        } else {
                                            getOnKeyboardActionListener().onKey(key.codes[0],
                                                    null);

                                        }
                                    } else {
                                        getOnKeyboardActionListener().onKey(key.codes[0],
                                                null);
                                    }
                                }
                            } else {


                                char C = key.popupCharacters.toString()
                                        .charAt(0);
                                labelText = labelText + C;
                            }
                        } catch (Exception e) {

                        }

                    }

                } else {
                    // Layouts of any other size: code 44 still toggles fancy fonts when they are
                    // shown, and other keys open their alternates when isLongChars allows it.
                    if (Utils.isEnglish()) {
                        if (key.codes[0] == 44 && LatinIME.isFancyFontDisplay) {
                            Utils.isApplyFancy = !Utils.isApplyFancy;
                            try {
                                dismissPreviewPopUp(6);
                                dismissPreviewPopUp1();
                            } catch (Exception e1) {
                            }
                            ((LatinIME) LatinIME.ims).FancyFontButtonHide();
                            Utils.deleteFlg = false;
                            init();
                            invalidate();
                            return true;
                        } else {
                            if ((isLongChars())) {
                                try {
                                    String keys = key.popupCharacters.toString();
                                    // Unlike the 33- and 43-key branches, a single alternate also
                                    // opens the popup here; only an empty string sends the key's
                                    // own code.
                                    if (keys.length() >= 1) {
                                        String temp[] = new String[keys.length()];
                                        for (int n = 0; n < keys.length(); n++) {
                                            temp[n] = keys.charAt(n) + "";
                                            // Alternates follow the current shift state when
                                            // Utils.isEnglishCharacter holds; with LatinIME.caps
                                            // set, "é" becomes "É".
                                            if (Utils.isEnglishCharacter()) {
                                                if (LatinIME.caps) {
                                                    temp[n] = temp[n].toUpperCase();
                                                } else {
                                                    temp[n] = temp[n].toLowerCase();
                                                }
                                            }
                                        }
                                        try {
                                            dismissPreviewPopUp(7);
                                            dismissPreviewPopUp1();
                                        } catch (Exception e) {
                                        }
                                        if (Utils.isPreviewEnabled) {
                                            showKeyLongpress(key, 10, 10, keys.length(), temp);
                                        }
                                    } else {


                                        getOnKeyboardActionListener().onKey(key.codes[0],
                                                null);

                                    }
                                } catch (Exception e) {
                                    // Missing popupCharacters (a NullPointerException) falls back
                                    // to sending the key's own code.
                                    getOnKeyboardActionListener().onKey(key.codes[0],
                                            null);
                                }
                            } else {

                                getOnKeyboardActionListener().onKey(key.codes[0],
                                        null);
                            }

                        }

                    } else {


                        if ((isLongChars())) {
                            try {
                                String keys = key.popupCharacters.toString();

                                if (keys.length() >= 1) {
                                    String temp[] = new String[keys.length()];
                                    for (int n = 0; n < keys.length(); n++) {
                                        temp[n] = keys.charAt(n) + "";
                                        if (Utils.isEnglishCharacter()) {
                                            if (LatinIME.caps) {
                                                temp[n] = temp[n].toUpperCase();
                                            } else {
                                                temp[n] = temp[n].toLowerCase();
                                            }
                                        }
                                    }
                                    try {
                                        dismissPreviewPopUp(8);
                                        dismissPreviewPopUp1();
                                    } catch (Exception e) {
                                    }
                                    if (Utils.isPreviewEnabled) {
                                        showKeyLongpress(key, 10, 10, keys.length(), temp);
                                    }
                                } else {


                                    getOnKeyboardActionListener().onKey(key.codes[0],
                                            null);

                                }
                            } catch (Exception e) {

                                getOnKeyboardActionListener().onKey(key.codes[0],
                                        null);
                            }
                        } else {

                            getOnKeyboardActionListener().onKey(key.codes[0],
                                    null);
                        }
                    }
                }
                break;

        }


        // Alternating result: with deleteFlg false the flag becomes true and false is returned,
        // and the next call resets it to false and returns true.
        if (Utils.deleteFlg) {

            Utils.deleteFlg = false;
            return true;
        } else {

            Utils.deleteFlg = true;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The outer catch turns any exception into a false result; the inner one does the same for
        // OutOfMemoryError, so a failed event is reported as not handled instead of crashing the
        // view.
        try {

            try {
                // Coordinates come from the pointer that caused this action, which on a move is
                // always pointer 0.
                int index = event.getActionIndex();
                pointerCount = event.getPointerCount();
                float eventX = event.getX(index);
                float eventY = event.getY(index);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:

                        // Start of a possible swipe: remember the starting point and close any
                        // preview left from an earlier touch.
                        mX = eventX;
                        mY = eventY;
                        try {
                            dismisspopupnew();
                        } catch (Exception e) {
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // charKeyXs / charKeyYs are indexed by character keys only
                        int i = 0;
                        // Walks every key but uses only character keys; the special codes and keys
                        // rejected by hasCharKey are skipped, so i counts only character keys and
                        // indexes charKeyXs and charKeyYs.
                        for (Keyboard.Key key : keys) {
                            int code = key.codes[0];
                            if (code == -978903 || code == Keyboard.KEYCODE_SHIFT || code == 32
                                    || code == -6003 || code == -6002 || code == -2831 || code == -2830
                                    || code == Keyboard.KEYCODE_DELETE || code == Keyboard.KEYCODE_DONE) {
                                continue;
                            }
                            try {
                                if (!hasCharKey(key)) {
                                    continue;
                                }
                            } catch (Exception e) {
                                continue;
                            }
                            try {
                                if (pointerCount == 1) {
                                    tempSwipe = true;
                                    // Inclusive hit test: with charKeyXs[i] = 100 and charKeyWidth
                                    // = 50, any eventX from 100 to 150 is inside, and Y is tested
                                    // the same way with charKeyHeight.
                                    if ((((eventX >= charKeyXs[i] && eventX <= charKeyXs[i] + charKeyWidth)) && ((eventY >= charKeyYs[i] && eventY <= charKeyYs[i] + charKeyHeight)))) {
                                        if (labelText != null && !labelText.contains("null") && labelText.length() > 0) {
                                            // Skipping a letter that already ends labelText keeps
                                            // a finger resting on one key from adding it again on
                                            // every move event.
                                            if (!labelText.endsWith(key.label.toString())) {
                                                labelText += key.label;
                                                if (Utils.popup1.isShowing()) {
                                                    try {
                                                        dismissPreviewPopUp1();
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        } else {
                                            // The first letter of a gesture resets the swipe
                                            // flags; tempSwipe turns true again on the next
                                            // single-finger move.
                                            tempSwipe = false;
                                            Utils.isSwipe = false;
                                            labelText += key.label;
                                        }
                                    }
                                    i++;
                                } else {
                                    // With more than one finger down no swipe is tracked; a
                                    // preview is shown for the key under the action pointer
                                    // instead.
                                    tempSwipe = false;
                                    if ((((eventX >= charKeyXs[i] && eventX <= charKeyXs[i] + charKeyWidth)) && ((eventY >= charKeyYs[i] && eventY <= charKeyYs[i] + charKeyHeight)))) {
                                        if (labelText != null && !labelText.contains("null") && labelText.length() > 0) {
                                            if (!labelText.endsWith(key.label.toString()) && Utils.isPreviewEnabled) {
                                                try {
                                                    showPreviewPopup(key, key.codes[0]);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            Utils.isSwipe = false;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }

                        }


                        try {
                            // Only a single-finger move draws the trail; any other case clears the
                            // swipe and move flags.
                            if (pointerCount == 1 && tempSwipe) {
                                Log.w("msg", "gesture pinter Count " + "");

                                Utils.isMoving = true;
                                if (swipePaths.size() > 15) {
                                    swipePaths.remove(0);
                                }
                                resetDirtyRect(eventX, eventY);

                                Log.w("msg", "gesture mpath eventX ---" + eventX);
                                Log.w("msg", "gesture mpath eventY ---" + eventY);

                                // Each move adds a new segment from the last point through the
                                // batched historical points to the current one, so fast moves
                                // still draw a continuous trail.
                                mPath = new Path();
                                mPath.moveTo(mX, mY);
                                int kn = event.getHistorySize();
                                for (int k = 0; k < kn; k++) {
                                    float x = event.getHistoricalX(k);
                                    float y = event.getHistoricalY(k);
                                    expandDirtyRect(x, y);
                                    mPath.lineTo(x, y);
                                }
                                // The current point becomes the start of the next segment.
                                mX = eventX;
                                mY = eventY;
                                Log.w("msg", "gesture mpath mX ---" + mX);
                                Log.w("msg", "gesture mpath mY ---" + mY);
                                Log.w("msg", "gesture mPath  ---" + mPath);
                                mPath.lineTo(mX, mY);
                                swipePaths.add(mPath);

                            } else {
                                Utils.isSwipe = false;
                                Utils.isMoving = false;
                                tempSwipe = false;
                            }
                        } catch (Exception e) {
                        }
                        // Redraws on every move so the trail follows the finger.
                        invalidate();
                        break;

                    case MotionEvent.ACTION_UP:
                        // Releasing the finger resets LatinIME's delete counter and delete text
                        // whenever the layout contains a delete key, ending any repeated delete.
                        for (Keyboard.Key key : keys) {
                            if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                                LatinIME.DELETE_CODE_COUNTER = 0;
                                LatinIME.TextforHandleDelete = null;
                            }
                        }
                        try {

                            if (pointerCount == 1 && tempSwipe) {
                                Utils.isMoving = false;
                                // Only two or more letters count as a swiped word; the word goes
                                // to Utils.SwipeWords and Utils.isSwipe takes the preference
                                // value.
                                if (labelText.length() > 1) {
                                    Utils.isSwipe = enableSwipe;
                                    Utils.SwipeWords = labelText;
                                }
                                labelText = "";
                                invalidate();
                                try {
                                    mPath.reset();
                                    swipePaths.clear();
                                } catch (Exception e) {
                                }

                                // Swipe input stays on only for 33-key layouts or for 43-key
                                // layouts with swipe enabled; for example a 43-key layout with
                                // enableSwipe false clears Utils.isSwipe.
                                if (keys.size() != 33 && (keys.size() != 43 || !enableSwipe)) {
                                    Utils.isSwipe = false;
                                }

                            } else {
                                Utils.isSwipe = false;
                                Utils.isMoving = false;
                                tempSwipe = false;
                            }
                        } catch (Exception e) {
                            // If ending the swipe fails, the swipe flag is dropped and the trail
                            // cleared so no partial gesture is left on screen.
                            Utils.isSwipe = false;
                            try {
                                mPath.reset();
                                swipePaths.clear();
                            } catch (Exception e1) {
                            }
                            invalidate();
                        }

                        try {
                            // Previews close after a short delay so the last one stays visible
                            // briefly after release; the Handler uses the looper of the thread
                            // delivering the touch event.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissPreviewPopUp1();
                                }
                            }, 100);
                        } catch (Exception e) {
                        }
                        try {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismisspopupnew();
                                }
                            }, 500);
                        } catch (Exception e) {
                        }
                        break;
                }

                // The base KeyboardView still gets every event, so ordinary key presses and its
                // own long-press detection keep working alongside the swipe tracking.
                return super.onTouchEvent(event);
            } catch (OutOfMemoryError e0) {
                return false;
            }
        } catch (Exception e1) {
            return false;
        }
    }

    /**
     * Shows the preview popup for a pressed key code, except for shift, the delete and done codes
     * (-5 and -4), code 32 and the other listed codes.
     */
    public void pressEvent(int code, InputConnection inputConnection2) {
        // The connection is stored even when no preview is shown.
        inputConnection = inputConnection2;
        if ((code != Keyboard.KEYCODE_SHIFT && code != -5
                && code != -978903
                && code != -4
                && code != 32
                && code != -2830
                && code != -2831
                && code != -6002
                && code != -6003
                && code != -1762
                && code != -1763
                && code != -1764
                && code != -1765
                && code != -97890
                && code != -9789001
                && code != -972550
                && code != -978901
                && code != -978902
                && code != -9789020
                && code != -99255
                && code != -97255
                && code != -2250
                && code != -2251
                && code != -2252
                && code != -2264
                && code != -2253
                && code != -2254
                && code != -2255
                && code != -2256
                && code != -2257
                && code != -2258
                && code != -2259
                && code != -2260
                && code != -2261
                && code != -2262
                && code != -2263)) {

            try {
                // Every key whose first code matches gets a preview, so a code used by two keys
                // shows two previews.
                for (Keyboard.Key key : keys) {
                    if (key.codes[0] == code) {
                        try {
                            showPreviewPopup(key, code);
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Receives the theme drawables, colors and preferences, then rebuilds the popups and redraws.
     */
    public void setOnlineKeyboard(NinePatchDrawable keyUnpressed,
                                  NinePatchDrawable keyPressed,
                                  NinePatchDrawable keyBgShift,
                                  NinePatchDrawable shiftOffDrawable,
                                  NinePatchDrawable shiftOnDrawable,
                                  NinePatchDrawable backButton,
                                  NinePatchDrawable doneKeyDrawable,
                                  Drawable drawable,
                                  NinePatchDrawable altKeyDrawable, NinePatchDrawable arrow1,
                                  NinePatchDrawable arrow4,
                                  NinePatchDrawable arrow3,
                                  NinePatchDrawable spaceKeyPressed,
                                  NinePatchDrawable spaceKeyUnpressed,
                                  NinePatchDrawable delKeyPressed,
                                  NinePatchDrawable deleteKeyPressed,
                                  NinePatchDrawable sideKeyPressed,
                                  NinePatchDrawable sideKeyUnpressed,
                                  NinePatchDrawable dotKeyUnpressed,
                                  NinePatchDrawable dotKeyPressed) {
        // The drawables are replaced only when all of them are non-null; if any is missing, the
        // previous set stays, but the background below is still assigned.
        if (keyUnpressed != null && keyPressed != null && keyBgShift != null
                && shiftOffDrawable != null && shiftOnDrawable != null
                && backButton != null && doneKeyDrawable != null
                && drawable != null && altKeyDrawable != null && arrow1 != null && arrow4 != null && arrow3 != null && spaceKeyPressed != null && spaceKeyUnpressed != null && delKeyPressed != null && deleteKeyPressed != null && sideKeyPressed != null && sideKeyUnpressed != null && dotKeyUnpressed != null && dotKeyPressed != null) {
            this.dotKeyUnpressed = dotKeyUnpressed;
            this.dotKeyPressed = dotKeyPressed;
            this.keyUnpressed = keyUnpressed;
            this.keyPressed = keyPressed;
            this.spaceKeyUnpressed = spaceKeyUnpressed;
            this.spaceKeyPressed = spaceKeyPressed;
            this.deleteKeyPressed = deleteKeyPressed;
            this.delKeyPressed = delKeyPressed;
            this.sideKeyUnpressed = sideKeyUnpressed;
            this.sideKeyPressed = sideKeyPressed;
            this.backButton = backButton;
            this.doneKeyDrawable = doneKeyDrawable;
            this.shiftOffDrawable = shiftOffDrawable;
            this.shiftOnDrawable = shiftOnDrawable;
            this.keyBgShift = keyBgShift;
            this.altKeyDrawable = altKeyDrawable;
            this.arrow1 = arrow1;
            this.arrow4 = arrow4;
            this.arrow3 = arrow3;
        }
        prefs1 = getContext().getSharedPreferences(
                PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        // Swipe stays off and the hint color is 0 when these preferences have never been saved.
        enableSwipe = prefs1.getBoolean("swipeEnable", false);
        textColor = Utils.textColorCode;
        hintColor = prefs1.getInt("hintColorCode", 0);

        keyboardBackground = drawable;
        // The comparison with "true" needs getStringData to return a non-null string.
        if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
            mPaint_text.setColor(Utils.textColorCode);
        } else {
            labelPaint.setColor(Utils.textColorCode);
            defaultPaint.setColor(Utils.textColorCode);
        }


        try {
            // SRC_IN keeps each icon's shape and alpha but paints it entirely in the text color;
            // the catch covers icons that are still null because no complete set has been given
            // yet.
            this.shiftOnDrawable.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.shiftOffDrawable.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.keyBgShift.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.doneKeyDrawable.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.backButton.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.altKeyDrawable.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.arrow1.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.arrow4.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.arrow3.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
        } catch (Exception e2) {
        }


        // Popups are rebuilt after the colors are set, and invalidate then redraws the keys with
        // the new drawables.
        setPopup();
        setPopup1();
        invalidate();
    }

}
