package cn.briroren.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account, collection-list, feedback and news endpoints of the stand-in server: login with a
 * code sent by SMS (each code issued is kept and printed to the log, as the SMS service would send
 * it), sessions, each user's collections (StandInServer.collections), account deletion, feedback,
 * and the news channels of news.json beside this file with their articles, article pages and
 * impression reports.
 */
public final class AccountNewsRoutes {
    /** Collected recipes in one page of the list. */
    static final int COLLECTION_PAGE = 6;
    /** Articles in one batch of a channel. */
    static final int NEWS_BATCH = 4;
    /** The last code sent to each phone number: what the SMS service would deliver. */
    public static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /** The impression and click reports received, as "article id:event". */
    public static final List<String> IMPRESSIONS = new CopyOnWriteArrayList<>();
    /** The feedback received, as "user id:content". */
    public static final List<String> FEEDBACK = new CopyOnWriteArrayList<>();
    private static final Random RANDOM = new Random();
    private static final Gson GSON = new Gson();

    static class News {
        List<Channel> channels;
    }

    static class Channel {
        String id;
        String name;
        List<Article> articles;
    }

    static class Article {
        String id;
        int item_type;
        int style_type;
        int pics;
        String title;
        String source_name;
        String content;
    }

    private AccountNewsRoutes() {
    }

    static void register(StandInServer server) {
        SMS.clear();
        IMPRESSIONS.clear();
        FEEDBACK.clear();
        Map<String, String> users = new ConcurrentHashMap<>();
        server.route("/pub/send/mobile/login/code", request -> {
            String phone = phone(request.param("mobile"));
            if (phone == null) {
                return answer("1", "手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            SMS.put(phone, code);
            System.out.println("SMS to " + phone + ": 您的验证码是 " + code);
            return answer("0", "验证码已发送");
        });
        server.route("/pub/user/register", request -> {
            Map<?, ?> body = GSON.fromJson(request.body, Map.class);
            String phone = body == null ? null : phone(String.valueOf(body.get("mobile")));
            if (phone == null || !SMS.remove(phone, String.valueOf(body.get("code")))) {
                return answer("1", "验证码错误");
            }
            String userId = users.computeIfAbsent(phone, p -> String.valueOf(10001 + users.size()));
            String session = UUID.randomUUID().toString();
            server.sessions.put(session, userId);
            Map<String, Object> answer = answer("0", "登录成功");
            answer.put("data", Map.of("id", userId, "session", session, "enabled", 1));
            return answer;
        });
        server.route("/public/getCollectionRecipeListByUserid.shtml", request -> {
            List<String> ids = server.collections.getOrDefault(String.valueOf(request.param("userid")), Collections.emptyList());
            int from = Math.min(request.intParam("page", 0) * COLLECTION_PAGE, ids.size());
            List<Object> list = new ArrayList<>();
            for (String id : ids.subList(from, Math.min(from + COLLECTION_PAGE, ids.size()))) {
                RecipeData.Recipe recipe = server.data.recipe(id);
                if (recipe == null) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", recipe.id);
                row.put("name", recipe.name);
                row.put("author", recipe.authorname);
                row.put("imageid", recipe.imageid);
                row.put("hasVideo", recipe.video != null && !recipe.video.isEmpty());
                list.add(row);
            }
            Map<String, Object> answer = answer("200", "成功");
            answer.put("data", Map.of("list", list));
            return answer;
        });
        server.route("/belrivel/addRecipesToCollection.shtml", request -> {
            String userId = server.sessions.get(String.valueOf(request.session));
            if (userId == null) {
                return answer("401", "请先登录");
            }
            List<String> mine = server.collections.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>());
            List<String> ids = List.of(String.valueOf(request.param("cid")).split(","));
            for (int i = ids.size() - 1; i >= 0; i--) {
                if (server.data.recipe(ids.get(i)) != null && !mine.contains(ids.get(i))) {
                    mine.add(0, ids.get(i));
                }
            }
            return answer("200", "收藏成功");
        });
        server.route("/belrivel/removeCollection.shtml", request -> {
            String userId = server.sessions.get(String.valueOf(request.session));
            if (userId == null) {
                return answer("401", "请先登录");
            }
            server.collections.getOrDefault(userId, new ArrayList<>()).remove(request.param("cid"));
            return answer("200", "取消收藏成功");
        });
        server.route("/belrivel/deleteAccount.shtml", request -> {
            String userId = server.sessions.get(String.valueOf(request.session));
            if (userId == null) {
                return answer("401", "请先登录");
            }
            server.sessions.values().removeIf(userId::equals);
            users.values().removeIf(userId::equals);
            server.collections.remove(userId);
            return answer("200", "账号已注销");
        });
        server.route("/pub/feedback", request -> {
            FEEDBACK.add(request.param("userId") + ":" + request.param("content"));
            return answer("200", "感谢您的反馈");
        });
        registerNews(server);
    }

    private static void registerNews(StandInServer server) {
        News news = RecipeData.read("news.json", News.class);
        List<Object> channels = new ArrayList<>();
        for (Channel channel : news.channels) {
            channels.add(Map.of("id", channel.id, "name", channel.name));
            // The feed has no page parameter: each device gets the next batch, then an empty one
            // at the end, after which it starts again.
            Map<String, Integer> next = new ConcurrentHashMap<>();
            server.route("/uc/channel/" + channel.id, request -> {
                String device = String.valueOf(request.param("dn"));
                int from = next.getOrDefault(device, 0);
                List<Article> batch = channel.articles.subList(Math.min(from, channel.articles.size()), Math.min(from + NEWS_BATCH, channel.articles.size()));
                next.put(device, batch.isEmpty() ? 0 : from + batch.size());
                Map<String, Object> articles = new LinkedHashMap<>();
                for (Article article : batch) {
                    articles.put(article.id, article(server, article));
                }
                Map<String, Object> answer = answer("0", "成功");
                answer.put("data", Map.of("articles", articles));
                return answer;
            });
            for (Article article : channel.articles) {
                server.route("/uc/article/" + article.id, request -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + article.title
                        + "</title></head><body><h1>" + article.title + "</h1><p>" + article.source_name + "</p><p>" + article.content + "</p></body></html>");
            }
        }
        server.route("/uc/channels", request -> {
            Map<String, Object> answer = answer("0", "成功");
            answer.put("data", Map.of("channel", channels));
            return answer;
        });
        server.route("/uc/impression", request -> {
            IMPRESSIONS.add(request.param("aid") + ":" + request.param("ev"));
            return answer("0", "成功");
        });
    }

    /** An article as the feed sends it; an ad (item type 8) carries its report urls in ad_content. */
    private static Map<String, Object> article(StandInServer server, Article article) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("item_type", article.item_type);
        row.put("style_type", article.style_type);
        row.put("title", article.title);
        row.put("source_name", article.source_name);
        row.put("url", server.url() + "/uc/article/" + article.id);
        List<Object> thumbnails = new ArrayList<>();
        for (int i = 0; i < article.pics; i++) {
            thumbnails.add(Map.of("url", server.url() + "/uc/pic/" + article.id + "_" + i + ".jpg?from=uc", "width", 750, "height", 500));
        }
        row.put("thumbnails", thumbnails);
        String report = server.url() + "/uc/impression?aid=" + article.id + "&ev=";
        if (article.item_type == 8) {
            row.put("ad_content", Map.of("show_ad_url_array_list", List.of(report + "show"), "click_ad_url_array_list", List.of(report + "click")));
        } else {
            row.put("show_impression_url", report + "show");
        }
        return row;
    }

    /** The phone number of the login endpoints' Base64 form, or null when it is not one. */
    private static String phone(String encoded) {
        try {
            String phone = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
            return phone.matches("1\\d{10}") ? phone : null;
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    private static Map<String, Object> answer(String state, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", state);
        answer.put("message", message);
        return answer;
    }
}
