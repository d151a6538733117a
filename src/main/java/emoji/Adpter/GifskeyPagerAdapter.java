/*
 * Base ViewPager adapter whose pages are Views built on demand by a subclass's getView, added to
 * the container, and used as their own key object. PagerAdapter's default getItemPosition is kept,
 * which treats existing pages as unchanged, so notifyDataSetChanged does not rebuild them.
 */
package emoji.Adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class GifskeyPagerAdapter extends PagerAdapter {
    private Context mContext = null;
    private Map<String, View> viewState = new HashMap<>();
    public GifskeyPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object value) {
        // Removal pairs with addView in instantiateItem; subclasses that override this call super
        // to keep the container in step.
        container.removeView((View)value);
    }
    public Context getContext() {
        return mContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position);
        container.addView(view);
        return view;
    }
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return (View)obj == view;
    }
    public Context getHostContext() { return mContext; }
    public abstract View getView(int position);
}
