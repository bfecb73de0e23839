// Stand-in for com.jidesoft.list.CheckBoxListSelectionModelWithWrapper (commercial UI library, not in jide-oss): a CheckBoxListSelectionModel, only the members the project calls.
package com.jidesoft.list;

import com.jidesoft.swing.CheckBoxListSelectionModel;

public class CheckBoxListSelectionModelWithWrapper extends CheckBoxListSelectionModel {
	private static final long serialVersionUID = 1L;

	public CheckBoxListSelectionModel getOriginalSelectionModel() {
		return this;
	}
}
