/*
 * Lays out one process parameter bundle in a single-column GridBagLayout: the master table on top,
 * then for each slave parameter class a label with the class name, a row of buttons from the
 * ProcessParameterBundleManager, and that class's table. Destruction and the destructed state are
 * delegated to the manager.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * implements the component which represents the master table and the slave tables
 */
public class ProcessParameterBundlePanel extends JPanel implements IDestructible {

    private static final long serialVersionUID = 1L;

    private static final int DEFAULT_GAP = 4;

    private final ProcessParameterBundleManager bundleManager;

    public ProcessParameterBundlePanel(ProcessParameterBundleManager processParameterBundleManager, Component masterComponent, Map<String, Pair<SortableTable, Component>> slaveParameterComponents) {

        this.bundleManager = processParameterBundleManager;
        this.createUI(masterComponent, slaveParameterComponents);
    }

    /**
     * One GridBagConstraints object is reused for every child; each add sets its insets and moves
     * gridy to the current component count, so every component gets its own row. Slave groups
     * follow HashMap iteration order, which is not fixed.
     */
    private void createUI(Component masterComponent, Map<String, Pair<SortableTable, Component>> slaveParameterComponentsMap) {
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = createConstraints();
        // The master lands in row 0 with zero insets, because the panel is still empty when
        // createConstraints reads the component count.
        this.add(masterComponent, gbc);
        for (Map.Entry<String, Pair<SortableTable, Component>> entry : slaveParameterComponentsMap.entrySet()) {
            String classname = entry.getKey();

            JLabel classNameLabel = new JLabel(classname);
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.LEADING, DEFAULT_GAP, 0));
            for (JButton button : bundleManager.createButtons(slaveParameterComponentsMap.get(classname).getFirst())) {
                buttonPanel.add(button);
            }
            bundleManager.updateEnabledStateOfButtons(slaveParameterComponentsMap.get(classname).getFirst());
            // The label gets 4-pixel top, left and right gaps, the button panel 4-pixel left and
            // bottom gaps, and the table none.
            this.add(classNameLabel, gbc, DEFAULT_GAP, DEFAULT_GAP, 0, DEFAULT_GAP);
            this.add(buttonPanel, gbc, DEFAULT_GAP, 0, DEFAULT_GAP, 0);
            this.add(entry.getValue().getSecond(), gbc, 0, 0, 0, 0);
        }
    }

    private GridBagConstraints createConstraints() {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = getComponentCount();
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        return gbc;
    }

    private void add(Component comp, GridBagConstraints constraints, int top, int left, int bottom, int right) {
        constraints.insets = new Insets(top, left, bottom, right);
        constraints.gridy = getComponentCount();
        add(comp, constraints);
    }

    @Override
    public void destruct() {
        bundleManager.destruct();
        super.removeNotify();
    }

    public boolean wasDestructed() {
        return bundleManager.wasDestructed();
    }
}
