// Stand-in for com.jidesoft.grid.ListSelectionModelGroup (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class ListSelectionModelGroup {

	private final java.util.List<javax.swing.ListSelectionModel> models = new java.util.ArrayList<>();
	private javax.swing.event.ListSelectionListener selectionListener;

	public void add(javax.swing.ListSelectionModel model) {
		if (selectionListener == null) {
			selectionListener = createSelectionListener();
		}
		models.add(model);
		model.addListSelectionListener(selectionListener);
	}

	public void remove(javax.swing.ListSelectionModel model) {
		models.remove(model);
		if (selectionListener != null) {
			model.removeListSelectionListener(selectionListener);
		}
	}

	/**
	 * This listener does nothing; JIDE clears the other models' selections.
	 */
	protected javax.swing.event.ListSelectionListener createSelectionListener() {
		return e -> {
		};
	}
}
