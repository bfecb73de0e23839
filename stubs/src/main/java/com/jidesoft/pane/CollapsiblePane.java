// Stand-in for com.jidesoft.pane.CollapsiblePane (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.pane;

/**
 * Unlike JIDE's CollapsiblePane, setStyle and setFocusPainted here only store values that nothing
 * reads, so they never change how the pane looks.
 */
public class CollapsiblePane extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;
	private javax.swing.JLabel titlePane;
	private int style;
	private boolean focusPainted;

	public CollapsiblePane(String title) {
		super(new java.awt.BorderLayout());
		getTitlePane().setText(title);
		add(getTitlePane(), java.awt.BorderLayout.NORTH);
	}

	private javax.swing.JLabel getTitlePane() {
		if (titlePane == null) {
			titlePane = new javax.swing.JLabel();
		}
		return titlePane;
	}

	@Override
	public void updateUI() {
		setUI(new com.jidesoft.plaf.CollapsiblePaneUI(getTitlePane()));
	}

	public void setContentPane(java.awt.Container contentPane) {
		add(contentPane, java.awt.BorderLayout.CENTER);
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setFocusPainted(boolean focusPainted) {
		this.focusPainted = focusPainted;
	}
}
