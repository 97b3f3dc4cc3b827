/*
 * Offers small string joining helpers, plus a close helper that rethrows checked failures as
 * unchecked ones.
 */
package strings;

public final class StringBuilders {

    /**
     * Appends to the caller's builder, so earlier contents stay in front and the builder keeps
     * both parts.
     */
    public static String concat(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String combine(String a, String b) {
        return a + b;
    }

    // Closes o if it is AutoCloseable; a checked exception is wrapped.
    public static void close(Object o) {
        if (o instanceof AutoCloseable) {
            try {
                ((AutoCloseable) o).close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
