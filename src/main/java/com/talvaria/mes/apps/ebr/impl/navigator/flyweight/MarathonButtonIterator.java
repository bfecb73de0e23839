/*
 * Walks the navigator row by row and, within a row, over five column slots (phase, info, three
 * actions), returning each slot that holds a button. A row's buttons are built lazily by
 * initializeRow whenever rendererModel is null. Finishing a row clears the model, so the next call
 * builds the following row. next records the row and column of the button it returns, and
 * getCurrentLocation turns them into panel coordinates.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight;

import com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model.NavigatorFlyweightRendererModel;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;

import java.awt.Point;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link MarathonButtonIterator} is an <code>Iterator</code> for iterating over the GraphicalButtonActivities in the navigator.
 *
 */

public class MarathonButtonIterator implements Iterator<GraphicalButtonActivity> {
	
	private static final int NOT_FOUND = -1;

	// phase column, info column and three action buttons
	private static final int COLUMN_COUNT = 5;
	
	private final NavigatorViewFlyWeightWithMarathon flyweightPanel;

	/**
	 * colIndex is the next slot to examine in row rowIndex.
	 */
	private int rowIndex = 0;
	private int colIndex = 0;
	
	private NavigatorFlyweightRendererModel rendererModel;
	private GraphicalButtonActivity phaseColumnButton;
	private GraphicalButtonActivity infoButton;
	private AbstractNavigatorPanelRenderer actionColumnComponent;
	
	private GraphicalButtonActivity currentButton;
	/**
	 * The position of the button last returned by next, or -1 when there is none.
	 */
	private int currentRowIndex = -1;
	private int currentColIndex = -1;
	

	MarathonButtonIterator(NavigatorViewFlyWeightWithMarathon parent) {
		this.flyweightPanel = parent;
	}

	@Override
	public boolean hasNext() {
		initializeRow();
		
		int rowCount = flyweightPanel.getRowCount();
		// On the last row there is a next element only if a filled slot remains at or after
		// colIndex. Any earlier row counts as having more.
		if (rowIndex == rowCount -1 ) {
			return indexOfNextGraphicalButtonActivity() != NOT_FOUND;
		} else {
			return rowIndex < rowCount;
		}
	}
	
	GraphicalButtonActivity getCurrentButton() {
		return currentButton;
	}

	@Override
	public GraphicalButtonActivity next() {
		initializeRow();

		int indexOfNextGraphicalButtonActivity = indexOfNextGraphicalButtonActivity();
		// No button is left in this row. The row advances and the model is dropped, so the
		// initializeRow in hasNext builds the new row and resets colIndex to 0.
		if (indexOfNextGraphicalButtonActivity == NOT_FOUND ) {
			rowIndex++;
			rendererModel = null;
		} else {
			colIndex = indexOfNextGraphicalButtonActivity;
		}
		
		if (hasNext()) {
			// colIndex points at the filled slot just found, or at slot 0 of a newly started row.
			// On success it is moved past the returned button so the next search starts after it.
			setCurrentButton(getGraphicalButtonActivity(colIndex));
			if (currentButton != null) {
				colIndex++;
				return currentButton;
			}
		} else {
			setCurrentButton(null);
		}
		throw new NoSuchElementException();
	}

	private void setCurrentButton(final GraphicalButtonActivity button) {
		currentButton = button;
		if (button != null) {
			currentRowIndex = rowIndex;
			currentColIndex = colIndex;
		} else {
			currentRowIndex = -1;
			currentColIndex = -1;
		}
	}

	private void initializeRow() {
		// The row is rebuilt only after the previous row was finished and only while rows remain;
		// otherwise the cached buttons are reused.
		if ((rowIndex < flyweightPanel.getRowCount()) && rendererModel == null) {
			colIndex = 0;
			rendererModel = flyweightPanel.getRendererModel(rowIndex);
			phaseColumnButton = createPhaseColumnButtonActivity();
			infoButton = createInfoColumnButtonActivity();
			// All action buttons come from this one component and are looked up by action index in
			// getGraphicalButtonActivity.
			actionColumnComponent = flyweightPanel.createActionColumnComponent(rendererModel, 0);
		}
	}

	private GraphicalButtonActivity createPhaseColumnButtonActivity() {
		return flyweightPanel.createPhaseColumnComponent(rendererModel).getMarathonButton();
	}

	private GraphicalButtonActivity createInfoColumnButtonActivity() {
		AbstractNavigatorPanelRenderer renderer = flyweightPanel.createInfoColumnComponent(rendererModel);
		// A row may have no info renderer, and then its info slot stays empty.
		if (renderer != null) {
			return renderer.getMarathonButton();
		} else {
			return null;
		}
	}

	/**
	 * Returns the first slot at or after colIndex that holds a button, or NOT_FOUND.
	 */
	private int indexOfNextGraphicalButtonActivity() {
		for (int colIndex = this.colIndex; colIndex < COLUMN_COUNT; colIndex++) {
			if (getGraphicalButtonActivity(colIndex) != null) {
				return colIndex;
			}
		}
		return -1;
	}

	private GraphicalButtonActivity getGraphicalButtonActivity(final int index) {
		if ( index == NavigatorViewFlyWeight.PHASE_BUTTON_IDX ) {
			return phaseColumnButton;
		} else if ( index == NavigatorViewFlyWeight.INFO_BUTTON_IDX) {
			return infoButton;
		} else if ( index < COLUMN_COUNT) {
			// Turns the column slot into a zero-based action index counted from
			// ACTION_BUTTON_IDX0.
			int i = index - NavigatorViewFlyWeight.ACTION_BUTTON_IDX0;
			if ((actionColumnComponent != null) && hasActionIndex(i)) {
					return actionColumnComponent.getMarathonButton(i);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	private boolean hasActionIndex(final int actionIndex) {
		List<String> actionButtonTexts = rendererModel.getActionButtonTexts();
	    // An action slot counts only when the model has a non-empty text for it. This matches the
	    // renderer, which shows a blank instead of a button for an empty text.
	    return (0 <= actionIndex) && (actionIndex < actionButtonTexts.size()) && StringUtils.isNotEmpty(actionButtonTexts.get(actionIndex));
	}

	/**
	 * Get the current position of the upper left corner, so that it can be
	 * used to calculate absolute coordinates
	 * @return the upper left corner
	 */
	Point getCurrentLocation() {
		// Returns null before next has returned a button or after it has run past the end.
		if (0 <= currentRowIndex && currentRowIndex < flyweightPanel.getRowCount()
				&& 0 <= currentColIndex && currentColIndex < COLUMN_COUNT) {
			int columnX = flyweightPanel.getColumnX(currentColIndex);
			// Rows are stacked at the button height plus 15 pixels, and the point sits 1 pixel
			// right of and 8 pixels below the cell corner. With the inherited height of 42, row 2
			// gives y = 2 * 57 + 8 = 122.
			int rowY = 0 + currentRowIndex * (NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.height + 15); 
			return new Point (columnX + 1, rowY + 1 + 7);
		} else {
			return null;
		}
	}
}
