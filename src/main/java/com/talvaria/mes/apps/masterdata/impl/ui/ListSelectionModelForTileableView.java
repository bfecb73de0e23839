/*
 * Keeps a list selection whose stored indices refer to rows of the unfiltered model, while every
 * index passed in or returned refers to the filtered view, translating through the
 * FilterableListModel's getActualIndexAt and getIndexAt. It also keeps the selected ITileable
 * objects in a set. Because it listens to the actual model, any data change clears the index
 * selection and rebuilds it from that set, so a selection follows its objects rather than their
 * old positions.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.jidesoft.list.FilterableListModel;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;

import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ListSelectionModelForTileableView extends DefaultListSelectionModel implements ListSelectionModel, ListDataListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Extra mode on top of the Swing modes; while it is set, setSelectionInterval and
	 * addSelectionInterval return without changing anything.
	 */
	protected static final int NO_SELECTION = -1;

	private final FilterableListModel filteredModel;
	/**
	 * Selected objects from which contentsChanged rebuilds the index selection; the set and range
	 * methods, clearSelection and contentsChanged keep it in step.
	 */
	private final Set<ITileable> selectedObjects = new HashSet<ITileable>();

	private int selectionMode;

	/**
	 *  Creates a new ListSelectionModelForTileableView.
	 */
	ListSelectionModelForTileableView(FilterableListModel theModel)
	{ 
		this.filteredModel = theModel;
		setSelectionMode(MULTIPLE_INTERVAL_SELECTION);
		// Listens to the underlying model, not the filtered one, so data changes reach
		// contentsChanged.
		filteredModel.getActualModel().addListDataListener(this);
	}

	@Override
	public int getSelectionMode() 
	{
		return this.selectionMode;
	}

	@Override
	public final void setSelectionMode(int selectionMode) 
	{
		// Only the three Swing modes and NO_SELECTION are accepted; any other value throws.
		switch (selectionMode) {
		case SINGLE_SELECTION:
		case SINGLE_INTERVAL_SELECTION:
		case MULTIPLE_INTERVAL_SELECTION:
		case NO_SELECTION:
			this.selectionMode = selectionMode;
			break;
		default:
			throw new IllegalArgumentException("Invalid selectionMode " + selectionMode);
		}
	}

	private int getOriginalRowIndexFromFilteredTableRowIndex(final int orgIdx)
	{
		return this.filteredModel.getActualIndexAt(orgIdx);
	}

	private int getFilteredRowIndexFromOriginalTableRowIndex(final int orgIdx)
	{
		// -1 (no anchor or lead) is passed through without asking the model.
		if (orgIdx != -1)
			return this.filteredModel.getIndexAt(orgIdx);
		else
			return orgIdx;
	}

	@Override
	public void setSelectionInterval(int index0, int index1) 
	{
		int newIndex0 = index0;
		int newIndex1 = index1;

		// In single mode only index1 is kept, e.g. (2, 5) selects just filtered row 5; otherwise
		// (5, 2) is ordered to 2..5.
		if (getSelectionMode() == SINGLE_SELECTION)
		{
			newIndex0 = newIndex1;
		}
		else if (getSelectionMode() == NO_SELECTION)
		{
			return;
		}

		final int origIndex0 = Math.min(newIndex0, newIndex1)	;
		final int origIndex1 = Math.max(newIndex0, newIndex1)	;

		selectedObjects.clear();

		// Rows are mapped one at a time because consecutive filtered rows need not be consecutive
		// actual rows; the first replaces the old selection and the rest are added.
		for (int i = origIndex0; i <= origIndex1; i++) {
			final int theIndex = getOriginalRowIndexFromFilteredTableRowIndex(i);

			if (i == origIndex0)
			{
				super.setSelectionInterval(theIndex, theIndex);
			}
			else
			{
				super.addSelectionInterval(theIndex, theIndex);
			} // end of else

			final Object theObject = this.filteredModel.getActualModel().getElementAt(theIndex);
			selectedObjects.add((ITileable)theObject);
		}

	}

	@Override
	public void addSelectionInterval(int index0, int index1) 
	{
		final int origIndex0 = Math.min(index0, index1)	;
		final int origIndex1 = Math.max(index0, index1)	;

		if (getSelectionMode() == NO_SELECTION)
		{
			return;
		}
		else
		{
			// Unlike setSelectionInterval, the existing selection and object set are kept and
			// these rows are added to them.
			for (int i = origIndex0; i <= origIndex1; i++) 
			{
				final int theIndex = getOriginalRowIndexFromFilteredTableRowIndex(i);

				super.addSelectionInterval(theIndex, theIndex);

				final Object theObject = this.filteredModel.getActualModel().getElementAt(theIndex);
				selectedObjects.add((ITileable)theObject);
			}
		}
	}

	@Override
	public void removeSelectionInterval(int index0, int index1) 
	{
		final int origIndex0 = Math.min(index0, index1)	;
		final int origIndex1 = Math.max(index0, index1)	;

		for (int i = origIndex0; i <= origIndex1; i++) 
		{
			final int theIndex = getOriginalRowIndexFromFilteredTableRowIndex(i);
			super.removeSelectionInterval(theIndex, theIndex);
			// The object is read at the actual index so the set matches the rows just removed.
			final Object theObject = this.filteredModel.getActualModel().getElementAt(theIndex);
			selectedObjects.remove((ITileable)theObject);
		}
	}

	@Override
	public int getMinSelectionIndex() 
	{
		final int actualMin = super.getMinSelectionIndex();
		final int actualMax = super.getMaxSelectionIndex();
		if (actualMin == -1)
			return -1;
		// Scans upward over selected actual rows and returns the first whose filtered index is not
		// -1, skipping selected rows absent from the filtered view; getMaxSelectionIndex does the
		// same downward.
		for (int i = actualMin; i <= actualMax; i++)
		{
			if (super.isSelectedIndex(i))
			{
				final int filtered = getFilteredRowIndexFromOriginalTableRowIndex(i);
				if (filtered != -1)
					return filtered;
			}
		}
		return -1;
	}

	@Override
	public int getMaxSelectionIndex() 
	{
		final int actualMin = super.getMinSelectionIndex();
		final int actualMax = super.getMaxSelectionIndex();
		if (actualMax == -1)
			return -1;
		for (int i = actualMax; i >= actualMin; i--)
		{
			if (super.isSelectedIndex(i))
			{
				final int filtered = getFilteredRowIndexFromOriginalTableRowIndex(i);
				if (filtered != -1)
					return filtered;
			}
		}
		return -1;
	}

	@Override
	public void clearSelection() 
	{
		super.clearSelection();
		// Objects must be cleared too, or the next data change would restore the old selection.
		selectedObjects.clear();
	}

	@Override
	public boolean isSelectedIndex(int index) 
	{
		return super.isSelectedIndex(getOriginalRowIndexFromFilteredTableRowIndex(index));
	}

	@Override
	public int getAnchorSelectionIndex() 
	{
		return getFilteredRowIndexFromOriginalTableRowIndex(super.getAnchorSelectionIndex());
	}

	@Override
	public void setAnchorSelectionIndex(int index) 
	{
		super.setAnchorSelectionIndex(getOriginalRowIndexFromFilteredTableRowIndex(index));
	}

	@Override
	public int getLeadSelectionIndex() 
	{
		return getFilteredRowIndexFromOriginalTableRowIndex(super.getLeadSelectionIndex());
	}

	@Override
	public void setLeadSelectionIndex(int index) 
	{
		super.setLeadSelectionIndex(getOriginalRowIndexFromFilteredTableRowIndex(index));
	}

	@Override
	public void insertIndexInterval(int index, int length, boolean before) 
	{
		super.insertIndexInterval(getOriginalRowIndexFromFilteredTableRowIndex(index), length, before);
	}

	@Override
	public void removeIndexInterval(int index0, int index1) 
	{
		// Both ends are mapped separately before the superclass shifts its stored actual indices.
		super.removeIndexInterval(getOriginalRowIndexFromFilteredTableRowIndex(index0),
				getOriginalRowIndexFromFilteredTableRowIndex(index1));
	}

	@Override
	public void intervalAdded(final ListDataEvent e) 
	{
		// Insertions and removals shift actual indices, so they are handled like any content
		// change, by rebuilding from the object set.
		contentsChanged(e);
	}

	@Override
	public void intervalRemoved(final ListDataEvent e) 
	{
		contentsChanged(e);
	}

	@Override
	public void contentsChanged(final ListDataEvent e) 
	{
		super.clearSelection();
		// Objects are copied to an array first because unmatched ones are removed from the set
		// inside the loop, which would break iteration over the set itself.
		final ITileable[] assoSelNavProxy = new ITileable[selectedObjects.size()];
		final ITileable[] currentSelectedNavProxy = selectedObjects.toArray(assoSelNavProxy);
		for (final ITileable theSelectedNavigationProxy : currentSelectedNavProxy)
		{
			final int index = ((ITileableModel)this.filteredModel.getActualModel()).indexOf(theSelectedNavigationProxy);
			if(index != -1)
			{
				// the underlying selection is kept in original row indices
				super.addSelectionInterval(index, index);
			}
			else
			{
				// Objects no longer in the model are dropped, so they cannot come back later.
				selectedObjects.remove(theSelectedNavigationProxy );
			}
		}
	}

}
