/*
 * Declares a Retrofit interface in which each method sends a POST to a named PHP endpoint and
 * parses the reply into a model class. Retrofit generates the implementation at runtime. Each
 * returned Call sends nothing until it is executed or enqueued.
 */
package com.gardevex.Retrofit;

import androidx.annotation.Keep;

import com.gardevex.Model.BackgroundThemeModel;
import com.gardevex.Model.FontFreeModel;
import com.gardevex.Model.GifBackgroundThemeModel;
import com.gardevex.Model.KeyThemeModel;
import com.gardevex.Model.NewThemeModel;
import com.gardevex.Model.RgbThemeModel;
import com.gardevex.Model.WallpaperCategorymodel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@Keep
public interface ApiService {
    @FormUrlEncoded
    @POST("getnewGravityTheme.php")
    Call<NewThemeModel> getThemeList(@Field("identifier") String str, @Field("pack_limit") String str2);

    @FormUrlEncoded
    @POST("getLatestRgbTheme.php")
    Call<RgbThemeModel> getRgbThemeList(@Field("identifier") String str, @Field("pack_limit") String str2);

    @POST("getWallpapers.php")
    Call<WallpaperCategorymodel> getWallpaperList();

    @FormUrlEncoded
    @POST("getDIYKeys.php")
    Call<KeyThemeModel> getKeyList(@Field("identifier") String str, @Field("pack_limit") String str2, @Field("version") String str3);

    @FormUrlEncoded
    @POST("getDIYBackgrounds.php")
    Call<BackgroundThemeModel> getBackgroundList(@Field("allData") String str, @Field("version") String str2);

    @FormUrlEncoded
    @POST("getDIYGIFBackground.php")
    Call<GifBackgroundThemeModel> getGifBgList(@Field("identifier") String str, @Field("pack_limit") String str2, @Field("version") String str3);

    @FormUrlEncoded
    @POST("getDIYFont.php")
    Call<FontFreeModel> getFontList(@Field("version") String str);

    /**
     * Returns the same NewThemeModel type as getThemeList, but sends a package name and theme name
     * in place of identifier and pack_limit.
     */
    @FormUrlEncoded
    @POST("getRecommendedThemes.php")
    Call<NewThemeModel> getRecommThemeList(@Field("main_app_pkg_name") String pkg,@Field("theme_name") String thname ,@Field("version") String str2);
}
