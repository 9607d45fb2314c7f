package cn.briroren.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's recipe data set, read from recipes.json beside this file.
 */
public class RecipeData {
    static final Path FILE = Paths.get("stubs/cn/briroren/server/recipes.json");

    public List<Recipe> recipes = new ArrayList<>();
    public List<Album> albums = new ArrayList<>();
    /** The AB test experiments: name → its variants. */
    public Map<String, List<String>> experiments = new LinkedHashMap<>();

    public static class Recipe {
        public String id;
        public String name;
        public String authorname;
        public String imageid;
        public String description;
        public String video;
        public String categoryId;
        public int collectCount;
        public int likeCount;
        public List<Map<String, String>> stepList;
        public List<Map<String, String>> materialList;
        public List<Map<String, String>> tipList;
    }

    public static class Album {
        public String id;
        public String name;
        public String imageid;
        public String usernickname;
        public String description;
        public List<String> recipes = new ArrayList<>();
    }

    static RecipeData load() {
        return read(FILE.getFileName().toString(), RecipeData.class);
    }

    /**
     * A JSON data file beside this one, read into the type.
     */
    static <T> T read(String fileName, Class<T> type) {
        Path file = FILE.resolveSibling(fileName);
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file.toAbsolutePath(), e);
        }
    }

    public Recipe recipe(String id) {
        for (Recipe recipe : recipes) {
            if (recipe.id.equals(id)) {
                return recipe;
            }
        }
        return null;
    }
}
