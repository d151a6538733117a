/*
 * Wraps a StickerPopup so an input method service can get the emoji panel's view. The constructor
 * stores the context, anchor view, input connection, click listener and service, then builds the
 * popup from them. GetViews hands back that popup's view, so it must be called on a constructed
 * instance.
 */
package emoji.Actions;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.InputConnection;

import emoji.Adpter.EmojiDataRecyclerViewAdapter;
import emoji.PopScreen.StickerPopup;

public class EmojiActions {




    public boolean showTabs = false;
    public StickerPopup stickerPopup;
    public Context context;
    private final InputMethodService inputMethodService;
    public InputConnection inputConnection;
    public View anchorView;
    public EmojiDataRecyclerViewAdapter.EmojiClickListener emojiClickListener;

    public EmojiActions( Context context, View mainview, InputConnection ic, EmojiDataRecyclerViewAdapter.EmojiClickListener emojiClickListener, InputMethodService inputService) {

        this.inputConnection = ic;
        this.context = context;
        this.anchorView = mainview;
        this.emojiClickListener = emojiClickListener;
        this.inputMethodService = inputService;
        // showTabs is read here while still false and passed by value, so this popup is always
        // built without tabs; changing showTabs later does not reach it.
        this.stickerPopup = new StickerPopup(this.anchorView, this.context, showTabs,
                this.emojiClickListener, this.inputMethodService);

    }

    public View GetViews() {
        return this.stickerPopup.getViewData();
    }

}
