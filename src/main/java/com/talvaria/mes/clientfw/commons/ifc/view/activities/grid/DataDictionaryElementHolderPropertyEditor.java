/*
 * Edits a DataDictionaryElementHolder value with a combo box above a label. The combo lists an
 * empty holder and then one holder for each non-hidden property of the value's data dictionary
 * class. setValue rebuilds the list through populate, selects the item equal to the new value and
 * writes the label. A user choice comes back through actionPerformed into setValue. Whenever the
 * code itself changes the combo it removes its listener first, so those changes do not re-enter
 * setValue.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.plantops.property.editor.EditorSupport;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyDescriptor;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* Editor (or renderer) for a data dictionary element. The holder contains the name of a data dictionary class on a
* second level. Displays a combo-box which has all possible data dictionary elements of the holder
* DataDictionaryElementHolder.DD-class as items. If an element other than an empty one is set, a second line is displayed
* with the name of the data dictionary element.
* <p>
*
* @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.DataDictionaryElementHolder
*/
public class DataDictionaryElementHolderPropertyEditor extends EditorSupport implements ActionListener {

    private JComboBox comboBox;
    private JLabel dataDictElemNameValue;
    /**
     * Set by getExtPropDescrHolders and cleared by populate; it stays null when the class name is
     * null or no bean info is found, and then the label stays empty.
     */
    private ExtendedBeanInfo ebi = null;

    /**
    * default constructor
    */
    public DataDictionaryElementHolderPropertyEditor() {
        comboBox = new JComboBox();
        comboBox.addActionListener(this);
        comboBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        comboBox.setAlignmentY(0.5f);
        comboBox.setPreferredSize(MEDIUM_DIMENSION);
        comboBox.setMinimumSize(MEDIUM_DIMENSION);

        dataDictElemNameValue = new JLabel("  ");
        Font font = dataDictElemNameValue.getFont();
        dataDictElemNameValue.setFont(font.deriveFont(Font.PLAIN));
        dataDictElemNameValue.setAlignmentX(Component.LEFT_ALIGNMENT);
        dataDictElemNameValue.setAlignmentY(0.5f);
        dataDictElemNameValue.setPreferredSize(MEDIUM_DIMENSION);
        dataDictElemNameValue.setMinimumSize(MEDIUM_DIMENSION);

        // panel is inherited and is not declared here; it stacks the combo above the label.
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(comboBox);
        panel.add(dataDictElemNameValue);
    }

    public void setFont(final Font parentFont) {
        comboBox.setFont(parentFont);
        dataDictElemNameValue.setFont(parentFont);
        panel.setFont(parentFont);
    }

    @Override
    public void setValue(final Object value) {
        // The value is stored first because populate reads it back through getValue.
        super.setValue(value);

        if (getValue() instanceof DataDictionaryElementHolder) {
            populate();
        }

        // DefaultComboBoxModel selects its first item, so after populate this is normally the
        // empty holder; a value naming element "X" differs from it, and the loop then looks for
        // "X".
        DataDictionaryElementHolder selElemHold = (DataDictionaryElementHolder) comboBox.getSelectedItem();
        if (value != null && !value.equals(selElemHold)) {
            DataDictionaryElementHolder tmpHolder;

            // Linear search using equals, which compares element names only.
            for (int i = 0; i < comboBox.getItemCount(); i++) {
                tmpHolder = (DataDictionaryElementHolder) comboBox.getItemAt(i);
                if (tmpHolder != null && tmpHolder.equals(value)) {
                    // Without removing the listener, setSelectedItem would fire actionPerformed
                    // and call setValue again.
                    comboBox.removeActionListener(this);
                    comboBox.setSelectedItem(tmpHolder);

                    // The label shows the descriptor name, or stays empty if ebi or the descriptor
                    // is null.
                    String extPropDescrName = "";
                    if (ebi != null) {
                        ExtendedPropertyDescriptor desc = ebi.getExtendedPropertyDescriptor(tmpHolder
                                .getDDElementName());
                        if (desc != null) {
                            extPropDescrName = desc.getName();
                        }
                    }

                    dataDictElemNameValue.setText(extPropDescrName);
                    // The listener is added back before break, so it is restored only when a match
                    // is found.
                    comboBox.addActionListener(this);
                    break;
                }
            }
        }
    }

    /**
     * The descriptor argument is not used; the combo is rebuilt from the current value and the
     * label is cleared.
     */
    public void init(final PropertyDescriptor descr) {
        populate();
        dataDictElemNameValue.setText("");
    }

    private void populate() {
        // Cleared first so a value that is not a holder leaves no stale bean info behind.
        ebi = null;
        comboBox.removeActionListener(this);
        comboBox.removeAllItems();

        final Object value = getValue();
        // For a value that is not a holder the combo is left with no items.
        if (value instanceof DataDictionaryElementHolder) {
            DataDictionaryElementHolder holder = (DataDictionaryElementHolder) value;
            // The cast holds because getExtPropDescrHolders returns a Vector.
            Vector holders = (Vector) getExtPropDescrHolders(holder.getDDClassName());
            comboBox.setModel(new DefaultComboBoxModel(holders));
        }

        comboBox.addActionListener(this);
    }

    private List getExtPropDescrHolders(final String beanClassName) {
        Vector extPropDescrHolders = new Vector();

        if (beanClassName != null) {
            ebi = ExtendedBeanUtility.getExtendedBeanInfo(beanClassName);
            if (ebi != null) {
                DataDictionaryElementHolder holder;
                for (ExtendedPropertyDescriptor desc : ebi.getExtendedPropertyDescriptors()) {
                    if (!desc.isHidden()) {
                        holder = new DataDictionaryElementHolder();
                        holder.setDDClassName(beanClassName);
                        holder.setDDElementName(desc.getName());
                        extPropDescrHolders.add(holder);
                    }
                }

                // Case-insensitive order on toString, which is the element name; for example
                // "alpha" comes before "Beta".
                Collections.sort(extPropDescrHolders, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return (String.CASE_INSENSITIVE_ORDER.compare(o1.toString(), o2.toString()));
                    }
                });
            }
        }

        // The empty holder is inserted after sorting so it stays first; if the class name is null
        // or has no bean info, it is the only item.
        extPropDescrHolders.insertElementAt(new DataDictionaryElementHolder(), 0);

        return extPropDescrHolders;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        final DataDictionaryElementHolder selected = (DataDictionaryElementHolder) comboBox.getSelectedItem();
        // Ignores null and a reselection of the current value, so re-entering does not loop.
        if (selected != null && !selected.equals(getValue())) {
            setValue(selected);
        }
    }
}
