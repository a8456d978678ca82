package paywall;

/**
 * An immutable Benefit holding an icon resource id and a text resource id, compared, hashed and
 * printed by both values.
 */
public final class TextBenefit extends Benefit {
    public final int iconRes;
    public final int textRes;

    public TextBenefit(int iconResId, int textResId) {
        this.iconRes = iconResId;
        this.textRes = textResId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextBenefit)) {
            return false;
        }
        TextBenefit textBenefit = (TextBenefit) obj;
        return this.iconRes == textBenefit.iconRes && this.textRes == textBenefit.textRes;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Order matters: icon 2, text 3 gives 2 × 31 + 3 = 65, while icon 3, text 2 gives 95.
        return Integer.hashCode(this.textRes) + ((Integer.hashCode(this.iconRes) + 0) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints with the label Simple rather than the class name.
        return new StringBuilder("Simple(iconRes=").append(this.iconRes)
                .append(", textRes=").append(this.textRes).append(')').toString();
    }
}
