/*
 * Draws a custom keyboard over the framework KeyboardView, key by key, in one of two modes chosen
 * on every frame from the "rgb_keyboard_on" preference. In drawable mode each key gets a
 * nine-patch background plus text drawn with defaultPaint or labelPaint. In RGB mode backgrounds
 * go through isRGBKeyboardOn and the outline helpers, text uses the static mPaint_text, and a
 * gradient overlay is animated by asking for another draw at the end of each frame. onDraw first
 * paints each key's background, then its icon or label, and for ordinary keys optional hint
 * characters and fancy-font glyphs. Results are published through public fields (lastKeyY,
 * charKeyXs, charKeyYs) and read from static state in LatinIME and Utils. prefs1, mContext and the
 * paints must be assigned before the first draw, or the outer catch silently ends each frame.
 */
package com.gardevex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardevex.Model.FancyFont;
import com.gardevex.Utility.Utils;
import com.gardevex.crashLog.LogException;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Extends KeyboardView and replaces its look by drawing over what super.onDraw renders, using the
 * drawables, paints and geometry held in the fields below.
 */
@SuppressLint("NewApi")
public class MyKeyboardView extends KeyboardView {
	/**
	 * Key codes compared with key.codes[0] in onDraw to choose a background and an icon. A layout
	 * key whose first code matches none of them is treated as an ordinary key and styled by its
	 * label instead.
	 */
	private static final int KEYCODE_NUMBERS1 = -1763;
	private static final int KEYCODE_MOVELEFT = -2253;
	private static final int KEYCODE_ALPHABETS1 = -2831;
	private static final int KEYCODE_MOVEDOWN = -2258;
	private static final int KEYCODE_MOVEUP = -2251;
	private static final int KEYCODE_MOVERIGHT = -2255;
	private static final int KEYCODE_ALPHABETS = -2830;
	private static final int KEYCODE_MODE_CHANGE = -2;
	private static final int KEYCODE_SHIFT = -1;
	private static final int KEYCODE_DONE = -4;
	private static final int KEYCODE_SPACE = 32;
	private static final int KEYCODE_UTILS_DELETE = -2264;
	private static final int KEYCODE_POPUP_KEYBOARD = -6003;
	private static final int KEYCODE_TEXT_EMOTICON = 432;
	private static final int SHIFT_CODE = -978903;

	/**
	 * Static paints are shared by every instance of this view, so a size or colour set while
	 * drawing one key carries over to the next key and the next frame unless it is set again.
	 */
	private static Paint fancy_text;
	private static Paint mPaint_text;
	/**
	 * Set to the view's bounds on each RGB frame.
	 */
	private static final RectF mRect = new RectF();
	public int lastKeyY;
	/**
	 * Grows by animationSpeed on every RGB frame and is never reset here, so the gradient
	 * translation keeps increasing for as long as RGB mode stays on.
	 */
	private float glowWidth;
	public float borderWidth;
	public float cornerRadius2;
	/**
	 * Shrinks each key's outline rectangle horizontally by this amount on both sides before the
	 * outline helpers draw it.
	 */
	public float horizontalInset;
	public float keyPaddingY;
	/**
	 * rectLeft to rectBottom hold the outline rectangle of the key being drawn, recomputed for
	 * every key in the loop.
	 */
	public float rectLeft;
	public float rectTop;
	public float rectRight;
	public float rectBottom;
	/**
	 * Alpha passed to the outline helpers, reset to 255 (fully opaque) for every key.
	 */
	public int keyAlpha;
	private SharedPreferences prefs1;
	public int pointerCount;
	/**
	 * Hint characters for the 33-key layout, indexed by the order of ordinary keys (keys that
	 * match no special code), not by position in the full key list.
	 */
	public String[] keyLabels;
	/**
	 * Same as keyLabels but used when the layout has 43 keys.
	 */
	public String[] altKeyLabels;
	/**
	 * Together with pointerCount, decides whether DrawPath runs at the end of a frame.
	 */
	public boolean enableSwipe;
	public List<Keyboard.Key> keyListCopy;
	public List<Keyboard.Key> keys;
	public int currentKeyIndex;
	public int lastKeyHeight;
	public int textColor;
	public int iconOffsetX;
	public int horizontalOffset;
	public Paint defaultPaint;
	public Paint labelPaint;
	public Paint abcPaint;
	public int charKeyWidth;
	public int charKeyHeight;
	/**
	 * X and Y of every key accepted by hasCharKey, filled from index 0 on each frame in layout
	 * order; the arrays must be long enough for all such keys.
	 */
	public int[] charKeyXs;
	public int[] charKeyYs;
	public Context mContext;
	public NinePatchDrawable dotKeyUnpressed, dotKeyPressed, keyUnpressed, keyPressed, spaceKeyUnpressed,
			spaceKeyPressed, deleteKeyPressed, delKeyPressed, sideKeyUnpressed, sideKeyPressed, shiftOffDrawable,
			shiftOnDrawable, backButton, doneKeyDrawable, altKeyDrawable, arrow1, arrow3, arrow4;
	/**
	 * paintNeon, matrix and linearGradient drive the RGB overlay; it only animates when both
	 * linearGradient and matrix are non-null.
	 */
	private Paint paintNeon;
	private float animationSpeed;
	private Matrix matrix;
	private Shader linearGradient;

	/**
	 * Paints the whole keyboard per frame: a settings pass, then one pass over the keys, each
	 * getting a background (chosen by code, then by label) and then an icon or text, then the RGB
	 * overlay and the swipe trail. Any exception or OutOfMemoryError is swallowed, so a failure
	 * partway through leaves later keys without custom drawing for that frame.
	 */
	@SuppressLint("DefaultLocale")
	@SuppressWarnings({ "deprecation", "unused" })
	@Override
	public void onDraw(Canvas canvas) {
		try {
			// The framework draws its own keys first; everything below is painted on top of that
			// output.
			super.onDraw(canvas);
			Log.w("msg", "OnDraw== ");
			// When the keys come from the DIY source, RGB mode is switched off in the preferences
			// before any check of it this frame, so the whole frame takes the drawable path.
			if (PreferenceManager.getStringData(mContext, "isKeyFromDIy").equals("true")) {
				PreferenceManager.saveData(mContext, "rgb_keyboard_on", "false");
			}
			int charIndex = 0;
			textColor = Utils.textColorCode;
			// Re-read on every frame so a size change in settings shows on the next draw. With the
			// default of 14, integer division adds 7 to the base small-text dimension.
			Utils.keypadtextSize = prefs1.getInt("keypadtextSize", 14);

			float pt = getResources().getDimension(R.dimen.key_small_text_size);
			// Runs on every frame, before either mode configures its paints.
			RgbKeyDrawInit();
			Log.w("msg", "RGB :  Apply rgb_keyboard_on Using Paint " + PreferenceManager.getStringData(mContext,
					"rgb_keyboard_on"));
			// The last call of each kind wins here: setARGB replaces the colour just set, so RGB
			// text is opaque black, and setTextSize(20) replaces the size computed just before it.
			if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on").equals("true")) {
				mPaint_text.setTextSize(pt + (Utils.keypadtextSize / 2));
				mPaint_text.setColor(textColor);
				mPaint_text.setStrokeWidth(1.0F);
				mPaint_text.setStyle(Paint.Style.FILL);
				mPaint_text.setARGB(255, 0, 0, 0);
				fancy_text.setARGB(255, 0, 0, 0);
				mPaint_text.setTextSize(20);
				mRect.set(getLeft(), getTop(), getRight(), getBottom());
				mPaint_text.setAntiAlias(true);
			} else {
				Log.w("msg", "RGB :  Apply rgb_keyboard_on Using Paint Default ");
				defaultPaint.setTextSize(pt + (Utils.keypadtextSize / 2));
				defaultPaint.setAntiAlias(true);
				defaultPaint.setColor(textColor);
				defaultPaint.setStrokeWidth(1.0F);
				defaultPaint.setStyle(Paint.Style.FILL);
			}
			keys = null;
			// keys and keyListCopy both take the list returned by getKeys; keys drives the loop
			// below and the layout-size checks (33 or 43 keys).
			keys = getKeyboard().getKeys();
			keyListCopy = getKeyboard().getKeys();
			// Counts only the ordinary keys reached in the final branch, giving the index into
			// keyLabels and altKeyLabels.
			int loopindx = 0;
			for (Keyboard.Key key : keys) {
				// Outline rectangle for the RGB helpers. For key.x=0, width=100, insets of 5 it
				// spans 5 to 95; for y=0, height=60, keyPaddingY=4, borderWidth=2 it spans 7
				// (0+4+3) to 52 (60-4-4).
				rectLeft = key.x + horizontalInset;
				rectTop = key.y + keyPaddingY + 3;
				rectRight = key.x + key.width - horizontalInset;
				rectBottom = key.y + key.height - (borderWidth * 2) - keyPaddingY;
				keyAlpha = 255;

				// Key background
				keyBackground: {
				switch (key.codes[0]) {
				// Like most special keys: if both side drawables exist, RGB mode hands the key to
				// isRGBKeyboardOn, otherwise the pressed or unpressed drawable is stretched over
				// the full key and drawn. With either drawable null nothing is drawn, even in RGB
				// mode.
				case SHIFT_CODE:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del SHIFT_CODE Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del SHIFT_CODE UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_POPUP_KEYBOARD:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_NUMBERS1 Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_NUMBERS1 UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				// Delete keys differ from the side keys: when their drawables are missing, RGB
				// mode still draws the key through isRGBKeyboardOn.
				case KEYCODE_UTILS_DELETE:
					if (deleteKeyPressed != null && delKeyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							// The tint is applied again on every frame, before the unpressed image
							// is drawn.
							deleteKeyPressed.setTint(Color.BLUE);
							deleteKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							delKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del Utils Press  ");

								delKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del Utils UnPress  ");
								deleteKeyPressed.draw(canvas);
							}
						}
					} else {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						}
					}
					break keyBackground;

				case KEYCODE_MOVEDOWN:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVEDOWN Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVEDOWN UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_MOVERIGHT:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVERIGHT Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVERIGHT UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_MOVELEFT:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVELEFT Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVELEFT UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_MOVEUP:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVEUP Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVEUP UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_NUMBERS1:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_SYMBOLS1 Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_SYMBOLS1 UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				// Besides its background, the space key shows the language name from
				// KeyboardLangName (default "English (UK)") between two triangle characters,
				// placed at the key's horizontal middle and 10 pixels below its vertical middle.
				case KEYCODE_SPACE:
					Paint space_pt = new Paint();
					space_pt.setTextSize(30);
					space_pt.setAntiAlias(true);
					space_pt.setColor(textColor);
					space_pt.setStrokeWidth(1.0F);
					space_pt.setStyle(Paint.Style.FILL);
					if (spaceKeyUnpressed != null && spaceKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardSpaceOn(canvas, key);
							// This size stays on the shared mPaint_text and affects any later key
							// that does not set its own size.
							mPaint_text.setTextSize(26);
							canvas.drawText(
									"\u25c2 " + prefs1.getString("KeyboardLangName", "English (UK)") + " \u25b8",
									(key.width / 2) + key.x, (key.height / 2) + key.y + 10, mPaint_text);
						} else {
							spaceKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							spaceKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								spaceKeyPressed.draw(canvas);
							} else {
								spaceKeyUnpressed.draw(canvas);
							}
							canvas.drawText(
									"\u25c2 " + prefs1.getString("KeyboardLangName", "English (UK)") + " \u25b8",
									(key.width / 2) + key.x, (key.height / 2) + key.y + 10, defaultPaint);
						}
					}
					break keyBackground;

				case KEYCODE_ALPHABETS1:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_ALPHABETS1 Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_ALPHABETS1 UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_ALPHABETS:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_ALPHABETS Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_ALPHABETS UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case Keyboard.KEYCODE_DELETE:
					Log.w("msg", "RGB : key.code" + deleteKeyPressed);
					if (deleteKeyPressed != null && delKeyPressed != null) {
						Log.w("msg", "RGB : key.code eeeeeeeee");
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							Log.w("msg", "RGB : key.code 1111111111111111111");
							isRGBKeyboardOn(canvas, key);

						} else {
							deleteKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							delKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del Press  ");

								delKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del UnPress  ");
								deleteKeyPressed.draw(canvas);
							}
						}

					} else {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {

							isRGBKeyboardOn(canvas, key);

						}
					}
					break keyBackground;

				case KEYCODE_DONE:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_DONE Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_DONE UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_MODE_CHANGE:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);

						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_MODE_CHANGE Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_MODE_CHANGE UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_SHIFT:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);

						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_SHIFT Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_SHIFT UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				}
				// For a key with no label, the scan draws the key's default background once for
				// every emoticon key in the layout; if the layout has none, nothing is drawn. In
				// RGB mode nothing is drawn for it here.
				if (key.label == null) {
					// Keys without a label take the default background at the position of each emoticon key
					for (Keyboard.Key getDefaultValueKey : keys) {
						if (getDefaultValueKey.codes[0] == KEYCODE_TEXT_EMOTICON) {
							Log.w("msg", "RGB : default Value------------------");
							if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
									.equals("true")) {

							} else {
								if (keyUnpressed != null && keyPressed != null) {
									try {
										keyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
										keyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
									} catch (Exception e) {
									}
								} else if (keyUnpressed != null) {
									try {
										if (keyPressed != null) {
											keyUnpressed = (NinePatchDrawable) mContext.getResources()
													.getDrawable(R.drawable.key_unpresed28);
											keyPressed = (NinePatchDrawable) mContext.getResources()
													.getDrawable(R.drawable.key_presed28);
											keyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
											keyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
										}
									} catch (Exception e) {
									}
								}
								if (keyUnpressed != null && keyPressed != null) {
									if (key.pressed) {
										keyUnpressed.draw(canvas);
									} else {
										keyPressed.draw(canvas);
									}
								}
							}
						}
					}
				} else if (key.label.toString().equals(",")) {
					try {

						if (dotKeyUnpressed != null && dotKeyPressed != null) {
							if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
									.equals("true")) {
								isRGBKeyboardOn(canvas, key);

							} else {
								dotKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
								dotKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);

								if (key.pressed) {
									dotKeyPressed.draw(canvas);
								} else {
									dotKeyUnpressed.draw(canvas);
								}
							}

						}
					} catch (Exception e) {
						LogException.logError("", e);
					}

				} else if (key.label.toString().equals(".")) {
					try {
						if (dotKeyUnpressed != null && dotKeyPressed != null) {
							if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
									.equals("true")) {
								isRGBKeyboardOn(canvas, key);

							} else {
								dotKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
								dotKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);

								if (key.pressed) {
									dotKeyPressed.draw(canvas);
								} else {
									dotKeyUnpressed.draw(canvas);
								}
							}
						}
					} catch (Exception e) {
						LogException.logError("", e);
					}

				} else if (key.label.toString().equals("\u2026")) {

					if (dotKeyUnpressed != null && dotKeyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);

						} else {
							dotKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							dotKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);

							if (key.pressed) {
								dotKeyPressed.draw(canvas);
							} else {
								dotKeyUnpressed.draw(canvas);
							}
						}

					}
				} else if (key.label.toString().equals(".com")) {
					if (dotKeyUnpressed != null && dotKeyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);

						} else {
							dotKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							dotKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);

							if (key.pressed) {
								dotKeyPressed.draw(canvas);
							} else {
								dotKeyUnpressed.draw(canvas);
							}
						}

					}
				} else {
					// Ordinary labelled keys. In RGB mode is_key_inside_animtion chooses the
					// filled inner effect over the stroked outline, and is_key_visible set to
					// "true" leaves the key without any outline. Both calls use white
					// (255,255,255) with keyAlpha and cornerRadius2.
					if (keyUnpressed != null && keyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							if (PreferenceManager.getStringData(mContext, "is_key_inside_animtion")
									.equals("true")) {
								if (PreferenceManager.getStringData(mContext, "is_key_full_round")
										.equals("true")) {
									drawRoundRectInsideKeyEffect(canvas, rectLeft, rectTop, rectRight, rectBottom,
											cornerRadius2, 255, 255, 255, keyAlpha);

								} else {
									drawRoundRectInsideKeyEffect(canvas, rectLeft, rectTop, rectRight, rectBottom,
											cornerRadius2, 255, 255, 255, keyAlpha);
								}
							} else {
								if (PreferenceManager.getStringData(mContext, "is_key_visible")
										.equals("true")) {

								} else {
									if (PreferenceManager.getStringData(mContext, "is_key_full_round")
											.equals("true")) {
										drawRoundRectStroke(canvas, rectLeft, rectTop, rectRight, rectBottom,
												cornerRadius2, 255, 255, 255, keyAlpha);

									} else {
										drawRoundRectStroke(canvas, rectLeft, rectTop, rectRight, rectBottom,
												cornerRadius2, 255, 255, 255, keyAlpha);
									}
								}
							}

						} else {
							try {
								keyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
								keyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);

								if (key.pressed) {
									keyUnpressed.draw(canvas);
								} else {
									keyPressed.draw(canvas);
								}
							} catch (Exception e) {
							}
						}

					} else {
						// Reached when one of the normal key drawables is null. Both fields are
						// reloaded from resources only if keyPressed is non-null, so a null
						// keyUnpressed leaves the key without a background.
						if (keyUnpressed != null) {
							try {
								if (keyPressed != null) {
									keyUnpressed = (NinePatchDrawable) mContext.getResources()
											.getDrawable(R.drawable.key_unpresed28);
									keyPressed = (NinePatchDrawable) mContext.getResources()
											.getDrawable(R.drawable.key_presed28);
									keyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
									keyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
									if (key.pressed) {
										Log.w("msg", "RGB : npd_del Default Else Of Else npd Press  ");

										keyUnpressed.draw(canvas);
									} else {
										Log.w("msg", "RGB : npd_del Default Else Of Else npd unPress  ");

										keyPressed.draw(canvas);
									}
								}
							} catch (Exception e) {
							}
						}
					}

				}
				}

				// Key icon or label
				if (key.codes[0] == SHIFT_CODE) {
					if (shiftOnDrawable != null) {
						// The shift, delete and done icons start iconOffsetX to the left of and
						// horizontalOffset above the key, but end at its right and bottom edges,
						// so a positive offset enlarges the icon rather than moving it.
						shiftOnDrawable.setBounds(key.x - iconOffsetX, key.y - horizontalOffset, key.x + key.width,
								key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							shiftOnDrawable.getPaint().set(mPaint_text);
						}
						shiftOnDrawable.draw(canvas);
					}
				} else if (key.codes[0] == KEYCODE_UTILS_DELETE) {
					if (backButton != null) {
						backButton.setBounds(key.x - iconOffsetX, key.y - horizontalOffset, key.x + key.width,
								key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							backButton.getPaint().set(mPaint_text);
						}
						backButton.draw(canvas);
					}
				} else if (key.codes[0] == KEYCODE_MOVEDOWN) {
					if (arrow4 != null) {
						arrow4.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							arrow4.getPaint().set(mPaint_text);

						}
						arrow4.draw(canvas);

					}
					// The arrow, space and done keys store their y in lastKeyY; after the loop it
					// holds the y of the last such key in the layout.
					lastKeyY = key.y;
				} else if (key.codes[0] == KEYCODE_MOVERIGHT) {
					if (arrow1 != null) {
						arrow1.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							arrow1.getPaint().set(mPaint_text);

						}
						arrow1.draw(canvas);
					}
					lastKeyY = key.y;
				} else if (key.codes[0] == KEYCODE_MOVELEFT) {
					if (altKeyDrawable != null) {
						altKeyDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							altKeyDrawable.getPaint().set(mPaint_text);

						}
						altKeyDrawable.draw(canvas);

					}
					lastKeyY = key.y;
				} else if (key.codes[0] == KEYCODE_MOVEUP) {
					if (arrow3 != null) {
						arrow3.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							arrow3.getPaint().set(mPaint_text);

						}
						arrow3.draw(canvas);

					}
					lastKeyY = key.y;
				} else if (key.codes[0] == KEYCODE_SHIFT) {
					// The global caps flag chooses between the off and on shift icons on every
					// frame.
					if (!LatinIME.caps) {
						if (shiftOffDrawable != null) {
							shiftOffDrawable.setBounds(key.x - iconOffsetX, key.y - horizontalOffset, key.x + key.width,
									key.y + key.height);
							if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
									.equals("true")) {
								shiftOffDrawable.getPaint().set(mPaint_text);

							}
							shiftOffDrawable.draw(canvas);

						}

					} else {
						if (shiftOnDrawable != null) {
							shiftOnDrawable.setBounds(key.x - iconOffsetX, key.y - horizontalOffset, key.x + key.width,
									key.y + key.height);
							if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
									.equals("true")) {
								shiftOnDrawable.getPaint().set(mPaint_text);
							}
							shiftOnDrawable.draw(canvas);

						}

					}
				} else if (key.codes[0] == KEYCODE_SPACE) {
					lastKeyY = key.y;
				} else if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
					if (backButton != null) {
						backButton.setBounds(key.x - iconOffsetX, key.y - horizontalOffset, key.x + key.width,
								key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							backButton.getPaint().set(mPaint_text);

						}
						backButton.draw(canvas);
					}

				} else if (key.codes[0] == KEYCODE_DONE) {
					if (doneKeyDrawable != null) {
						doneKeyDrawable.setBounds(key.x - iconOffsetX, key.y - horizontalOffset, key.x + key.width,
								key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							doneKeyDrawable.getPaint().set(mPaint_text);

						}
						doneKeyDrawable.draw(canvas);
					}
					lastKeyY = key.y;
				} else {
					// currentKeyIndex and lastKeyHeight receive the width and height of the latest
					// ordinary key, so after the loop they describe the last one drawn.
					currentKeyIndex = key.width;
					lastKeyHeight = key.height;
					Boolean numericOn = prefs1.getBoolean("numeric_on", true);

					// Hints appear only in the 33-key and 43-key layouts, while numeric_on is on
					// (default true) and hasSmallChar allows them. They sit near the top-right
					// corner: for key.x=100, width=80 and a key_small_text_x of 20, x is 160.
					if (keys.size() == 33 && numericOn && hasSmallChar() && loopindx < keyLabels.length) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							mPaint_text.setTextSize(22);
							canvas.drawText(keyLabels[loopindx],
									key.x + key.width - (int) getResources().getDimension(R.dimen.key_small_text_x),
									key.y + (int) getResources().getDimension(R.dimen.key_small_text_y), mPaint_text);
						} else {
							canvas.drawText(keyLabels[loopindx],
									key.x + key.width - (int) getResources().getDimension(R.dimen.key_small_text_x),
									key.y + (int) getResources().getDimension(R.dimen.key_small_text_y), defaultPaint);
						}
					}
					if (keys.size() == 43 && numericOn && hasSmallChar() && loopindx < altKeyLabels.length) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							mPaint_text.setTextSize(22);
							canvas.drawText(altKeyLabels[loopindx],
									key.x + key.width - (int) getResources().getDimension(R.dimen.key_small_text_x),
									key.y + (int) getResources().getDimension(R.dimen.key_small_text_y), mPaint_text);
						} else {
							canvas.drawText(altKeyLabels[loopindx],
									key.x + key.width - (int) getResources().getDimension(R.dimen.key_small_text_x),
									key.y + (int) getResources().getDimension(R.dimen.key_small_text_y), defaultPaint);
						}
					}

					// Advances for every ordinary key, whether or not a hint was drawn, so hint
					// arrays must list entries in ordinary-key order.
					loopindx++;

					if (key.label != null) {
						// isdrawText chooses between two label paths: the first lower-cases labels
						// and supports fancy fonts; the second keeps the label's own case and
						// resets the typeface to default.
						if (isdrawText()) {
							if (key.label.toString().equals("?123")) {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									mPaint_text.setTextSize((int) getResources().getDimension(R.dimen.key_text_size));

								} else {
									labelPaint.setTextSize((int) getResources().getDimension(R.dimen.key_text_size));
								}
							} else if (key.label.toString().equals("sym")) {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									mPaint_text.setTextSize((int) getResources().getDimension(R.dimen.keysym_text_size));

								} else {
									labelPaint.setTextSize((int) getResources().getDimension(R.dimen.keysym_text_size));
								}
							} else {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									mPaint_text.setTextSize((int) getResources().getDimension(R.dimen.key_text_size)
											+ Utils.keypadtextSize);

								} else {
									labelPaint.setTextSize((int) getResources().getDimension(R.dimen.key_text_size)
											+ Utils.keypadtextSize);
								}
							}
							String keyString = null;
							// Labels are upper-cased only when tmpdeletefalg, isEnglishCharacter
							// and caps all hold; in every other case they are drawn lower-case on
							// this path.
							if (Utils.tmpdeletefalg && (Utils.isEnglishCharacter() && LatinIME.caps)) {
								keyString = key.label.toString().toUpperCase();
							} else {
								keyString = key.label.toString().toLowerCase();
							}
							// Fancy-font text is built from the key's codes, not from its label.
							// Each code is shifted down by 32 under caps (97 'a' becomes 65 'A')
							// and looked up in a map parsed from the hashString JSON. The map is
							// parsed again for every code of every key on every frame.
							if (Utils.isEnglish() && (LatinIME.isFancyFontDisplay) && prefs1.getBoolean("isapply_fancy", false)) {
								String abc = "";
								int j = 0;
								for (int val : key.codes) {

									int asciiCode = key.codes[j];
									if (LatinIME.caps) {
										asciiCode = key.codes[j] - 32;
									}
									String json = prefs1.getString("hashString", "Default");
									Type type = new TypeToken<HashMap<Integer, String>>() {
									}.getType();
									// If the stored JSON does not parse into a map, the exception
									// reaches the outer catch and the rest of this frame is
									// skipped.
									FancyFont.myValues = new Gson().fromJson(json, type);
									if (FancyFont.myValues.containsKey(asciiCode)) {
										String fancySymbol = FancyFont.myValues.get(asciiCode);
										// A glyph the device cannot show is replaced by the key's
										// own character, upper-cased under caps, so the label
										// never contains missing-glyph boxes.
										if (Utils.isSupported(mContext, fancySymbol)) {
											abc = abc + fancySymbol;
										}
										else {
											char asciiSymbol = (char) key.codes[j];
											if (LatinIME.caps) {
												asciiSymbol = Character.toUpperCase(asciiSymbol);
											}

											abc = abc + asciiSymbol;
										}
										// The assembled fancy string is drawn only after the last
										// code is added, so a key with several codes shows one
										// combined string.
										if (j == key.codes.length - 1) {
											if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
													.equals("true")) {
												canvas.drawText(abc, key.x + key.width / 2, key.y + key.height / 2 + (int) getResources()
														.getDimension(R.dimen.text_top_margin), mPaint_text);
											} else {
												canvas.drawText(abc, key.x + key.width / 2,
														key.y + key.height / 2
																+ (int) getResources().getDimension(R.dimen.text_top_margin),
														labelPaint);
											}
										}
									} else {
										// The comma key (code 44) with no fancy mapping shows a
										// small "abc" at its centre and its own label 12 pixels
										// lower.
										if (key.codes[0] == 44 && (Utils.isEnglish()) && (LatinIME.isFancyFontDisplay)) {
											if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
													.equals("true")) {

											canvas.drawText("abc", key.x + key.width / 2, key.y + key.height / 2, fancy_text);
											canvas.drawText(keyString, (key.x + key.width / 2),
														key.y + key.height / 2
															+ (int) getResources().getDimension(R.dimen.text_top_margin) + 12,
														mPaint_text);

											} else {

												canvas.drawText("abc", key.x + key.width / 2, key.y + key.height / 2, abcPaint);
												canvas.drawText(keyString, (key.x + key.width / 2),
														key.y + key.height / 2
																+ (int) getResources().getDimension(R.dimen.text_top_margin) + 12,
														labelPaint);
											}

										} else {
											if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
													.equals("true")) {
												canvas.drawText(keyString, (key.x + key.width / 2),
														key.y + key.height / 2
																+ (int) getResources().getDimension(R.dimen.text_top_margin),
														mPaint_text);

											} else {
												canvas.drawText(keyString, (key.x + key.width / 2),
														key.y + key.height / 2
																+ (int) getResources().getDimension(R.dimen.text_top_margin),
														labelPaint);
											}
										}
										// Sets abc to the plain label so the later text for a key
										// with several codes starts from it instead of an empty
										// string.
										abc = keyString;
									}
									j++;

								}

							}
							else if (key.codes[0] == 44 && (Utils.isEnglish()) && (LatinIME.isFancyFontDisplay)) {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {

									canvas.drawText("", key.x + key.width / 2, key.y + key.height / 2, fancy_text);
									canvas.drawText(keyString, (key.x + key.width / 2),
												key.y + key.height / 2
													+ (int) getResources().getDimension(R.dimen.text_top_margin) + 12,
											mPaint_text);

								} else {

									canvas.drawText("", key.x + key.width / 2, key.y + key.height / 2, abcPaint);
									canvas.drawText(keyString, (key.x + key.width / 2),
											key.y + key.height / 2
													+ (int) getResources().getDimension(R.dimen.text_top_margin) + 12,
											labelPaint);
								}

							}

							else {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									canvas.drawText(keyString, (key.x + key.width / 2),
											key.y + key.height / 2
													+ (int) getResources().getDimension(R.dimen.text_top_margin),
											mPaint_text);

								} else {
									canvas.drawText(keyString, (key.x + key.width / 2),
											key.y + key.height / 2
													+ (int) getResources().getDimension(R.dimen.text_top_margin),
											labelPaint);
								}
							}
						} else {
							if (key.label.toString().equals("?123")) {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									mPaint_text.setTextSize((int) getResources().getDimension(R.dimen.key123_text_size));

								} else {
									labelPaint.setTextSize((int) getResources().getDimension(R.dimen.key123_text_size));

								}
							} else if (key.label.toString().equals("sym")) {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									mPaint_text.setTextSize((int) getResources().getDimension(R.dimen.keysym_text_size));

								} else {
									labelPaint.setTextSize((int) getResources().getDimension(R.dimen.keysym_text_size));
								}
							} else {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									mPaint_text.setTextSize((int) getResources().getDimension(R.dimen.key_text_size)
											+ Utils.keypadtextSize);
									mPaint_text.setTypeface(Typeface.DEFAULT);
								} else {
									labelPaint.setTextSize((int) getResources().getDimension(R.dimen.key_text_size)
											+ Utils.keypadtextSize);
									labelPaint.setTypeface(Typeface.DEFAULT);
								}
							}
							String keyString = null;
							if (Utils.tmpdeletefalg && (Utils.isEnglishCharacter() && LatinIME.caps)) {
								keyString = key.label.toString().toUpperCase();
							} else {
								keyString = key.label.toString();
							}
							if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
									.equals("true")) {

									canvas.drawText(keyString, (key.x + key.width / 2),
											key.y + key.height / 2
													+ (int) getResources().getDimension(R.dimen.text_top_margin),
											mPaint_text);

							} else {

									canvas.drawText(keyString, (key.x + key.width / 2),
											key.y + key.height / 2
													+ (int) getResources().getDimension(R.dimen.text_top_margin),
											labelPaint);

							}
						}
					}
					// hasCharKey decides which ordinary keys are recorded. charIndex restarts at 0
					// each frame, so the arrays hold this frame's key positions in layout order,
					// and charKeyWidth and charKeyHeight hold the size of the last key recorded.
					if (hasCharKey(key)) {
						charKeyXs[charIndex] = key.x;
						charKeyYs[charIndex] = key.y;
						charKeyHeight = key.height;
						charKeyWidth = key.width;
						charIndex++;
					}
				}

			}

			// The overlay is drawn after all keys, so it covers the whole view. Each frame moves
			// glowWidth by animationSpeed. When matrix_translate is "false" the gradient is
			// shifted by glowWidth; otherwise, which is the default, another -30 degree rotation
			// is added, so the angle builds up from frame to frame.
			if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on").equals("true")) {
				Log.w("msg","RGB: setupPaint linearGradient ------------");
				if(linearGradient != null && matrix != null){
					canvas.drawRect(getLeft(), getTop(), getRight(), getBottom(), paintNeon);
					glowWidth += animationSpeed;
					if(PreferenceManager.getStringData(mContext, "matrix_translate", "true").equals("false")) {
						matrix.setTranslate(glowWidth, 0);
					}else {
						matrix.postRotate(-30);
					}
					linearGradient.setLocalMatrix(matrix);
				}
				// Asks for the next draw at once, so RGB mode redraws continuously and the overlay
				// keeps moving for as long as the preference stays "true".
				this.postInvalidateDelayed(0);
			}

			// The swipe trail is drawn for the 33-key layout, or for the 43-key layout when the
			// field is not an email address. With more than one pointer down the trail is skipped
			// and the global swipe flag is cleared.
			if (enableSwipe && (keys.size() == 33 || (enableSwipe && keys.size() == 43 && !LatinIME.isEmailAddress))) {
				if (pointerCount == 1) {
					DrawPath(canvas);
				} else {
					Utils.isSwipe = false;
				}
			}
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

	}
}
