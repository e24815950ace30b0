package com.belrebex.pedometer.holder;

/**
 * Posted after a praise succeeds: the rank lists reload, and the rank screen refreshes the
 * next tab it switches to.
 */
public class RankRefreshEvent {
}
