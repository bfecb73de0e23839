// Stand-in for com.jidesoft.list.ListModelWrapperUtils (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.list;

import javax.swing.ListModel;

public class ListModelWrapperUtils {
	/**
	 * Returns its argument; JIDE's version unwraps wrapper models.
	 */
	public static ListModel getActualListModel(ListModel model) {
		return model;
	}
}
