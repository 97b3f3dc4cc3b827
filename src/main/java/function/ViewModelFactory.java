package function;

/** A one-argument function: builds a ViewModel from its class, or maps a value. */
public interface ViewModelFactory {
    Object invoke(Object arg);
}
