package widget.cursor;

/**
 * Marks the adapter a SuggestionFilter works on (a SuggestionsHost).
 */
public interface SuggestionsAdapter {
}
