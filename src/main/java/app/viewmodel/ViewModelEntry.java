package app.viewmodel;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.ViewModelProvider.NewInstanceFactory;

public final class ViewModelEntry {
    public final Class<?> modelClass;
    public final Function1 factory;

    /**
     * Every entry gets the same factory, NewInstanceFactory.instance, whatever cls is.
     */
    public ViewModelEntry(Class<?> cls) {
        this.modelClass = cls;
        this.factory = NewInstanceFactory.instance;
    }
}
