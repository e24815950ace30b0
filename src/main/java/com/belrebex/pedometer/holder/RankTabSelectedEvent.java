package com.belrebex.pedometer.holder;

/**
 * Posted when the pedometer screen switches to its rank tab.
 */
public class RankTabSelectedEvent {
}
