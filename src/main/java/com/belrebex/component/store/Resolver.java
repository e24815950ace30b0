package com.belrebex.component.store;

/**
 * Where TrieStore keeps the values of its keys: store adds value to the chain that starts at
 * head (-1 for none) and returns the chain's new head; lookup reads one link.
 */
public interface Resolver {
	int store(long value, int head);

	ResolveResult lookup(int index);
}
