package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class AbstractTableWithTimeSearchBarAndExportPane<T extends IMasterDataHolder>
		extends AbstractTableWithTimeSearchBarPane<T> {

	private static final long serialVersionUID = 1L;
	private ExportResultBar exportResultPanel;
	private ActionListener exportBtnListener;
	private final String marathonSpecific;

	/**
	 * Creates a table panel for search results with additional export result button and additional
	 * time selection bar for defining the time period of interest
	 *
	 * @param identifier          table panel identifier
	 * @param ddClass             table panel class
	 * @param helpMessageId       help identifier msg id.
	 * @param theMarathonSpecific marathon specific part of the component names
	 * @param multiLineProperties properties shown in multiple lines
	 */
	public AbstractTableWithTimeSearchBarAndExportPane(String identifier, T object, Class ddClass, String helpMessageId,
			String theMarathonSpecific,
			List<String> multiLineProperties) {
		super(identifier, object, ddClass, helpMessageId, theMarathonSpecific, multiLineProperties);
		this.marathonSpecific = theMarathonSpecific;
	}

	@Override
	protected JComponent createToolBarPanel() {
		// Search and export controls sit side by side on one horizontal line.
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.add(createSearchPanel());
		panel.add(createExportResultPanel());
		return panel;
	}

	protected JComponent createExportResultPanel() {
		// Each call replaces the stored panel and attaches a new listener to that panel's button.
		// marathonSpecific feeds the export bar's component names.
		exportResultPanel = new ExportResultBar(getName(), marathonSpecific);
		exportResultPanel.createUI();
		addExportButtonListener(exportResultPanel.getExportResultButton());
		return exportResultPanel;
	}

	private void addExportButtonListener(final JButton exportResultButton) {
		exportBtnListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				MDTEditorInstance editor = MDTEditorMasterController.getInstance().getEditor();
				// The wait cursor covers the editor frame while the export runs on the EDT.
				// Try-with-resources restores the cursor even if exportResult throws.
				try (AutoWaitCursor cursor = new AutoWaitCursor(editor.getFrame())) {
					exportResult();
				}
			}
		};
		exportResultButton.addActionListener(exportBtnListener);
	}

	/**
	 * Called on the EDT from the export button, with the wait cursor shown.
	 */
	protected abstract void exportResult();
}
