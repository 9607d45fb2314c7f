/*
 * Holds loaded ads per code id in TreeSets ordered best first, so the first unexpired entry is the
 * highest-priced one. Every method synchronizes on the cache, so loader callbacks and readers on
 * other threads see one consistent state.
 */
package com.norvabex.sspsdk.waterfall;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

public class AdCache<T> {
    /**
     * Membership follows the comparator: a new ad that ties an existing one on both price and
     * expiry compares as 0 and is not added.
     */
    private final Map<String, TreeSet<WaterfallAdImp<T>>> entries = new HashMap<>();

    public synchronized void addEntry(String codeId, WaterfallAdImp<T> ad) {
        TreeSet<WaterfallAdImp<T>> set = entries.get(codeId);
        if (set == null) {
            set = new TreeSet<>(new PriceComparator());
            entries.put(codeId, set);
        }
        set.add(ad);
    }

    public synchronized boolean removeEntry(String codeId, WaterfallAdImp<T> adImp) {
        TreeSet<WaterfallAdImp<T>> set = entries.get(codeId);
        if (set == null) {
            return false;
        }
        Iterator<WaterfallAdImp<T>> iterator = set.iterator();
        while (iterator.hasNext()) {
            // WaterfallAdImp keeps Object.equals, so only the same instance matches.
            if (iterator.next().equals(adImp)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    public synchronized WaterfallAdImp<T> getValidEntry(String codeId) {
        long now = System.currentTimeMillis();
        TreeSet<WaterfallAdImp<T>> adImpSet = entries.get(codeId);
        if (adImpSet == null) {
            return null;
        }
        Iterator<WaterfallAdImp<T>> iterator = adImpSet.iterator();
        while (iterator.hasNext()) {
            WaterfallAdImp<T> entry = iterator.next();
            // Example: now=1000, entries priced 5 (expires 900) then 3 (expires 2000): the 5 is
            // removed and the 3 is returned.
            if (entry.getExpireTime() > now) {
                return entry;
            } else {
                iterator.remove();
            }
        }
        return null;
    }

    /**
     * 带过期时间 广告缓存比较器  优先级最高到最低
     */
    public static class PriceComparator<T> implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            WaterfallAdImp<T> adImp1 = (WaterfallAdImp<T>) o1;
            WaterfallAdImp<T> adImp2 = (WaterfallAdImp<T>) o2;
            // Swapped arguments give descending order, so 8.0 sorts before 5.0.
            int compare = Double.compare(adImp2.getPrice(), adImp1.getPrice());
            // 价格相同先给过期时间长的优先
            return compare == 0 ? Long.compare(adImp2.getExpireTime(), adImp1.getExpireTime()) : compare;
        }
    }

}
