package com.norvabex.unionsdk;

import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the union SDK's client factory: one client per adnType. A network's adapter
 * registers its client; an adnType nobody registered gets the plain QiClient.
 */
public class QiClientFactory {
    private static final Map<Integer, QiClient> CLIENTS = new ConcurrentHashMap<>();
    private static final String GDT_BUYER_ID = UUID.randomUUID().toString();

    public static void register(int adnType, QiClient client) {
        CLIENTS.put(adnType, client);
    }

    public static QiClient getQiClient(int adnType, Context context) {
        return CLIENTS.computeIfAbsent(adnType, type -> new QiClient());
    }

    public static String getToken(Context context, int adnType, QiSlot slot) {
        return getQiClient(adnType, context).getToken(slot);
    }

    /**
     * The id the GDT (ylh) network knows this install by.
     */
    public static String getGDTBuyerId() {
        return GDT_BUYER_ID;
    }
}
