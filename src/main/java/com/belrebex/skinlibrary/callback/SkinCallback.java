package com.belrebex.skinlibrary.callback;

/**
 * Marks a screen part that takes part in skinning: fragments implement it, and a fragment keeps
 * its host as one when the host implements it too.
 */
public interface SkinCallback {
}
