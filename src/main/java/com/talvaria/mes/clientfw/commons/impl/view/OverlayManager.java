package com.talvaria.mes.clientfw.commons.impl.view;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.IOverlayManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Default implementation of {@link IOverlayManager}.
 * </p>
 */
public class OverlayManager implements IOverlayManager {

    // Layer showing information such as tooltips and form infos over the main window.
    // The overlay panel is reused on subsequent initializations.
    private JLayeredPane overlayPanel = null;

    private Form mainForm = null;

    private JLayeredPane layeredPane;

    /** {@inheritDoc} */
    @Override
    public void initialize(Form varMainForm) {

        // Set before the early return, so re-initializing with another form switches to it while
        // keeping the existing panel.
        mainForm = varMainForm;

        if (overlayPanel != null) {
            //panel already initialized
            overlayPanel.removeAll();
            // The reused panel takes its parent's bounds, following any window size change since
            // the last initialization.
            overlayPanel.setBounds(overlayPanel.getParent().getBounds());
            return;
        }

        // Searches the window's root pane for its layered pane. A panel already named
        // "OverlayPanel" there is reused and emptied. Otherwise a new one is created, so that name
        // is the lookup key and must match the one set below.
        Container window = GUIHelper.getWindow4Container(mainForm.getJComponent());
        overlayPanel = null;

        //Loop all components of the window
        for (Component element : window.getComponents()) {

            //A JFrame contains a JRootPane object.
            if (element instanceof JRootPane) {
                JRootPane rPane = (JRootPane) element;

                //Loop all components inside the root pane
                for (Component e : rPane.getComponents()) {

                    //Find the layered pane of the root pane.
                    if (e instanceof JLayeredPane) {
                        layeredPane = (JLayeredPane) e;

                        for (Component component : layeredPane.getComponents()) {
                            if ("OverlayPanel".equals(component.getName())) {
                                overlayPanel = (JLayeredPane) component;
                                overlayPanel.removeAll();
                                overlayPanel.repaint();
                            }
                        }

                        if (overlayPanel == null) {
                            overlayPanel = new JLayeredPane();
                            overlayPanel.setName("OverlayPanel");

                            // Non-opaque, so the window shows through wherever no label is placed.
                            overlayPanel.setOpaque(false);
                            layeredPane.add(overlayPanel, JLayeredPane.FRAME_CONTENT_LAYER);
                        }

                        // Sized to cover the whole layered pane, so label positions can be
                        // computed relative to the panel's parent.
                        overlayPanel.setBounds(0, 0, layeredPane.getWidth(), layeredPane.getHeight());
                    }
                }
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void hideAllOverlayControls() {
        if (mainForm == null) {
            return;
        }

        setOverlayPanelVisibility();

        overlayPanel.removeAll();
        overlayPanel.getParent().repaint();
    }

    /** {@inheritDoc} */
    @Override
    public void showAllTooltips() {
        if (mainForm == null) {
            return;
        }

        // Labels are added first, then the layer is chosen from whether any were added. With no
        // tooltips, the panel stays at the content layer.
        addToolTips2Container(mainForm.getJComponent());
        setOverlayPanelVisibility();

        overlayPanel.getParent().repaint();
    }

    /**
     * <p>
     * Adds a label to the overlay panel containing the passed texts and placed over the
     * passed parent component.
     * </p>
     * <p>
     * Classes using this method are responsible to perform the repaint operation on the
     * parent component of the overlay panel via <code>overlayPanel.getParent().repaint()</code>.
     * </p>
     *
     * @param parent
     *            The parent component.
     * @param text
     *            The text to be added.
     */
    private void addComponent2OverlayPanel(JComponent parent, String text) {
        if (!StringUtils.isEmpty(text)) {
            JLabel label = new JLabel(text);
            // The origin is converted into the coordinates of the overlay's parent. Since the
            // panel sits at 0,0 with the same size, these are also panel coordinates. The label is
            // 2 px larger each way: a 100x20 component gets a 102x22 label.
            Point convertPoint2 = SwingUtilities.convertPoint(parent, 0, 0, this.overlayPanel.getParent());
            label.setBounds(convertPoint2.x, convertPoint2.y, parent.getWidth() + 2, parent.getHeight() + 2);
            label.setBorder(BorderFactory.createLineBorder(Color.red));

            java.awt.Color myWhite = Color.white;
            // White with alpha 100 out of 255, so the component underneath stays visible.
            Color c = new Color(myWhite.getRed(), myWhite.getGreen(), myWhite.getBlue(), 100);
            label.setBackground(c);
            label.setOpaque(true);

            label.setFont(label.getFont().deriveFont(Font.BOLD));
            label.setHorizontalAlignment(SwingConstants.CENTER);
            this.overlayPanel.add(label);
        }
    }

    /**
     * <p>
     * Recursively adds a label containing the tooltip text to the overlay panel, if
     * applicable.
     * </p>
     *
     * @param container
     *            The container to start from.
     */
    private void addToolTips2Container(java.awt.Component container) {

        // A hidden component is skipped together with all its descendants. Only JComponents
        // contribute labels, but every container is recursed.
        if (!container.isVisible()) {
            return;
        }

        if (container instanceof java.awt.Container) {
            if (container instanceof JComponent) {
                JComponent jComp = (JComponent) container;
                addComponent2OverlayPanel(jComp, jComp.getToolTipText());
            }

            for (java.awt.Component myChild : ((java.awt.Container) container).getComponents()) {
                addToolTips2Container(myChild);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isOverlayActive() {
        // Active means at least one label is on the panel.
        return overlayPanel != null ? overlayPanel.getComponentCount() > 0 : false;
    }

    /** {@inheritDoc} */
    @Override
    public void showAllFormInfos() {
        if (mainForm == null) {
            return;
        }

        addFormInfos2Container(mainForm);

        setOverlayPanelVisibility();
        overlayPanel.getParent().repaint();
    }

    private void setOverlayPanelVisibility() {
        if (isOverlayActive()) {
            // POPUP_LAYER lies above the root pane's content, so labels show on top.
            // FRAME_CONTENT_LAYER is the content's own layer, where the empty transparent panel
            // stays out of the way.
            layeredPane.setLayer(overlayPanel, JLayeredPane.POPUP_LAYER);
        } else {
            layeredPane.setLayer(overlayPanel, JLayeredPane.FRAME_CONTENT_LAYER);
        }
    }

    /**
     * <p>
     * Recursively adds labels to the overlay panel showing the names of the embedded forms.
     * </p>
     *
     * @param comp
     *            The component to start from
     */
    private void addFormInfos2Container(CComponent comp) {
        // Only visible CControls are considered. An embedded form gets a label with its form name
        // over the form's component and is then searched itself. Containers are searched through
        // their controls.
        if (!(comp instanceof CControl)) {
            return;
        }

        if (!((CControl) comp).getVisible()) {
            return;
        }

        if (comp instanceof EmbeddedForm) {
            EmbeddedForm eForm = (EmbeddedForm) comp;
            Form dsForm = eForm.getDsForm();
            if (dsForm != null) {
                String name = dsForm.getName();
                addComponent2OverlayPanel(dsForm.getJComponent(), name);
                addFormInfos2Container(dsForm);
            }
        }

        if (comp instanceof CContainer) {
            CContainer cCont = (CContainer) comp;
            for (CComponent c : cCont.getControls()) {
                addFormInfos2Container(c);
            }
        }
    }
}
