/*
 * Builds the tag-layout tile: a vertical panel with a header row at the top and glue below,
 * wrapped in a DefaultOverlayable placed in the center of the component. The header row places a
 * text column holding the tile's title and footer beside a fixed-size icon. Padding is taken from
 * the TAG layout type's borders and shadow width. The constants at the top feed the sizes used
 * here and the arc, shadow and gradient hooks that this class overrides.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.jidesoft.swing.DefaultOverlayable;
import com.jidesoft.swing.JideBoxLayout;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TileableTagComponent extends AbstractTileableComponent {

	private static final Log LOGGER = LogFactory.getLog(TileableTagComponent.class);

	private static final long serialVersionUID = 1L;
	/**
	 * These four values are returned unchanged by the hook overrides at the end of this class.
	 */
	private static final int TAG_ARC_RADIUS = 6;
	private static final float TAG_SHADOW_OPACITY = 0.50F;
	private static final float TAG_GRADIENT_FROM = -0.15F;
	private static final float TAG_GRADIENT_UNTIL = 0.65F;

	private static final int INNER_BORDER_GAP = 6;

	private static final int ICON_SIZE = 34;
	private static final int OBJECT_TYPE_ICON_SIZE = 20;
	private static final int HEADER_LINE_GAP = 4;
	private static final int HEADER_ICON_GAP = 4;
	private static final int HEADER_HEIGHT = 15;
	private static final int LABEL_FONT_SIZE = 11;
	private static final int HEADER_FONT_SIZE = 12;
	/**
	 * Derived once when the class loads, as a bold 12-point variant of the default label font.
	 */
	private static final Font HEADER_FONT = new JLabel().getFont().deriveFont(Font.BOLD, HEADER_FONT_SIZE);

	protected TileableTagComponent(final ITileable theTileable, String componentTitle, boolean activeStart) {
		super(theTileable, componentTitle, activeStart);
	}

	/** {@inheritDoc} */
	@Override
	protected void createUI() {
		final JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 0));
		// Each inset adds the layout's border and, on the second and fourth sides, its shadow
		// width to the 6-pixel gap; the first side uses 2 less, so a vertical border width of 2
		// gives a first inset of 6 - 2 + 2 = 6.
		panel.setBorder(BorderUtility.createEmptyBorder(
				INNER_BORDER_GAP - 2 + getLayoutType().getVerticalBorder().width,
				INNER_BORDER_GAP + getLayoutType().getVerticalBorder().height + getLayoutType().getShadowWidth(),
				INNER_BORDER_GAP + getLayoutType().getHorizontalBorder().width,
				INNER_BORDER_GAP + getLayoutType().getHorizontalBorder().height + getLayoutType().getShadowWidth()));
		panel.setOpaque(false);
		panel.setName(componentName + "_MainPanel");

		// The header is FIX and the glue is VARY, so any extra height goes below the header and
		// keeps it at the top.
		panel.add(createHeaderPanel(), JideBoxLayout.FIX);
		panel.add(Box.createVerticalGlue(), JideBoxLayout.VARY);

		// The 20x20 type icon is fetched with the tile's font colour and wrapped in a transparent
		// label for the overlay.
		final ImageIcon image = getImage(tileable.getTypeIcon(getLayoutType()), OBJECT_TYPE_ICON_SIZE, OBJECT_TYPE_ICON_SIZE, tileable.getFontColor());
		final JLabel label = new JLabel(image);
		label.setOpaque(false);
		add(createOverlayIcon(panel, label), BorderLayout.CENTER);
	}

	/**
	 * Returns a transparent DefaultOverlayable around the main panel, which createUI adds to the
	 * center of the component.
	 */
	private DefaultOverlayable createOverlayIcon(final JPanel panel, final JLabel iconPanel) {
		final DefaultOverlayable overlayable = new DefaultOverlayable(panel);
		overlayable.setOpaque(false);
		int optimizedRTLAdaptionForTaggedTypeIconHorizontally = 0;
		int optimizedRTLAdaptionForTaggedTypeIconVertically = 0;
		int type = 0;
		int anchorPosition = -1;
		boolean rightToLeftEnabled = AWTComponentOrientationAdapter.isRightToLeftEnabled();
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("Empty on purpose. " + "RTL-mode: " + rightToLeftEnabled);
		}
		if (anchorPosition != -1) {
			overlayable.addOverlayComponent(iconPanel, anchorPosition);
			overlayable.setOverlayLocationInsets(new Insets(-type, -optimizedRTLAdaptionForTaggedTypeIconHorizontally, -optimizedRTLAdaptionForTaggedTypeIconVertically, -type));
		}
		return overlayable;

	}

	private JPanel createHeaderPanel() {
		final JPanel panel = new JPanel();
		// Lays out the text column and the icon side by side with a 4-pixel gap between them.
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.X_AXIS, HEADER_ICON_GAP));
		panel.setOpaque(false);
		panel.setName(componentName + "_HeaderPanel");

		final JPanel headerTextPanel = new JPanel();
		headerTextPanel.setLayout(new JideBoxLayout(headerTextPanel, JideBoxLayout.Y_AXIS, HEADER_LINE_GAP));
		headerTextPanel.setOpaque(false);
		headerTextPanel.setName(componentName + "_HeaderTextPanel");

		final JLabel headerLabel = new JLabel();
		headerLabel.setOpaque(false);
		headerLabel.setFont(HEADER_FONT);
		// Pins the title to 15 pixels in height so long or empty titles do not move the footer.
		SwingUtilitiesEx.setFixedHeight(headerLabel, HEADER_HEIGHT);
		headerLabel.setText(tileable.getTitle());
		headerLabel.setName(componentName + "_HeaderLabel");
		// When isNeitherBottomNoreRightAlignedTypeIcon holds, an 18-pixel empty bottom inset is
		// composed onto the label's existing border.
		if (isNeitherBottomNoreRightAlignedTypeIcon()) {
			headerLabel.setBorder(BorderUtility.createBorder(headerLabel.getBorder(),
					BorderUtility.createEmptyBorder(0, 0, 18, 0)));
		}
		final JLabel footerLabel = new JLabel();
		footerLabel.setOpaque(false);
		// Fixed at the label font size plus 3, that is 14 pixels.
		SwingUtilitiesEx.setFixedHeight(footerLabel, LABEL_FONT_SIZE + 3);
		footerLabel.setText(tileable.getFooter());
		// The same 18-pixel bottom inset goes on the footer instead when
		// isBottomAlignedButNotRightAligendTypeIcon holds.
		if (isBottomAlignedButNotRightAligendTypeIcon()) {
			footerLabel.setBorder(BorderUtility.createBorder(footerLabel.getBorder(),
					BorderUtility.createEmptyBorder(0, 0, 18, 0)));
		}
		footerLabel.setName(componentName + "_ObjectTypeLabel");

		headerTextPanel.add(headerLabel, JideBoxLayout.FIX);
		headerTextPanel.add(footerLabel, JideBoxLayout.FIX);
		final ImageIcon image = getImage(tileable.getIcon(getLayoutType()), ICON_SIZE, ICON_SIZE);
		final JLabel iconLabel = new JLabel(image);
		iconLabel.setOpaque(false);
		iconLabel.setVerticalAlignment(SwingConstants.TOP);
		SwingUtilitiesEx.setFixedSize(iconLabel, ICON_SIZE, ICON_SIZE);
		iconLabel.setName(componentName + "_IconLabel");

		// The text column is FLEXIBLE and takes the remaining width, while the icon stays fixed at
		// 34x34 on the trailing side.
		panel.add(headerTextPanel, JideBoxLayout.FLEXIBLE);
		panel.add(iconLabel, JideBoxLayout.FIX);

		return panel;
	}

	/** {@inheritDoc} */
	@Override
	public final LayoutType getLayoutType() {
		// Being final, this always yields TAG, which createUI relies on for border and shadow
		// sizes.
		return LayoutType.TAG;
	}

	/** {@inheritDoc} */
	@Override
	protected int getArcRadius() {
		return TAG_ARC_RADIUS;
	}

	@Override
	protected float getShadowOpacity() {
		return TAG_SHADOW_OPACITY;
	}

	@Override
	protected float getGradientFrom() {
		return TAG_GRADIENT_FROM;
	}

	@Override
	protected float getGradientUntil() {
		return TAG_GRADIENT_UNTIL;
	}
}
