package app.menu;

public class MenuItemImpl {
    public CharSequence title;

    public MenuItemImpl(CharSequence title) {
        this.title = title;
    }

    // The popup's ArrayAdapter shows this text.
    @Override
    public String toString() {
        return String.valueOf(title);
    }
}
