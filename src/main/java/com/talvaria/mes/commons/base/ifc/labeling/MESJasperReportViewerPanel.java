/*
 * Turns the stripped-down report viewer into a preview panel. The constructor loads the given
 * print, appends a print-icon button that fires the caller's close action, and then pins every
 * button, toggle button, text field and combo box on the toolbar to a fixed size before styling
 * the panel. The size fields below are set once the superclass constructor returns, so they are
 * ready before the toolbar is changed.
 */
package com.talvaria.mes.commons.base.ifc.labeling;

import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * This class is used for the Preview functionality.
 * <p/>
 * It adds a "print" button to the toolbar which triggers the given close action, and resizes the toolbar components.
 * <br>
 * A sub-class can be configured via the configuration entry <i>LabelDesign/jasperReportViewerPanelClass</i>.
 */
@SuppressWarnings({"squid:S1448", "squid:S1192"})
public class MESJasperReportViewerPanel extends JasperReportViewerPanelEx {

	private static final long serialVersionUID = -7550143981675647449L;

	protected static final int DEFAULT_HEIGHT = 56;
	protected static final int DEFAULT_WIDTH_COMBOBOX = 80;
	protected static final int DEFAULT_WIDTH_TEXTFIELD = 40;

	protected int height = DEFAULT_HEIGHT;
	// All three dimensions are computed once from height when the object is built, so changing
	// height later does not resize anything.
	protected Dimension buttonDimension = new Dimension(height, height);
	protected Dimension textDimension = new Dimension(DEFAULT_WIDTH_TEXTFIELD, height);
	protected Dimension comboBoxDimension = new Dimension(DEFAULT_WIDTH_COMBOBOX, height);

	@SuppressWarnings({"squid:S2384", "squid:S2209"})
	protected JButton exitBtn;

	public MESJasperReportViewerPanel(JasperPrint jasperPrint,
			final ActionListener closeAction) throws JRException {
		super(jasperPrint);
		addExitButton(closeAction);
		// Runs after the button is added, so the new button is sized again along with the
		// inherited toolbar components.
		adaptUI();
		StyleSheetUtility.style(this);
	}

	private void addExitButton(final ActionListener closeAction) {
		exitBtn = new JButton();
		exitBtn.setIcon(new ImageIcon(getClass().getResource("/net/sf/jasperreports/view/images/print.GIF")));
		exitBtn.setToolTipText(getBundleString("print"));
		exitBtn.setMargin(new Insets(2, 2, 2, 2));

		setSize(exitBtn, this.buttonDimension);

		// With a null close action the button is still shown, but clicking it does nothing.
		if (closeAction != null) {
			exitBtn.addActionListener(closeAction);
		}

		this.tlbToolBar.add(this.exitBtn);
	}

	private void adaptUI() {
		for (Component component : this.tlbToolBar.getComponents()) {
			if (component instanceof JButton) {
				setSize(component, this.buttonDimension);
			} else if (component instanceof JToggleButton) {
				setSize(component, this.buttonDimension);
			} else if (component instanceof JTextField) {
				setSize(component, this.textDimension);
			} else if (component instanceof JComboBox<?>) {
				setSize(component, this.comboBoxDimension);
			}
		}
	}

	// Setting minimum, maximum and preferred size to the same value means layouts that honour any
	// of them cannot stretch or shrink the component.
	private void setSize(Component component, Dimension dim) {
		component.setMaximumSize(dim);
		component.setMinimumSize(dim);
		component.setPreferredSize(dim);
	}
}
