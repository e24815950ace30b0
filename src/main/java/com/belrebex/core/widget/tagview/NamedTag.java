/*
 * A one-method contract for a tag's display name, which the tag views show and FlowLayoutTagView
 * matches with equals.
 */
package com.belrebex.core.widget.tagview;

public interface NamedTag {

    String getName();

}
