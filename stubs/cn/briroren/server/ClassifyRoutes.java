package cn.briroren.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in server's endpoints of the categories, recipe lists, recipe detail and collecting:
 * the category groups come from classify.json beside this file, the recipes from the data set, and
 * each user's collections (the user told by the "session" header) are kept with the server's.
 */
final class ClassifyRoutes {
    /** Recipes in one page of a list. */
    static final int PAGE = 5;

    private ClassifyRoutes() {
    }

    static void register(StandInServer server) {
        RecipeData data = server.data;
        Object groups = RecipeData.read("classify.json", Map.class).get("groups");
        server.route("/public/getRecipeHomeData.shtml", request -> RecipeRoutes.answer("200", "list", groups));
        server.route("/public/getContentsBySubClassid.shtml", request -> {
            List<RecipeData.Recipe> recipes = new ArrayList<>();
            for (RecipeData.Recipe recipe : data.recipes) {
                if (recipe.categoryId.equals(request.param("id"))) {
                    recipes.add(recipe);
                }
            }
            int from = Math.min(request.intParam("page", 0) * PAGE, recipes.size());
            List<Object> list = new ArrayList<>();
            for (RecipeData.Recipe recipe : recipes.subList(from, Math.min(from + PAGE, recipes.size()))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", recipe.id);
                row.put("name", recipe.name);
                row.put("imageid", recipe.imageid);
                row.put("user", Map.of("nickname", recipe.authorname));
                row.put("infos", Map.of("collectionCount", count(recipe, server), "likeCount", recipe.likeCount, "hasVideo", RecipeRoutes.recipeRow(recipe).get("hasVideo")));
                list.add(row);
            }
            return RecipeRoutes.answer("200", "list", list);
        });
        server.route("/public/getRecipeListByType.shtml", request -> {
            // The page after the recipe named by id ("0" or none: the first page).
            int from = 0;
            for (int i = 0; i < data.recipes.size(); i++) {
                if (data.recipes.get(i).id.equals(request.param("id"))) {
                    from = i + 1;
                }
            }
            List<Object> list = new ArrayList<>();
            for (RecipeData.Recipe recipe : data.recipes.subList(from, Math.min(from + PAGE, data.recipes.size()))) {
                list.add(RecipeRoutes.recipeRow(recipe));
            }
            return RecipeRoutes.answer("200", "list", list);
        });
        server.route("/public/getRecipeListByIds.shtml", request -> {
            List<Object> list = new ArrayList<>();
            for (String id : request.param("ids").split(",")) {
                RecipeData.Recipe recipe = data.recipe(id);
                if (recipe != null) {
                    Map<String, Object> row = RecipeRoutes.recipeRow(recipe);
                    row.put("description", recipe.description);
                    row.put("video", Map.of("url", recipe.video));
                    row.put("stepList", recipe.stepList);
                    row.put("materialList", recipe.materialList);
                    row.put("tipList", recipe.tipList);
                    list.add(row);
                }
            }
            return RecipeRoutes.answer("200", "list", list);
        });
        server.route("/public/getRecipeInfoById.shtml", request -> {
            RecipeData.Recipe recipe = data.recipe(request.param("id"));
            if (recipe == null) {
                return null;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("collectionCount", String.valueOf(count(recipe, server)));
            info.put("likeCount", String.valueOf(recipe.likeCount));
            info.put("collected", server.collections.getOrDefault(String.valueOf(server.sessions.get(String.valueOf(request.session))), List.of()).contains(recipe.id));
            return RecipeRoutes.answer("200", "info", info);
        });
        server.route("/public/getRecipeRelatedList.shtml", request -> {
            // The other recipes of the same category.
            RecipeData.Recipe recipe = data.recipe(request.param("id"));
            List<Object> list = new ArrayList<>();
            for (RecipeData.Recipe other : data.recipes) {
                if (recipe != null && other != recipe && other.categoryId.equals(recipe.categoryId)) {
                    list.add(Map.of("id", other.id));
                }
            }
            return Map.of("list", list);
        });
        server.route("/belrivel/addCollection.shtml", request -> {
            String userId = server.sessions.get(String.valueOf(request.session));
            if (userId == null) {
                return Map.of("state", "401", "message", "请先登录");
            }
            List<String> mine = server.collections.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>());
            if (!mine.contains(request.param("cid"))) {
                mine.add(0, request.param("cid"));
            }
            return Map.of("state", "200", "message", "成功");
        });
    }

    /** The recipe's collect count with the users here who collected it. */
    private static int count(RecipeData.Recipe recipe, StandInServer server) {
        return recipe.collectCount + (int) server.collections.values().stream().filter(ids -> ids.contains(recipe.id)).count();
    }

}
