/*
 * Two public static fields shared across the app; any code that sets them changes what every later
 * reader sees.
 */
package cn.briroren.utils;

/**
 * AB test values for the recipe detail's banner guide: whether the guide picture shows over the
 * banner, and the picture. Off unless an experiment turns it on.
 */
public class RecipeDetailBannerAdGuideAbTestUtil {
    public static boolean isRecipeDetailBannerShowGuide = false;
    public static String recipeDetailBannerShowGuideUrl = "";
}
