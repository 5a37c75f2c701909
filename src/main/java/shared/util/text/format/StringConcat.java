package shared.util.text.format;

/**
 * Joins a text and a value the way "text" + value does.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
