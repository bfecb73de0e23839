/*
 * A modal dialog for editing a set of scripting arguments in a table, with a return-type combo box
 * that appears only when the set is the return-value variant. The public constructor binds a clone
 * of the caller's set to a bean table model, so edits never touch the caller's instance until
 * getResult hands back another clone. Add asks for a type through a radio-button panel and appends
 * a new row. Remove refuses rows flagged as predefined. OK validates the set and lists any errors,
 * and showDialog reports whether the dialog was confirmed.
 */
package com.talvaria.mes.apps.commons.ifc.activities.editors;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.core.eventlog.EventLog;
import com.datasweep.core.utility.Utility;
import com.datasweep.plantops.common.constants.IObjectTypes;
import com.datasweep.plantops.common.utility.DataObjectUtility;
import com.datasweep.plantops.swing.JBaseDialog;
import com.datasweep.plantops.swing.UIConstants;
import com.talvaria.mes.apps.commons.ifc.activities.helper.BeanTableModel;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ReportActivityHelper;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ScriptingArgumentEnhanced;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ScriptingArgumentsEnhanced;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ScriptingArgumentsWithReturnValueEnhanced;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.IntrospectionException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScriptingArgumentEnhancedEditorDialog extends JBaseDialog {

    private static final long serialVersionUID = 1L;
    private static final Log LOGGER = LogFactory.getLog(ScriptingArgumentEnhancedEditorDialog.class);


    // ******************************************************************************************************************
    // Instance variables
    // ******************************************************************************************************************

    private boolean rc = false;
    /**
     * Defaults here but is replaced by the constructor's dialogTitle before initForm sets the
     * window title.
     */
    protected String title = "Descriptor editor";
    protected JTable table = new JTable();
    /**
     * Created in initForm, and setObject needs it, so initForm must run before setObject. Column 0
     * is the "fix" property, which the remove action and isCellEditable read as the predefined
     * flag.
     */
    protected transient BeanTableModel<ScriptingArgumentEnhanced> dataModel;
    protected JPanel panel = new JPanel();
    protected JButton btnOK = new JButton();
    protected JButton btnCancel = new JButton();
    protected JButton buttonAdd = new JButton();
    protected JButton buttonRemove = new JButton();
    protected JComboBox comboReturn = new JComboBox();
    /**
     * Created once per dialog and shared by comboReturn, setObject, which preselects the current
     * return value, and getObject, which reads the choice back.
     */
    protected ComboBoxModel cbReturnModel = ReportActivityHelper.getSubroutineNamesComboBoxModel();


    // ******************************************************************************************************************
    // Static variables
    // ******************************************************************************************************************

    static final short[] VALID_VARIABLE_OBJECT_TYPES = DataObjectUtility.getValidActivitySetVariableObjectTypes();
    /**
     * Maps the display name of each valid activity-set variable type to its class, for the
     * "Object" choice in VariableType. Hashtable rejects null keys and values, so a type with no
     * display name throws inside the try below and is only logged.
     */
    private static Map<String, Class> mapDisplayNameToClass = new Hashtable<String, Class>();
    /**
     * Bean property names and their column headers are parallel arrays, so index i of one labels
     * index i of the other; reordering one without the other mislabels columns and moves the "fix"
     * flag out of column 0.
     */
    private static final String NAMES[] = {"fix", "name", "type", "description"};
    private static final String DISPLAY_NAMES[] = {"Predefined", "Name", "Type", "Description"};

    static {
        // Each failing object type is logged with its enum name and skipped, so the map may hold
        // fewer entries than VALID_VARIABLE_OBJECT_TYPES. A later type with the same display name
        // overwrites the earlier one.
        for (int i = 0; i < VALID_VARIABLE_OBJECT_TYPES.length; i++) {
            try {
                Class c = ClassUtility.toClass(VALID_VARIABLE_OBJECT_TYPES[i]);
                mapDisplayNameToClass.put(ClassUtility.getDisplayName(c), c);
            } catch (Exception e) {
                LOGGER.error(e.getLocalizedMessage(), e);
                EventLog.dispatchException(e, ScriptingArgumentEnhancedEditorDialog.class, "static(" + Utility.getEnum(IObjectTypes.class, VALID_VARIABLE_OBJECT_TYPES[i]) + ")");
            }
        }
    }


    // ******************************************************************************************************************
    // Instance variables
    // ******************************************************************************************************************

    private ScriptingArgumentsEnhanced object;


    /**
     * Uses the parent itself if it is a Frame, otherwise its nearest Frame ancestor as owner. The
     * dialog is always modal.
     */
    public ScriptingArgumentEnhancedEditorDialog(final Component parent, final String dialogTitle, final ScriptingArgumentsEnhanced obj) {
        this((Frame) (parent instanceof Frame ? parent : SwingUtilities.getAncestorOfClass(Frame.class, parent)),
                dialogTitle, true);
        this.setLocationRelativeTo(parent);
        // A null argument gives an empty set, so the dialog always has an object to edit and
        // getResult never returns null after construction.
        this.setObject(obj != null ? (ScriptingArgumentsEnhanced) obj.clone() : new ScriptingArgumentsEnhanced());
    }

    /**
     * Builds the whole form before returning, so the public constructor can call setObject right
     * after it.
     */
    private ScriptingArgumentEnhancedEditorDialog(final Frame parent, final String dialogTitle, final boolean modal) {
        super(parent, modal);
        title = dialogTitle;
        initForm();
    }

    /**
     * For a modal dialog setVisible(true) blocks until the dialog is hidden, so rc read here is
     * the value close stored. Closing the window leaves rc unchanged.
     */
    public boolean showDialog() {
        setVisible(true);
        return rc;
    }

    private void initForm() {
        this.setSize(800, 600);
        this.setTitle(title);
        try {
            // If introspection fails, only a log entry is written and the table gets a null model.
            dataModel = new ScriptingArgumentsModel();
        } catch (IntrospectionException e) {
            LOGGER.error(e.getLocalizedMessage(), e);
        }
        table.setModel(dataModel);
        table.setSize(800, 600);

        setupButtons();
        panel.add(buttonAdd);
        panel.add(buttonRemove);
        panel.add(comboReturn);
        panel.add(btnOK);
        panel.add(btnCancel);

        final Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(new JScrollPane(table), BorderLayout.CENTER);
        contentPane.add(panel, BorderLayout.SOUTH);
        contentPane.invalidate();
        // The window close box only hides the dialog and does not set rc; dispose is left to the
        // caller.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent e) {
                ScriptingArgumentEnhancedEditorDialog.this.thisWindowClosing();
            }
        });
    }


    // ******************************************************************************************************************
    // Event handlers
    // ******************************************************************************************************************

    private void setupButtons() {
        // OK runs validation first and closes with true only when the argument set validates.
        btnOK.setText(UIConstants.okButtonText);
        btnOK.setMnemonic(UIConstants.okButtonMnemonic);
        btnOK.addActionListener(new ScriptingArgumentEnhancedEditorDialog.OkButtonAction());

        btnCancel.setText(UIConstants.cancelButtonText);
        btnCancel.setMnemonic(UIConstants.cancelButtonMnemonic);
        // Cancel closes with false, so showDialog returns false and the caller ignores the result.
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                close(false);
            }
        });

        buttonAdd.setLocation(0, 0);
        buttonAdd.setSize(100, 21);
        buttonAdd.setText("Add");
        buttonAdd.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                addScriptingArgument();
            }
        });

        buttonRemove.setLocation(120, 0);
        buttonRemove.setSize(100, 21);
        buttonRemove.setText("Remove");
        buttonRemove.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // With no row selected getSelectedRow returns -1 and the click does nothing.
                final int selectedRow = table.getSelectedRow();
                if (selectedRow < 0) {
                    return;
                }
                // Column 0 holds the predefined flag as a Boolean. Predefined rows only get a
                // message, and any other row is removed from the model.
                if ((Boolean) dataModel.getValueAt(selectedRow, 0)) {
                    JOptionPane.showMessageDialog(ScriptingArgumentEnhancedEditorDialog.this, "Predefined variables are not removable");
                } else {
                    dataModel.removeItem(selectedRow);
                }
            }
        });

        comboReturn.setLocation(240, 0);
        comboReturn.setSize(100, 21);
        comboReturn.setModel(cbReturnModel);
        // Hidden by default; setObject shows it only for a set that carries a return value.
        comboReturn.setVisible(false);
    }


    // ******************************************************************************************************************
    // Access methods
    // ******************************************************************************************************************

    public final void setObject(final ScriptingArgumentsEnhanced obj) {
        // Only the return-value variant shows the combo and preselects its current return value. A
        // plain set leaves the combo hidden and its selection unused.
        if (obj instanceof ScriptingArgumentsWithReturnValueEnhanced) {
            comboReturn.setVisible(true);
            cbReturnModel.setSelectedItem(((ScriptingArgumentsWithReturnValueEnhanced) obj).getReturnValue());
        }
        object = obj;
        // The table is loaded from the parameter list of the object being edited.
        dataModel.setObjects(obj.getParameters());
    }

    private ScriptingArgumentsEnhanced getObject() {
        // The combo choice is written into the object only here, so a return-type change takes
        // effect only when getObject or getResult runs.
        if (object instanceof ScriptingArgumentsWithReturnValueEnhanced) {
            ((ScriptingArgumentsWithReturnValueEnhanced) object).setReturnValue((Class) cbReturnModel.getSelectedItem());
        }
        return object;
    }

    public ScriptingArgumentsEnhanced getResult() {
        final ScriptingArgumentsEnhanced object = getObject();
        // Hands out a clone, so later edits in the dialog cannot change what the caller holds.
        return object == null ? null : (ScriptingArgumentsEnhanced) object.clone();
    }

    private void addScriptingArgument() {
        // No row is added when no object is bound.
        if (object == null) {
            return;
        }

        final VariableType type = new VariableType();
        // The type panel is the whole message of a one-button option dialog. OK returns OK_OPTION
        // (0); closing the window returns CLOSED_OPTION (-1), and then no type is read.
        int optionDialogRC = JOptionPane.showOptionDialog(this, new Object[]{type}, "New Variable", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
        final Class c = optionDialogRC == JOptionPane.OK_OPTION ? type.getSelected() : null;

        // getSelected returns null for an "Other" name that is blank or fails to load, or an
        // "Object" name missing from the map; in those cases nothing is added.
        if (c != null) {
            final ScriptingArgumentEnhanced enhanced = new ScriptingArgumentEnhanced();
            enhanced.setType(c);
            dataModel.addItem(enhanced);
        }
    }


    // ******************************************************************************************************************
    // Custom methods
    // ******************************************************************************************************************

    protected void closeDialog() {
        // Same as Cancel: the dialog is hidden with a false result.
        close(false);
    }

    private void close(final boolean dialogRC) {
        // rc must be set before hiding, because hiding releases the blocked showDialog call, which
        // then reads rc.
        rc = dialogRC;
        thisWindowClosing();
    }

    private void thisWindowClosing() {
        setVisible(false);
    }


    // ******************************************************************************************************************
    // Inner classes
    // ******************************************************************************************************************

    private static class MessageTable extends JTable {
        private static final long serialVersionUID = 1L;

        /**
         * A read-only table over a fixed grid of strings, used to list validation messages. Each
         * row array must have at least as many cells as there are column names.
         */
        public MessageTable(final String[][] rowData, final String[] columnNames) {
            super(new AbstractTableModel() {
                private static final long serialVersionUID = 1L;

                public String getColumnName(final int column) {
                    return columnNames[column];
                }

                public int getRowCount() {
                    return rowData.length;
                }

                public int getColumnCount() {
                    return columnNames.length;
                }

                public Object getValueAt(final int row, final int col) {
                    return rowData[row][col];
                }
            });
        }
    }

    /**
     * Binds ScriptingArgumentEnhanced beans to the columns named in NAMES.
     */
    private static class ScriptingArgumentsModel extends BeanTableModel<ScriptingArgumentEnhanced> {
        public ScriptingArgumentsModel() throws IntrospectionException {
            super(ScriptingArgumentEnhanced.class, NAMES, DISPLAY_NAMES);
        }

        public boolean isCellEditable(final int rowIndex, final int columnIndex) {
            // A cell is editable only when its row is not predefined and its column class is
            // neither Class nor Boolean. So the type and predefined columns stay read-only, and
            // name and description are editable only on user-added rows.
            return !(Boolean) getValueAt(rowIndex, 0) && !getColumnClass(columnIndex).equals(Class.class) && !getColumnClass(columnIndex).equals(Boolean.class);
        }
    }

    private class OkButtonAction implements ActionListener {
        public void actionPerformed(final ActionEvent e) {
            // An invalid set leaves the dialog open after the error list is shown.
            if (doValidate()) {
                close(true);
            }
        }

        private boolean doValidate() {
            // Validation covers the whole bound set, not only the selected row.
            final Response response = object.validate();
            if (response.isOk()) {
                return true;
            }

            final com.datasweep.compatibility.client.Error errors[] = response.getErrors();
            // A null error array yields zero rows, so an empty message table is shown and the
            // dialog still stays open.
            final String messages[][] = new String[errors != null ? errors.length : 0][];
            for (int i = 0; i < messages.length; i++) {
                messages[i] = new String[]{errors[i].getErrorMessage()};
            }

            JOptionPane.showMessageDialog(ScriptingArgumentEnhancedEditorDialog.this, new JScrollPane(new MessageTable(messages, new String[]{"Description"})));
            return false;
        }
    }

    /**
     * The type chooser shown by addScriptingArgument. All radio buttons share one group, and the
     * combo box and text field are enabled only while their own button is selected.
     */
    private static class VariableType extends JPanel {
        private static final long serialVersionUID = 1L;

        private JRadioButton rbString = new JRadioButton("String");
        private JRadioButton rbInteger = new JRadioButton("Integer");
        private JRadioButton rbLong = new JRadioButton("Long");
        private JRadioButton rbFloat = new JRadioButton("Float");
        private JRadioButton rbDouble = new JRadioButton("Double");
        private JRadioButton rbBigDecimal = new JRadioButton("BigDecimal");
        private JRadioButton rbDateTime = new JRadioButton("DateTime");
        private JRadioButton rbBoolean = new JRadioButton("Boolean");
        private JRadioButton rbMeasuredValue = new JRadioButton("MeasuredValue");
        private JRadioButton rbObject = new JRadioButton("Object");
        private JRadioButton rbOther = new JRadioButton("Other");
        private JComboBox cbTypes;
        /**
         * The "Other" field starts with the fully qualified name of Object, so choosing Other
         * without typing gives Object.class.
         */
        private JTextField edType = new JTextField(Object.class.getName());

        VariableType() {
            initForm();
        }

        /**
         * Checks the buttons in fixed order and returns the class of the first selected one. Since
         * String is preselected and the group is exclusive, exactly one branch normally applies.
         */
        public Class getSelected() {
            if (rbString.isSelected()) {
                return String.class;
            }
            if (rbInteger.isSelected()) {
                return Integer.class;
            }
            if (rbLong.isSelected()) {
                return Long.class;
            }
            if (rbFloat.isSelected()) {
                return Float.class;
            }
            if (rbDouble.isSelected()) {
                return Double.class;
            }
            if (rbBigDecimal.isSelected()) {
                return BigDecimal.class;
            }
            if (rbDateTime.isSelected()) {
                return Time.class;
            }
            if (rbBoolean.isSelected()) {
                return Boolean.class;
            }
            if (rbMeasuredValue.isSelected()) {
                return MeasuredValue.class;
            }
            if (rbObject.isSelected()) {
                // Returns the class registered for the chosen display name, or null if the combo
                // is empty.
                return mapDisplayNameToClass.get(cbTypes.getSelectedItem());
            }
            if (rbOther.isSelected()) {
                // The name is trimmed and loaded with Class.forName. For example, " java.util.Date
                // " loads java.util.Date. A blank name returns null, and a name that fails to load
                // is logged and returns null.
                String text = edType.getText();
                if (text != null) {
                    text = text.trim();
                }
                if (text != null && text.length() > 0) {
                    try {
                        return Class.forName(text);
                    } catch (Exception e) {

                        LOGGER.error(e.getLocalizedMessage(), e);
                        EventLog.dispatchException(e, this, "getSelected(" + text + ")");
                        return null;
                    }
                }
            }
            return null;
        }

        private void initForm() {
            // Display names are sorted so the combo lists them alphabetically, not in Hashtable
            // order.
            Object[] typeNames = mapDisplayNameToClass.keySet().toArray();
            Arrays.sort(typeNames);
            cbTypes = new JComboBox(typeNames);
            // Both start disabled because String is the initial choice. The change listeners below
            // turn them on and off with their radio buttons.
            cbTypes.setEnabled(false);
            edType.setEnabled(false);

            rbString.setSelected(true);

            rbString.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            rbInteger.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            rbLong.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            rbFloat.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            rbDouble.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            rbBigDecimal.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            rbDateTime.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            rbBoolean.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            rbMeasuredValue.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            rbObject.addChangeListener(new ChangeListener() {
                public void stateChanged(final ChangeEvent e) {
                    cbTypes.setEnabled(rbObject.isSelected());
                }
            });
            rbOther.addChangeListener(new ChangeListener() {
                public void stateChanged(final ChangeEvent e) {
                    edType.setEnabled(rbOther.isSelected());
                }
            });

            JPanel panel = new JPanel();
            // The nine simple types fill a 3 by 3 grid exactly; a tenth button would need another
            // row.
            panel.setLayout(new GridLayout(3, 3, 8, 11));
            panel.add(rbString);
            panel.add(rbInteger);
            panel.add(rbLong);
            panel.add(rbFloat);
            panel.add(rbDouble);
            panel.add(rbBigDecimal);
            panel.add(rbDateTime);
            panel.add(rbBoolean);
            panel.add(rbMeasuredValue);

            JPanel panel1 = new ComponentOrientationAwareJPanel(8, 0);
            panel1.add(rbObject, BorderLayout.WEST);
            panel1.add(cbTypes, BorderLayout.CENTER);

            JPanel panel2 = new ComponentOrientationAwareJPanel(8, 0);
            panel2.add(rbOther, BorderLayout.WEST);
            panel2.add(edType, BorderLayout.CENTER);

            // One group makes all eleven buttons mutually exclusive, including Object and Other,
            // which sit outside the grid.
            ButtonGroup group = new ButtonGroup();
            group.add(rbString);
            group.add(rbInteger);
            group.add(rbLong);
            group.add(rbFloat);
            group.add(rbDouble);
            group.add(rbBigDecimal);
            group.add(rbDateTime);
            group.add(rbBoolean);
            group.add(rbMeasuredValue);
            group.add(rbObject);
            group.add(rbOther);

            JPanel panel3 = new ComponentOrientationAwareJPanel(new BorderLayout());
            panel3.add(new JLabel("Variable Type:"), BorderLayout.WEST);

            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            add(panel3);
            add(Box.createRigidArea(new Dimension(0, 11)));
            add(panel);
            add(Box.createRigidArea(new Dimension(0, 11)));
            add(panel1);
            add(Box.createRigidArea(new Dimension(0, 11)));
            add(panel2);
        }
    }


}
