/*
 * Builds a header strip with a bold title and an optional read-only description on the left, and
 * the icon at the right edge, above a thin gray bottom rule; the two-argument constructor
 * delegates with no description.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

// Header panel with gradient and (optional) description
public class MESEditorHeaderPanel extends MESEditorGradientPanel {

	/** Serialization id */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param icon Header icon
	 * @param title Title text
	 */
	public MESEditorHeaderPanel(final ImageIcon icon, final String title) {
		// A null description means no text area is added, so only the title shows.
		this(icon, title, null);
	}

	/**
	 * Constructor
	 * 
	 * @param icon Header icon
	 * @param title Title text
	 * @param description Optional description text
	 */
	public MESEditorHeaderPanel(final ImageIcon icon, final String title, final String description) {
		super(Color.white, Color.white);
		// The matte border draws just a one-pixel gray line along the bottom, and the empty border
		// pads the content by 8 pixels inside it.
		setBorder(BorderFactory.createCompoundBorder( //
		BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY), BorderFactory.createEmptyBorder(8, 8, 8, 8)));
		setLayout(new BorderLayout());
		setOpaque(false);

		JLabel lbl = new JLabel(icon);
		lbl.setOpaque(false);
		// EAST keeps the icon at its preferred width on the right, while CENTER gives the text
		// panel the remaining space.
		add(lbl, BorderLayout.EAST);

		JPanel descPanel = new JPanel(new BorderLayout());
		descPanel.setOpaque(false);
		add(descPanel, BorderLayout.CENTER);

		lbl = new JLabel(title);
		lbl.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		lbl.setFont(lbl.getFont().deriveFont(Font.BOLD));
		lbl.setOpaque(false);
		descPanel.add(lbl, BorderLayout.NORTH);

		// An empty string still adds an empty text area, because only null skips it.
		if (description != null) {
			final JTextArea txtDesc = new JTextArea(description);
			txtDesc.setOpaque(false);
			// The 18-pixel left inset indents the description under the title.
			txtDesc.setBorder(BorderFactory.createEmptyBorder(4, 18, 0, 0));
			txtDesc.setEditable(false);
			descPanel.add(txtDesc, BorderLayout.CENTER);
		}
	}
}
