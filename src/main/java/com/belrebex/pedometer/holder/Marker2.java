/*
 * Declares an empty class with no fields or methods.
 */
package com.belrebex.pedometer.holder;

public class Marker2 {
}
