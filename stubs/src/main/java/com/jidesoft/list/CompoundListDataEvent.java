// Stand-in for com.jidesoft.list.CompoundListDataEvent (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.list;

import javax.swing.event.ListDataEvent;

public class CompoundListDataEvent extends ListDataEvent {
	private static final long serialVersionUID = 1L;

	private final ListDataEvent[] events;

	public CompoundListDataEvent(Object source, ListDataEvent[] events) {
		super(source, CONTENTS_CHANGED, -1, -1);
		this.events = events;
	}

	public ListDataEvent[] getEvents() {
		return events;
	}
}
