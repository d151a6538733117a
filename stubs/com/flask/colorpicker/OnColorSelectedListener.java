/* Stand-in for QuadFlask colorpicker (not served by any registry here): a working colour-wheel picker with the builder members this code calls. */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
