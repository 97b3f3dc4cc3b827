/*
 * Holds a badge's display settings as public, mostly nullable fields and writes them into an
 * Android Parcel. The no-argument constructor sets a few non-zero defaults, while the int
 * constructor leaves every field at Java defaults. writeToParcel writes fields in a fixed order
 * that differs from their declaration order, and reading back goes through CREATOR.
 */
package app.badge;

import parcel.BadgeStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeState implements Parcelable {
    /**
     * Reading is delegated to BadgeStateCreator, which has to take values from the Parcel in
     * exactly the order and types writeToParcel writes them.
     */
    public static final Creator<BadgeState> CREATOR = new BadgeStateCreator(19);
    public int alpha;
    public Integer alphaOverride;
    public Integer backgroundColor;
    public Integer badgeShapeOffset;
    public Integer badgeTextColor;
    public Integer badgeWidth;
    public Integer borderColor;
    public Boolean clickable;
    public CharSequence contentDescription;
    public CharSequence contentDescriptionQuantityStrings;
    public int contentDescriptionNumberResource;
    public Integer endInset;
    public int height;
    public Integer horizontalOffset;
    public Integer horizontalPadding;
    public Locale locale;
    public Integer maxCharacterCountLabel;
    public int maxBadgeNumber;
    public Integer padding;
    public int resourceId;
    public int width;
    public Integer startInset;
    public Integer topInset;
    public Integer bottomInset;
    public Integer verticalOffset;
    public Integer verticalPadding;
    public int pillRadius;
    public String text;
    public Integer strokeColor;
    public Boolean visible;

    public BadgeState() {
        // Width, height and maxBadgeNumber start at -2 rather than 0, and visible starts TRUE
        // rather than null, so the two constructors produce different initial states.
        this.alpha = 255;
        this.width = -2;
        this.height = -2;
        this.maxBadgeNumber = -2;
        this.visible = Boolean.TRUE;
    }

    // leaves every field at its default value
    public BadgeState(int i) {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout: inserting, dropping or reordering a write shifts
        // every later field for the reader.
        dest.writeInt(this.resourceId);
        // writeSerializable is used for the boxed Integer, Boolean and Locale fields, so a null
        // value survives the round trip instead of having to become a primitive.
        dest.writeSerializable(this.backgroundColor);
        dest.writeSerializable(this.badgeTextColor);
        dest.writeSerializable(this.borderColor);
        dest.writeSerializable(this.strokeColor);
        dest.writeSerializable(this.horizontalOffset);
        dest.writeSerializable(this.verticalOffset);
        dest.writeSerializable(this.badgeWidth);
        dest.writeInt(this.alpha);
        dest.writeString(this.text);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.maxBadgeNumber);
        // CharSequences are flattened with toString, so any styling spans are lost, and a null is
        // written as a null string.
        dest.writeString(this.contentDescription != null ? this.contentDescription.toString() : null);
        dest.writeString(this.contentDescriptionQuantityStrings != null ? this.contentDescriptionQuantityStrings.toString() : null);
        dest.writeInt(this.contentDescriptionNumberResource);
        dest.writeSerializable(this.padding);
        dest.writeSerializable(this.topInset);
        dest.writeSerializable(this.startInset);
        dest.writeSerializable(this.endInset);
        dest.writeSerializable(this.bottomInset);
        dest.writeSerializable(this.verticalPadding);
        dest.writeSerializable(this.horizontalPadding);
        dest.writeSerializable(this.maxCharacterCountLabel);
        dest.writeSerializable(this.alphaOverride);
        dest.writeSerializable(this.badgeShapeOffset);
        dest.writeSerializable(this.visible);
        dest.writeSerializable(this.locale);
        dest.writeSerializable(this.clickable);
    }
}
