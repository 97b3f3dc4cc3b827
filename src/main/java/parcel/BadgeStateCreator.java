package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.badge.BadgeState;

import java.util.Locale;

public final class BadgeStateCreator implements Parcelable.Creator {
    public final int kind;

    public BadgeStateCreator(int kind) {
        this.kind = kind;
    }

    // Reads the fields in BadgeState.writeToParcel's order.
    @Override
    @SuppressWarnings("deprecation")
    public Object createFromParcel(Parcel in) {
        if (kind != 19) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        BadgeState s = new BadgeState(0);
        s.resourceId = in.readInt();
        s.backgroundColor = (Integer) in.readSerializable();
        s.badgeTextColor = (Integer) in.readSerializable();
        s.borderColor = (Integer) in.readSerializable();
        s.strokeColor = (Integer) in.readSerializable();
        s.horizontalOffset = (Integer) in.readSerializable();
        s.verticalOffset = (Integer) in.readSerializable();
        s.badgeWidth = (Integer) in.readSerializable();
        s.alpha = in.readInt();
        s.text = in.readString();
        s.width = in.readInt();
        s.height = in.readInt();
        s.maxBadgeNumber = in.readInt();
        s.contentDescription = in.readString();
        s.contentDescriptionQuantityStrings = in.readString();
        s.contentDescriptionNumberResource = in.readInt();
        s.padding = (Integer) in.readSerializable();
        s.topInset = (Integer) in.readSerializable();
        s.startInset = (Integer) in.readSerializable();
        s.endInset = (Integer) in.readSerializable();
        s.bottomInset = (Integer) in.readSerializable();
        s.verticalPadding = (Integer) in.readSerializable();
        s.horizontalPadding = (Integer) in.readSerializable();
        s.maxCharacterCountLabel = (Integer) in.readSerializable();
        s.alphaOverride = (Integer) in.readSerializable();
        s.badgeShapeOffset = (Integer) in.readSerializable();
        s.visible = (Boolean) in.readSerializable();
        s.locale = (Locale) in.readSerializable();
        s.clickable = (Boolean) in.readSerializable();
        return s;
    }

    @Override
    public Object[] newArray(int size) {
        if (kind != 19) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        return new BadgeState[size];
    }
}
