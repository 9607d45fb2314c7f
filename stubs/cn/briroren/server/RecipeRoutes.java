package cn.briroren.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The recipe endpoints of the stand-in server, answered from its data set.
 */
final class RecipeRoutes {
    /** Albums in one page of the home list. */
    static final int ALBUM_PAGE = 10;

    private RecipeRoutes() {
    }

    static void register(StandInServer server) {
        RecipeData data = server.data;
        server.route("/pub/hot/recipe/recommend", request -> {
            List<Object> list = new ArrayList<>();
            for (RecipeData.Recipe recipe : data.recipes.subList(0, Math.min(request.intParam("size", 4), data.recipes.size()))) {
                list.add(recipeRow(recipe));
            }
            return answer("0", "data", list);
        });
        server.route("/pub/hot/collection/sort", request -> {
            // The page after the album named by id (the first page without one).
            String lastId = request.param("id");
            int from = 0;
            for (int i = 0; lastId != null && i < data.albums.size(); i++) {
                if (data.albums.get(i).id.equals(lastId)) {
                    from = i + 1;
                }
            }
            List<Object> list = new ArrayList<>();
            for (RecipeData.Album album : data.albums.subList(Math.min(from, data.albums.size()), Math.min(from + ALBUM_PAGE, data.albums.size()))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", album.id);
                row.put("name", album.name);
                row.put("recipeCount", album.recipes.size());
                row.put("imageid", album.imageid);
                list.add(row);
            }
            return answer("0", "list", list);
        });
        server.route("/pub/experiment/version/v2", request -> {
            // The key sent as value puts an install into one of the experiment's variants, the
            // same key always into the same one.
            List<String> variants = data.experiments.get(request.param("experimentTag"));
            if (variants == null) {
                return answer("1", "data", null);
            }
            Map<String, Object> variant = new LinkedHashMap<>();
            variant.put("experiment_variable", variants.get(Math.floorMod(Objects.hashCode(request.param("value")), variants.size())));
            return answer("0", "data", variant);
        });
    }

    static Map<String, Object> recipeRow(RecipeData.Recipe recipe) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", recipe.id);
        row.put("name", recipe.name);
        row.put("authorname", recipe.authorname);
        row.put("imageid", recipe.imageid);
        row.put("hasVideo", recipe.video != null && !recipe.video.isEmpty());
        row.put("collectCount", recipe.collectCount);
        row.put("likeCount", recipe.likeCount);
        return row;
    }

    static Map<String, Object> answer(String state, String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("state", state);
        map.put("message", "0".equals(state) || "200".equals(state) ? "成功" : "失败");
        map.put(key, value);
        return map;
    }
}
