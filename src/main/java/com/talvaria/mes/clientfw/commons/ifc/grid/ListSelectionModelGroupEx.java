/*
 * Extends JIDE's ListSelectionModelGroup so that extra group listeners receive every selection
 * event the group's own listener handles, by wrapping the listener the base class creates.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.ListSelectionModelGroup;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * ListSelectionModelGroup with additional group selection listeners
 *
 */

public class ListSelectionModelGroupEx extends ListSelectionModelGroup
{
	private static final long serialVersionUID = -6563802892559092059L;

	/**
	 * Copy-on-write, so adding or removing listeners while events are being delivered does not
	 * disturb a loop already running, which sees the list as it was when it started.
	 */
	private final CopyOnWriteArrayList<ListSelectionListener> groupSelectionListeners = new CopyOnWriteArrayList<>();
	
	@Override
	protected ListSelectionListener createSelectionListener() {
		final ListSelectionListener listenerFromBaseClass = super.createSelectionListener();
		return new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Group listeners hear the event before the base class's listener handles it.
				observeValueChanged(e);
				listenerFromBaseClass.valueChanged(e);
			}
		};
	}

	private void observeValueChanged(ListSelectionEvent e) {
		for( ListSelectionListener lsl : groupSelectionListeners )
		{
			lsl.valueChanged(e);
		}
	}
	
	public void addGroupSelectionListener( ListSelectionListener l )
	{
		groupSelectionListeners.add(l);
	}
	
	public void removeGroupSelectionListener( ListSelectionListener l )
	{
		groupSelectionListeners.remove(l);
	}

	public void removeAllGroupSelectionListeners() {
		groupSelectionListeners.clear();
	}

}
