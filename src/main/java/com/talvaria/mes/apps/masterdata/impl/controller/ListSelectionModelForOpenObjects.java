/*
 * Keeps a Swing list selection in step with an opened flag on the elements of a tileable model, so
 * that selecting indexes marks those elements opened and deselecting marks them closed. Beside the
 * index ranges held by the superclass, a set records the selected elements themselves. The
 * instance registers itself as a data listener on the model. After any insertion, removal or
 * content change it rebuilds the index selection from that set, finding each element by indexOf
 * and dropping those no longer present.
 */
package com.talvaria.mes.apps.masterdata.impl.controller;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;

import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListSelectionModelForOpenObjects extends DefaultListSelectionModel implements ListSelectionModel, ListDataListener
{
	private static final long serialVersionUID = 1L;

	// the model whose elements are selected and marked as opened
	private final ITileableModel<IMasterDataProxy> actualModel;

	// to avoid duplicates in selectedObject collection in different positions we use a Set
	private final Set<ITileable> selectedObjects = new HashSet<ITileable>();

	ListSelectionModelForOpenObjects(ITileableModel<IMasterDataProxy> theModel)
	{
		actualModel = theModel;
		// Multiple-interval mode lets addSelectionInterval extend the selection instead of
		// replacing it.
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		actualModel.addListDataListener(this);
	}

	@Override
	public void setSelectionInterval(int index0, int index1)
	{
		super.setSelectionInterval(index0, index1);
		// With either index -1 the set and opened flags stay unchanged; otherwise the loop below
		// would call getElementAt(-1).
		if (index0 == -1 || index1 == -1)
		{
			return;
		}
		int start = Math.min(index0, index1);
		int end = Math.max(index0, index1);
		// Previously opened elements are closed first, so after selecting 2..4 over an earlier
		// 0..1 only elements 2, 3 and 4 are opened and in the set.
		for (ITileable tile : selectedObjects)
		{
			tile.setOpened(false);
		}
		selectedObjects.clear();
		for (int i = start; i <= end; i++)
		{
			ITileable tileToAdd = actualModel.getElementAt(i);
			selectedObjects.add(tileToAdd);
			tileToAdd.setOpened(true);
		}
	}

	/**
	 * Returns true only if at least one element in the range was not yet in the set; elements
	 * already present are still marked opened.
	 */
	boolean addSelectedObjects(int index0, int index1)
	{
		boolean retValue = false;
		super.addSelectionInterval(index0, index1);
		int start = Math.min(index0, index1);
		int end = Math.max(index0, index1);
		for (int i = start; i <= end; i++)
		{
			ITileable tileToAdd = actualModel.getElementAt(i);
			if (!selectedObjects.contains(tileToAdd))
			{
				selectedObjects.add(tileToAdd);
				retValue = true;
			}
			tileToAdd.setOpened(true);
		}
		return retValue;
	}

	@Override
	public void addSelectionInterval(int index0, int index1)
	{
		addSelectedObjects(index0, index1);
	}

	/**
	 * Returns true only if at least one element was removed from the set; every element in the
	 * range is marked closed either way.
	 */
	boolean removeSelectedObjects(int index0, int index1)
	{
		boolean retValue = false;
		super.removeSelectionInterval(index0, index1);
		int start = Math.min(index0, index1);
		int end = Math.max(index0, index1);
		for (int i = start; i <= end; i++)
		{
			ITileable tileToRemove = actualModel.getElementAt(i);
			if (selectedObjects.contains((tileToRemove)))
			{
				selectedObjects.remove(tileToRemove);
				retValue = true;
			}
			tileToRemove.setOpened(false);
		}
		return retValue;
	}

	@Override
	public void removeSelectionInterval(int index0, int index1)
	{
		removeSelectedObjects(index0, index1);
	}

	@Override
	public void clearSelection()
	{
		super.clearSelection();
		for (ITileable tile : selectedObjects)
		{
			tile.setOpened(false);
		}
		selectedObjects.clear();
	}

	@Override
	public void intervalAdded(ListDataEvent e)
	{
		contentsChanged(e);
	}

	@Override
	public void intervalRemoved(ListDataEvent e)
	{
		contentsChanged(e);
	}

	@Override
	public void contentsChanged(ListDataEvent e)
	{
		/*
		 * Sometimes selection gets inconsistent if a selected object gets reloaded because it was changed.
		 * clear selection and add them again.
		 */
		super.clearSelection();
		// The loop works on an array copy because it removes and adds set entries, which would
		// break iteration over the set itself.
		ITileable[] objects = new ITileable[selectedObjects.size()];
		for (ITileable o : selectedObjects.toArray(objects))
		{
			//WRN: function call with proxy object
			int index = actualModel.indexOf((IMasterDataProxy) o);
			if (index != -1)
			{
				ITileable elementAt = actualModel.getElementAt(index);
				// A reloaded object is a different instance at the same position; it is marked
				// opened and replaces the old instance in the set.
				if (elementAt != o)
				{
					elementAt.setOpened(true);
					selectedObjects.remove(o);
					selectedObjects.add(elementAt);
				}
				// The superclass method is called so the overridden one does not touch the set and
				// opened flags again for this index.
				super.addSelectionInterval(index, index);
			}
			else
			{
				// An element no longer in the model leaves the set, but its opened flag is not
				// reset.
				selectedObjects.remove(o);
			}
		}
	}
}
