package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.ui.FlatLabel;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.PanelUI;

/**
 * UI for a panel, which display an icon - the icon may be controled by interface
 * {@link IPanelPaintIconDecider}
 *
 */
public class PanelWithIcon extends PanelUI {

	private Icon						theIcon;
	private IPanelPaintIconDecider		iconDecider	= null;

	
	/**
	 * @param icon
	 *            the icon, which should be displayed
	 * @param decider
	 *            decider check - paint or not
	 */
	public PanelWithIcon(final Icon icon, final IPanelPaintIconDecider decider) {
		super();
		this.theIcon = icon;
		iconDecider = decider;
	}

	@Override
	public final void paint(final Graphics g, final JComponent jc) {
		super.paint(g, jc);
		// Without a decider the icon is always painted.
		if (iconDecider == null || iconDecider.isPaintIcon()) {
			paintIcon(g, jc);
		}
	}

	private void paintIcon(final Graphics g, final JComponent jc) {
		if (null != theIcon) {
			// A new label is built on every paint call.
			FlatLabel icon = new FlatLabel();
			((JLabel) icon.getNativeComponent()).setOpaque(false);
			// icon style
			icon.setStyle(2);
			icon.setImage(theIcon);
			icon.setPreferredSize(new Dimension(theIcon.getIconWidth(), theIcon.getIconHeight()));
			// A child Graphics limited to the component's bounds is used and disposed, so the
			// caller's Graphics keeps its state.
			Graphics subG = g.create(0, 0, jc.getWidth(), jc.getHeight());
			icon.getJComponent().paint(subG);
			subG.dispose();
		}
	}
}
