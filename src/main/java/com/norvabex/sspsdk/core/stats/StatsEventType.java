/*
 * Names the event types that StatsReporter writes as the first field of each record.
 */
package com.norvabex.sspsdk.core.stats;

/**
 * Kinds of stats event. ST_ADN_SERVER is one ad-network request made by the waterfall.
 */
public enum StatsEventType {
    ST_ADN_SERVER
}
