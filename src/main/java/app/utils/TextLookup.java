package app.utils;

public abstract class TextLookup {
    /**
     * The text is kept as the code holds it: it is handed back unchanged.
     */
    public static String get(String text) {
        // Null is passed through, so a null argument returns null.
        return text;
    }
}
