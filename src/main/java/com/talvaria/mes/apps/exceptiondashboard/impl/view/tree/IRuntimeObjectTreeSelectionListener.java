package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

/**
 * Interface implemented by components which want to get notified if a tree entity gets selected or deselected
 */
public interface IRuntimeObjectTreeSelectionListener {

	/**
	 * Called if an entity node was selected
	 *
	 * @param selectedNode The selected node
	 * @param isReportOnly Flag defining if selection is triggered by report button click
	 * @param row          The row of the selected node
	 * @param isPrintable  Flag indicating if selected node has exceptions
	 */
	void nodeSelected(final IS88RuntimeObjectNode selectedNode, final boolean isReportOnly, final int row, final boolean isPrintable);

	/**
	 * Called if an entity node was deselected
	 *
	 * @param deselectedNode The deselected node
	 * @param row            The row of the deselected node
	 * @param isPrintable    Flag indicating if deselected node has exceptions
	 */
	void nodeDeselected(final IS88RuntimeObjectNode deselectedNode, final int row, final boolean isPrintable);
}
