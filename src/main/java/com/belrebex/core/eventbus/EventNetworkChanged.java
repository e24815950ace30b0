package com.belrebex.core.eventbus;

/** Carries no data: the event type itself is the signal. */
public class EventNetworkChanged {
}
