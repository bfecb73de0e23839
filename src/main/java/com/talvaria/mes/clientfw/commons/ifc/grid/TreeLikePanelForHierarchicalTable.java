package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.TreeLikeHierarchicalPanel;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

/**
 * Shows a nested child component in a scroll pane inside a tree-like panel. It keeps the child and
 * its model so they can be looked up later.
 */
class TreeLikePanelForHierarchicalTable extends TreeLikeHierarchicalPanel {

    private static final long serialVersionUID = 1L;

    /**
     * The model of the nested child component.
     */
    private final Object childModel;

    /**
     * The nested child component wrapped by this panel.
     */
    private final Component actualChildComponent;

    private final static KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

    public TreeLikePanelForHierarchicalTable(Component theChildComponent, Object theChildModel, int bottomPadding) {
        super(new ForwardingScrollPane(theChildComponent, "hierarchicalTable.topLevel"), createBorder(bottomPadding));
        actualChildComponent = theChildComponent;
        childModel = theChildModel;
    }

    /**
     * Factory method.
     * 
     * @param bottomPadding the space as shown below the nested child component.
     * @return the border as to be used for representing the paddings to the surrounding cell.
     */
    private static Border createBorder(int bottomPadding) {
        // A 16 pixel left inset plus the bottom padding. There is no border when the padding is
        // zero or negative.
        return bottomPadding > 0 ? BorderFactory.createEmptyBorder(0, 16, bottomPadding, 0) : null;
    }

    @Override
    public void addNotify() {
        // The superclass runs first; the escape binding is removed afterwards, each time the panel
        // becomes displayable.
        super.addNotify();
        // Removes the escape key-binding which toggles the expand state of the nested component.
        unregisterKeyboardAction(ESCAPE_KEY_STROKE);
    }

    public Component getActualChildComponent() {
        return actualChildComponent;
    }

    public Object getChildModel() {
        return childModel;
    }

}
