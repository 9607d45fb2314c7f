package cn.briroren.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's endpoints of the albums, the album types with their likes, and search:
 * albums and recipes come from the data set; album types, hot keywords and hot categories from
 * albumsearch.json beside this file. Likes are kept in memory per user (the "session" header).
 */
final class AlbumSearchRoutes {
    /** Rows in one page of a paged list. */
    static final int PAGE = 20;

    /** What albumsearch.json holds. */
    static class Extra {
        List<AlbumType> albumTypes = new ArrayList<>();
        List<String> hotKeywords = new ArrayList<>();
        List<Map<String, String>> hotCategories = new ArrayList<>();
    }

    /** An album type: its albums are ids of the data set's albums. */
    static class AlbumType {
        int id;
        String description;
        String cover;
        int likeTotal;
        List<String> albums = new ArrayList<>();
    }

    private AlbumSearchRoutes() {
    }

    static void register(StandInServer server) {
        RecipeData data = server.data;
        Extra extra = RecipeData.read("albumsearch.json", Extra.class);
        Map<Integer, Set<String>> likes = new HashMap<>();
        server.route("/public/getCollectionSortDetailById.shtml", request -> {
            RecipeData.Album album = album(data, request.param("id"));
            if (album == null) {
                return RecipeRoutes.answer("404", "details", null);
            }
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("name", album.name);
            details.put("usernickname", album.usernickname);
            details.put("description", album.description);
            List<Object> recipes = new ArrayList<>();
            for (String id : album.recipes) {
                recipes.add(RecipeRoutes.recipeRow(data.recipe(id)));
            }
            details.put("recipeList", recipes);
            return RecipeRoutes.answer("200", "details", details);
        });
        server.route("/pub/album/type/list", request -> {
            List<Object> list = new ArrayList<>();
            for (AlbumType type : page(extra.albumTypes, request.intParam("page", 1), request.intParam("size", PAGE))) {
                // The cover is a picture of this server.
                list.add(Map.of("id", type.id, "description", type.description, "cover", server.url() + type.cover));
            }
            return Map.of("data", list);
        });
        server.route("/pub/album/list", request -> {
            AlbumType type = null;
            for (AlbumType it : extra.albumTypes) {
                if (it.id == request.intParam("albumId", -1)) {
                    type = it;
                }
            }
            if (type == null) {
                return null;
            }
            List<Object> albumBos = new ArrayList<>();
            for (String id : page(type.albums, request.intParam("page", 1), request.intParam("size", PAGE))) {
                RecipeData.Album album = album(data, id);
                List<String> images = new ArrayList<>();
                for (String recipe : album.recipes) {
                    images.add(data.recipe(recipe).imageid);
                }
                albumBos.add(Map.of("id", Integer.parseInt(album.id), "title", album.name, "count", album.recipes.size(), "imageId", images));
            }
            Set<String> users = likes.getOrDefault(type.id, Set.of());
            return Map.of("data", Map.of("albumBos", albumBos, "likeTotal", type.likeTotal + users.size(),
                    "isLike", request.session != null && users.contains(request.session)));
        });
        server.route("/pub/album/like", request -> {
            // Only a logged-in user may like. The type is the state before the tap: "1" (not
            // liked yet) likes, "0" takes the like back.
            if (request.session == null) {
                return null;
            }
            Set<String> users = likes.computeIfAbsent(request.intParam("albumId", -1), id -> new HashSet<>());
            if ("1".equals(request.param("type"))) {
                users.add(request.session);
            } else {
                users.remove(request.session);
            }
            return RecipeRoutes.answer("0", "data", null);
        });
        server.route("/pub/album/recipe/list", request -> {
            RecipeData.Album album = album(data, request.param("albumId"));
            if (album == null) {
                return null;
            }
            List<Object> list = new ArrayList<>();
            for (String id : page(album.recipes, request.intParam("page", 1), request.intParam("size", PAGE))) {
                RecipeData.Recipe recipe = data.recipe(id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("cid", recipe.id);
                row.put("name", recipe.name);
                row.put("stepCount", recipe.stepList.size());
                row.put("editname", recipe.authorname);
                row.put("likeCount", recipe.likeCount);
                row.put("collectCount", recipe.collectCount);
                row.put("imageid", recipe.imageid);
                list.add(row);
            }
            return Map.of("data", list);
        });
        server.route("/public/prompt.shtml", request -> {
            List<Object> list = new ArrayList<>();
            for (RecipeData.Recipe recipe : found(data, request.param("queryString"))) {
                list.add(recipe.name);
            }
            return RecipeRoutes.answer("200", "list", list);
        });
        server.route("/public/searchRecipe.shtml", request -> {
            List<Object> list = new ArrayList<>();
            // begin counts pages from 0.
            for (RecipeData.Recipe recipe : page(found(data, request.param("queryString")), request.intParam("begin", 0) + 1, PAGE)) {
                list.add(RecipeRoutes.recipeRow(recipe));
            }
            return RecipeRoutes.answer("200", "list", list);
        });
        server.route("/public/getHotSearchKeywords.shtml", request -> RecipeRoutes.answer("200", "list", extra.hotKeywords));
        server.route("/pub/system/value", request -> "HOT_RECIPE_CATEGORY".equals(request.param("name")) ? Map.of("data", extra.hotCategories) : null);
    }

    private static RecipeData.Album album(RecipeData data, String id) {
        for (RecipeData.Album album : data.albums) {
            if (album.id.equals(id)) {
                return album;
            }
        }
        return null;
    }

    /** The recipes whose name holds the keyword. */
    private static List<RecipeData.Recipe> found(RecipeData data, String keyword) {
        List<RecipeData.Recipe> found = new ArrayList<>();
        for (RecipeData.Recipe recipe : data.recipes) {
            if (keyword != null && !keyword.isEmpty() && recipe.name.contains(keyword)) {
                found.add(recipe);
            }
        }
        return found;
    }

    /** Page number (from 1) of the list, size rows a page. */
    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = (int) Math.min(Math.max(page - 1, 0) * (long) size, list.size());
        return list.subList(from, (int) Math.min(from + (long) size, list.size()));
    }
}
