/*
 * Turns a pass-join-invite response into an int: __process decodes the node with
 * GroupChatClient.__unpackPassJoinInvite and hands the result to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class PassJoinInviteCallback implements ResponseProcessor
{
	@Override
	public void __process( ResponseNode _rsp )
	{
		process( GroupChatClient.__unpackPassJoinInvite( _rsp ) );
	}

	protected abstract void process( int result );
}
