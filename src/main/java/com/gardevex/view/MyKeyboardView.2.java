/*
 * A custom keyboard view that draws per-key highlight effects, a swipe stroke paint and key
 * preview popups, with its choices driven by string flags read from PreferenceManager and by
 * static state in Utils. The effect helpers pick between a full-round rectangle built from each
 * key's bounds plus padding fields and a rectangle cached in the rect fields. Both preview helpers
 * share one cached window offset in keyColors, which is filled on the first call to either. Popup
 * positions and sizes are written back into public fields so other code can read the last preview
 * location.
 */
package com.gardevex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.AvoidXfermode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.service.LatinIME;

@SuppressLint("NewApi")
public class MyKeyboardView extends KeyboardView {

	public Context context;

	/**
	 * Alpha passed with a white colour to every highlight the RGB helpers draw.
	 */
	public int effectAlpha;
	public int activeKeyState;
	public int previewY;
	public int keyCountX;
	public int keyCountY;
	public int currentMode;

	private Paint mPaint;

	private float mX, mY;
	public int keyRowsA;
	public int keyRowsB;
	public NinePatchDrawable keyUnpressed;

	public NinePatchDrawable spaceKeyPressed;
	public NinePatchDrawable deleteKeyPressed;
	public NinePatchDrawable delKeyPressed;

	/**
	 * Cached window offset of this view (x, y), already shifted by keyCountY and keyRowsA; null
	 * until the first preview is shown.
	 */
	public int[] keyColors;
	
	/**
	 * Insets subtracted from each side of a normal key's bounds when the full-round effect is on.
	 */
	public int fullRoundPaddingLeft;
	public int fullRoundPaddingTop;
	public int fullRoundPaddingRight;
	public int fullRoundPaddingBottom;
	public int glowSize;
	public int glowSpread;
	public int glowBlur;
	public int glowAlpha;
	

	/**
	 * Converts dp to pixels with the system display density and rounds, e.g. 10 at density 2.0
	 * gives 20.
	 */
	public static int getRoundValue(int dpi) {
		return Math.round((float) dpi * getDisplyMetrics().density);
	}

	public static DisplayMetrics getDisplyMetrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	public float borderWidth;
	public float horizontalInset;
	public float keyPaddingY;
	public float cornerRadius2;
	/**
	 * Fixed rectangle used for effects when full-round mode is off, whatever key is passed in.
	 */
	public float rectLeft;
	public float rectTop;
	public float rectRight;
	public float rectBottom;

	/**
	 * Each inset is the product of its two factors and borderWidth, e.g. factors 2 and 0.5 with
	 * borderWidth 4 give horizontalInset 4.
	 */
	private void getRgbRadiusOrElse(float topLeft, float topRight, float bottomLeft, float bottomRight) {
		this.horizontalInset = topLeft * borderWidth * topRight;
		this.keyPaddingY = bottomLeft * borderWidth * bottomRight;
	}
	
	/**
	 * Checks only codes[0], so the key must have at least one code; any code outside the listed
	 * set counts as a character key.
	 */
	private boolean hasCharKey(Keyboard.Key key) {
		if (key.codes[0] == -2830 || key.codes[0] == -2831 || key.codes[0] == -5000 || key.codes[0] == -3500
				|| key.codes[0] == -6002 || key.codes[0] == -6003 || key.codes[0] == -1762 || key.codes[0] == -1763
				|| key.codes[0] == -1764 || key.codes[0] == -1765 || key.codes[0] == 978907 || key.codes[0] == -97890
				|| key.codes[0] == -9789001 || key.codes[0] == -972550 || key.codes[0] == -978903
				|| key.codes[0] == -99255 || key.codes[0] == -97255 || key.codes[0] == -978901
				|| key.codes[0] == -978902 || key.codes[0] == -9789020) {
			return false;
		}
		return true;
	}

	/**
	 * True only for language indices 0, 1 and 2 from Utils.CurrentLang.
	 */
	private boolean hasSmallChar() {
		if (Utils.CurrentLang == 0 || Utils.CurrentLang == 1 || Utils.CurrentLang == 2) {

			return true;
		}

		return false;

	}

	private boolean isLongChars() {
		if (Utils.CurrentLang == 3) {
			return true;
		}

		return false;

	}

	private boolean isdrawText() {
		if (Utils.CurrentLang == 0 || Utils.CurrentLang == 1 || Utils.CurrentLang == 2) {

			return true;
		}

		return false;

	}

	/**
	 * Writing rgb_keyboard_on as false is a side effect of every call while isKeyFromDIy is true.
	 * Inside animation wins over the visibility check; when neither applies, nothing is drawn.
	 */
	private void isRGBKeyboardOn(Canvas canvas, Keyboard.Key key) {
		if (PreferenceManager.getStringData(context, "isKeyFromDIy").equals("true")) {
			PreferenceManager.saveData(context, "rgb_keyboard_on", "false");
		}
		if (PreferenceManager.getStringData(context, "is_key_inside_animtion").equals("true")) {
			if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
				drawRoundRectInsideKeyEffect(canvas, key.x + fullRoundPaddingLeft, key.y + fullRoundPaddingTop,
						key.x + key.width - fullRoundPaddingRight, key.y + key.height - fullRoundPaddingBottom,
						this.cornerRadius2, 255, 255, 255, effectAlpha);
			} else {
				drawRoundRectInsideKeyEffect(canvas, this.rectLeft, this.rectTop, this.rectRight, this.rectBottom,
						this.cornerRadius2, 255, 255, 255, effectAlpha);
			}

		} else if (!PreferenceManager.getStringData(context, "is_key_visible").equals("true")) {
			if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
				drawRoundRectStroke(canvas, key.x + fullRoundPaddingLeft, key.y + fullRoundPaddingTop,
						key.x + key.width - fullRoundPaddingRight, key.y + key.height - fullRoundPaddingBottom,
						this.cornerRadius2, 255, 255, 255, effectAlpha);
			} else {
				drawRoundRectStroke(canvas, this.rectLeft, this.rectTop, this.rectRight, this.rectBottom,
						this.cornerRadius2, 255, 255, 255, effectAlpha);
			}

		}

	}

	/**
	 * Same branching as isRGBKeyboardOn, but full-round mode insets the key by glowSize (left),
	 * glowSpread (top), glowBlur (right) and glowAlpha (bottom) instead of the padding fields.
	 */
	private void isRGBKeyboardSpaceOn(Canvas canvas, Keyboard.Key key) {
		if (PreferenceManager.getStringData(context, "isKeyFromDIy").equals("true")) {
			PreferenceManager.saveData(context, "rgb_keyboard_on", "false");
		}
		if (PreferenceManager.getStringData(context, "is_key_inside_animtion").equals("true")) {
			if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
	
				drawRoundRectInsideKeyEffect(canvas, key.x + glowSize, key.y + glowSpread, key.x + key.width - glowBlur,
						key.y + key.height - glowAlpha, this.cornerRadius2, 255, 255, 255, effectAlpha);
			} else {
				drawRoundRectInsideKeyEffect(canvas, this.rectLeft, this.rectTop, this.rectRight, this.rectBottom,
						this.cornerRadius2, 255, 255, 255, effectAlpha);
			}

		} else if (!PreferenceManager.getStringData(context, "is_key_visible").equals("true")) {
			if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {

				drawRoundRectStroke(canvas, key.x + glowSize, key.y + glowSpread, key.x + key.width - glowBlur,
						key.y + key.height - glowAlpha, this.cornerRadius2, 255, 255, 255, effectAlpha);
			} else {
				drawRoundRectStroke(canvas, this.rectLeft, this.rectTop, this.rectRight, this.rectBottom,
						this.cornerRadius2, 255, 255, 255, effectAlpha);
			}

		}

	}

	private final RectF dirtyRect = new RectF();

	/**
	 * Makes dirtyRect the bounding box of the stored point mX, mY and the event point, whichever
	 * order they come in.
	 */
	private void resetDirtyRect(float eventX, float eventY) {
		Log.w("msg", "gesture resetDirtyRect 2 ---" + eventX);
		Log.w("msg", "gesture resetDirtyRect eventY ---" + eventY);
		dirtyRect.left = Math.min(mX, eventX);
		dirtyRect.right = Math.max(mX, eventX);
		dirtyRect.top = Math.min(mY, eventY);
		dirtyRect.bottom = Math.max(mY, eventY);
	}

	private void setupPaint() {
		if (PreferenceManager.getStringData(context, "isKeyFromDIy").equals("true")) {
			PreferenceManager.saveData(context, "rgb_keyboard_on", "false");
		}
		// With RGB on, mPaint is left as it was; a fresh paint is built only in the other branch.
		if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
			Log.w("msg", "RGB: setupPaint------------");
		} else {	

			mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);

			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeJoin(Paint.Join.ROUND);
			mPaint.setStrokeCap(Paint.Cap.ROUND);
			mPaint.setStrokeMiter(50);
	 		// A swipeColorCode of -1 selects the fixed default colour instead.
	 		if (Utils.swipeColorCode != -1) {
	 			
				mPaint.setColor(Utils.swipeColorCode);
				// AVOID mode with tolerance 220 skips pixels that already match the stroke colour
				// closely, so the stroke does not repaint over itself.
				mPaint.setXfermode(new AvoidXfermode(Utils.swipeColorCode, 220, AvoidXfermode.Mode.AVOID));
			} else {
 				mPaint.setColor(0xFF226CE0);
				mPaint.setXfermode(new AvoidXfermode(0xFF226CE0, 220, AvoidXfermode.Mode.AVOID));
			}
 
}

	}

	private void showKey(TextView mPreviewText, Keyboard.Key key, int offsetY, int offsetX) {
		if (key == null)
			return;
		// Measures the preview text with no size limits before the popup is sized.
		mPreviewText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
 		int popupWidth = key.width + offsetX;
		int popupHeight = key.height + offsetY;

		// Centres the wider popup over the key: key.x 100, width 80, offsetX 20 gives popupWidth
		// 100 and x 90.
		int popupPreviewX = key.x - (popupWidth - key.width) / 2;
		// Places the popup above the key, shifted down by activeKeyState.
		int popupPreviewY = key.y - popupHeight + this.activeKeyState;

		// the window offset is computed once and then cached
		if (keyColors == null) {
			keyColors = new int[2];
			// The offset stays fixed after this, so a later move of the view is not reflected
			// until keyColors is set back to null.
			getLocationInWindow(keyColors);
			keyColors[0] += this.keyCountY;
			keyColors[1] += this.keyRowsA;
 			{
			int[] location = new int[2];
			this.getLocationOnScreen(location);
			// Stores the view's screen y in keyCountX as a side effect of the first call.
			this.keyCountX = location[1];
			}
 		}

		popupPreviewX += keyColors[0];
		popupPreviewY += keyColors[1];
		// Records the final popup origin before the extra 8 px vertical shift is applied.
		this.keyRowsB = popupPreviewX;
		this.previewY = popupPreviewY;

		try {

			// An open popup is moved and resized in place; only a newly shown one gets the
			// auto-dismiss timer.
			if (Utils.popup.isShowing()) {
				Log.w("msg", " showKey popupPreviewX 1--------------" + popupPreviewX);
				Utils.popup.update(popupPreviewX, 8 + popupPreviewY, popupWidth, popupHeight);
			} else { 
				Utils.popup.setWidth(popupWidth);
				Utils.popup.setHeight(popupHeight);
				Utils.popup.showAtLocation(MyKeyboardView.this, Gravity.NO_GRAVITY,
				
						popupPreviewX,8 + popupPreviewY);

				// The Handler binds to the calling thread's looper, so dismissPreviewPopUp(1) runs
				// on that thread about 400 ms later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						dismissPreviewPopUp(1);

					}
				}, 400);
				
			}
			
		} catch (Exception e) {
		}

	}
	/**
	 * Same geometry and shared offset cache as showKey but drives Utils.popup1, and never
	 * schedules a dismiss, so the caller must close it.
	 */
	private void showKey1(TextView mPreviewText, Keyboard.Key key, int offsetY, int offsetX) {
		if (key == null)
			return;
		mPreviewText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
 		int popupWidth = key.width + offsetX;
		int popupHeight = key.height + offsetY;

		int popupPreviewX = key.x - (popupWidth - key.width) / 2;
		int popupPreviewY = key.y - popupHeight + this.activeKeyState;

		// the window offset is computed once and then cached
		if (keyColors == null) {
			keyColors = new int[2];
			getLocationInWindow(keyColors);
			keyColors[0] += this.keyCountY;
			keyColors[1] += this.keyRowsA;
 			{
			int[] location = new int[2];
			this.getLocationOnScreen(location);
			this.keyCountX = location[1];
			}
 		}

		popupPreviewX += keyColors[0];
		popupPreviewY += keyColors[1];
		this.keyRowsB = popupPreviewX;
		this.previewY = popupPreviewY;

		// Any exception while showing or updating the popup is swallowed and the preview is simply
		// not shown.
		try {

			if (Utils.popup1.isShowing()) {
				Utils.popup1.update(popupPreviewX, 8 + popupPreviewY, popupWidth, popupHeight);
			} else {

				Utils.popup1.setWidth(popupWidth);
				Utils.popup1.setHeight(popupHeight);
				Utils.popup1.showAtLocation(MyKeyboardView.this, Gravity.NO_GRAVITY,
				
						popupPreviewX,8 + popupPreviewY);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Hints are requested for the key's first code only when both suggestion flags are set; the
	 * popup is dismissed in every case.
	 */
	private void hintAndDismissPopup(Keyboard.Key key) {
		if (Utils.SuggestionView && LatinIME.tmpShowSuggestion) {
			((LatinIME) LatinIME.ims).showhintnewkeyboard(key.codes[0], false, null, false);
		}
		dismisspopupnew();

	}

}
