package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;
import com.jidesoft.utils.DefaultWildcardSupport;
import com.jidesoft.utils.WildcardSupport;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Jide style filterable table
 *
 */
public class FilterableTablePanel extends JPanel implements MouseListener, KeyListener, IDestructible {
	
	/**
	 * Panel showing a SortableTable over a FilterableTableModel; reports picked rows as indices in
	 * allDataTableModel to one listener.
	 */
	private static final long serialVersionUID = 1078867300841360205L; 
	
	private SortableTable resultsTable;
	private TableModel allDataTableModel;
	private FilterableTableModel filteredResultsTableModel;
	
	private String filterText = null;
	/**
	 * Column the StringFilter is attached to; read in setData, so it must be set before data is
	 * supplied.
	 */
	private int filterColumnIndex = -2;
	private WildcardSupport wildcardSupport=null; 
	
	protected final static int DEFAULT_GAP = 6;
		
	private IFilterableTablePanelListener listener = null;
	
	/**
	 * Kept sorted in descending order by hideColumn, e.g. hiding 1 and then 4 gives [4, 1].
	 */
	private final List<Integer> hiddenColumnIndices = new Vector<Integer>();
	
	public FilterableTablePanel() {
		this(-2);
	}
	
	public FilterableTablePanel(int filterColumn) {
		super(new BorderLayout());
			
		// Catch column indices:
		this.filterColumnIndex = filterColumn;
		
		add(createResultsPanel());
	    resultsTable.addMouseListener(this);
	    resultsTable.addKeyListener(this);
	}

	/** 
	 *  Support of showing all columns
	 */
	public void showAllColumns() {
		// Takes effect only the next time setTableModel installs a filtered model.
		hiddenColumnIndices.clear();
	}
	
	public void hideColumn(int columnIndex) {
		// Duplicate indices are ignored.
		if (!hiddenColumnIndices.contains(columnIndex)) {
			hiddenColumnIndices.add(columnIndex);
			Collections.sort(hiddenColumnIndices);
			
			// loop BACKWARDS in order to remove the columns from right to left to make sure that the column model
			// still has the unremoved columns at the expected indices in the column model:
			Collections.reverse(hiddenColumnIndices);
		}
	}

	public void setListener(IFilterableTablePanelListener l) { 
		this.listener = l;
	}

	public void removeAllListeners() {
		listener = null;
		resultsTable.removeMouseListener(this);
		resultsTable.removeKeyListener(this);
	}
	
	
	/**
	 * Installs the model and hides columns only if the table does not already wrap this filtered
	 * model; later filter changes only reapply the filters.
	 */
	private void setTableModel()
	{
		// Re-evaluates the filter with the current filter text.
		filteredResultsTableModel.setFiltersApplied(true);
		if (TableModelWrapperUtils.getActualTableModel(resultsTable.getModel(), IFilterableTableModel.class) != filteredResultsTableModel) {
			resultsTable.setModel(filteredResultsTableModel);
			
			// Hide some columns:
			for (int columnToHideIndex : hiddenColumnIndices) {
				TableColumn table = resultsTable.getColumnModel().getColumn(columnToHideIndex);
				resultsTable.removeColumn(table);
			}

	        // Widths are recomputed after the hidden columns are removed.
	        setupResultsTableColumnWidths();
		}
	}
	
	/**
	 * Adds the new TableModel as new ContentsModel to this class
	 * @param allData the TableModel to add
	 */
	public void setData(TableModel allData) {
		// A new filtered model is built each time, but the table shows nothing until setFilterText
		// has been called at least once.
		this.allDataTableModel = allData;

		filteredResultsTableModel = new FilterableTableModel(this.allDataTableModel);
		filteredResultsTableModel.addFilter(filterColumnIndex, new StringFilter());
		if (filterText != null) {
			setTableModel();
		}
	}
	
	/**
	 *  Sets new filter String 
	 * @param text the String (part of) a searched String
	 */
	public void setFilterText(String text) {
		this.filterText = text;
		if (filteredResultsTableModel != null) {
			setTableModel();
		}
	}
	
	private void createResultsTable() {
		resultsTable = new SortableTable();
		resultsTable.setName("resultsTable"); 
        MESSearchableUtil.installSearchable(resultsTable).setMainIndex(filterColumnIndex); 
	    resultsTable.setTableStyleProvider(new RowStripeTableStyleProvider());
	    resultsTable.setShowSortOrderNumber(false);
	    resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	
	private JScrollPane createResultsPane() {
		createResultsTable();
        JScrollPane pane = new JScrollPane(resultsTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        return pane;
	}

	private JPanel createResultsPanel() {
        JScrollPane listResultsComp = createResultsPane();

        JPanel listResultsPanel = new JPanel(new BorderLayout(DEFAULT_GAP/3, DEFAULT_GAP/3));
        listResultsPanel.setBorder(BorderUtility.createSectionBorder(SFCEditorMessages.getMessage("FilteredAvailableRevisions_Title"), DEFAULT_GAP));  //$NON-NLS-1$
        listResultsPanel.add(listResultsComp);
        
        return listResultsPanel;
	}

	/**
	 * Setup the column width based on available space.
	 */
	private void setupResultsTableColumnWidths() {
        TableUtils.autoResizeAllColumns(resultsTable, null, true, true);
        resultsTable.setColumnAutoResizable(true);
	}
	
	/**
	 * Two mappings: view row to filtered row (sorting), then filtered row to original row; e.g.
	 * view row 0 may be filtered row 3 and original row 7.
	 */
	protected int getOriginalRowIndexFromSortableTableRowIndex(int index) {
		int filteredRowIndex = resultsTable.getActualRowAt(index);
		int originalRowIndex = filteredResultsTableModel.getActualRowAt(filteredRowIndex);

		return originalRowIndex;
	}
	
	 /**
	  * These flags are all fixed to false, so filtering is a case-insensitive substring match and
	  * the regex branch never runs.
	  */
	 private boolean isCaseSensitive() {
		 return false;
	 }
	 
	 private boolean isFromStart() {
		 return false;
	 }
	 
	 private boolean isFromEnd() {
		 return false;
	 }
	 
	 private boolean isWildcardEnabled() {
		 return false;
	 }
	 
	 private boolean isRegexEnabled() {
		 return false;
	 }

	 private WildcardSupport getWildcardSupport() {
		if (wildcardSupport == null) {
			wildcardSupport = new DefaultWildcardSupport();
		}
		return wildcardSupport;
	}
	  
	  
	 /**
	  * Method returns the search-for text of this search session.
	  * @return the trimmed filter text, or an empty string if no filter text is set
	  */
	public String getSearchingText() {
		// E.g. "  Abc " becomes "abc"; with no text set, every row matches.
		if (filterText != null) {
			 String s = filterText.trim(); 
			 return isCaseSensitive() ?  s : s.toLowerCase();
		}
		else {
			return "";
		}
	}

	public class StringFilter extends AbstractFilter {
		    
		private static final long serialVersionUID = 1983960316477927641L;
		
		public StringFilter() {
		    }
	
		 /**
		  * Tells if value is filtered out or not.
		  * @return true if value is filtered out.
		  */
		 @Override
		 public boolean isValueFiltered(Object value) {  
			 // Reads the search text on every call, so a filter always uses the current text.
			 return !compare(value, getSearchingText());
		 }
		 
		 /**
		  * Compares the string form of the element with the searching text.
		  *
		  * @param element the element
		  * @param searchingText the searching text.
		  * @return true if the string form of the element matches the searching text.
		  */
		 protected boolean compare(Object element, String searchingText) {
			 String s = convertElementToString(element);
			 // Null cells become "" and match only a blank search text.
			 return s != null && compare(isCaseSensitive() ? s : s.toLowerCase(), searchingText);
		 }

		 /**
		  * Converts the pure samples to a string that can't fail
		  * 
		  * @param element The element to be converted to a string
		  * @return the string element
		  */
		 protected String convertElementToString(Object element) {
			 if (element == null) {
				 return "";
			 }
			 return element.toString();
		 }
		
		 /**
		  * Compares the string form of the element with the searching text.
		  * 
		  * @param string the string form of the element.
		  * @param searchingText the searching text.
		  * @return true if the string form of the element match the searching text.
		  */
		 protected boolean compare(String string, String searchingText) {
			 // A blank search text keeps every row.
			 if ((searchingText == null) || (searchingText.trim().length() == 0)) {
				 return true;
			 }
		
			 if (isWildcardEnabled() || isRegexEnabled() ) {
				 String regex = searchingText;
				 if (isWildcardEnabled()) {
					regex =  getWildcardSupport().convert(searchingText);
					// If wildcard conversion leaves the text unchanged, it contains no wildcards
					// and a plain match is used.
					if (searchingText.equals(regex)) {
						return isFromStart() ? (isFromEnd() ? string.equals(searchingText) : string.startsWith(searchingText)) : string.indexOf(searchingText) != -1;
					}
				 }
				 if (isFromStart() && !regex.startsWith("^")) {  //$NON-NLS-1$
					 regex = "^" + regex;  //$NON-NLS-1$
				 }
				 if (isFromEnd() && !regex.endsWith("$")) {  //$NON-NLS-1$
					 regex += "$";  //$NON-NLS-1$
				 }
					 	
				 try {
					 return Pattern.compile(regex, isCaseSensitive() ? 0 : Pattern.CASE_INSENSITIVE).matcher(string).find();
				 }
				 catch (PatternSyntaxException e) {
					 // An invalid pattern hides the row instead of throwing.
					 return false;
				 }
			 }
		
			 // With all flags off this is containment, e.g. "mix" matches "premix tank".
			 return isFromStart() ? (isFromEnd() ? string.equals(searchingText) : string.startsWith(searchingText)) : string.indexOf(searchingText) != -1;
		 }
	}

	@Override
	public void keyTyped(KeyEvent e) {
		// nothing to do
	}

	@Override
	public void keyPressed(KeyEvent e) {
    	if (e.isConsumed()) {
    		return; // already consumed
    	}
    	if (!resultsTable.isEnabled()) {
    		return;
    	}

    	// Return or space key pressed?
    	if ((e.getModifiers() == 0) && (e.getKeyChar() == ' ' || e.getKeyChar() == '\n')) {
    		// On Enter or Space, pick the selected row.
    		int[] selectedRows = resultsTable.getSelectedRows();
    		for (int selectedRow : selectedRows) {
    			selectedRow = getOriginalRowIndexFromSortableTableRowIndex(selectedRow);
    			if (listener != null) {
    				listener.onResultTableLineSelected(allDataTableModel, selectedRow);
    			}
    		}

    		e.consume();
    	}		
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// nothing to do
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Single clicks are ignored; selection is reported by mousePressed instead.
		if (e.getClickCount() == 2) {
			// Double-click only

			if (e.isConsumed()) {
				return; // event already consumed
			}
			if (!resultsTable.isEnabled()) {
				return;
			}

			// DOUBLE CLICK:
			if (e.getClickCount() == 2) {
				// Uses the table's current selection, not the clicked point.
				int selectedRow = resultsTable.getSelectedRow();
				if (selectedRow < 0 || filteredResultsTableModel == null) {
					return;
				}
				selectedRow = getOriginalRowIndexFromSortableTableRowIndex(selectedRow);
				if (listener != null) {
					listener.onResultTableLineDoubleClicked(allDataTableModel, selectedRow);
				}
				e.consume();	
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (e.isConsumed()) {
			return; // event already consumed
		}
		if (!resultsTable.isEnabled()) {
			return;
		}

		// Reports the row under the pointer, not the table selection.
		int selectedRow = resultsTable.rowAtPoint(e.getPoint());
		if (selectedRow < 0 || filteredResultsTableModel == null) {
			return;
		}
		selectedRow = getOriginalRowIndexFromSortableTableRowIndex(selectedRow);
		if (listener != null) {
			listener.onResultTableLineSelected(allDataTableModel, selectedRow);
		}
		e.consume();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isConsumed()) {
			return; // event already consumed
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// nothing yet
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// nothing yet
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void destruct() {
		// Listeners and the searchable are removed before the table is dropped; afterwards
		// wasDestructed is true and further calls do nothing.
		if (!wasDestructed()) {
			removeAllListeners();
			MESSearchableUtil.uninstallSearchableFromComponent(resultsTable);
			resultsTable = null;
			allDataTableModel = null;
			filteredResultsTableModel = null;
			wildcardSupport = null;
			hiddenColumnIndices.clear();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean wasDestructed() {
		return (null == resultsTable);
	}
	
	
}
