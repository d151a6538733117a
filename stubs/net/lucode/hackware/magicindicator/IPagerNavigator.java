/* Stand-in for MagicIndicator (not served by any registry here): the indicator, navigator and title views this code uses, joined to a ViewPager. */
package net.lucode.hackware.magicindicator;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onAttachToMagicIndicator();
}
