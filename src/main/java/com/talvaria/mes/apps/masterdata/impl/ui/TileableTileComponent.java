/*
 * Builds the Swing content of a tile-style view of an ITileable: a header with title, wrapped
 * subtitle and a 48-pixel icon at the top, a rounded footer label at the bottom, and glue between
 * them, with a small object-type icon overlaid in a bottom corner. createUI drives the build,
 * calling createHeader and createFooter, then wraps the stacked panel with createOverlayIcon
 * before adding it to the center. Padding and overlay insets are derived from the TILE layout
 * type's border and shadow sizes, so content stays inside the painted tile. The overridden getters
 * supply the arc radius, shadow opacity and gradient range to the base class.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.jidesoft.swing.DefaultOverlayable;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.StyledLabel;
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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The Class TileableTileComponent.
 */
public class TileableTileComponent extends AbstractTileableComponent {

	private static final long serialVersionUID = 1L;

	private static final int TILE_ARC_RADIUS = 6;
	private static final float TILE_SHADOW_OPACITY = 0.5f;
	private static final float TILE_GRADIENT_FROM = -0.15f;
	private static final float TILE_GRADIENT_UNTIL = 0.65f;
	private static final int INNER_BORDER_GAP = 7;

	private static final int ICON_SIZE = 48;
	private static final int OBJECT_TYPE_ICON_SIZE = 24;
	private static final int HEADER_LINE_GAP = 6;
	private static final int HEADER_ICON_GAP = 6;
	private static final int HEADER_HEIGHT = 16;
	private static final int LABEL_FONT_SIZE = 11;

	private static final int HEADER_FONT_SIZE = 13;
	/**
	 * Derived once when the class loads, from a fresh JLabel's default font, made bold at 13
	 * points.
	 */
	private static final Font HEADER_FONT = new JLabel().getFont().deriveFont(Font.BOLD, HEADER_FONT_SIZE);


	private static final boolean FOOTER_LABEL_BACKGROUND_OPAQUE = true;

	private static final boolean FOOTER_LABEL_FONT_BOLD = false;

	protected TileableTileComponent(ITileable theTileable, String title, boolean active) {
		super(theTileable, title, active);
	}

	@Override
	protected void createUI() {

		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 0));
		// Each side's padding is the inner gap plus a layout-type border dimension; two sides also
		// add the shadow width so content clears the drawn shadow, and one side is trimmed by 2
		// pixels.
		panel.setBorder(BorderUtility.createEmptyBorder(
				INNER_BORDER_GAP + getLayoutType().getVerticalBorder().width - 2,
				INNER_BORDER_GAP + getLayoutType().getVerticalBorder().height + getLayoutType().getShadowWidth(),
				INNER_BORDER_GAP + getLayoutType().getHorizontalBorder().width,
				INNER_BORDER_GAP + getLayoutType().getHorizontalBorder().height+ getLayoutType().getShadowWidth()));
		panel.setOpaque(false);
		panel.setName(componentName + "_MainPanel");

		JComponent header = createHeader();
		JComponent footer = createFooter();

		panel.add(header, JideBoxLayout.FIX);
		// The glue takes all spare height, so the header stays at the top and the footer is pushed
		// to the bottom.
		panel.add(Box.createVerticalGlue(), JideBoxLayout.VARY);
		panel.add(footer, JideBoxLayout.FIX);

		// The type icon is scaled to 24 by 24 and passed the tileable's font color.
		ImageIcon icon = getImage(tileable.getTypeIcon(getLayoutType()), OBJECT_TYPE_ICON_SIZE,
				OBJECT_TYPE_ICON_SIZE, tileable.getFontColor());
		JLabel objectTypeIcon = new JLabel(icon);
		objectTypeIcon.setOpaque(false);
		add(createOverlayIcon(panel, objectTypeIcon), BorderLayout.CENTER);
	}

	/**
	 * Places the object type icon in the bottom corner (left for right-to-left, otherwise right).
	 */
	private DefaultOverlayable createOverlayIcon(JPanel panel, JLabel iconPanel) {
		DefaultOverlayable overlayable = new DefaultOverlayable(panel);
		overlayable.setOpaque(false);
		int topInset = 0;
		int verticalInset = 0;
		int left = 0;
		int right = 0;
		int overlayPosition = -1;
		// In right-to-left orientation the icon goes to the bottom-left corner and is offset from
		// the left edge; otherwise it goes to the bottom-right corner and is offset from the right
		// edge.
		if (AWTComponentOrientationAdapter.isRightToLeftEnabled()) {
			overlayPosition = SwingConstants.SOUTH_WEST;
			left += INNER_BORDER_GAP + getLayoutType().getHorizontalBorder().height + getLayoutType().getShadowWidth();
		} else {
			overlayPosition = SwingConstants.SOUTH_EAST;
			right += INNER_BORDER_GAP + getLayoutType().getHorizontalBorder().height + getLayoutType().getShadowWidth();
		}
		// Integer division makes INNER_BORDER_GAP / 2 equal 3, so the vertical offset is 4 plus
		// the vertical border height plus the shadow width.
		verticalInset += (INNER_BORDER_GAP + getLayoutType().getVerticalBorder().height + getLayoutType()
				.getShadowWidth() - INNER_BORDER_GAP / 2);
		if (overlayPosition != -1) {
			overlayable.addOverlayComponent(iconPanel, overlayPosition);
			// The distances are negated, which shrinks the overlay area inward so the icon sits
			// inside the padding rather than on the tile's outer corner.
			overlayable.setOverlayLocationInsets(new Insets(-topInset, -left, -verticalInset, -right));
		}
		return overlayable;
	}

	/**
	 * Creates the header.
	 */
	private JComponent createHeader() {
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.X_AXIS, HEADER_ICON_GAP));
		panel.setOpaque(false);
		panel.setName(componentName + "_HeaderPanel");

		JPanel innerPanel = new JPanel();
		innerPanel.setLayout(new JideBoxLayout(innerPanel, JideBoxLayout.Y_AXIS, HEADER_LINE_GAP));
		innerPanel.setOpaque(false);
		innerPanel.setName(componentName + "_HeaderTextPanel");

		JLabel title = new JLabel();
		title.setOpaque(false);
		title.setFont(HEADER_FONT);
		SwingUtilitiesEx.setFixedHeight(title, HEADER_HEIGHT);
		title.setText(tileable.getTitle());
		title.setName(componentName + "_HeaderLabel");
		
		// When the type icon is neither at the bottom nor at the right, the title gets 22 pixels
		// (24 minus 2) of extra space below it, leaving room for the icon.
		if (isNeitherBottomNoreRightAlignedTypeIcon()) {
			title.setBorder(BorderUtility.createBorder(title.getBorder(), BorderUtility.createEmptyBorder(0, 0,
					OBJECT_TYPE_ICON_SIZE - 2, 0)));
		}

		StyledLabel shortDescription = new StyledLabel();
		shortDescription.setOpaque(false);
		shortDescription.setLineWrap(true);
		shortDescription.setVerticalAlignment(SwingConstants.NORTH);
		shortDescription.setRows(3);
		// Three rows at the 11-point label size plus 3 pixels of leading each give a fixed height
		// of 42 pixels.
		SwingUtilitiesEx.setFixedHeight(shortDescription, 3 * (LABEL_FONT_SIZE + 3));
		shortDescription.setText(tileable.getSubtitle());
		shortDescription.setName(componentName + "_ShortDescriptionLabel");

		innerPanel.add(title, JideBoxLayout.FIX);
		innerPanel.add(shortDescription, JideBoxLayout.FIX);

		ImageIcon icon = getImage(tileable.getIcon(getLayoutType()), ICON_SIZE, ICON_SIZE);
		JLabel logoLabel = new JLabel(icon);
		logoLabel.setOpaque(false);
		logoLabel.setVerticalAlignment(SwingConstants.NORTH);
		SwingUtilitiesEx.setFixedSize(logoLabel, ICON_SIZE, ICON_SIZE);
		logoLabel.setName(componentName + "_IconLabel");

		// The text column is flexible and absorbs remaining width, while the logo keeps its fixed
		// 48-pixel size.
		panel.add(innerPanel, JideBoxLayout.FLEXIBLE);
		panel.add(logoLabel, JideBoxLayout.FIX);
		return panel;
	}

	/**
	 * Creates the footer.
	 */
	private JComponent createFooter() {
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS));
		panel.setOpaque(false);
		panel.setName(componentName + "_FooterPanel");

		JLabel objectTypeLabel = new RoundedCornersLabel();
		objectTypeLabel.setOpaque(FOOTER_LABEL_BACKGROUND_OPAQUE);
		objectTypeLabel.setBackground(tileable.getBackgroundColor());
		objectTypeLabel.setBorder(BorderUtility.createEmptyBorder(1, 1, 4, 4));

		// When the type icon is bottom-aligned but not right-aligned, the footer label gets 24
		// pixels of extra space below it, so the icon does not cover the text.
		if (isBottomAlignedButNotRightAligendTypeIcon()) {
			objectTypeLabel.setBorder(BorderUtility.createBorder(objectTypeLabel.getBorder(), BorderUtility
					.createEmptyBorder(0, 0, OBJECT_TYPE_ICON_SIZE, 0)));
		}

		objectTypeLabel.setText(tileable.getFooter());
		objectTypeLabel.setName(componentName + "_ObjectTypeLabel");

		// The 6-pixel strut keeps the footer label apart from the glue above it.
		panel.add(Box.createVerticalStrut(HEADER_LINE_GAP));
		panel.add(objectTypeLabel);

		return panel;
	}

	/**
	 * Declared final, so every border and inset computed in this class always uses TILE's
	 * dimensions.
	 */
	@Override
	public final LayoutType getLayoutType() {
		return LayoutType.TILE;
	}

	@Override
	protected int getArcRadius() {
		return TILE_ARC_RADIUS;
	}

	@Override
	protected float getShadowOpacity() {
		return TILE_SHADOW_OPACITY;
	}

	@Override
	protected float getGradientFrom() {
		return TILE_GRADIENT_FROM;
	}

	@Override
	protected float getGradientUntil() {
		return TILE_GRADIENT_UNTIL;
	}
}
