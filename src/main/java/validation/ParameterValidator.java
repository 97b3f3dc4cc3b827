/*
 * Throws a NullPointerException whose message names the null parameter.
 */
package validation;

public final class ParameterValidator {

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
