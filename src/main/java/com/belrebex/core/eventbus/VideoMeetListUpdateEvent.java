/*
 * An empty marker type with no fields or behaviour.
 */
package com.belrebex.core.eventbus;

public class VideoMeetListUpdateEvent {
}
