/*
 * Empty marker interface that UriParser passes through to the action handlers it creates.
 */
package com.belrebex.core.common;

public interface ActionListener {
}
