// Stand-in for com.jidesoft.grid.PropertyPane (commercial UI library, not in jide-oss): a JPanel holding its property table in a scroll pane, only the members the project calls.
package com.jidesoft.grid;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

public class PropertyPane extends JPanel {
	private static final long serialVersionUID = 1L;

	private final PropertyTable propertyTable;
	private final JScrollPane scrollPane;
	private boolean showToolBar = true;
	private boolean showDescription = true;

	public PropertyPane(PropertyTable propertyTable) {
		super(new BorderLayout());
		this.propertyTable = propertyTable;
		this.scrollPane = new JScrollPane(propertyTable);
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Ignores buttons and adds no toolbar or description area, unlike JIDE's PropertyPane, which
	 * shows both.
	 */
	public PropertyPane(PropertyTable propertyTable, int buttons) {
		this(propertyTable);
	}

	public PropertyTable getPropertyTable() {
		return propertyTable;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	protected JComponent createToolBarComponent() {
		return new JToolBar();
	}

	protected JComponent createToolBar() {
		return new JToolBar();
	}

	public void setShowToolBar(boolean showToolBar) {
		this.showToolBar = showToolBar;
	}

	public void setShowDescription(boolean showDescription) {
		this.showDescription = showDescription;
	}

	protected void updateDescription(String name, String description) {
	}

	protected String getResourceString(String key) {
		return null;
	}
}
