/*
 * Wraps a TextMojiPopup so an input method service can get the text-emoticon panel's view. The
 * constructor keeps the context, anchor view, input connection, listener and service, then creates
 * the popup from them. GetViews returns the popup's view, so each instance serves exactly one
 * popup.
 */
package emoji.Actions;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.InputConnection;

import emoji.Adpter.TextMojiRecyclerViewAdapter;
import emoji.PopScreen.TextMojiPopup;

public class TextMojiActions {




    public boolean showTabs = false;
    public TextMojiPopup textMojiPopup;
    public Context context;
    private final InputMethodService inputMethodService;
    public InputConnection inputConnection;
    public View anchorView;
    public TextMojiRecyclerViewAdapter.textmojiClickListener emojiClickListener;

    public TextMojiActions(Context context, View mainview, InputConnection ic, TextMojiRecyclerViewAdapter.textmojiClickListener emojiClickListener, InputMethodService inputService) {

        this.inputConnection = ic;
        this.context = context;
        this.anchorView = mainview;
        this.emojiClickListener = emojiClickListener;
        this.inputMethodService = inputService;
        // The boolean passed here is always false, because showTabs has not been changed yet when
        // the constructor runs.
        this.textMojiPopup = new TextMojiPopup(this.anchorView, this.context, showTabs,
                this.emojiClickListener, this.inputMethodService);

    }

    public View GetViews() {
        return this.textMojiPopup.getViewData();
    }

}
