/*
 * Builds the largest tile layout: a card holding a header with title, two-line subtitle and a
 * 48-pixel icon, a block of property rows, vertical glue, and a footer label, all inside a
 * transparent padding panel. createUI is the entry point and draws on the inherited tileable,
 * componentName and isActive fields. It also relies on getLayoutType returning GIANT, which
 * selects the border sizes, the icon and the property values. The property block is capped at nine
 * rows and padded with blank rows, so it always holds nine rows of fixed height. Child component
 * names combine componentName with a two-digit line number, and the card's arc, shadow and
 * gradient values reach the base class through the overridden getters.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.apps.masterdata.ifc.ui.PropertyValue;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Giant layout type of EqmTile.
 */
public class TileableGiantComponent extends AbstractTileableComponent
{
	private static final long serialVersionUID = 1L;

	private static final int CARD_ARC_RADIUS = 8;
	private static final float CARD_SHADOW_OPACITY = 0.5F;
	private static final float CARD_GRADIENT_FROM  = -0.15F;
	private static final float CARD_GRADIENT_UNTIL = 0.75F;
	/**
	 * Caps the property rows built in createProperties; MAX_EQ_PROPERTIES is not used for layout
	 * here and is only exposed through the static getter.
	 */
	private static final int MAX_PROPERTIES = 9;
	private static final int MAX_EQ_PROPERTIES = 4;
	// UIPaddings: begin
	private static final int INNER_BORDER_GAP                    = 10;
	private static final int ICON_SIZE                           = 48;
	private static final int HEADER_LINE_GAP                     = 4;
	private static final int HEADER_ICON_GAP                     = 10;
	private static final int PROPERTY_LINE_GAP                   = 2;
	private static final int PROPERTY_COLUMN_GAP                 = 4;
	private static final int PROPERTY_NAME_WIDTH                 = 100;
	private static final int PROPERTY_HEIGHT                     = 14;
	private static final int HEADER_HEIGHT                       = 16;
	// UIPaddings: end

	private static final int LABEL_FONT_SIZE = 11;
	private static final int HEADER_FONT_SIZE = LABEL_FONT_SIZE + 2;
	/**
	 * Derived once at class load from a default JLabel's font, bold at 13 points.
	 */
	private static final Font HEADER_FONT = new JLabel().getFont().deriveFont(Font.BOLD, HEADER_FONT_SIZE);

	// Footer label settings
	private static final boolean FOOTER_LABEL_BACKGROUND_OPAQUE = true;
	private static final boolean FOOTER_LABEL_FONT_BOLD = true;

	private JLabel headingLabel;
	private StyledLabel shortDescriptionLabel;

	protected TileableGiantComponent(ITileable addingTileable, String nameId, boolean thisIsSelectedComponent)
	{
		super(addingTileable, nameId, thisIsSelectedComponent);
	}

	@Override
	protected void createUI()
	{
		// creating padding-panel to avoid painting over the border of the
		// baseclass and the shadow
		JPanel paddingPanel = new JPanel();
		paddingPanel.setLayout(new JideBoxLayout(paddingPanel, BoxLayout.Y_AXIS, 0));

		// Each inset adds INNER_BORDER_GAP to a border dimension from the layout type, with the
		// shadow width added to the second and fourth arguments and 2 removed from the first; for
		// example, a vertical border width of 3 gives 10 + 3 - 2 = 11.
		paddingPanel.setBorder(BorderUtility.createEmptyBorder(
			INNER_BORDER_GAP + getLayoutType().getVerticalBorder().width - 2,
			INNER_BORDER_GAP + getLayoutType().getVerticalBorder().height + getLayoutType().getShadowWidth(),
			INNER_BORDER_GAP + getLayoutType().getHorizontalBorder().width,
			INNER_BORDER_GAP + getLayoutType().getHorizontalBorder().height + getLayoutType().getShadowWidth()));
		paddingPanel.setOpaque(false);
		paddingPanel.setName(componentName + "_MainPanel");

		JComponent header = createHeader();

		JComponent properties = createProperties();

		JComponent footer = createFooter();

		// Header, properties and footer keep their preferred heights, and the VARY glue absorbs
		// any extra height, pushing the footer to the bottom of the card.
		paddingPanel.add(header, JideBoxLayout.FIX);
		paddingPanel.add(properties, JideBoxLayout.FIX);
		paddingPanel.add(Box.createVerticalGlue(), JideBoxLayout.VARY);
		paddingPanel.add(footer, JideBoxLayout.FIX);

		add(paddingPanel, BorderLayout.CENTER);
	}
	
	private JComponent createHeader()
	{
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new JideBoxLayout(headerPanel, BoxLayout.X_AXIS, HEADER_ICON_GAP));
		headerPanel.setOpaque(false);
		headerPanel.setName(componentName + "_HeaderPanel");

		JPanel textPanel = new JPanel();
		textPanel.setLayout(new JideBoxLayout(textPanel, BoxLayout.Y_AXIS, HEADER_LINE_GAP));
		textPanel.setOpaque(false);
		textPanel.setName(componentName + "_HeaderTextPanel");

		headingLabel = new JLabel();
		headingLabel.setOpaque(false);
		headingLabel.setFont(HEADER_FONT);
		headingLabel.setForeground(this.tileable.getFontColor());
		SwingUtilitiesEx.setFixedHeight(headingLabel, HEADER_HEIGHT);
		headingLabel.setText(this.tileable.getTitle());
		// Tooltips are set only on active tiles, and since getToolTipText on the card returns
		// null, only these child tooltips ever show.
		if(isActive)
		{
			headingLabel.setToolTipText(this.tileable.getTitle());
		}
		headingLabel.setName(componentName + "_HeaderLabel");

		shortDescriptionLabel = new StyledLabel();
		shortDescriptionLabel.setOpaque(false);
		shortDescriptionLabel.setForeground(this.tileable.getFontColor());
		shortDescriptionLabel.setLineWrap(true);
		shortDescriptionLabel.setVerticalAlignment(SwingConstants.TOP);
		// Two wrapped rows at a fixed height of 2 * 14 = 28 pixels, so a long subtitle cannot grow
		// the header.
		shortDescriptionLabel.setRows(2);
		SwingUtilitiesEx.setFixedHeight(shortDescriptionLabel, 2*PROPERTY_HEIGHT);
		shortDescriptionLabel.setText(this.tileable.getSubtitle());
		if(isActive)
		{
			shortDescriptionLabel.setToolTipText(this.tileable.getSubtitle());
		}
		shortDescriptionLabel.setName(componentName + "_ShortDescriptionLabel");

		textPanel.add(headingLabel, JideBoxLayout.FIX);
		textPanel.add(shortDescriptionLabel, JideBoxLayout.FIX);

		// The layout-specific icon is scaled to 48 by 48 and placed in a label of the same fixed
		// size.
		ImageIcon icon = getImage(this.tileable.getIcon(getLayoutType()), ICON_SIZE, ICON_SIZE);

		JLabel iconLabel = new JLabel(icon);
		iconLabel.setOpaque(false);
		iconLabel.setVerticalAlignment(SwingConstants.CENTER);
		SwingUtilitiesEx.setFixedSize(iconLabel, ICON_SIZE, ICON_SIZE);
		iconLabel.setName(componentName + "_IconLabel");

		// The text column is FLEXIBLE and the icon FIX, so only the text column changes width, 10
		// pixels from the icon.
		headerPanel.add(textPanel, JideBoxLayout.FLEXIBLE);
		headerPanel.add(iconLabel, JideBoxLayout.FIX);

		return headerPanel;
	}

	private JComponent createProperties()
	{
		JPanel propertiesPanel = new JPanel();
		propertiesPanel.setLayout(new JideBoxLayout(propertiesPanel, BoxLayout.Y_AXIS, PROPERTY_LINE_GAP));
		propertiesPanel.setOpaque(false);
		propertiesPanel.setName(componentName + "_PropertiesPanel");

		// One-based, and it serves both as the row cap and as the two-digit name suffix; with 12
		// values, rows 1 to 9 are built and the loop breaks on the tenth, while with 3 values rows
		// 4 to 9 are filled below as blank lines named like "_04_BlankLine".
		int lineCounter = 1;
		List<PropertyValue> propertyValues = this.tileable.getPropertyValues(getLayoutType());
		for (PropertyValue propertyValue : propertyValues)
		{
			if (lineCounter > MAX_PROPERTIES) 
			{
				break;
			}
			
			switch (propertyValue.getType())
			{
			case NAME_VALUE_PAIR:
				propertiesPanel.add(createNameValuePanel(propertyValue.getName(), propertyValue.getValue(), propertyValue.getValueFormatting(), lineCounter));
				break;
			case SEPARATOR:
				JComponent separator = createSeparator();
				separator.setName(componentName + "_" + String.format("%02d", lineCounter) + "_Separator");
				propertiesPanel.add(separator);
				break;
			case BLANK:
				JComponent blankLine = createBlankLine();
				blankLine.setName(componentName + "_" + String.format("%02d", lineCounter) + "_BlankLine");
				propertiesPanel.add(blankLine);
				break;
			default:
				// Any other type aborts the whole createUI with a runtime exception.
				throw new MESRuntimeException("Unknown property value type " + propertyValue.getType());
			}
			lineCounter++;
		}

		// Add blank lines to maximum number of lines
		for (; lineCounter <= MAX_PROPERTIES; lineCounter++)
		{
			JComponent blankLine = createBlankLine();
			blankLine.setName(componentName + "_" + String.format("%02d", lineCounter) + "_BlankLine");
			propertiesPanel.add(blankLine);
		}


		return propertiesPanel;
	}

	private JPanel createNameValuePanel(final String name, final String value, final StyleRange[] valueFormatting, final int lineCounter)
	{
		JPanel nameValuePanel = new JPanel();
		nameValuePanel.setLayout(new JideBoxLayout(nameValuePanel, BoxLayout.X_AXIS, PROPERTY_COLUMN_GAP));
		nameValuePanel.setOpaque(false);
		nameValuePanel.setName(componentName + "_" + String.format("%02d", lineCounter) + "_PropertyNameValuePanel");

		JLabel nameLabel = new JLabel();
		nameLabel.setOpaque(false);
		nameLabel.setForeground(this.tileable.getFontColor());
		SwingUtilitiesEx.setFixedSize(nameLabel, PROPERTY_NAME_WIDTH, PROPERTY_HEIGHT);
		nameLabel.setText(name);
		if(isActive)
		{
			nameLabel.setToolTipText(name);
		}
		nameLabel.setName(componentName + "_" + String.format("%02d", lineCounter) + "_NameLabel");

		StyledLabel valueLabel = new StyledLabel();
		valueLabel.setOpaque(false);
		valueLabel.setForeground(this.tileable.getFontColor());
		SwingUtilitiesEx.setFixedHeight(valueLabel, PROPERTY_HEIGHT);
		valueLabel.setText(value);
		// ArrayUtils.isEmpty is true for both null and empty arrays, so style ranges are applied
		// only when at least one is given.
		if (!ArrayUtils.isEmpty(valueFormatting))
		{
			valueLabel.setStyleRanges(valueFormatting);
		}
		if(isActive)
		{
			valueLabel.setToolTipText(value);
		}
		valueLabel.setName(componentName + "_" + String.format("%02d", lineCounter) + "_ValueLabel");

		// The name column is fixed at 100 pixels and the VARY value label takes the remaining
		// width.
		nameValuePanel.add(nameLabel, JideBoxLayout.FIX);
		nameValuePanel.add(valueLabel, JideBoxLayout.VARY);

		return nameValuePanel;
	}

	private JComponent createFooter()
	{
		JPanel footerPanel = new JPanel();
		footerPanel.setLayout(new JideBoxLayout(footerPanel, BoxLayout.Y_AXIS));
		footerPanel.setOpaque(false);
		footerPanel.setName(componentName + "_FooterPanel");

		// An opaque rounded label painted with the tile's background color, placed 6 pixels below
		// the glue by the strut.
		JLabel objectTypeLabel = new RoundedCornersLabel();
		objectTypeLabel.setOpaque(FOOTER_LABEL_BACKGROUND_OPAQUE);
		objectTypeLabel.setBackground(this.tileable.getBackgroundColor());
		objectTypeLabel.setBorder(BorderUtility.createEmptyBorder(1, 1, 4, 4));
		objectTypeLabel.setFont(BOLD_FONT);
		objectTypeLabel.setForeground(this.tileable.getFontColor());
		objectTypeLabel.setText(this.tileable.getFooter());
		objectTypeLabel.setName(componentName + "_ObjectTypeLabel");

		footerPanel.add(Box.createVerticalStrut(6));
		footerPanel.add(objectTypeLabel);

		return footerPanel;
	}

	private JSeparator createSeparator()
	{
		JSeparator separator = new SimpleSeparator();
		separator.setOpaque(false);
		separator.setForeground(this.tileable.getFontColor());
		SwingUtilitiesEx.setFixedHeight(separator, PROPERTY_HEIGHT);
		return separator;
	}

	private JLabel createBlankLine() 
	{
    JLabel blankLine = new JLabel();
    // Blank rows only hold space, so they take neither focus nor focus requests.
    blankLine.setFocusable(false);
    blankLine.setRequestFocusEnabled(false);
    blankLine.setOpaque(false);
    SwingUtilitiesEx.setFixedHeight(blankLine, PROPERTY_HEIGHT);
    
    return blankLine;
  }
	
	@Override
	public final LayoutType getLayoutType()
	{
		// Final, because createUI reads it for border sizes, icon and property values, and these
		// must match this layout.
		return LayoutType.GIANT;
	}

	@Override
	public String getToolTipText()
	{
		// Suppresses a tooltip for the card as a whole; child labels carry their own.
		return null;
	}

	@Override
	protected int getArcRadius()
	{
		return CARD_ARC_RADIUS;
	}
	
	@Override
	protected float getShadowOpacity()
	{
		return CARD_SHADOW_OPACITY;
	}

	@Override
	protected float getGradientFrom()
	{
		return CARD_GRADIENT_FROM;
	}

	@Override
	protected float getGradientUntil()
	{
		return CARD_GRADIENT_UNTIL;
	}
	
	/**
	 * Returns the constant 4; this class does not apply it when building its own rows.
	 */
	public static int getMaxDisplayableNumberOfEQProperties()
	{
		return MAX_EQ_PROPERTIES;
	}
}
