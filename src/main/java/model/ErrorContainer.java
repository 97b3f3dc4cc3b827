package model;

import java.util.ArrayList;

// A theme's stored error list (JSON error_container).
public final class ErrorContainer extends StoredModel {
    public ArrayList<ErrorQuestion> errors;

    public ErrorContainer(int versionCode, ArrayList<ErrorQuestion> errors) {
        this.versionCode = versionCode;
        this.errors = errors;
    }
}
