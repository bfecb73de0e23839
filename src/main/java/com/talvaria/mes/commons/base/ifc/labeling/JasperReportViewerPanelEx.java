package com.talvaria.mes.commons.base.ifc.labeling;

import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.swing.JRViewerToolbar;

/**
 * Extends the JRViewer class so that the toolbar buttons for reload, save and print are removed.
 * <p/>
 * To get the toolbar you have to use the {@link #getToolbar()} method.
 */
@SuppressWarnings({"squid:S1448", "squid:S1192", "squid:S2134", "squid:S3626", "squid:S1604", "squid:S2211", "squid:S2209"})
public class JasperReportViewerPanelEx extends JRViewer{

	public JasperReportViewerPanelEx(String fileName, boolean isXmlReport, Locale locale) throws JRException {
		super(fileName, isXmlReport, locale, null);
	}

	private static final long serialVersionUID = 2891239451332363023L;

	private FTPCViewerToolbar ftpcViewerToolbar;

	public JasperReportViewerPanelEx(InputStream is, boolean isXML, Locale locale) throws JRException {
		super(is, isXML, locale, null);
	}

	public JasperReportViewerPanelEx(JasperPrint jasperPrint, Locale locale) {
		super(jasperPrint, locale, null);
	}

	public JasperReportViewerPanelEx(JasperPrint jasperPrint) throws JRException {
		super(jasperPrint);
	}

	public void loadReport(String fileName, boolean isXmlReport) throws JRException {
		this.viewerContext.loadReport(fileName, isXmlReport);
	}

	public void loadReport(InputStream is, boolean isXmlReport) throws JRException {
		this.viewerContext.loadReport(is, isXmlReport);
	}

	public void loadReport(JasperPrint jasperPrint) {
		this.viewerContext.loadReport(jasperPrint);
	}

	/**
	 * This is overridden so that the customized toolbar is used instead of the default JRViewer toolbar.
	 */
	@Override
	protected JRViewerToolbar createToolbar() {
		// The field has no initializer, so a value set here is kept even if this runs from inside
		// the superclass constructor. The delegating methods below need this to have run first.
		this.ftpcViewerToolbar = new FTPCViewerToolbar(this.viewerContext);
		return this.ftpcViewerToolbar;
	}

	// Replaces the toolbar's zoom list, so it needs the toolbar to exist.
	protected void setZooms() {
		this.ftpcViewerToolbar.setZooms();
	}

	/**
	 * Shows an example message for a custom button.
	 */
	protected void btnPlusActionPerformed(ActionEvent evt) {
		JOptionPane.showMessageDialog(this, "I just wanted to let you know that you can extend the JRViewer to customize it.\n"
				+ " The button you have pushed was added this way.");
	}

	public void refreshPage() {
		this.ftpcViewerToolbar.refreshPage();
	}

	public void fitPage() {
		this.ftpcViewerToolbar.fitPage();
	}

	public void cancelFitPage() {
		this.ftpcViewerToolbar.cancelFitPage();
	}

	public JPanel getToolbar() {
		return this.ftpcViewerToolbar;
	}

	/**
	 * Customized toolbar: the reload, save and print buttons are removed.<br>
	 * Page refresh and fit-page can also be triggered from outside via {@link #refreshPage()} and {@link #fitPage()}.
	 */
	private static class FTPCViewerToolbar extends JRViewerToolbar {
		@SuppressWarnings("hiding")
		private static final long serialVersionUID = 1L;

		private FTPCViewerToolbar(JRViewerController viewerContext) {
			super(viewerContext);
			// These buttons are created and added by the superclass constructor, so removing them
			// only works after super().
			this.remove(btnReload);
			this.remove(btnSave);
			this.remove(btnPrint);
		}

		/**
		 * Deselects and disables the button, so any later fitPage() call does nothing until the
		 * button is enabled again.
		 */
		private void cancelFitPage() {
			this.btnFitPage.setSelected(false);
			this.btnFitPage.setEnabled(false);
		}

		@Override
		public void fitPage() {
			// Fitting only happens while the button is enabled, which lets cancelFitPage() block
			// it.
			if (this.btnFitPage.isEnabled()) {
				this.btnFitPage.doClick();
				super.fitPage();
			}
		}

		/*
		 * Sets the list of zooms and uses 100% as the default zoom.
		 */
		private void setZooms() {
			// the zoom numbers are in percentage.
			this.zooms = new int[] {33, 66, 100, 133, 166, 200, 233};
			// Index 2 points at 100 in the array above. Change both together, or the default zoom
			// moves.
			this.defaultZoomIndex = 2;
		}

		@Override
		public void refreshPage() {
			super.refreshPage();
		}

	}
}
