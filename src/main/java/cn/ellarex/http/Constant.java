/*
 * Holds the base path that recipe picture names are appended to.
 */
package cn.ellarex.http;

public class Constant {
    /**
     * Folder of the recipe pictures, named by picture.
     */
    public static final String RECIPEPIC = "http://image.recipes.example/pic/";
}
