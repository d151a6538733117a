/*
 * Binds an array of emoticon strings to grid cells and reports the tapped cell's string to a
 * listener. Cells show the strings exactly as stored, and updateTextmojis replaces the whole array
 * and redraws all rows.
 */
package emoji.Adpter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vn.neon.gardevex.R;

public class TextMojiRecyclerViewAdapter extends RecyclerView.Adapter<TextMojiRecyclerViewAdapter.ViewHolder> {
    /**
     * Stored by reference as given; its length is the item count.
     */
    private String[] txtmojiArray;
    private textmojiClickListener mOnClickListAdapter;

    /**
     * The listener must be non-null before any cell is tapped, since onClick calls it without a
     * check.
     */
    public TextMojiRecyclerViewAdapter(Context context, String[] txtmojiArray, textmojiClickListener listener) {
        this.txtmojiArray = txtmojiArray;
        mOnClickListAdapter = listener;
    }

    /**
     * Lets the inner ViewHolder fetch its enclosing adapter's listener.
     */
    public static textmojiClickListener getClickListener(TextMojiRecyclerViewAdapter adapter) {
        return adapter.mOnClickListAdapter;
    }

    @Override
    public int getItemCount() {
        return txtmojiArray.length;
    }

    /**
     * index must be in 0..length-1 or the array access throws.
     */
    public String getTextmojiString(int index) {
        return txtmojiArray[index];
    }
    public void updateTextmojis(String[] textmojis) {
        txtmojiArray = textmojis;
        // Redraws every row because the new array may differ entirely in size and content.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.emojiTxtView.setText(getTextmojiString(position));
    }

    @Override
    public TextMojiRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View contactView = inflater.inflate(R.layout.textmoji_recycle_item, parent, false);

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
            // 17dp text, centered horizontally, set in code over any layout values.
            emojiTxtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            emojiTxtView.setGravity(Gravity.CENTER_HORIZONTAL);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Reports the string at the holder's layout position to the enclosing adapter's
            // listener.
            TextMojiRecyclerViewAdapter.getClickListener(TextMojiRecyclerViewAdapter.this)
                    .onTextmojiClicked(TextMojiRecyclerViewAdapter.this.getTextmojiString(getLayoutPosition()));
        }
    }

    /**
     * Receives the stored emoticon string of the tapped cell, unchanged.
     */
    public static interface textmojiClickListener {
        public void onTextmojiClicked(String string);
    }
}
