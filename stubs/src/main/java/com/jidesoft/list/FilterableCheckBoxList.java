// Stand-in for com.jidesoft.list.FilterableCheckBoxList (commercial UI library, not in jide-oss): a CheckBoxList, only the members the project calls.
package com.jidesoft.list;

import com.jidesoft.swing.CheckBoxList;

import javax.swing.ListModel;

public class FilterableCheckBoxList extends CheckBoxList {
	private static final long serialVersionUID = 1L;

	public FilterableCheckBoxList(ListModel dataModel) {
		super(dataModel);
	}
}
