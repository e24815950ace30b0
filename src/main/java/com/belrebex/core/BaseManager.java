package com.belrebex.core;

/** Base of data managers: the network checks of NetworkHelper before a request is sent. */
public class BaseManager extends NetworkHelper {
}
