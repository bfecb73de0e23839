/*
 * A property editor that shows the first line of a scripting argument set as a label, with a "..."
 * button that opens the edit dialog. Before the dialog opens, the current value is merged with the
 * predefined variables from getStaticContent, which are flagged fixed. A result is stored through
 * setValue only when it is null or differs from the merged value, or when the predefined set
 * replaced a null value. In this class the no-argument getStaticContent returns an empty set.
 */
package com.talvaria.mes.apps.commons.ifc.activities.editors;

import com.datasweep.plantops.property.editor.EditorSupport;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ScriptingArgumentEnhanced;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ScriptingArgumentsEnhanced;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;

public class ScriptingArgumentsEnhancedEditor extends EditorSupport implements ActionListener {

    // ******************************************************************************************************************
    // Instance variables
    // ******************************************************************************************************************

    private JLabel tfLabel = new JLabel();
    private JButton button = new JButton("...");


    public ScriptingArgumentsEnhancedEditor() {
        button.setMargin(BUTTON_MARGIN);
        button.addActionListener(this);

        panel = new ComponentOrientationAwareJPanel();
        panel.setSize(1000, 500);
        panel.setLayout(new BorderLayout());
        panel.add(tfLabel, BorderLayout.CENTER);
        panel.add(button, BorderLayout.EAST);
    }


    // ******************************************************************************************************************
    // Event handlers
    // ******************************************************************************************************************

    public void actionPerformed(final ActionEvent evt) {
        final Object source = evt.getSource();
        if (source instanceof JButton) {
            // Marks that a null value was replaced by the predefined set, so the result must be
            // stored even if unchanged.
            boolean addedStaticVars = false;
            ScriptingArgumentsEnhanced value = (ScriptingArgumentsEnhanced) getValue();
            ScriptingArgumentsEnhanced staticVars = getStaticContent();

            if (value == null) {
                value = staticVars;
                addedStaticVars = true;
            } else {
                // merge the predefined variables into the existing ones and clear stale predefined flags
                final List orgList = value.getParameters();
                // Predefined variables are matched to existing ones by equals. A missing one is
                // appended, and a match gets its fix flag set. For example, existing {a, b} with
                // predefined {a, c} gives {a, b, c} with a flagged.
                final Iterator iterator = staticVars.getParameters().iterator();
                for (; iterator.hasNext();) {
                    final ScriptingArgumentEnhanced var = (ScriptingArgumentEnhanced) iterator.next();
                    final int index = value.getParameters().indexOf(var);
                    if (index < 0) {
                        orgList.add(var);
                    } else {
                        final ScriptingArgumentEnhanced orgVar = value.getParameters().get(index);
                        orgVar.setFix(true);
                    }
                }
                // Clears the fix flag on any variable no longer in the predefined set, so with an
                // empty static set every flag is cleared.
                for (Iterator iter = orgList.iterator(); iter.hasNext();) {
                    final ScriptingArgumentEnhanced var = (ScriptingArgumentEnhanced) iter.next();
                    if (var.isFix() && !staticVars.contains(var)) {
                        var.setFix(false);
                    }
                }
            }

            final ScriptingArgumentEnhancedEditorDialog dialog = new ScriptingArgumentEnhancedEditorDialog((JButton) source, getTitle(), value);
            if (dialog.showDialog()) {
                final ScriptingArgumentsEnhanced sar = dialog.getResult();
                // Skips setValue when a non-null result equals the merged value, unless the static
                // set replaced a null.
                if (sar == null || !sar.equals(value) || addedStaticVars) {
                    setValue(sar);
                }
            }
            // Disposed whether the dialog was confirmed or cancelled, since the dialog itself only
            // hides.
            dialog.dispose();
        }
    }


    // ******************************************************************************************************************
    // Access methods
    // ******************************************************************************************************************

    public void setValue(final Object value) {
        super.setValue(value);
        // Any value that is not an argument set, including null, leaves the label empty.
        String text = "";
        if (value instanceof ScriptingArgumentsEnhanced) {
            text = value.toString();
            // Shows the first non-blank line of toString and adds " ..." unless it is the last
            // line. For example, "x\ny" shows "x ...", and "\n y" shows " y".
            final String lines[] = text.split(StringConstants.LINE_BREAK);
            for (int i = 0; i < lines.length; i++) {
                final String line = lines[i];
                if (line.trim().length() > 0) {
                    text = i + 1 == lines.length ? line : (line + " ...");
                    break;
                }
            }
        }
        tfLabel.setText(text);
        tfLabel.invalidate();
    }

    /**
     * Builds a set with one predefined argument per descriptor, copying name, type and short
     * description. An empty array gives an empty set.
     */
    protected ScriptingArgumentsEnhanced getStaticContent(ItemDescriptor[] vars) {
        final ScriptingArgumentsEnhanced content = new ScriptingArgumentsEnhanced();
        final List variables = content.getParameters();
        for (int i = 0; i < vars.length; i++) {
            final ScriptingArgumentEnhanced variable = new ScriptingArgumentEnhanced();
            variable.setName(vars[i].getName());
            variable.setType(vars[i].getPropertyType());
            variable.setDescription(vars[i].getShortDescription());
            variable.setFix(true);
            variables.add(variable);
        }
        return content;
    }

    ScriptingArgumentsEnhanced getStaticContent() {
        return new ScriptingArgumentsEnhanced();
    }

    /**
     * Title passed to the edit dialog.
     */
    String getTitle() {
        return "Input variables";
    }
}
