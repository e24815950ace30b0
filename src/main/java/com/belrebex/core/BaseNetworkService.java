package com.belrebex.core;

/** Base of services that call the server: the network checks of NetworkHelper. */
public class BaseNetworkService extends NetworkHelper {
}
