package app.ui;

/**
 * One listed app: icon, title, subtitle and its store link
 */
public class AppEntry {
    /**
     * Drawable resource id, such as one of AppIds.
     */
    public int iconRes;
    public String title;
    public String subtitle;
    /**
     * Kept as given; it is not checked here.
     */
    public String url;

    public AppEntry(int iconRes, String title, String subtitle, String url) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }
}
