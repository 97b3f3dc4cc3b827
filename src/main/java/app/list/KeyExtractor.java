/*
 * A Function that returns an AnswerOption's key, which CheckAdapter passes to Comparator.comparing
 * to sort options by key.
 */
package app.list;

import java.util.function.Function;

import app.model.AnswerOption;

public final class KeyExtractor implements Function {
    @Override
    public final Object apply(Object option) {
        return ((AnswerOption) option).key;
    }
}
