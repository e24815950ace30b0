/*
 * Event whose public logoMap, a TreeMap from Long to String, stays null until set.
 */
package com.belrebex.core.eventbus;

import java.util.TreeMap;

public class EventOnGetOrgLogos {
    public TreeMap<Long, String> logoMap;
}
