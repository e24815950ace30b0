/*
 * Event with a public visitDetailId and visitType, both zero until assigned.
 */
package com.belrebex.core.eventbus;

public class EventVisitor {
    public long visitDetailId;
    public int visitType;
}
