package paywall;

import com.lordetix.zenvato.R;

import styles.FlowCollectors;

/**
 * A button style value with a gradient background drawable and white text, exposed through the
 * FlowCollectors getters. The constructor always sets the same two final ids, so all instances are
 * equal and share one hash.
 */
public final class RedButtonStyle extends FlowCollectors {
    public final int bgResId;
    public final int textColorResId;

    public RedButtonStyle() {
        this.bgResId = R.drawable.button_notification_go_ask_gradient;
        this.textColorResId = R.color.white;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof RedButtonStyle)) {
            return false;
        }
        RedButtonStyle redButtonStyle = (RedButtonStyle) obj;
        return this.bgResId == redButtonStyle.bgResId && this.textColorResId == redButtonStyle.textColorResId;
    }

    @Override // styles.FlowCollectors
    public final int getBgResId() {
        return this.bgResId;
    }

    @Override // styles.FlowCollectors
    public final int getTextColorResId() {
        return this.textColorResId;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // 31 × bgResId + textColorResId; ids 2 and 3 give 2 × 31 + 3 = 65.
        return Integer.hashCode(this.textColorResId) + ((Integer.hashCode(this.bgResId) + 0) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints as Red(bgResId=…, textColorResId=…).
        return new StringBuilder("Red(bgResId=").append(this.bgResId)
                .append(", textColorResId=").append(this.textColorResId).append(')').toString();
    }
}
