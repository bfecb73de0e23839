package com.talvaria.mes.clientfw.commons.ifc.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A standard {@link JPanel} for component orientation aware layouting.
 * <p/>
 * If the application is configured for right-to-left layout then the constraints {@link BorderLayout#EAST}
 * and {@link BorderLayout#WEST} of child {@link Component components} are swapped implicitly.
 * </p>
 */
public class ComponentOrientationAwareJPanel extends JPanel {

    private static final long serialVersionUID = -868919494976113191L;

    /** See {@link JPanel#JPanel()} **/
    public ComponentOrientationAwareJPanel() {
        super();
    }

    /** See {@link JPanel#JPanel(LayoutManager)} **/
    public ComponentOrientationAwareJPanel(LayoutManager layout) {
        super(layout);
    }

    /** Creates the panel with a {@link BorderLayout} using the given gaps. **/
    public ComponentOrientationAwareJPanel(int hgap, int vgap) {
        super(new BorderLayout(hgap, vgap));
    }

    @Override
    public void add(Component comp, Object constraints) {
        Object actualConstraints = constraints;
        // Uses the layout variant, so EAST and WEST are not swapped when the adapter keeps
        // container layouts or is not started.
        if (AWTComponentOrientationAdapter.isRightToLeftEnabledForLayout()) {
            // Only this add overload swaps the constraints. LINE_START and LINE_END already follow
            // orientation and pass through unchanged.
            if (BorderLayout.EAST.equals(constraints)) {
                actualConstraints = BorderLayout.WEST;
            } else if (BorderLayout.WEST.equals(constraints)) {
                actualConstraints = BorderLayout.EAST;
            }
        }
        super.add(comp, actualConstraints);
    }
}
