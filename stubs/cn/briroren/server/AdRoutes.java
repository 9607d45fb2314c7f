package cn.briroren.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad server's endpoints (AdApi): the platforms with their app ids, each ad slot's positions in
 * the order the SDK tries them, and the report of the position that served.
 */
public final class AdRoutes {
    /** The platforms, each given the app id "app-" + platform. */
    static final List<String> PLATFORMS = Arrays.asList("adSuyi", "gdt", "admobile", "quying", "tt");
    /**
     * The platforms of each slot ("type-index", as AdApi sends them) in order. Splash and banner
     * share the type "#".
     */
    public static final Map<String, List<String>> POSITIONS = new ConcurrentHashMap<>();
    /** The reports received, as "type-index-currentSequence". */
    public static final List<String> REPORTS = new CopyOnWriteArrayList<>();

    static {
        POSITIONS.put("#-0", Arrays.asList("adSuyi", "gdt", "admobile", "quying"));
        POSITIONS.put("inflow-0", Arrays.asList("tt", "quying"));
    }

    private AdRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/pub/adv/init/v/3/s", request -> {
            List<Object> list = new ArrayList<>();
            for (String platform : PLATFORMS) {
                list.add(Map.of("appid", "app-" + platform, "platform", platform));
            }
            return answer(list);
        });
        server.route("/pub/adv/position/v/4/s", request -> {
            String slot = request.param("type") + "-" + request.intParam("index", 0);
            List<Object> list = new ArrayList<>();
            List<String> platforms = POSITIONS.getOrDefault(slot, List.of());
            for (int i = 0; i < platforms.size(); i++) {
                // Numeric ids, as AdMob reads them.
                list.add(Map.of("appid", "app-" + platforms.get(i), "platform", platforms.get(i), "positionId", String.valueOf(1000 + i)));
            }
            return answer(list);
        });
        server.route("/pub/adv/position/up", request -> {
            REPORTS.add(request.param("type") + "-" + request.param("index") + "-" + request.param("currentSequence"));
            return answer(List.of());
        });
    }

    private static Map<String, Object> answer(List<Object> data) {
        return Map.of("code", "0", "msg", "成功", "data", data);
    }
}
