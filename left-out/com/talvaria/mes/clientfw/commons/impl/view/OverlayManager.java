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

import org.apache.commons.lang.StringUtils;

/**
 * Shows labels for tooltips and form names on a transparent pane inside the window's layered pane.
 * The pane is found by the name "OverlayPanel" and reused for the whole window.
 */
public class OverlayManager implements IOverlayManager {

    /**
     * LayeredPane for overlay.
     */
    private JLayeredPane overlayPanel = null;

    /**
     * Main form, that means the form which overlays should be displayed.
     */
    private Form mainForm = null;
    private JLayeredPane layeredPane;

    @Override
    public void initialize(Form form) {

        mainForm = form;

        // On re-initialization the panel is only cleared and resized to its parent. The window is
        // not searched again, even if a different form was passed.
        if (overlayPanel != null) {
            // already initialized

            this.overlayPanel.removeAll();
            this.overlayPanel.setBounds(overlayPanel.getParent().getBounds());
            return;
        }

        // Tasks
        // 1.) add overlayPanel to the LayeredPane of the window
        // 2.) size the overlayPanel to the whole area of the LayeredPane

        // let's find the window for this form
        Container window = GUIHelper.getWindow4Container(mainForm.getJComponent());
        // Reset so the search below can tell whether a panel was found.
        overlayPanel = null;

        // 1.) add overlayPanel to the LayeredPane of the window
        Component[] windowComponents = window.getComponents();
        for (Component componentI : windowComponents) {
            if (componentI instanceof JRootPane) {
                JRootPane rootPane = (JRootPane) componentI;

                // found ROOT_PANE
                Component[] rootPaneComponents = rootPane.getComponents();
                for (Component componentJ : rootPaneComponents) {
                    if (componentJ instanceof JLayeredPane) {
                        layeredPane = (JLayeredPane) componentJ;
                        // found LAYERED_PANE

                        // try to find the overlayPanel
                        Component[] layeredPaneComponents = layeredPane.getComponents();
                        for (Component componentK : layeredPaneComponents) {
                            // Looked up by name so a panel already added to this window is reused
                            // instead of adding a second one.
                            if ("OverlayPanel".equals(componentK.getName())) { //$NON-NLS-1$
                                // found OVERLAY_PANEL
                                overlayPanel = (JLayeredPane) componentK;
                                overlayPanel.removeAll();
                                overlayPanel.repaint();
                            }
                        }

                        // if not found
                        if (overlayPanel == null) {
                            overlayPanel = new JLayeredPane();
                            overlayPanel.setName("OverlayPanel"); //$NON-NLS-1$
                            overlayPanel.setOpaque(false);
                            // Starts on FRAME_CONTENT_LAYER, the same low layer as the content
                            // pane. It is only raised while it holds labels.
                            layeredPane.add(overlayPanel, JLayeredPane.FRAME_CONTENT_LAYER);
                        }

                        // 2.) size the overlayPanel to the whole area of the LayeredPane
                        // fit to layeredPane
                        overlayPanel.setBounds(0, 0, layeredPane.getWidth(), layeredPane.getHeight());
                    }
                }
            }
        }
    }

    @Override
    public void hideAllOverlayControls() {

        if (mainForm == null) {
            // not initialized yet
            return;
        }

        setOverlayPanelVisibility();

        overlayPanel.removeAll();
        // The parent is repainted because the cleared area lies over the parent's content.
        overlayPanel.getParent().repaint();
    }

    @Override
    public void showAllTooltips() {

        if (mainForm == null) {
            // not initialized yet
            return;
        }

        // add Tooltips to overlayPanel
        addToolTips2Container(mainForm.getJComponent());

        // The layer is chosen after adding labels, so the panel is raised only if at least one
        // label was added. Existing labels are not removed first, so repeated calls add
        // duplicates.
        setOverlayPanelVisibility();

        // make sure GUI will be refreshed
        overlayPanel.getParent().repaint();
    }

    /**
     * Adds a {@link JLabel} to the {@link #overlayPanel} for the specified component, to
     * show up its tooltip-text.
     * 
     * @param control the {@link javax.swing.JComponent} to add a {@link JLabel} for
     * @param text the text to display
     */
    private void addComponent2OverlayPanel(JComponent control, String text) {

        if (!StringUtils.isEmpty(text)) {
            JLabel tooltipLabel = new JLabel(text);

            // The point is converted into the parent's coordinates. The panel sits at 0,0 in its
            // parent, so the same point holds inside the panel.
            Point leftTopCorner = SwingUtilities.convertPoint(control, 0, 0, overlayPanel.getParent());
            // The label is 2 pixels larger than the control in each direction, so a 100x20 control
            // gets a 102x22 label.
            tooltipLabel.setBounds(leftTopCorner.x, leftTopCorner.y, control.getWidth() + 2,
                    control.getHeight() + 2);
            tooltipLabel.setBorder(BorderFactory.createLineBorder(Color.red));

            int alphaValue = 100;
            Color color = Color.white;
            // An alpha of 100 out of 255 makes the white background about 39% opaque, so the
            // control stays visible beneath it.
            tooltipLabel.setBackground(new Color(color.getRed(), color.getGreen(), color.getBlue(), alphaValue));
            // A JLabel paints its background only when it is opaque.
            tooltipLabel.setOpaque(true);

            tooltipLabel.setFont(tooltipLabel.getFont().deriveFont(Font.BOLD));

            tooltipLabel.setHorizontalAlignment(SwingConstants.CENTER);

            overlayPanel.add(tooltipLabel);
        }
    }

    /**
     * Adds a {@link JLabel} to the {@link #overlayPanel} for each component in the hierarchy
     * that provides a tooltip-text (including the passed component itself),
     * to show up the tooltip-text.
     * 
     * @param component the component to start with
     */
    private void addToolTips2Container(Component component) {

        // An invisible component and everything below it are skipped.
        if (!component.isVisible()) {
            return;
        }

        // Only Containers are visited. Every JComponent is one, but plain AWT leaf components are
        // skipped.
        if (component instanceof Container) {

            if (component instanceof JComponent) {
                JComponent jcomp = (JComponent) component;
                addComponent2OverlayPanel(jcomp, jcomp.getToolTipText());
            }

            // recursively traverse subcomponents
            for (Component childComp : ((Container) component).getComponents()) {
                addToolTips2Container(childComp);
            }
        }
    }

    /**
     * {@inheritDoc}
     * <p/>
     * The overlay-panel is active, if there are components on it.
     */
    @Override
    public boolean isOverlayActive() {
        // setOverlayPanelVisibility relies on this to pick the layer.
        return overlayPanel != null && overlayPanel.getComponentCount() > 0;
    }

    @Override
    public void showAllFormInfos() {

        if (mainForm == null) {
            // not initialized yet
            return;
        }

        // add Infos to overlayPanel
        addFormInfos2Container(mainForm);

        setOverlayPanelVisibility();

        // make sure GUI will be refreshed
        overlayPanel.getParent().repaint();
    }

    private void setOverlayPanelVisibility() {

        if (this.isOverlayActive()) {
            // POPUP_LAYER places the labels above the form content. FRAME_CONTENT_LAYER returns
            // the panel to the lowest layer when it is empty.
            layeredPane.setLayer(overlayPanel, JLayeredPane.POPUP_LAYER.intValue());
        } else {
            layeredPane.setLayer(overlayPanel, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
        }
    }

    /**
     * Adds a {@link JLabel} to the {@link #overlayPanel} for each component in the hierarchy
     * that represents a DS Form (including the passed component itself),
     * to show up the DS Form-text.
     * 
     * @param comp the component to start with
     */
    private void addFormInfos2Container(CComponent comp) {

        // Anything that is not a CControl, or is not visible, ends the walk together with its
        // children.
        if (!(comp instanceof CControl) || !((CControl) comp).getVisible()) {
            return;
        }
        if (comp instanceof EmbeddedForm) {

            Form innerForm = ((EmbeddedForm) comp).getDsForm();

            if (innerForm != null) {
                String text = innerForm.getName();
                addComponent2OverlayPanel(innerForm.getJComponent(), text);

                // Recursing into the inner form labels nested embedded forms with their own names.
                addFormInfos2Container(innerForm);
            }
        }

        if (comp instanceof CContainer) {

            // recursively traverse subcomponents
            for (CComponent childComp : ((CContainer) comp).getControls()) {
                addFormInfos2Container(childComp);
            }
        }
    }
}
