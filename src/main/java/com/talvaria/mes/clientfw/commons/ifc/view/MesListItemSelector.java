package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.plantops.property.editor.ListPropertyEditor;
import com.talvaria.activity.ItemDescriptor;

import java.awt.Component;
import java.beans.PropertyDescriptor;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Property editor whose combo box lists the String values stored under the "listItems" key of the
 * descriptor, sorted case-insensitively.
 */
public class MesListItemSelector extends ListPropertyEditor {

    private static final Log LOGGER = LogFactory.getLog(MesListItemSelector.class);
    public static final String LIST_ITEMS = "listItems";

    /**
     * Sorts the given items case-insensitively and sets them as the model of the combo box.
     * 
     * @param objects the list items, ignored if null
     */
    protected void init(String[] objects) {
        if (objects != null) {

            // Sorts the caller's array in place, so the descriptor's own array is reordered as
            // well.
            Arrays.sort(objects, String.CASE_INSENSITIVE_ORDER);
            final JComboBox combo = findJComboBox();
            if (null != combo) {
                // The listener is detached while the model is replaced, so events raised by the
                // swap do not reach this editor.
                combo.removeActionListener(this);
                combo.setModel(new DefaultComboBoxModel<>(objects));
                combo.addActionListener(this);
            }
        }
    }

    /**
     * ActivityViewer overrides initialization method. This one is used for
     * instances with a parent property editor (our case).
     * 
     * @param itemDescriptor an item descriptor for an item
     */
    @Override
    public void init(ItemDescriptor itemDescriptor) {
        super.init(itemDescriptor);

        String[] objects = null;
        try {
            // A value that is not a String[] throws, is logged, and leaves objects null, so the
            // combo box keeps its model.
            objects = (String[]) itemDescriptor.getValue(LIST_ITEMS);
        } catch (Exception e) {
            LOGGER.error(e.getLocalizedMessage(), e);
        }
        init(objects);

    }

    @Override
    public void init(PropertyDescriptor pd) {
        super.init(pd);

        String[] objects = null;
        try {
            objects = (String[]) pd.getValue(LIST_ITEMS);
        } catch (Exception e) {
            LOGGER.error(e.getLocalizedMessage(), e);
        }
        init(objects);
    }

    /**
     * find the first JComboBox in the components of the panel.
     * 
     * @return a JComboBox object, or null if not found.
     */
    public final JComboBox findJComboBox() {
        // Only direct children of panel are searched; the first JComboBox in component order wins.
        Component[] components = panel.getComponents();
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            if (component instanceof JComboBox) {
                return (JComboBox) component;
            }
        }
        return null;
    }

}
