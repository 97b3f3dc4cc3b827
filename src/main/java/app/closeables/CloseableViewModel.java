/*
 * When the ViewModel is cleared, each stored closeable is closed, and the list is then emptied in
 * place so it can be used again.
 */
package app.closeables;

import strings.StringBuilders;

import factory.ObjectFactory;

import androidx.lifecycle.ViewModel;

import collections.ObjectList;

public final class CloseableViewModel extends ViewModel {

    public static final ObjectFactory DEFAULT_FACTORY = new ObjectFactory(6);
    public final ObjectList closeables = new ObjectList();

    @Override
    public final void onCleared() {
        Object[] elements = closeables.elements;
        int size = closeables.size;

        for (int i = 0; i < size; i++) {
            StringBuilders.close(elements[i]);
        }

        // Clearing the slots drops the references to the closed objects before the size is reset
        // to zero.
        for (int i = 0; i < size; i++) {
            elements[i] = null;
        }

        closeables.size = 0;
    }
}
