/*
 * A button style value pairing the billing-dialog background drawable with the corner_orange text
 * color. Because the constructor always sets the same two final ids, every instance is equal to
 * every other and all share one hash.
 */
package paywall;

import com.lordetix.zenvato.R;

import styles.FlowCollectors;

public final class DarkButtonStyle extends FlowCollectors {
    public final int bgResId;
    public final int textColorResId;

    public DarkButtonStyle() {
        bgResId = R.drawable.bg_btn_billing_dialog;
        textColorResId = R.color.corner_orange;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof DarkButtonStyle)) {
            return false;
        }
        DarkButtonStyle darkButtonStyle = (DarkButtonStyle) obj;
        return this.bgResId == darkButtonStyle.bgResId && this.textColorResId == darkButtonStyle.textColorResId;
    }

    @Override
    public final int getBgResId() {
        return this.bgResId;
    }

    @Override
    public final int hashCode() {
        // 31 × bgResId + textColorResId, since Integer.hashCode returns the value itself; ids 5
        // and 7 give 5 × 31 + 7 = 162.
        return Integer.hashCode(this.textColorResId) + ((Integer.hashCode(this.bgResId) + 0) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Dark(bgResId=").append(this.bgResId)
                .append(", textColorResId=").append(this.textColorResId).append(')').toString();
    }

    @Override
    public final int getTextColorResId() {
        return this.textColorResId;
    }
}
