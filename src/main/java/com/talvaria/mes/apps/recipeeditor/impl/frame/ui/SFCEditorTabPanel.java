package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.jidesoft.swing.JideTabbedPane;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.IComponentOfRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import org.jgraph.JGraph;

/**
 * Represents the tab panels in the tabbed panel e.g. GraphInfo, GraphPaneMainOrSub, MFCPanel
 * 
 */
public abstract class SFCEditorTabPanel extends JPanel implements IComponentOfRecipeDesignerFile, IDestructible {

	private static final long serialVersionUID = 8490599791892223987L;

	/**
	 * a reference to the tabbed pane containing this panel
	 */
	private JideTabbedPane tabbedPane = null;

	/**
	 * Signal that the panel is not inside the tabbed pane
	 */
	public static final int NO_TAB_PAGE = -1;

	/**
	 * Default constructor
	 *
	 */
	public SFCEditorTabPanel() {
		super();
	}

	/**
	 * Constructor with double buffered panel
	 *
	 * @see JPanel#JPanel(boolean)
	 */
	public SFCEditorTabPanel(final boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Constructor with double buffered panel
	 *
	 * @param layout the layout
	 * @param isDoubleBuffered if double buffered panel
	 * @see JPanel#JPanel(LayoutManager, boolean)
	 */
	public SFCEditorTabPanel(final LayoutManager layout, final boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * Constructor with layout
	 *
	 * @param layout the layout
	 * @see JPanel#JPanel(LayoutManager)
	 */
	public SFCEditorTabPanel(final LayoutManager layout) {
		super(layout);
	}

	/**
	 * @return the title which is displayed in the tab for this TabPanel
	 */
	public abstract String getTitle();

	public JideTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	/**
	 * @param tabbedPane the tabbedPane to set
	 */
	public void setTabbedPane(final JideTabbedPane tabbedPane) {
		this.tabbedPane = tabbedPane;
	}

	/**
	 * Determines whether this tab is inside the tabbed pane and closable
	 *
	 * @return true if the tab can be closed
	 */
	public boolean canClose() {
		final int tabPageNr = getTabPageNr();
		// A panel outside the pane is never closable.
		return tabPageNr != NO_TAB_PAGE ? getTabbedPane().isTabClosableAt(tabPageNr) : false;
	}

	/**
	 * Close this tab panel if possible
	 */
	public void close() {
		close(false);
	}

	/**
	 * Close this tab panel
	 *
	 * @param force       if set to true the tab is closed directly, if set to false it is only closed
	 *                    if it can be closed
	 */
	public void close(final boolean force) {
		// force skips only the closable check. A panel that is not in the pane is still left
		// untouched.
		if (force || canClose()) {
			final int tabPageNr = getTabPageNr();
			if (tabPageNr != NO_TAB_PAGE) {
				tabbedPane.removeTabAt(tabPageNr);
				// Focus moves to the graph of whichever tab is selected after removal. The cast
				// assumes every tab of this pane is an SFCEditorTabPanel.
				final int selectedIndex = tabbedPane.getSelectedIndex();
				if (selectedIndex != -1) {
					((SFCEditorTabPanel) tabbedPane.getComponentAt(selectedIndex)).getGraph().requestFocus();
				}
			}
		}
	}

	/**
	 * Find the current tab panel number inside the tabbed pane
	 *
	 * @return the tab panel number or {@link SFCEditorTabPanel#NO_TAB_PAGE} if the tab is not inside the tabbed pane
	 */
	public int getTabPageNr() {
		final int indexOfComponent = tabbedPane.indexOfComponent(this);
		// indexOfComponent returns -1 when the panel is not a tab of this pane. That value is
		// reported as NO_TAB_PAGE.
		if (indexOfComponent == -1) {
			// component was not found inside tabbedPane
			return NO_TAB_PAGE;
		}
		return indexOfComponent;
	}
	
	/**
	 * @return Returns the Graph component
	 */
	public abstract JGraph getGraph();

	@Override
	public abstract IS88File getFile();

	public abstract IRecipeStructureModel getRecipeStructureModel();
	
	public abstract SFCEditorTabPanelManager.TabPanelSubType getPaneType();

}
