package com.talvaria.mes.clientfw.docking.ifc.ui;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * GUI Component: A JLabel that is always opaque.
 * <p>
 * This can be used together with a JScrollPane to prevent the JScrollBar from being visible through the JLabel.
 *
 */
public class NonTransparentLabel extends JLabel {

	/** Serialization id */
	private static final long serialVersionUID = 1L;

	 @Override
	    public void paint(Graphics g) {
		 	/*
			 * Paint with the Src composite so that nothing underneath shows through
			 */
	        Graphics2D g2d = (Graphics2D) g;
	        Composite composite = g2d.getComposite();
	        // Src writes the label's pixels, alpha included, instead of blending them. Anything
	        // painted underneath, such as a scrollbar, is overwritten.
	        g2d.setComposite(AlphaComposite.Src);
	        try {
	            super.paint(g);
	        } finally {
	            // Restored in finally so later painting on the same Graphics keeps the previous
	            // composite even if painting throws.
	            g2d.setComposite(composite);
	        }
	    }
}
