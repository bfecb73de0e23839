/*
 * Builds the card layout of a tileable. createUI stacks four parts vertically: a header with the
 * title, a two-row subtitle and a 48-pixel icon; a properties block that always has nine rows;
 * vertical glue; and a footer label showing the footer text and status. A small type icon is then
 * laid over the bottom corner of that stack, on the left in right-to-left orientation and on the
 * right otherwise. All gaps derive from LayoutType.CARD's border sizes and shadow width, so both
 * must be changed together. Tooltips on the labels are set only when the component is active.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.jidesoft.swing.DefaultOverlayable;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.apps.masterdata.ifc.ui.PropertyValue;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.util.List;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.ArrayUtils;

public class TileableCardComponent extends AbstractTileableComponent {
	private static final long serialVersionUID = 1L;
	/**
	 * The arc radius, shadow opacity and gradient bounds are handed out through the overridden
	 * getters at the end of the class.
	 */
	private static final int CARD_ARC_RADIUS = 8;
	private static final float CARD_SHADOW_OPACITY = 0.5f;
	private static final float CARD_GRADIENT_FROM = -0.15f;
	private static final float CARD_GRADIENT_UNTIL = 0.75f;

	/**
	 * Caps the properties block at nine rows; createProperties drops extra values and pads short
	 * lists, so every card has the same height.
	 */
	private static final int MAX_PROPERTIES = 9;
	private static final int MAX_ASSIGNED_OBJECTS = 4;
	private static final int INNER_BORDER_GAP = 8;
	private static final int ICON_SIZE = 48;
	private static final int OBJECT_TYPE_ICON_SIZE = 24;
	private static final int HEADER_LINE_GAP = 4;
	private static final int HEADER_ICON_GAP = 8;
	private static final int PROPERTY_LINE_GAP = 2;
	private static final int PROPERTY_COLUMN_GAP = 4;
	private static final int PROPERTY_NAME_WIDTH = 100;
	private static final int PROPERTY_HEIGHT = 14;
	private static final int HEADER_HEIGHT = 16;
	private static final int LABEL_FONT_SIZE = 11;
	private static final int HEADER_FONT_SIZE = 13;
	/**
	 * Built once when the class loads, from a fresh JLabel's default font made bold at 13 points.
	 */
	private static final Font HEADER_FONT = new JLabel().getFont().deriveFont(Font.BOLD, HEADER_FONT_SIZE);

	private static final boolean FOOTER_LABEL_BACKGROUND_OPAQUE = true;
	private static final boolean FOOTER_LABEL_FONT_BOLD = true;

	/**
	 * Assigned during createHeader, so both stay null until createUI has run.
	 */
	private JLabel headingLabel;
	private StyledLabel shortDescriptionLabel;

	protected TileableCardComponent(final ITileable theTileable, final String title, final boolean active) {
		super(theTileable, title, active);
	}

	@Override
	protected void createUI() {
		final JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new JideBoxLayout(mainPanel, JideBoxLayout.Y_AXIS, 0));
		// Each side is the 8-pixel inner gap plus the card layout type's border size, and two of
		// the sides also add the shadow width; the first side is reduced by 2.
		mainPanel.setBorder(BorderUtility.createEmptyBorder(INNER_BORDER_GAP + this.getLayoutType().getVerticalBorder().width - 2,
				INNER_BORDER_GAP + this.getLayoutType().getVerticalBorder().height + this.getLayoutType().getShadowWidth(), INNER_BORDER_GAP
				+ this.getLayoutType().getHorizontalBorder().width, INNER_BORDER_GAP + this.getLayoutType().getHorizontalBorder().height
				+ this.getLayoutType().getShadowWidth()));
		mainPanel.setOpaque(false);
		mainPanel.setName(this.componentName + "_MainPanel");

		// All three parts are built before any is added; they read only the tileable and inherited
		// fields, not each other.
		final JComponent header = this.createHeader();
		final JComponent properties = this.createProperties();
		final JComponent footer = this.createFooter();

		// In JideBoxLayout, "fix" keeps the preferred height and "vary" takes the remaining space,
		// so the glue absorbs any extra height and pushes the footer to the bottom edge.
		mainPanel.add(header, "fix");
		mainPanel.add(properties, "fix");
		mainPanel.add(Box.createVerticalGlue(), "vary");
		mainPanel.add(footer, "fix");

		// Unlike the header icon, this type icon is requested at 24 pixels and also receives the
		// tileable's font color.
		final ImageIcon objectIcon = this.getImage(this.tileable.getTypeIcon(this.getLayoutType()), OBJECT_TYPE_ICON_SIZE, OBJECT_TYPE_ICON_SIZE,
				this.tileable.getFontColor());
		final JLabel objectIconLabel = new JLabel(objectIcon);
		objectIconLabel.setOpaque(false);

		// The overlayable wraps the whole main panel, so the type icon is drawn on top of the
		// card's content instead of taking layout space.
		this.add(this.createOverlayIcon(mainPanel, objectIconLabel), BorderLayout.CENTER);
	}

	/**
	 * Sets up an Overlayable Component to show the given icon panel over the given main panel.
	 * 
	 * @param mainPanel
	 *            The panel the overlay is applied to.
	 * @param iconPanel
	 *            The panel containing the overlay to be applied to mainPanel.
	 * @return An overlay-able component to show the given icon panel over the given main panel.
	 */
	private DefaultOverlayable createOverlayIcon(final JPanel mainPanel, final JLabel iconPanel) {
		final DefaultOverlayable overlayable = new DefaultOverlayable(mainPanel);
		overlayable.setOpaque(false);
		// Only the bottom gap and the gap on the side of the chosen corner get non-zero values;
		// the top gap stays 0.
		int topBorderIconAlignment = 0, bottomAlignment = 0;
		int leftBorderIconAlignment = 0, rightBorderIconAlignment = 0;
		int overlayAlignment = DefaultOverlayable.SOUTH_EAST;
		boolean overlayApplicableComponentOrientation = true;

		// In right-to-left orientation the icon goes to the south-west corner and the left gap is
		// set; otherwise it goes south-east and the right gap is set.
		if (AWTComponentOrientationAdapter.isRightToLeftEnabled()) {
			overlayAlignment = DefaultOverlayable.SOUTH_WEST;
			leftBorderIconAlignment += INNER_BORDER_GAP + this.getLayoutType().getHorizontalBorder().height + this.getLayoutType().getShadowWidth();
		} else {
			overlayAlignment = DefaultOverlayable.SOUTH_EAST;
			rightBorderIconAlignment += INNER_BORDER_GAP + this.getLayoutType().getHorizontalBorder().height + this.getLayoutType().getShadowWidth();

		}
		// The bottom gap uses the vertical border height, is 3 pixels smaller than the inner gap,
		// and adds the shadow width.
		bottomAlignment += INNER_BORDER_GAP - 3 + this.getLayoutType().getVerticalBorder().height + this.getLayoutType().getShadowWidth();

		overlayApplicableComponentOrientation = overlayAlignment != -1;

		if (overlayApplicableComponentOrientation) {
			overlayable.addOverlayComponent(iconPanel, overlayAlignment);
			// The gaps are passed as negated overlay location insets, in the order top, left,
			// bottom, right.
			overlayable.setOverlayLocationInsets(new Insets(-topBorderIconAlignment, -leftBorderIconAlignment, -bottomAlignment,
					-rightBorderIconAlignment));
		}

		return overlayable;
	}

	private JComponent createHeader() {
		final JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new JideBoxLayout(headerPanel, JideBoxLayout.X_AXIS, HEADER_ICON_GAP));
		headerPanel.setOpaque(false);
		headerPanel.setName(this.componentName + "_HeaderPanel");
		{
			final JPanel headerWordingPanel = new JPanel();
			headerWordingPanel.setLayout(new JideBoxLayout(headerWordingPanel, JideBoxLayout.Y_AXIS, HEADER_LINE_GAP));
			headerWordingPanel.setOpaque(false);
			headerWordingPanel.setName(this.componentName + "_HeaderTextPanel");
			{
				this.headingLabel = new JLabel();
				this.headingLabel.setOpaque(false);
				this.headingLabel.setFont(HEADER_FONT);
				SwingUtilitiesEx.setFixedHeight(this.headingLabel, HEADER_HEIGHT);
				this.headingLabel.setText(this.tileable.getTitle());
				if (this.isActive) {
					this.headingLabel.setToolTipText(this.tileable.getTitle());
				}
				this.headingLabel.setName(this.componentName + "_HeaderLabel");
				// Adds PROPERTY_NAME_WIDTH * 11 / 50 = 100 * 11 / 50 = 22 pixels of extra empty
				// border on one side of the title, depending on where the type icon sits.
				if (this.isNeitherBottomNoreRightAlignedTypeIcon()) {
					this.headingLabel.setBorder(BorderUtility.createBorder(this.headingLabel.getBorder(),
							BorderUtility.createEmptyBorder(0, 0, PROPERTY_NAME_WIDTH * 11 / 50, 0)));
				}

				this.shortDescriptionLabel = new StyledLabel();
				this.shortDescriptionLabel.setOpaque(false);
				this.shortDescriptionLabel.setLineWrap(true);
				this.shortDescriptionLabel.setVerticalAlignment(SwingConstants.TOP);
				this.shortDescriptionLabel.setRows(2);
				// The fixed height is HEADER_HEIGHT * 7 / 4 = 16 * 7 / 4 = 28 pixels for the two
				// wrapped rows, so a longer subtitle is cut off instead of growing the header.
				SwingUtilitiesEx.setFixedHeight(this.shortDescriptionLabel, HEADER_HEIGHT * 7 / 4);
				this.shortDescriptionLabel.setText(this.tileable.getSubtitle());
				if (this.isActive) {
					this.shortDescriptionLabel.setToolTipText(this.tileable.getSubtitle());
				}
				this.shortDescriptionLabel.setName(this.componentName + "_ShortDescriptionLabel");
			}
			headerWordingPanel.add(this.headingLabel, "fix");
			headerWordingPanel.add(this.shortDescriptionLabel, "fix");

			final ImageIcon objectIcon = this.getImage(this.tileable.getIcon(this.getLayoutType()), ICON_SIZE, ICON_SIZE);
			final JLabel objectIconLabel = new JLabel(objectIcon);
			objectIconLabel.setOpaque(false);
			objectIconLabel.setVerticalAlignment(SwingConstants.CENTER);
			SwingUtilitiesEx.setFixedSize(objectIconLabel, ICON_SIZE, ICON_SIZE);
			objectIconLabel.setName(this.componentName + "_IconLabel");

			// The text column is "flexible" and takes whatever width is left, while the icon keeps
			// its fixed 48 by 48 size.
			headerPanel.add(headerWordingPanel, "flexible");
			headerPanel.add(objectIconLabel, "fix");
		}
		return headerPanel;
	}

	private JComponent createProperties() {
		final JPanel propertiesPanel = new JPanel();
		propertiesPanel.setLayout(new JideBoxLayout(propertiesPanel, JideBoxLayout.Y_AXIS, PROPERTY_LINE_GAP));
		propertiesPanel.setOpaque(false);
		propertiesPanel.setName(this.componentName + "_PropertiesPanel");
		{
			// Row numbers are 1-based and go into the component names as two digits. For example,
			// a separator in the third row is named "<componentName>_03_Separator".
			int propertyIndex = 1;
			final List<PropertyValue> properties = this.tileable.getPropertyValues(this.getLayoutType());
			for (final PropertyValue value : properties) {
				// With 12 property values, only the first nine are rendered and the rest are
				// skipped.
				if (propertyIndex > MAX_PROPERTIES) {
					break;
				}
				switch (value.getType()) {
					case SEPARATOR:
						final JComponent separatorLabel = this.createSeparator();
						separatorLabel.setName(this.componentName + "_" + String.format("%02d", propertyIndex) + "_Separator");
						propertiesPanel.add(separatorLabel);
						break;
					case BLANK:
						final JComponent blankLineLabel = this.createBlankLine();
						blankLineLabel.setName(this.componentName + "_" + String.format("%02d", propertyIndex) + "_BlankLine");
						propertiesPanel.add(blankLineLabel);
						break;
					case NAME_VALUE_PAIR:
						propertiesPanel.add(this.createNameValuePanel(value.getName(), value.getValue(), value.getValueFormatting(), propertyIndex));
						break;
					default:
						// Any type other than SEPARATOR, BLANK or NAME_VALUE_PAIR aborts building
						// the whole card.
						throw new MESRuntimeException("Unknown property value type " + value.getType());
				}
				propertyIndex++;
			}
			// fill the remaining rows with blank lines
			for (; propertyIndex <= MAX_PROPERTIES; propertyIndex++) {
				final JComponent blankLineLabel = this.createBlankLine();
				blankLineLabel.setName(this.componentName + "_" + String.format("%02d", propertyIndex) + "_BlankLine");
				propertiesPanel.add(blankLineLabel);
			}
		}
		return propertiesPanel;
	}

	private JPanel createNameValuePanel(final String name, final String value, final StyleRange[] valueFormatting, final int propertyIndex) {
		final JPanel nameValuePanel = new JPanel();
		nameValuePanel.setLayout(new JideBoxLayout(nameValuePanel, JideBoxLayout.X_AXIS, PROPERTY_COLUMN_GAP));
		nameValuePanel.setOpaque(false);
		nameValuePanel.setName(this.componentName + "_" + String.format("%02d", propertyIndex) + "_PropertyNameValuePanel");
		{
			final JLabel nameLabel = new JLabel();
			nameLabel.setOpaque(false);
			// The name column has a fixed width of 100 pixels, so all value columns on the card
			// start at the same x position.
			SwingUtilitiesEx.setFixedSize(nameLabel, PROPERTY_NAME_WIDTH, PROPERTY_HEIGHT);
			nameLabel.setText(name);
			if (this.isActive) {
				nameLabel.setToolTipText(name);
			}
			nameLabel.setName(this.componentName + "_" + String.format("%02d", propertyIndex) + "_NameLabel");

			final StyledLabel valueLabel = new StyledLabel();
			valueLabel.setOpaque(false);
			SwingUtilitiesEx.setFixedHeight(valueLabel, PROPERTY_HEIGHT);
			valueLabel.setText(value);
			// Style ranges are applied only when the array is non-null and non-empty; otherwise
			// the value is shown as plain text.
			if (!ArrayUtils.isEmpty(valueFormatting)) {
				valueLabel.setStyleRanges(valueFormatting);
			}
			if (this.isActive) {
				valueLabel.setToolTipText(value);
			}
			valueLabel.setName(this.componentName + "_" + String.format("%02d", propertyIndex) + "_ValueLabel");

			nameValuePanel.add(nameLabel, "fix");
			// The value label takes the remaining row width, and only its height is fixed.
			nameValuePanel.add(valueLabel, "vary");
		}
		return nameValuePanel;
	}

	private JComponent createFooter() {
		final JPanel footerPanel = new JPanel();
		footerPanel.setLayout(new JideBoxLayout(footerPanel, JideBoxLayout.Y_AXIS));
		footerPanel.setOpaque(false);
		footerPanel.setName(this.componentName + "_FooterPanel");
		{
			final JLabel footerLabel = new RoundedCornersLabel();
			footerLabel.setOpaque(FOOTER_LABEL_BACKGROUND_OPAQUE);
			footerLabel.setBackground(this.tileable.getBackgroundColor());
			footerLabel.setBorder(BorderUtility.createEmptyBorder(HEADER_LINE_GAP - 3, HEADER_LINE_GAP - 3, HEADER_LINE_GAP, HEADER_LINE_GAP));
			// FOOTER_LABEL_FONT_BOLD is a constant true, so the inherited BOLD_FONT is used.
			footerLabel.setFont(FOOTER_LABEL_FONT_BOLD ? BOLD_FONT : footerLabel.getFont());
			// When this condition holds, the footer label gets 24 pixels of extra empty border on
			// one side, leaving room for the type icon overlay.
			if (this.isBottomAlignedButNotRightAligendTypeIcon()) {
				footerLabel.setBorder(BorderUtility.createBorder(footerLabel.getBorder(), //
						BorderUtility.createEmptyBorder(0, 0, 24, 0)));
			}

			final String status = this.tileable.getStatus();
			// An empty status shows only the footer text; otherwise the two are joined with two
			// spaces, a dash and two spaces, for example "Footer  -  Status".
			if (status.isEmpty()) {
				footerLabel.setText(this.tileable.getFooter());
			} else {
				footerLabel.setText(this.tileable.getFooter() + "  -  " + status);
			}
			footerLabel.setName(this.componentName + "_ObjectTypeLabel");

			// Strut height is 4 + HEADER_LINE_GAP - PROPERTY_LINE_GAP = 4 + 4 - 2 = 6 pixels
			// between the last property row and the footer label.
			footerPanel.add(Box.createVerticalStrut(4 + HEADER_LINE_GAP - PROPERTY_LINE_GAP));
			footerPanel.add(footerLabel);
		}
		return footerPanel;
	}

	private JSeparator createSeparator() {
		final JSeparator separator = new SimpleSeparator();
		separator.setOpaque(false);
		SwingUtilitiesEx.setFixedHeight(separator, PROPERTY_HEIGHT);
		return separator;
	}

	private JLabel createBlankLine() {
		final JLabel blankLine = new JLabel();
		// Blank rows are placeholders only, so they are kept out of focus traversal.
		blankLine.setFocusable(false);
		blankLine.setRequestFocusEnabled(false);
		blankLine.setOpaque(false);
		SwingUtilitiesEx.setFixedHeight(blankLine, PROPERTY_HEIGHT);
		return blankLine;
	}

	@Override
	public final LayoutType getLayoutType() {
		return LayoutType.CARD;
	}

	@Override
	public String getToolTipText() {
		// Returning null turns off a tooltip for the card as a whole; the individual labels carry
		// their own tooltips when active.
		return null;
	}

	@Override
	protected int getArcRadius() {
		return CARD_ARC_RADIUS;
	}

	@Override
	protected float getShadowOpacity() {
		return CARD_SHADOW_OPACITY;
	}

	@Override
	protected float getGradientFrom() {
		return CARD_GRADIENT_FROM;
	}

	@Override
	protected float getGradientUntil() {
		return CARD_GRADIENT_UNTIL;
	}

	/**
	 * Returns the maximum number of assigned objects that will be displayed
	 * 
	 * @return the maximum number of assigned objects that will be displayed
	 */
	public static int getMaxDisplayableNumberOfAssignedObjects() {
		return MAX_ASSIGNED_OBJECTS;
	}
}
