/*
 * Event object carrying the id of one recipe, fixed at construction.
 */
package cn.briroren.classify.bean;

public class TranslationEvent {

    private String recipeId;

    public TranslationEvent(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getRecipeId() {
        return recipeId;
    }
}
