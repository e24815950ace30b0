/*
 * Turns a set-user-join-control response into an int: __process decodes the node with
 * GroupChatClient.__unpackSetUserJoinControl and hands the result to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetUserJoinControlCallback implements ResponseProcessor
{
	@Override
	public void __process( ResponseNode _rsp )
	{
		process( GroupChatClient.__unpackSetUserJoinControl( _rsp ) );
	}

	protected abstract void process( int result );
}
