package com.dalsanex.cjcpzs.config;

import java.util.HashMap;
import java.util.Map;

/**
 * API settings. The splash fills in the client parameters, the version code and the database
 * directory at start-up.
 */
public class ApiConfig {
    /**
     * The server that the pages and the API come from; this machine by default. A real build points
     * it at its server.
     */
    public static String baseUrl = "http://localhost:8080";

    /** Sent with every API request. */
    public static Map<String, String> clientParams = new HashMap<String, String>();

    public static int versionCode;

    public static String databaseDir;

    public static String getBaseUrl() {
        return baseUrl;
    }
}
