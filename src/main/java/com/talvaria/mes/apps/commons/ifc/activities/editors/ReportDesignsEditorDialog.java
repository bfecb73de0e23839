package com.talvaria.mes.apps.commons.ifc.activities.editors;

import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.plantops.swing.JBaseDialog;
import com.datasweep.plantops.swing.UIConstants;
import com.talvaria.mes.apps.commons.ifc.activities.helper.BeanTableModel;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ConfigurationItemReportDesign;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ReportActivityHelper;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ReportDesignSubroutines;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Dialog to edit the report designs and their subroutines for the details data set.
 * 
 * @see ReportDesignsEditor
 */
public class ReportDesignsEditorDialog extends JBaseDialog {
	private static final long serialVersionUID = 1L;
	/** <code>true</code> if the dialog was closed with the OK button */
	private boolean rc = false;
	/**
	 * NAMES and DISPLAY_NAMES are parallel, so the same index gives the same column.
	 */
	private final static String[] NAMES = {"reportDesign", "subroutine"};
	private final static String[] DISPLAY_NAMES = {"Report design", "Subroutine for details data set"};
	protected JTable table = new JTable();
	protected BeanTableModel<ConfigurationItemReportDesign> dataModel;
	protected JPanel panel = new JPanel();
	protected JButton btnOK = new JButton();
	protected JButton btnCancel = new JButton();
	protected JButton buttonAdd = new JButton();
	protected JButton buttonRemove = new JButton();
	private ReportDesignSubroutines object;

	/**
	 * Constructor for the report designs editor
	 * 
	 * @param parent  parent component
	 * @param obj  the currently edited report designs.
	 *          If <code>null</code>, an empty object will be created
	 */	
	public ReportDesignsEditorDialog(Component parent, ReportDesignSubroutines obj) {
		// The owner is the parent if it is a Frame, otherwise its nearest Frame ancestor. The
		// owner may be null.
		this(parent instanceof Frame ? (Frame)parent : (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent), true);
		setLocationRelativeTo(parent);
		// Editing works on a clone rather than the caller's object. A null obj starts from an
		// empty one.
		setObject(obj != null ? (ReportDesignSubroutines)obj.clone() : new ReportDesignSubroutines());
	}

	/**
	 * Creates the dialog and initializes the form
	 *
	 */
	private ReportDesignsEditorDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initForm();
	}

	private void initForm() {
		setSize(800, 600);
		// The dialog is modal whatever the constructor argument, so showDialog blocks.
		setModal(true);
		setTitle("Descriptor editor");
		dataModel = new BeanTableModel<ConfigurationItemReportDesign>(ConfigurationItemReportDesign.class, NAMES, DISPLAY_NAMES);
		table.setModel(dataModel);
		JComboBox box = new JComboBox();
		box.setModel(ReportActivityHelper.getReportDesignsComboBoxModel());
		DefaultCellEditor editor = new DefaultCellEditor(box);
		// Every column typed ReportDesign gets a combo box of the available report designs.
		table.setDefaultEditor(ReportDesign.class, editor);
		JComboBox box1 = new JComboBox();
		box1.setModel(ReportActivityHelper.getSubroutineNamesComboBoxModel());
		DefaultCellEditor editor1 = new DefaultCellEditor(box1);
		// binarySearch needs NAMES to be sorted. It is, so "subroutine" is at index 1. New names
		// must keep that order.
		table.getColumnModel().getColumn(Arrays.binarySearch(NAMES, "subroutine")).setCellEditor(editor1);
		Container contentPane = getContentPane();
		table.setSize(800, 600);
		setupButtons();
		panel.add(buttonAdd);
		panel.add(buttonRemove);
		panel.add(btnOK);
		panel.add(btnCancel);
		contentPane.setLayout(new BorderLayout());
		contentPane.add(new JScrollPane(table), BorderLayout.CENTER);
		contentPane.add(panel, BorderLayout.SOUTH);
		contentPane.invalidate();
		addWindowListener (new WindowAdapter() {
			public void windowClosing (WindowEvent e) {
				// Closing through the window frame only hides the dialog, so rc keeps its prior
				// value, initially false.
				thisWindowClosing ();
			}
		});
	}

	/**
	 * Shows the editor as a modal dialog
	 * @return <code>true</code> if the OK button was clicked on,
	 * <code>false</code> otherwise 
	 */
	public boolean showDialog() {
		setVisible(true);
		// Reached only after the dialog is hidden, so rc holds the OK or cancel outcome.
		return rc;
	}

	private void setupButtons() {
		btnOK.setText(UIConstants.okButtonText);
		btnOK.setMnemonic(UIConstants.okButtonMnemonic);
		btnOK.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					close(true);
				}
			});
		btnCancel.setText(UIConstants.cancelButtonText);
		btnCancel.setMnemonic(UIConstants.cancelButtonMnemonic);
		btnCancel.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					close(false);
				}
			});		buttonAdd.setLocation(0, 0);
		buttonAdd.setSize(100, 21);
		buttonAdd.setText("Add");
		buttonAdd.addActionListener(
				new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dataModel.addItem(new ConfigurationItemReportDesign());
				}
			});
		buttonRemove.setLocation(120, 0);
		buttonRemove.setSize(100, 21);
		buttonRemove.setText("Remove");
		buttonRemove.addActionListener(
				new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// This is -1 when no row is selected, and it is passed on as is.
					int selectedRow = table.getSelectedRow();
					dataModel.removeItem(selectedRow);
				}
			});
	}

	public final void setObject (ReportDesignSubroutines obj)
		{
		object = obj;
		// obj must not be null, and its parameters become the table rows.
		dataModel.setObjects(obj.getParameters());
		}

	/**
	 * Gets the edited object.
	 * 
	 * @return a copy of the initial object, that has been edited by the
	 * dialog
	 */
	public ReportDesignSubroutines getObject ()
		{
		return object;
		}

	public ReportDesignSubroutines getResult ()
		{
		ReportDesignSubroutines object = getObject();
		// The caller gets a further clone, so it never shares the instance the dialog edits.
		return object == null ? null : (ReportDesignSubroutines)object.clone();
		}

	/**
	* Handles the closing of the dialog.
	*/
	protected void closeDialog ()
		{
		close(false);
		}

	/** Sets the <code>rc</code> flag and closes the dialog. */	
	private void close (boolean dialogRC)
		{
		// rc must be set before hiding, because hiding lets showDialog return and read it.
		this.rc = dialogRC;
		thisWindowClosing ();
		}

	/** Executes the closing of the dialog. */
	private void thisWindowClosing()
		{
		this.setVisible (false);
		}

}
