package app.viewmodel;

import function.ViewModelFactory;

import androidx.lifecycle.K_2;

public final class ViewModelEntry {
    public final Class<?> modelClass;
    public final ViewModelFactory factory;

    /**
     * Every entry gets the same factory, K_2.b, whatever cls is.
     */
    public ViewModelEntry(Class<?> cls) {
        K_2 initializer = K_2.b;
        this.modelClass = cls;
        this.factory = initializer;
    }
}
