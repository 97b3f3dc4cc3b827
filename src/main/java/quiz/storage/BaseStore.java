package quiz.storage;

import files.LocalStore;

// Base of QuizDataStore: the subclass fills context and name, then store = createStore().
public abstract class BaseStore {
    public Object context;
    public Object name;
    public Object store;

    public BaseStore() {
    }

    public abstract LocalStore createStore();

    public abstract void seedDefaults();
}
