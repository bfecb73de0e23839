/*
 * Builds the Swing view of a phase that shows a work instruction document. A two-column top panel
 * holds the instruction text and the work instruction key. Only when the phase is active, an
 * embedded browser below it loads the document's file, and the confirm button is wired to complete
 * the phase. The browser panel is the only state kept between calls: createPhaseComponent sets it
 * through showDocument, and performComplete disposes it on the event dispatch thread and clears
 * it.
 */
package com.talvaria.mes.phase.product.showdocument;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.WorkInstruction;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.AbstractPhaseExecutorSwing;
import com.talvaria.mes.clientfw.commons.ifc.browser.WebBrowserPanel;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.parameter.product.instruction.MESParamInstruction0200;
import com.talvaria.mes.parameter.product.showdocument.MESParamShowDocument0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared0200.product.ui.basics.impl.ProductPhaseColumnLayoutPanel;
import com.talvaria.mes.shared0200.product.ui.basics.util.ProductPhaseSwingHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Swing executor of the 'ShowDoc0200' phase.<br>
 * 
 */
public class RtPhaseExecutorShowDoc0200 extends AbstractPhaseExecutorSwing {

	/**
	 * Message pack for the localized "WINotFoundTxt" error shown when the document cannot be found
	 * or opened.
	 */
	private static final String MSG_PACK = "PhaseProductShowDocument";

	/** Browser for displaying the work instruction document */
	private WebBrowserPanel browserPanel = null;

	/**
	 * Creates an instance of executor for execution phases.
	 * 
	 * @param phase
	 *            completer of the phase
	 * @param rtPhase
	 *            stores data referring to a specific phase.
	 */
	public RtPhaseExecutorShowDoc0200(final IPhaseCompleter phase, final IMESRtPhase rtPhase) {
		super(phase, rtPhase);
	}

	/**
	 * Creates an instance of executor for recipe phases.
	 *
	 * @param recipePhase
	 *            recipe phase definition
	 * @param activitySetStep
	 *            activity set step the recipe phase belongs to
	 */
	public RtPhaseExecutorShowDoc0200(final IMESPhase recipePhase, final ActivitySetStep activitySetStep) {
		super(recipePhase, activitySetStep);
	}

	@Override
	public JComponent createPhaseComponent() {
		ProductPhaseColumnLayoutPanel basicPnl = new ProductPhaseColumnLayoutPanel(
				ProductPhaseColumnLayoutPanel.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN, getStatus());

		MESParamInstruction0200 instructionParam = getProcessParameterData(MESParamInstruction0200.class, "Instruction");
		JLabel instructionPrm = ProductPhaseSwingHelper.createFillLabel(instructionParam.getColumn1(), basicPnl,
				ProductPhaseColumnLayoutPanel.Column.SECOND_COLUMN);

		
		MESParamShowDocument0200 showDocumentParam = getProcessParameterData(MESParamShowDocument0200.class, "Document");
		String wiKey = showDocumentParam.getWorkInstruction();
		// The first column shows the raw work instruction key, styled with the instruction label's
		// font and border so both columns match.
		JTextArea taDocument = new JTextArea(wiKey);
		taDocument.setFont(instructionPrm.getFont());
		taDocument.setBorder(instructionPrm.getBorder());
		// Giving the wrapping text area a fixed width (the first column's width) before layout
		// lets its preferred height follow from that width instead of from one unwrapped line.
		taDocument.setSize(new Dimension(
				ProductPhaseColumnLayoutPanel.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN
						.getColumnWidth(ProductPhaseColumnLayoutPanel.Column.FIRST_COLUMN),
				Integer.MAX_VALUE));
		taDocument.setLineWrap(true);
		taDocument.setWrapStyleWord(true);

		basicPnl.addToColumn(ProductPhaseColumnLayoutPanel.Column.FIRST_COLUMN, taDocument);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setEnabled(basicPnl.isEnabled());
		panel.setOpaque(basicPnl.isOpaque());
		panel.add(basicPnl, BorderLayout.PAGE_START);

		// Only an active phase loads the document and wires the confirm button; in any other
		// status the returned panel holds just the top columns.
		if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
			WorkInstruction wi = PCContext.getFunctions().getWorkInstruction(wiKey);
			// A missing work instruction shows an error dialog and no browser, but the confirm
			// button is still wired below, so the phase can be completed anyway.
			if (wi == null) {
				ProductPhaseSwingHelper.showErrorDlg(
						I18nMessageUtility.getLocalizedMessage(MSG_PACK, "WINotFoundTxt"));
			} else {
				try {
					// The top panel's preferred height is passed so the browser can size itself to
					// the space left below it.
					showDocument(basicPnl.getPreferredSize().height, panel, wi);
				} catch (IOException | URISyntaxException exception) {
					ProductPhaseSwingHelper.showErrorDlg(
							I18nMessageUtility.getLocalizedMessage(MSG_PACK, "WINotFoundTxt"));
				}
			}
			class ConfirmButtonListener implements ActionListener {

				@Override
				public void actionPerformed(final ActionEvent action) {
					RtPhaseExecutorShowDoc0200.this.getPhaseCompleter().completePhase();

				}
			}
			basicPnl.getConfirmButton().addActionListener(new ConfirmButtonListener());
			addComponentForCompletion(basicPnl.getConfirmButton());
		}
		return panel;
	}

	private void showDocument(final int textPanelHeight, final JPanel panel, final WorkInstruction wi)
			throws IOException, URISyntaxException {
		String fileName = wi.retrieveFile();
		URL urlfileName;
		// The retrieved file name is first treated as a local path; only if no such file exists is
		// it parsed as a URI, so a URL string also works. An invalid URI throws
		// URISyntaxException, and a malformed URL throws an IOException, both caught by the
		// caller.
		File file = new File(fileName);
		if (file.exists()) {
			urlfileName = file.toURI().toURL();
		} else {
			URI uri = new URI(fileName);
			urlfileName = uri.toURL();
		}
		browserPanel = new WebBrowserPanel(urlfileName.toString());
		Dimension htmlDimension = panel.getPreferredSize();
		// browser takes the remaining height, but never less than the minimum
		int browsePanelHeight = 586 - textPanelHeight;
		if (browsePanelHeight < 293) {
			browsePanelHeight = 293;
		}
		// The width comes from the outer panel's preferred size at this point, when it holds only
		// the top panel.
		browserPanel.setPreferredSize(new Dimension(htmlDimension.width, browsePanelHeight));

		browserPanel.addComponentListener(new ComponentAdapter() {

			@Override
			public void componentResized(final ComponentEvent arg0) {
				refreshView();
			}

			@Override
			public void componentMoved(final ComponentEvent arg0) {
				refreshView();
			}

			// Asks any enclosing scroll pane to bring the whole browser area into view after each
			// resize or move.
			private void refreshView() {
				Rectangle bounds = browserPanel.getBounds();
				browserPanel.scrollRectToVisible(new Rectangle(0, 0, bounds.width, bounds.height));
			}
		});
		panel.add(browserPanel, BorderLayout.CENTER);
	}

	@Override
	public boolean performCompletionCheck() {
		// The phase sets no condition for completion, so the check always passes.
		return true;
	}

	@Override
	public Response performComplete() {
		// the browser panel is disposed on the event dispatch thread
		if (browserPanel != null) {
			// Disposes right away when already on the event dispatch thread; otherwise queues the
			// disposal there.
			if (SwingUtilities.isEventDispatchThread()) {
				destruct();
			} else {
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						destruct();
					}
				});
			}
		}
		// An empty Response is returned whether or not a browser was disposed.
		return new Response();
	}

	/**
	 * Disposes the browser panel.
	 */
	private void destruct() {
		browserPanel.dispose();
		browserPanel = null;
	}

	@Override
	public String getNavigatorInfoColumn() {
		// The navigator column shows the same work instruction key read from the "Document"
		// parameter.
		MESParamShowDocument0200 showDocument = this.getProcessParameterData(MESParamShowDocument0200.class, "Document");
		return showDocument.getWorkInstruction();
	}

}
