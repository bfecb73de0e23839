package com.talvaria.mes.clientfw.grapheditor.ifc.view.action;

import com.talvaria.mes.clientfw.commons.ifc.action.IActionWithStateUpdate;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Some actions (e.g. for opening a cell's context menu) require positional
 * information of the mouse pointer. The point where the context menu shall
 * pop up does not necessarily correspond to the cell's position, e.g.
 * if that cell is enclosed by another cell. But with the method {@link Component#getMousePosition()}
 * you can obtain the current position of the mouse on the reference component.
 * <p>
 * This action decorator adds the value "Position" to its decoratee action. This
 * value stores the position of the mouse cursor on the reference component when the decorated
 * action was performed.
 *
 */
public class MousePositionActionDecorator implements IActionWithStateUpdate {

    /**
     * Key under which the position is stored; because getValue and putValue delegate, the value
     * lives in the decoratee's own value map, where its actionPerformed can read it.
     */
    public static final String ACTION_POSITION_KEY = "Position";

    /**
     * Not null-checked; a null decoratee fails on the first delegated call.
     */
    private final Action decoratee;
    /**
     * getMousePosition() on this component yields null while the pointer is outside it, which
     * suppresses the decorated action.
     */
    private final Component mousePositionComponent;


    public MousePositionActionDecorator(Action actionToBeDecorated, Component referenceComponent) {
        decoratee = actionToBeDecorated;
        mousePositionComponent = referenceComponent;
    }


    /**
     * Adds the value "Position" to its decoratee action. This value stores
     * the position of the mouse cursor on the reference component when the decorated
     * action was performed.
     */
    public void actionPerformed(ActionEvent e) {
        //If the action is not performed via a menu item (e.g. via a shortcut), we have to retrieve
        //the mouse position manually from the reference component. In case of a menu item,
        //the position is expected to be set already.
        if (!(e.getSource() instanceof JMenuItem)) {
            //Retrieve the position where the mouse cursor was located when the action was invoked
            putValue(ACTION_POSITION_KEY, mousePositionComponent.getMousePosition());
        }

        //Fire the decoratee action only if a position was set.
        if (getValue(ACTION_POSITION_KEY) != null) {
            // Clearing afterwards keeps a stale position from reaching a later keyboard invocation
            // when the pointer is outside the component.
            decoratee.actionPerformed(e);

            //Clear the action decorator from the remembered position after execution
            putValue(ACTION_POSITION_KEY, null);
        }
    }



   //Methods below are simply delegated to the decoratee

    @Override
    public Object getValue(String key) {return decoratee.getValue(key);}
    @Override
    public void putValue(String key, Object value) {decoratee.putValue(key, value);}
    @Override
    public boolean isEnabled() {return decoratee.isEnabled();}
    @Override
    public void setEnabled(boolean b) {decoratee.setEnabled(b);}
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {decoratee.addPropertyChangeListener(listener);}
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {decoratee.removePropertyChangeListener(listener);}


    @Override
    public void updateState() {
        // Decoratees without state update are left untouched.
        if (decoratee instanceof IActionWithStateUpdate) {
            ((IActionWithStateUpdate)decoratee).updateState();
        }
    }
}
