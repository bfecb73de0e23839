package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.jidesoft.swing.JideTitledBorder;
import com.jidesoft.swing.PartialEtchedBorder;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class provides features for creating standard frame borders.
 */
public class BorderUtility {

	/**
	 * Returns a lowered {@link PartialEtchedBorder} on one side.
     *
	 * @return The border.
	 */
	public static Border createSectionBorder() {
		return new PartialEtchedBorder(PartialEtchedBorder.LOWERED, 1);
	}

	/**
	 * Returns a {@linkplain CompoundBorder} border with an empty border on the top.
     *
	 * @param gap
	 *            gap at the top (in pixel)
     *
	 * @return a {@linkplain CompoundBorder} border with an empty border on the top.
	 */
	public static Border createSectionBorder(int gap) {
		// The one gap is used both above the etched line and between the line and the content.
		return createSectionBorder(gap, gap);
	}

	/**
	 * Returns a {@linkplain CompoundBorder} border with an empty border on the top and on the bottom.
     *
	 * @param topgap
	 *            gap at the top (in pixel)
	 * @param bottomgap
	 *            gap at the bottom (in pixel)
     *
	 * @return a {@linkplain CompoundBorder} border with an empty border on the top and on the bottom.
	 */
	public static Border createSectionBorder(int topgap, int bottomgap) {
		// Nesting from the outside in: empty top gap, etched line, then an empty gap on top of the
		// content. So bottomgap lies below the line and above the content, not at the bottom of
		// the component. E.g. (5, 3) gives 5 px above the line and 3 px below it.
		return BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(topgap, 0, 0, 0), BorderFactory
				.createCompoundBorder(createSectionBorder(), BorderFactory.createEmptyBorder(bottomgap, 0, 0, 0)));
	}

	/**
	 * Returns a {@linkplain JideTitledBorder} with a {@linkplain PartialEtchedBorder} border with the title
	 * in 'above top' position.
     *
	 * @param titleText
	 *            the title string.
	 * @return a {@linkplain JideTitledBorder} with a {@linkplain PartialEtchedBorder} border in 'above top' position
	 */
	public static Border createSectionBorder(String titleText) {
		// LEADING follows the component orientation, so in right-to-left layouts the title moves
		// to the right. ABOVE_TOP puts the title above the etched line.
		return new JideTitledBorder(new PartialEtchedBorder(PartialEtchedBorder.LOWERED, 1), titleText,
				TitledBorder.LEADING, TitledBorder.ABOVE_TOP);
	}

	/**
	 * Returns a section border as created by {@link #createSectionBorder(String)} with extra gap on the top.
     *
	 * @param titleText
	 *            the title string.
	 * @param gap
	 *            the top gap.
	 * @return a titled section border with extra gap on the top.
	 */
	public static Border createSectionBorder(String titleText, int gap) {
		// The gap is inside the titled border, between the title line and the content.
		return BorderFactory.createCompoundBorder(createSectionBorder(titleText),
				BorderFactory.createEmptyBorder(gap, 0, 0, 0));
	}

	/**
	 * Returns a section border as created by {@link #createSectionBorder(String)} with extra gap on the top and
	 * bottom.
     *
	 * @param titleText
	 *            the title string.
	 * @param topgap
	 *            the top gap.
	 * @param bottomgap
	 *            the bottom gap.
	 * @return a titled section border with extra gap on the top and bottom.
	 */
	public static Border createSectionBorder(String titleText, int topgap, int bottomgap) {
		// Both gaps are inside the titled border, around the content.
		return BorderFactory.createCompoundBorder(createSectionBorder(titleText),
				BorderFactory.createEmptyBorder(topgap, 0, bottomgap, 0));
	}

	/**
	 * Returns a {@linkplain TitledBorder} with a {@linkplain EtchedBorder} border with the title in 'top' position.
     *
	 * @param titleText
	 *            the title string.
	 * @return a TitledBorder with etched border in 'top' position
	 */
	public static Border createGroupBorder(String titleText) {
		return new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), titleText, TitledBorder.LEADING,
				TitledBorder.TOP);
	}

	/**
	 * Returns a group border as created by {@link #createGroupBorder(String)} with extra gap at left/right or
	 * top/bottom.
     *
	 * @param titleText
	 *            the title string.
	 * @param topgap
	 *            the gap between the border and inside component
	 * @param bottomgap
	 *            the gap between the border and inside component
	 * @param leftgap
	 *            the gap between the border and inside component
	 * @param rightgap
	 *            the gap between the border and inside component
	 * @return a TitledBorder with etched border in 'top' position with extra gap.
	 */
	public static Border createGroupBorder(String titleText, int topgap, int bottomgap, int leftgap, int rightgap) {
		// BorderFactory takes top, left, bottom, right, so the arguments are reordered from this
		// method's top, bottom, left, right.
		return BorderFactory.createCompoundBorder(createGroupBorder(titleText),
				BorderFactory.createEmptyBorder(topgap, leftgap, bottomgap, rightgap));
	}

	/**
	 * Returns an empty border that can be used to provide the indentation whenever needed.
     *
	 * @param topgap
	 *            the gap between the border and inside component
	 * @param bottomgap
	 *            the gap between the border and inside component
	 * @param leftgap
	 *            the gap between the border and inside component
	 * @param rightgap
	 *            the gap between the border and inside component
     *
	 * @return an empty border
	 */
	public static Border createEmptyBorder(int topgap, int bottomgap, int leftgap, int rightgap) {
		// Reordered the same way: (1, 2, 3, 4) here gives top 1, left 3, bottom 2, right 4. Keep
		// the orders apart when editing callers.
		return BorderFactory.createEmptyBorder(topgap, leftgap, bottomgap, rightgap);
	}

	/**
	 * Returns an empty border that can be used to provide the indentation whenever needed.
     *
	 * @param gap
	 *            the gap between the border and inside component
     *
	 * @return an empty border
	 */
	public static Border createEmptyBorder(int gap) {
		return BorderFactory.createEmptyBorder(gap, gap, gap, gap);
	}

	/**
	 * Returns an empty border.
     *
	 * @return an empty border
	 */
	public static Border createEmptyBorder() {
		return BorderFactory.createEmptyBorder();
	}

	/**
	 * Returns a CompoundBorder built from two given borders.
     *
     * @param outsideBorder the outside border
     *
     * @param insideBorder the inside border
     *
     * @return a CompoundBorder built from two given borders.
     */
    public static Border createBorder(Border outsideBorder, Border insideBorder) {
        return BorderFactory.createCompoundBorder(outsideBorder, insideBorder);
	}
}
