/*
 * Popup that lays the given icons out in one horizontal row and places it at the screen point of
 * the mouse press that opened it. Each icon gets a label with its tooltip and its own listener,
 * which forwards left presses to the icon's clicked method and sets the hover or default cursor
 * according to isClickable. The listeners are kept in a list so destruct can detach them from
 * their labels. hidePopupImmediately always destructs before hiding. Once mouseListeners is null
 * the popup counts as destructed and further destruct calls do nothing.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.JideBoxLayout;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.GraphEditorCursors;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

class MultipleIconsDecoratorRendererMoreItemsPopup extends JidePopup implements IDestructible {

    private static final long serialVersionUID = 1L;
    /**
     * The location of the popup.
     */
    private final Point popupPosition;

    private List<MouseAdapter> mouseListeners = new ArrayList<>();

    /**
     * Creates a new popup with icons in a horizontal ruler. The icons must fit within the decorator's displayed width.
     *
     * @param mouseEvent       the mouse event that was caught that we use to position the popup
     * @param iconInformations the information about the icons to show in the popup. All icons must fit within the banner width.
     */
    MultipleIconsDecoratorRendererMoreItemsPopup(final DecoratorMouseEvent mouseEvent,
        final List<AbstractMultipleIconsDecoratorRenderer.IIconUIInformation> iconInformations) {

        // Captured once here; getPopupLocation returns this point whatever offset, size or invoker
        // it is given.
        popupPosition = mouseEvent.getRawMouseEvent().getLocationOnScreen();
        setOwner(mouseEvent.getJGraph());
        removeExcludedComponent(mouseEvent.getJGraph());
        setResizable(false);
        setMovable(false);

        final JPanel popupContent = new JPanel();
        // The third argument is the gap between icons.
        final JideBoxLayout boxLayout = new JideBoxLayout(popupContent, JideBoxLayout.X_AXIS, 4);

        popupContent.setLayout(boxLayout);
        popupContent.setBorder(BorderUtility.createEmptyBorder(2, 2, 2, 2));

        for (final AbstractMultipleIconsDecoratorRenderer.IIconUIInformation iconInformation : iconInformations) {
            final JLabel iconLabel = new JLabel(iconInformation.getImage());
            // Pins each label to its preferred size so the row layout cannot stretch or shrink the
            // icons.
            SwingUtilitiesEx.setFixedSize(iconLabel, iconLabel.getPreferredSize());
            iconLabel.setToolTipText(iconInformation.getToolTip());
            // The listener adds itself to the label in its own constructor; it is stored here only
            // so destruct can remove it later.
            final IconInformationMouseListener iconInformationMouseAdapter = new IconInformationMouseListener(mouseEvent, iconInformation, iconLabel);
            mouseListeners.add(iconInformationMouseAdapter);
            popupContent.add(iconLabel);
        }

        // The content and then the popup are fixed to their preferred sizes. Together with
        // setResizable(false), the popup is exactly as wide as the icons, gaps and the border of 2
        // on each side.
        SwingUtilitiesEx.setFixedSize(popupContent, popupContent.getPreferredSize());
        getContentPane().add(popupContent);

        SwingUtilitiesEx.setFixedSize(this, this.getPreferredSize());

        setDefaultFocusComponent(popupContent);
    }

    protected Point getPopupLocation(final Point offset, final Dimension popupSize, final Component invoker) {

        return popupPosition;
    }

    @Override
    public void hidePopupImmediately(final boolean aborted) {

        // Listeners are detached before the popup is hidden, so a hidden popup no longer forwards
        // presses to icon handlers.
        destruct();
        super.hidePopupImmediately(aborted);
    }

    private static class IconInformationMouseListener extends MouseAdapter implements IDestructible {

        private final AbstractMultipleIconsDecoratorRenderer.IIconUIInformation iconInformation;
        private final DecoratorMouseEvent mouseEvent;
        private JLabel iconLabel;

        /**
         * Keeps the decorator event that opened the popup, not the label's own event, so clicked
         * later sees the original graph and decorated cell.
         */
        public IconInformationMouseListener(final DecoratorMouseEvent mouseEvent, final AbstractMultipleIconsDecoratorRenderer.IIconUIInformation iconInformation, final JLabel iconLabel) {

            this.iconInformation = iconInformation;
            this.mouseEvent = mouseEvent;
            this.iconLabel = iconLabel;
            this.iconLabel.addMouseListener(this);
            this.iconLabel.addMouseMotionListener(this);
        }

        @Override
        public void destruct() {

            // Guarded so a repeated destruct does not fail on the nulled label; the null label is
            // the destructed mark.
            if (!wasDestructed()) {
                iconLabel.removeMouseListener(this);
                iconLabel.removeMouseMotionListener(this);
                iconLabel = null;
            }
        }

        public boolean wasDestructed() {

            return iconLabel == null;
        }

        @Override
        public void mousePressed(MouseEvent e) {

            // Only primary-button presses act; other buttons are ignored.
            if (e.getButton() == MouseEvent.BUTTON1) {
                if (iconInformation.isClickable()) {
                    iconInformation.clicked(mouseEvent);
                }
            }
        }

        /**
         * Called because the listener is also registered as a motion listener; the cursor is set
         * on the label under the mouse.
         */
        @Override
        public void mouseMoved(MouseEvent e) {

            if (iconInformation.isClickable()) {
                GraphEditorCursors.setCursor(e.getComponent(), GraphEditorCursors.getHoverOverDecoratorCursor());
            } else {
                GraphEditorCursors.setCursor(e.getComponent(), GraphEditorCursors.getDefaultCursor());
            }
        }
    }

    @Override
    public void destruct() {

        if (!wasDestructed()) {

            // Every element added is an IconInformationMouseListener, which implements
            // IDestructible, so the cast holds for all entries.
            for (MouseAdapter listener : mouseListeners) {
                ((IDestructible) listener).destruct();
            }
            mouseListeners.clear();
            // Setting the list to null is what wasDestructed checks, so this must come after the
            // listeners are detached.
            mouseListeners = null;
        }

    }

    public boolean wasDestructed() {

        return mouseListeners == null;
    }
}
