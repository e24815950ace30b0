/*
 * Supplies a SocketChannel on demand; MsgSender passes first=true only when refreshing a channel.
 */
package com.belrebex.component.aace.callback;

import java.nio.channels.SocketChannel;

public interface ChannelProvider {
	public SocketChannel openChannel(boolean first,boolean isCheckLogin);
}
