/*
 * Builds the flat labels that phase screens use and the transparent panels that hold them.
 * addLabelPanel nests one 200-wide label in a 374-wide panel. addPhaseLongLabelPanel puts a 9-wide
 * filler before a 600-wide label in a 774-wide panel. Both add the panel to the caller's main
 * panel and return the inner label, which the caller fills with text.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status;

import java.awt.Dimension;

/**
 * This is a helper class to provide commonly used Phase Labels.
 */
public class PhaseLabelHelper {

    private PhaseLabelHelper() {
    }

    /**
     * Create a generic label.
     */
    public static FlatLabel createLabel(final Status status) {
        // Only the name, style, size and docking are set here; the caller supplies the text.
        final FlatLabel label = new FlatLabel();
        label.setName("phaseLabel");
        label.setStyle(2);
        label.setPreferredSize(new Dimension(200, 25));
        label.setDock(4);
        PhaseControlHelper.setTransparent(label);

        return label;
    }

    /**
     * add a swing compatible label with custom fill label.
     */
    public static FlatLabel addPhaseLongLabelPanel(final Panel mainPanel, final Status status) {
        final Panel panelPhaseLabel = new Panel();
        panelPhaseLabel.setLayoutStyle(0);
        panelPhaseLabel.setPreferredSize(new Dimension(774, 25));
        panelPhaseLabel.setDock(3);
        panelPhaseLabel.setBorderStyle(0);
        panelPhaseLabel.setName("panelPhaseLabel");
        PhaseControlHelper.setTransparent(panelPhaseLabel);

        // The narrow filler label, added ahead of the main label, indents the text by 9 px from
        // the panel's edge.
        final FlatLabel phaseFillLabel = new FlatLabel();
        phaseFillLabel.setName("phaseFillLabel");
        phaseFillLabel.setStyle(2);
        phaseFillLabel.setPreferredSize(new Dimension(9, 25));
        phaseFillLabel.setDock(3);
        PhaseControlHelper.setTransparent(phaseFillLabel);

        final FlatLabel phaseLabel = new FlatLabel();
        phaseLabel.setName("phaseLabel");
        phaseLabel.setStyle(2);
        phaseLabel.setPreferredSize(new Dimension(600, 25));
        phaseLabel.setDock(5);
        PhaseControlHelper.setTransparent(phaseLabel);

        panelPhaseLabel.add(phaseFillLabel);

        panelPhaseLabel.add(phaseLabel);
        mainPanel.add(panelPhaseLabel);

        // Only the text label is returned; the filler and the panel stay reachable just through
        // the main panel.
        return phaseLabel;
    }

    /**
     * add a swing compatible label.
     */
    public static FlatLabel addLabelPanel(final Panel mainPanel, final Status status) {
        final Panel labelPanel = createLabelPanel();
        final FlatLabel label = createLabel(status);
        labelPanel.add(label);
        mainPanel.add(labelPanel);

        return label;
    }

    /**
     * Public so that callers can put their own components in a label panel of the same size and
     * name.
     */
    public static Panel createLabelPanel() {
        final Panel labelPanel = new Panel();
        labelPanel.setLayoutStyle(0);
        labelPanel.setPreferredSize(new Dimension(374, 25));
        labelPanel.setDock(3);
        labelPanel.setBorderStyle(0);
        labelPanel.setName("panelPhaseLabel");
        PhaseControlHelper.setTransparent(labelPanel);

        return labelPanel;
    }
}
