/*
 * Holds a mutable, process-wide base URL string read through a static field.
 */
package com.belrebex.core;

public class ApiConfig {
    public static String baseUrl = "https://api.example/";
}
