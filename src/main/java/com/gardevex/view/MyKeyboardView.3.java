/*
 * Extends the platform KeyboardView with a long-press popup that offers up to twenty alternative
 * strings for one key, each shown as a button the user can tap to type it. The caller first fills
 * the public fields (context, text colour, background, input connection and popup offsets), then
 * calls showKeyLongpress with the key and its labels. That method inflates a fixed layout of
 * twenty buttons and gives them all the same size, background and colour. It then puts labels on
 * the first labelLength buttons and hides the rest, and wires each button to commit its text
 * through inputConnection. Finally it hands the layout to the shared Utils.popupnew, sizes it from
 * the label count and shows it. Any exception during setup is swallowed, so a failure simply
 * leaves no popup shown by that call.
 */
package com.gardevex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.LinearLayout;
import com.gardevex.Utility.Utils;
import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

/**
 * NewApi is suppressed because setBackground, an API 16 method, is called below behind a runtime
 * Build.VERSION.SDK_INT check rather than guarded by an annotation; the suppression silences lint
 * only and does nothing at run time.
 */
@SuppressLint("NewApi")
public class MyKeyboardView extends KeyboardView {
	/**
	 * Used only to obtain the LayoutInflater system service in showKeyLongpress; it must be
	 * assigned before that method runs, otherwise the resulting NullPointerException is caught by
	 * the empty catch and no popup appears.
	 */
	public Context context;
	/**
	 * keyRowsB and popupY are passed as the x and y offsets to Utils.popupnew.showAtLocation
	 * together with this view and Gravity.NO_GRAVITY; they are read at the moment the popup is
	 * shown, so they must hold the wanted position before showKeyLongpress is called.
	 */
	public int keyRowsB, popupY;
	public String[] keyLabels;
	/**
	 * When null, the buttons keep whatever background the inflated layout gives them; when set,
	 * this single drawable instance is assigned as the background of all twenty buttons.
	 */
	public NinePatchDrawable popupBackground;
	/**
	 * Applied as the text colour of all twenty buttons on every call, whether or not each button
	 * ends up visible; an unassigned int field is 0, which as an ARGB colour is fully transparent.
	 */
	public int textColor;
	/**
	 * Receives every committed label; the click listeners read this field at tap time rather than
	 * capturing it, so whatever connection is stored here when a button is tapped is the one that
	 * gets the text.
	 */
	public InputConnection inputConnection;

	/**
	 * Builds and shows the popup for one key: labels[0] to labels[labelLength - 1] go, in order,
	 * onto buttons buttona through buttont, and labelLength also drives the layout (one row up to
	 * ten, a second container above ten), the button width and the popup size. size is extra width
	 * in pixels added to key.width for every button. labels must hold at least labelLength
	 * entries; a shorter array throws ArrayIndexOutOfBoundsException inside the switch, which the
	 * catch swallows before the popup is shown.
	 */
	private void showKeyLongpress(Keyboard.Key key, int keyRows, int size,
			int labelLength, String[] labels) {
		// Everything from inflation to showAtLocation sits in one try whose catch is empty: any
		// failure, such as an unset context, a short labels array, a missing view id or a window
		// error, ends the method silently with the steps already done left in place, and the popup
		// is not shown by this call.
		try {
			// Inflated with a null root and attachToRoot false, so the returned view is the
			// layout's own root, standing alone; a fresh tree is built on every call and later
			// passed to Utils.popupnew.setContentView, replacing any earlier content.
			View layout = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popup_lay, null, false);
			LinearLayout linear2;
			// This container is shown only when more than ten labels are present, the same cases
			// that use buttons buttonk to buttont and double the popup height at the end.
			linear2 = (LinearLayout) layout.findViewById(R.id.popup_linear2);
			// Above ten labels each button is made 10 pixels narrower: for key.width 80 and size
			// 20 a button is 90 wide instead of 100. The reduced size also feeds the popup width
			// computed at the end, since size is the same local variable.
			if (labelLength > 10) {
				size = size - 10;
				linear2.setVisibility(View.VISIBLE);
			}
			else
				linear2.setVisibility(View.GONE);//popup_linear2
			// One LayoutParams instance is shared by all twenty buttons, so every button gets the
			// same width key.width + size and the same height, the show_preview_height dimension
			// truncated to whole pixels by the int cast; for key.width 80 and size 20 each button
			// is 100 pixels wide.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					key.width + size,
					(int) getResources().getDimension(
							R.dimen.show_preview_height));
			// Twenty buttons named in pairs; together with the ids looked up below, position n of
			// labels maps to buttona, buttonb and so on through buttont in alphabetical order.
			Button // popup_linear11
			popup_linear11, popup_linear12, popup_linear21, popup_linear22,popup_linear31,
			popup_linear32,popup_linear41,popup_linear42,popup_linear51,popup_linear52,popup_linear61,popup_linear62,
			popup_linear71,popup_linear72,popup_linear81,popup_linear82,popup_linear91,popup_linear92,popup_linear101,popup_linear102;
			// Each findViewById result is cast directly; if the layout lacks one of these ids, the
			// later setLayoutParams call on that button throws NullPointerException and the catch
			// abandons the popup.
			popup_linear11 = (Button) layout.findViewById(R.id.buttona);
			popup_linear12 = (Button) layout.findViewById(R.id.buttonb);
			popup_linear21 = (Button) layout.findViewById(R.id.buttonc);
			popup_linear22 = (Button) layout.findViewById(R.id.buttond);
			popup_linear31 = (Button) layout.findViewById(R.id.buttone);
			popup_linear32 = (Button) layout.findViewById(R.id.buttonf);
			popup_linear41 = (Button) layout.findViewById(R.id.buttong);
			popup_linear42 = (Button) layout.findViewById(R.id.buttonh);
			popup_linear51 = (Button) layout.findViewById(R.id.buttoni);
			popup_linear52 = (Button) layout.findViewById(R.id.buttonj);
			// buttonk through buttont carry labels 11 to 20 and become visible only in the switch
			// cases for more than ten labels.
			popup_linear61 = (Button) layout.findViewById(R.id.buttonk);
			popup_linear62 = (Button) layout.findViewById(R.id.buttonl);
			popup_linear71 = (Button) layout.findViewById(R.id.buttonm);
			popup_linear72 = (Button) layout.findViewById(R.id.buttonn);
			popup_linear81 = (Button) layout.findViewById(R.id.buttono);
			popup_linear82 = (Button) layout.findViewById(R.id.buttonp);
			popup_linear91 = (Button) layout.findViewById(R.id.buttonq);
			popup_linear92 = (Button) layout.findViewById(R.id.buttonr);
			popup_linear101 = (Button) layout.findViewById(R.id.buttons);
			popup_linear102 = (Button) layout.findViewById(R.id.buttont);
			// Parameters go on every button, visible or not, because visibility is decided only
			// later in the switch and any of the twenty may end up shown.
			popup_linear11.setLayoutParams(params);
			popup_linear12.setLayoutParams(params);
			popup_linear21.setLayoutParams(params);
			popup_linear22.setLayoutParams(params);
			popup_linear31.setLayoutParams(params);
			popup_linear32.setLayoutParams(params);
			popup_linear41.setLayoutParams(params);
			popup_linear42.setLayoutParams(params);
			popup_linear51.setLayoutParams(params);
			popup_linear52.setLayoutParams(params);
			popup_linear61.setLayoutParams(params);
			popup_linear62.setLayoutParams(params);
			popup_linear71.setLayoutParams(params);
			popup_linear72.setLayoutParams(params);
			popup_linear81.setLayoutParams(params);
			popup_linear82.setLayoutParams(params);
			popup_linear91.setLayoutParams(params);
			popup_linear92.setLayoutParams(params);
			popup_linear101.setLayoutParams(params);
			popup_linear102.setLayoutParams(params);
			// A null popupBackground skips this whole block, leaving each button's layout-defined
			// background untouched.
			if (popupBackground != null) {
				// setBackground exists from API 16; on older releases the deprecated
				// setBackgroundDrawable performs the same assignment. Both branches give all
				// twenty buttons the very same drawable object rather than separate copies.
				if (Build.VERSION.SDK_INT >= 16) {
					popup_linear11.setBackground(popupBackground);
					popup_linear12.setBackground(popupBackground);
					popup_linear21.setBackground(popupBackground);
					popup_linear22.setBackground(popupBackground);
					popup_linear31.setBackground(popupBackground);
					popup_linear32.setBackground(popupBackground);
					popup_linear41.setBackground(popupBackground);
					popup_linear42.setBackground(popupBackground);
					popup_linear51.setBackground(popupBackground);
					popup_linear52.setBackground(popupBackground);
					popup_linear61.setBackground(popupBackground);
					popup_linear62.setBackground(popupBackground);
					popup_linear71.setBackground(popupBackground);
					popup_linear72.setBackground(popupBackground);
					popup_linear81.setBackground(popupBackground);
					popup_linear82.setBackground(popupBackground);
					popup_linear91.setBackground(popupBackground);
					popup_linear92.setBackground(popupBackground);
					popup_linear101.setBackground(popupBackground);
					popup_linear102.setBackground(popupBackground);
				} else {
					// Pre-16 path; it is this runtime check, not the class-level lint suppression,
					// that keeps older devices from calling setBackground.
					popup_linear11.setBackgroundDrawable(popupBackground);
					popup_linear12.setBackgroundDrawable(popupBackground);
					popup_linear21.setBackgroundDrawable(popupBackground);
					popup_linear22.setBackgroundDrawable(popupBackground);
					popup_linear31.setBackgroundDrawable(popupBackground);
					popup_linear32.setBackgroundDrawable(popupBackground);
					popup_linear41.setBackgroundDrawable(popupBackground);
					popup_linear42.setBackgroundDrawable(popupBackground);
					popup_linear51.setBackgroundDrawable(popupBackground);
					popup_linear52.setBackgroundDrawable(popupBackground);
					popup_linear61.setBackgroundDrawable(popupBackground);
					popup_linear62.setBackgroundDrawable(popupBackground);
					popup_linear71.setBackgroundDrawable(popupBackground);
					popup_linear72.setBackgroundDrawable(popupBackground);
					popup_linear81.setBackgroundDrawable(popupBackground);
					popup_linear82.setBackgroundDrawable(popupBackground);
					popup_linear91.setBackgroundDrawable(popupBackground);
					popup_linear92.setBackgroundDrawable(popupBackground);
					popup_linear101.setBackgroundDrawable(popupBackground);
					popup_linear102.setBackgroundDrawable(popupBackground);
				}
			}
			// Colour is set unconditionally on all twenty buttons, including those about to be
			// hidden, so each call fully overwrites whatever colour the layout defined.
			popup_linear11.setTextColor(textColor);
			popup_linear12.setTextColor(textColor);
			popup_linear21.setTextColor(textColor);
			popup_linear22.setTextColor(textColor);
			popup_linear31.setTextColor(textColor);
			popup_linear32.setTextColor(textColor);
			popup_linear41.setTextColor(textColor);
			popup_linear42.setTextColor(textColor);
			popup_linear51.setTextColor(textColor);
			popup_linear52.setTextColor(textColor);
			popup_linear61.setTextColor(textColor);
			popup_linear62.setTextColor(textColor);
			popup_linear71.setTextColor(textColor);
			popup_linear72.setTextColor(textColor);
			popup_linear81.setTextColor(textColor);
			popup_linear82.setTextColor(textColor);
			popup_linear91.setTextColor(textColor);
			popup_linear92.setTextColor(textColor);
			popup_linear101.setTextColor(textColor);
			popup_linear102.setTextColor(textColor);
			// Each case sets text on the first labelLength buttons, makes them VISIBLE and hides
			// every other button with GONE so hidden buttons take no room. Values outside 1 to 20,
			// including 0, match no case: no text is set and every button keeps the visibility
			// from the inflated layout, yet the popup is still sized and shown, with zero width
			// when labelLength is 0.
			switch (labelLength) {
			// A single label: only buttona is shown, size was not reduced and the popup stays one
			// row high.
			case 1:
				popup_linear11.setText(labels[0]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.GONE);
				popup_linear21.setVisibility(View.GONE);
				popup_linear22.setVisibility(View.GONE);
				popup_linear31.setVisibility(View.GONE);
				popup_linear32.setVisibility(View.GONE);
				popup_linear41.setVisibility(View.GONE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			// From two labels on, each case extends the previous one by exactly one more visible
			// button, in the fixed order buttona, buttonb, buttonc and so on.
			case 2:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.GONE);
				popup_linear22.setVisibility(View.GONE);
				popup_linear31.setVisibility(View.GONE);
				popup_linear32.setVisibility(View.GONE);
				popup_linear41.setVisibility(View.GONE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 3:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.GONE);
				popup_linear31.setVisibility(View.GONE);
				popup_linear32.setVisibility(View.GONE);
				popup_linear41.setVisibility(View.GONE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 4:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.GONE);
				popup_linear32.setVisibility(View.GONE);
				popup_linear41.setVisibility(View.GONE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 5:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.GONE);
				popup_linear41.setVisibility(View.GONE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 6:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.GONE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 7:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 8:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 9:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			// Ten is the largest one-row count: buttona to buttonj are visible while popup_linear2
			// stays GONE from the check near the top.
			case 10:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			// Eleven is the first count above ten, so this and every later case run with the
			// second container visible, size lowered by 10 and the popup height doubled;
			// labels[10] lands on buttonk.
			case 11:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 12:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 13:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 14:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 15:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear81.setText(labels[14]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.VISIBLE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 16:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear81.setText(labels[14]);
				popup_linear82.setText(labels[15]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.VISIBLE);
				popup_linear82.setVisibility(View.VISIBLE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 17:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear81.setText(labels[14]);
				popup_linear82.setText(labels[15]);
				popup_linear91.setText(labels[16]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.VISIBLE);
				popup_linear82.setVisibility(View.VISIBLE);
				popup_linear91.setVisibility(View.VISIBLE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 18:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear81.setText(labels[14]);
				popup_linear82.setText(labels[15]);
				popup_linear91.setText(labels[16]);
				popup_linear92.setText(labels[17]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.VISIBLE);
				popup_linear82.setVisibility(View.VISIBLE);
				popup_linear91.setVisibility(View.VISIBLE);
				popup_linear92.setVisibility(View.VISIBLE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 19:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear81.setText(labels[14]);
				popup_linear82.setText(labels[15]);
				popup_linear91.setText(labels[16]);
				popup_linear92.setText(labels[17]);
				popup_linear101.setText(labels[18]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.VISIBLE);
				popup_linear82.setVisibility(View.VISIBLE);
				popup_linear91.setVisibility(View.VISIBLE);
				popup_linear92.setVisibility(View.VISIBLE);
				popup_linear101.setVisibility(View.VISIBLE);
				popup_linear102.setVisibility(View.GONE);
				break;
			// Twenty is the maximum and shows every button; a labelLength above 20 matches no case
			// even when the array holds enough entries.
			case 20:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear81.setText(labels[14]);
				popup_linear82.setText(labels[15]);
				popup_linear91.setText(labels[16]);
				popup_linear92.setText(labels[17]);
				popup_linear101.setText(labels[18]);
				popup_linear102.setText(labels[19]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.VISIBLE);
				popup_linear82.setVisibility(View.VISIBLE);
				popup_linear91.setVisibility(View.VISIBLE);
				popup_linear92.setVisibility(View.VISIBLE);
				popup_linear101.setVisibility(View.VISIBLE);
				popup_linear102.setVisibility(View.VISIBLE);
				break;
			}

			// Every button gets its own listener. All of them capture key and read their button's
			// text at tap time, so the typed text is whatever the button shows then. Listener
			// bodies run after showKeyLongpress has returned, so the surrounding try does not
			// cover them.
			popup_linear11.setOnClickListener(new View.OnClickListener() {
				public
				void onClick(View arg0) {
					// commitText with newCursorPosition 1 inserts the text and leaves the cursor
					// just after it; concatenating with the empty string turns the CharSequence
					// from getText into a String.
					inputConnection.commitText("" + popup_linear11.getText(), 1);
					// hintKeyPopup receives this view and the long-pressed key, the same pair
					// passed by every listener except the one on buttont.
					hintKeyPopup(MyKeyboardView.this, key);
					// Only when both Utils.SuggestionView and LatinIME.tmpShowSuggestion are true
					// is LatinIME.ims cast to LatinIME and given the key's first code,
					// key.codes[0], not the label just typed.
					if (Utils.SuggestionView && LatinIME.tmpShowSuggestion)
						((LatinIME) LatinIME.ims).showhintnewkeyboard(key.codes[0],false,null,false);
					// The first button ends its tap by calling dismisspopupnew; of the twenty
					// listeners only this one and the one on buttont make that call.
					dismisspopupnew();
				}});

			// Listeners on buttonb through buttons all share this shape: commit the button's text
			// and call hintKeyPopup, with no suggestion update and no dismisspopupnew call.
			popup_linear12.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear12.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});

			popup_linear21.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear21.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});

			popup_linear22.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear22.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});
			
			popup_linear31.setOnClickListener(new View.OnClickListener() {
				public
				void  onClick(View arg0) {
					inputConnection.commitText("" + popup_linear31.getText(),1);
					hintKeyPopup(MyKeyboardView.this, key);
				}});

			popup_linear32.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear32.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});
			
			popup_linear41.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear41.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});

			popup_linear42.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear42.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});
			
			popup_linear51.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear51.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});

			popup_linear52.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear52.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});
			
			// From here on, the listeners belong to buttons shown only when more than ten labels
			// are present; they are attached regardless, and a GONE view receives no taps, so the
			// listener on a hidden button never fires.
			popup_linear61.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear61.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});

			popup_linear62.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear62.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});
			
			popup_linear71.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear71.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});

			popup_linear72.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear72.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});
			
			popup_linear81.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear81.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});

			popup_linear82.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear82.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});
			
			popup_linear91.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear91.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});

			popup_linear92.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear92.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});
			
			// buttons (popup_linear101) is the last button with the plain commit-and-hint
			// listener.
			popup_linear101.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear101.getText(),1);
		        	hintKeyPopup(MyKeyboardView.this, key);
		        }});

			// The listener on buttont commits its text, then applies the same suggestion check as
			// the first button and calls dismisspopupnew, but does not call hintKeyPopup.
			popup_linear102.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear102.getText(),1);
		        	// Uses key.codes[0] of the long-pressed key; the codes array is read only at
		        	// tap time, so an empty array would fail here, after the popup was already
		        	// shown.
		        	if (Utils.SuggestionView && LatinIME.tmpShowSuggestion)
						((LatinIME) LatinIME.ims).showhintnewkeyboard(key.codes[0],false,null,false);
		        	dismisspopupnew();
		        }});
			
			// Content is set before size and display; since Utils.popupnew is one static object
			// reached through the class, each long press replaces the content left by the previous
			// one.
			Utils.popupnew.setContentView(layout);
			// Height is one preview row for up to ten labels and two rows for more, matching the
			// second container's visibility. The int cast binds before the multiplication, so a
			// 45.5-pixel dimension gives 45 and then 90, not 91.
			if (labelLength>10)
			Utils.popupnew.setHeight((int) getResources().getDimension(
					R.dimen.show_preview_height)*2);
			else
				Utils.popupnew.setHeight((int) getResources().getDimension(
						R.dimen.show_preview_height));
			// Width is one button width times the label count, computed from size after any
			// reduction: 4 labels with key.width 80 and size 20 give 100 * 4 = 400, while 12
			// labels give (80 + 10) * 12 = 1080.
			Utils.popupnew.setWidth((key.width + size) * labelLength);
			// Shown last, after content, height and width are final, with this view as parent and
			// NO_GRAVITY, so keyRowsB and popupY act as plain x and y offsets read from the fields
			// at this moment.
			Utils.popupnew.showAtLocation(this, Gravity.NO_GRAVITY, keyRowsB, popupY);
		} catch (Exception e) {
		}
	}
}
