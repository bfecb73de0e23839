package com.talvaria.mes.apps.ebr.ifc.exception;

import com.datasweep.compatibility.ui.CControl;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.PanelUI;

/**
 * Default class to paint Panel with a gradient background from foreground color to background color.
 * Paints an Markup at the top, if given
 */
public class PanelWithGradientUI extends PanelUI
{
	private CControl ccontrol;
	private boolean paintMarkup = false;
	private boolean paintBorder = false;
	private ExceptionType type = ExceptionType.NO_EXCEPTION;
	
	/**
	 * Colors are read once, at class load, from the style sheet entry named after this class plus
	 * a suffix; the given color is the fallback when nothing is configured.
	 */
	private static final Color EXCEPTIONCOLOR = StyleSheetUtility.getConfiguredColor(PanelWithGradientUI.class.getSimpleName() + "ExceptionMarkup", "background-color", Color.RED);
	private static final Color WARNINGCOLOR   = StyleSheetUtility.getConfiguredColor(PanelWithGradientUI.class.getSimpleName() + "WarningMarkup", "background-color", Color.ORANGE);
	private static final Color INFOCOLOR      = StyleSheetUtility.getConfiguredColor(PanelWithGradientUI.class.getSimpleName() + "InformationMarkup", "background-color", Color.ORANGE);
	/**
	 * Used for NO_EXCEPTION and any type that has no configured markup color.
	 */
	private static final Color DEFAULTCOLOR   = new Color(110,110,110);
	/**
	 * Pixel offset of the markup icon from the top-left corner, applied to both x and y.
	 */
	private static final int IMAGE_SPACING = 16;
	
	/**
	 * Constructor
	 * @param control the control to paint
	 */
	public PanelWithGradientUI( final CControl control )
    {
        this.ccontrol = control;
	}
	
	/**
	 * Constructor
	 * @param control        the control to paint
	 * @param bPaintMarkup   boolean whether markup should be painted
	 * @param bPaintBorder   boolean whether border should be painted
	 * @param markupType the exception type that is illustrated
	 */
	public PanelWithGradientUI( final CControl control, final boolean bPaintMarkup, final boolean bPaintBorder, final ExceptionType markupType)
    {
        this(control);
		this.paintMarkup = bPaintMarkup;
		this.paintBorder = bPaintBorder;
		this.type = markupType;
	}



	/** 
	 * Gradients the background with the two CControl-Color (foreColor, backColor). 
	 */
	@Override
	public final void paint( final Graphics g, final JComponent c ) {
		Color startColor = ccontrol.getForeColor();
		Color endColor = ccontrol.getBackColor();
		
		Rectangle r = new Rectangle( 0, 0, c.getWidth(), c.getHeight() );
		
		// The gradient fills the whole component first, so the markup and border painted after it
		// lie on top.
		JideSwingUtilities.fillGradient( (Graphics2D)g, r, startColor, endColor, true );
		if (paintMarkup)
		{
			paintExceptionOrWarningMarkup(g);
		}
		if (paintBorder)
		{
			paintExceptionOrWarningBorder(g,c);
		}
	}

	/**
	 * Paint exception or warning markup at the top left corner
	 * @param g the graphics
	 */
	private void paintExceptionOrWarningMarkup(final Graphics g)
	{
		ImageIcon icon = getExceptionImage();
		if (icon != null)
		{
			g.drawImage(icon.getImage(), IMAGE_SPACING,IMAGE_SPACING, null);
		}
		else
		{
			Graphics2D g2 = (Graphics2D)g;
			// Drawn only when no icon is found: a triangle in the top-left corner with corners
			// (0,0), (50,0) and (0,50).
			Polygon poly = new Polygon(new int[] {0, 50, 0}, new int[] {0, 0, 50}, 3);
			setMarkupColor(g2);
			g2.drawPolygon(poly);
			g2.fillPolygon(poly);
		}
	}
	
	/**
	 * Requests the exception image from client framework
	 * @return the Exception image
	 */
	private ImageIcon getExceptionImage()
	{
		// For NO_EXCEPTION the id stays null and the lookup still runs; a null icon makes the
		// caller draw the triangle instead.
		String imageName = null;
		if (type == ExceptionType.ERROR_EXCEPTION_TYPE)
		{
			imageName = "PhaseDialog_Markup_Error_32";
		}
		else if (type == ExceptionType.WARNING_EXCEPTION_TYPE)
		{
			imageName = "PhaseDialog_Markup_Warning_32";
		}
		else if (type == ExceptionType.INFORMATION_EXCEPTION_TYPE)
		{
			imageName = "PhaseDialog_Markup_Info_32";
		}

		return PCContext.getFunctions().getImage(imageName);
	}
	
	/**
	 * Paints a border at the panel to illustrate an exception event or a warning event
	 * @param g the graphic
	 * @param c the component
	 */
	private void paintExceptionOrWarningBorder(final Graphics g, final JComponent c)
	{
		Graphics2D graphic = (Graphics2D) g;
		// A 3-pixel stroke is centered on the path, so the rectangle is inset to keep it near the
		// component edges.
		graphic.setStroke(new BasicStroke(3));
		setMarkupColor(graphic);
		// For a 100 x 40 panel this outlines (1,1) to (98,38).
		graphic.drawRect(1,1,c.getWidth()-3, c.getHeight()-3);
	}
	
	/**
	 * Sets the color for the markup elements based on the exception type
	 * @param g2d the graphics2d
	 */
	private void setMarkupColor(final Graphics2D g2d)
	{
		if (type == ExceptionType.ERROR_EXCEPTION_TYPE)
		{
			g2d.setColor(EXCEPTIONCOLOR);
		}
		else if (type == ExceptionType.WARNING_EXCEPTION_TYPE)
		{
			g2d.setColor(WARNINGCOLOR);
		}
		else if (type == ExceptionType.INFORMATION_EXCEPTION_TYPE)
		{
		    g2d.setColor(INFOCOLOR);
		}
		else
		{
			g2d.setColor(DEFAULTCOLOR);
		}
	}
}
