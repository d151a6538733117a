/*
 * Shows a tab strip above a view pager whose pages come from UserProfileTabAdapter. onCreateView
 * inflates the layout and keeps it in v, and onViewCreated then attaches the adapter and builds
 * the strip, which reads v, so the two must run in that order. Tab labels live in the first array
 * of mDataList: the strip's tab count and its titles both read that array, while the pager's page
 * count comes from the adapter's totalTabs. Tapping a title moves the pager, and ViewPagerHelper
 * moves the strip when the pager changes.
 */
package com.gardevex.Fragment

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment

import com.duolingo.open.rtlviewpager.RtlViewPager
import com.led.colorful.keyboard.R
import com.gardevex.adapter.UserProfileTabAdapter
import com.gardevex.view.ColorFlipPagerTitleView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MainThemeFragment : Fragment() {

    var tabNames = arrayOf("MY THEMES", "UPLOADED")
    /**
     * Only element 0 is read. Its length should match the adapter's page count, or the strip shows
     * a different number of tabs than the pager has pages.
     */
    var mDataList: List<Array<String>> = listOf(tabNames)
    lateinit var adapter: UserProfileTabAdapter
    var v: View? = null
    var clicked: Boolean = false
    var commonNavigator7: CommonNavigator? = null

    /**
     * Returns a fresh fragment with no arguments set.
     */
    fun newInstance(): MainThemeFragment {
        return MainThemeFragment()
    }

    /**
     * The annotation limits callers of onCreateView to API level 23 and up.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is kept in v because initMagicIndicator7 finds the strip and the pager through
        // it.
        this.v = inflater.inflate(com.vn.neon.gardevex.R.layout.activity_user_profile, container, false)
        return v
    }

    override fun onResume() {
        super.onResume()
        // clicked goes back to false each time the fragment resumes.
        clicked = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // totalTabs is 1 here, matching the single label set on the next line, so the pager and
        // the strip both have one entry.
        adapter = UserProfileTabAdapter(view.context, childFragmentManager, 1)
        // This replaces the two declared labels with one. getCount and getTitleView read
        // mDataList, so the replacement has to happen before initMagicIndicator7 builds the strip.
        tabNames = arrayOf("MY THEMES")
        mDataList = listOf(tabNames)
        view.findViewById<RtlViewPager>(R.id.viewPagerUser)!!.adapter = adapter
        initMagicIndicator7()
    }


    private fun initMagicIndicator7() {
        commonNavigator7 = CommonNavigator(v!!.context)
        commonNavigator7!!.isSkimOver = true
        commonNavigator7!!.isAdjustMode = true
        // Supplies the underline and one title per label. The strip asks for these when the
        // navigator is attached to it.
        commonNavigator7!!.adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth set below, 45 dp,
                // instead of sizing it to the title.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // dip2px turns dp into pixels for the screen density. For example, 3.8 dp at
                // density 2.0 gives about 8 px.
                indicator.lineHeight = UIUtil.dip2px(context, 3.8).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 45.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 1.5).toFloat()
                // The accelerating start and decelerating end make the two ends of the underline
                // move at different rates while it slides between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2f)
                indicator.setColors(resources.getColor(com.vn.neon.gardevex.R.color.diy_header_color))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorFlipPagerTitleView(context)
                val padding = UIUtil.dip2px(context, 11.0)
                val dm = Resources.getSystem().displayMetrics
                // For example, a 1080 px wide screen with one label gives one 1080 px title, and
                // two labels would give two titles of 540 px each.
                val screenWidth = dm.widthPixels
                // Tabs share the full screen width equally
                titleView.width = screenWidth / mDataList[0].size
                titleView.setPadding(padding, 0, padding, 0)
                titleView.textSize = 15f
                titleView.text = mDataList[0][index]
                // normalColor applies to titles that are not selected, and selectedColor applies
                // to the current one.
                titleView.normalColor = Color.parseColor("#9e9e9e")
                titleView.selectedColor = Color.parseColor("#ffffff")
                // Tapping a title moves the pager to that tab's index.
                titleView.setOnClickListener(View.OnClickListener {
                    view!!.findViewById<RtlViewPager>(R.id.viewPagerUser)
                        .setCurrentItem(index)
                })
                return titleView
            }

            override fun getCount(): Int {
                // The count is the length of the first label array, which is 1 after
                // onViewCreated.
                return if (mDataList != null) mDataList[0].size else 0
            }
        }

        v!!.findViewById<MagicIndicator>(R.id.magic_indicator7).setNavigator(commonNavigator7)
        // Page scrolls and page changes in the pager are forwarded to the strip, so its underline
        // follows swipes.
        ViewPagerHelper.bind(
            v!!.findViewById<MagicIndicator>(R.id.magic_indicator7),
            v!!.findViewById<RtlViewPager>(R.id.viewPagerUser)
        )
    }
}
