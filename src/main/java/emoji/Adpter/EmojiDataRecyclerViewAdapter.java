/*
 * Binds a list of raw emoji entries to grid cells and forwards taps to a listener. Each cell shows
 * the entry after CodesArrayParser.parseLabel, but a tap reports the raw entry, so the listener
 * receives the unparsed string. updateEmojis swaps the whole list and redraws every row.
 */
package emoji.Adpter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vn.neon.gardevex.R;

import emoji.Parser.CodesArrayParser;

import java.util.ArrayList;

public class EmojiDataRecyclerViewAdapter extends RecyclerView.Adapter<EmojiDataRecyclerViewAdapter.ViewHolder> {

    /**
     * Stored by reference as given, so the caller's list is what every bind reads.
     */
    private ArrayList<String> emojiArray;

    /**
     * Static accessor the inner ViewHolder uses to reach the listener of its enclosing adapter.
     */
    public static EmojiClickListener getClickListener(EmojiDataRecyclerViewAdapter adapter) {
        return adapter.mOnClickListAdapter;
    }

    private EmojiClickListener mOnClickListAdapter;


    /**
     * The listener must be non-null before any cell is tapped, since onClick calls it without a
     * check.
     */
    public EmojiDataRecyclerViewAdapter(Context context, ArrayList<String> emojiArray, EmojiClickListener listener) {
        this.emojiArray = emojiArray;
        mOnClickListAdapter = listener;
    }

    /**
     * Text shown in the cell; index must be in 0..getItemCount()-1 or the ArrayList throws.
     */
    public String getEmojiString(final int index){
        return CodesArrayParser.parseLabel(emojiArray.get(index));
    }
    /**
     * Unparsed entry at index, used only when reporting a click.
     */
    public String getEmojiString1(final int index){
        return emojiArray.get(index);
    }
    @Override
    public int getItemCount() {
        return emojiArray.size();
    }
    public void updateEmojis(ArrayList<String> emojis) {
        emojiArray = emojis;
        // Rebinds all rows, since the new list may differ entirely from the old one in size and
        // content.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.emojiTxtView.setText(getEmojiString(position));
    }
    @Override
    public EmojiDataRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View contactView = inflater.inflate(R.layout.emoji_recycle_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public TextView emojiTxtView;


        public ViewHolder(View itemView) {

            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);
            emojiTxtView = (TextView) itemView.findViewById(R.id.title1);
            // A fixed 28dp size is set in code and overrides whatever text size the layout
            // declares.
            emojiTxtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Looks up the raw entry at the holder's layout position and passes it to the
            // enclosing adapter's listener.
            EmojiDataRecyclerViewAdapter.getClickListener(EmojiDataRecyclerViewAdapter.this)
                    .onEmojiClicked(EmojiDataRecyclerViewAdapter.this.getEmojiString1(getLayoutPosition()));
        }
    }
    public static interface EmojiClickListener {
        public void onEmojiClicked(String string);
    }

}
