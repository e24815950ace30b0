/*
 * Empty marker type for interfaces that modules publish through ModuleApiRegistry.
 */
package com.belrebex.router;

public interface ModuleApi {
}
