/* Stand-in for QuadFlask colorpicker (not served by any registry here): a working colour-wheel picker with the builder members this code calls. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
