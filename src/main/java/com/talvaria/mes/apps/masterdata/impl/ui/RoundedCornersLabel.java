/*
 * Paints an opaque label's background as a rounded rectangle (arc 6) instead of a full rectangle;
 * non-opaque labels paint normally.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import java.awt.Graphics;

import javax.swing.JLabel;

public class RoundedCornersLabel extends JLabel
{
	private static final long serialVersionUID = 1L;

	private final static int ARC_RADIUS = 6;
	
	@Override
	public void paint(Graphics g)
	{
		final boolean wasOpaque = isOpaque();
		
		if (wasOpaque)
		{
			// Turned off so super.paint draws only text and icon over the rounded shape; finally
			// restores it even if painting throws.
			setOpaque(false);
			
			try
			{
				g.setColor(getBackground());
				
				g.fillRoundRect(0, 0, getWidth()-1, getHeight()-1, ARC_RADIUS, ARC_RADIUS); 
				g.drawRoundRect(0, 0, getWidth()-1, getHeight()-1, ARC_RADIUS, ARC_RADIUS);
				
				super.paint(g);
			}
			finally
			{
				setOpaque(wasOpaque);
			}
		}
		else
		{
			super.paint(g);
		}
	}
	
}
