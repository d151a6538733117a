/*
 * Base ViewPager adapter whose pages are plain Views built on demand by a subclass's getView,
 * added to the container, and used as their own page key. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged makes the pager discard and rebuild every page.
 */
package emoji.Adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class ArtMojiPagerAdpter extends PagerAdapter {
    private Context mContext = null;
    public ArtMojiPagerAdpter(Context context) {
        mContext = context;
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object value) {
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
        // The page object is the View itself, so identity comparison matches a page to its view.
        return (View)obj == view;
    }
    public Context getHostContext() { return mContext; }
    public abstract View getView(int position);
}
