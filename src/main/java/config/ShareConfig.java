package config;

/**
 * The page a share links to.
 */
public class ShareConfig {
    public static String PAGE_URL = "https://server.example/app/share.html";
}
