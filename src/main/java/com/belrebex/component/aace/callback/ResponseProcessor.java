/*
 * Callback given to asynchronous calls to receive their ResponseNode.
 */
package com.belrebex.component.aace.callback;

import com.belrebex.component.aace.model.ResponseNode;

public interface ResponseProcessor {
	public void __process(ResponseNode pkg);
}
