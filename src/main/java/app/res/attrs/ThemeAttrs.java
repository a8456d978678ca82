/*
 * Holds one public, mutable table of twelve attribute ids, kept in ascending order.
 */
package app.res.attrs;

public abstract class ThemeAttrs {

	public static final int[] attributeIds = {
		0x10100c4,
		0x10100eb,
		0x10100f1,
		0x7f0301f5,
		0x7f0301f6,
		0x7f0301f7,
		0x7f0301f8,
		0x7f0301f9,
		0x7f0302be,
		0x7f030418,
		0x7f030457,
		0x7f030466
	};

}
