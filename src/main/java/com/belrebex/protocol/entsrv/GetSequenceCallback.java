/*
 * Adapts a raw sequence response node for callers: the unpack call gets a result and an int
 * holder, and subclasses receive the status, the result and the holder's plain int through
 * process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetSequenceCallback implements ResponseProcessor {
	
	  @Override
	  public void __process(final ResponseNode node) {
	    EntAdminResult result = new EntAdminResult();
	    IntHolder sequence = new IntHolder();
	    int ret = EntSrvClient.__unpackGetSequence(node, result, sequence);
	    // The holder is unwrapped only after the unpack call has run, so the int passed on
	    // reflects that call.
	    process(ret, result, sequence.getValue());
	  }
	
	  protected abstract void process(final int ret, EntAdminResult adminResult, int sequence);
}
