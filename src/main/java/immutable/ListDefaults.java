package immutable;

public final class ListDefaults {
    public static int defaultCapacity;
}
