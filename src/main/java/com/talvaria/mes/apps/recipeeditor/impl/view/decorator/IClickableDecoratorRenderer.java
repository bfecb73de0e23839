package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorRenderer;

/**
 * isDecoratorClickable tells whether a click on the decorator area is handled, and
 * decoratorClicked then performs the action.
 */
public interface IClickableDecoratorRenderer extends IDecoratorRenderer {

    /**
     * Method to check if the decorator area was clicked and is still tagged as clickable.
     *
     * @param mouseEvent the mouse event originating from the decorator area.
     * @return whether the decorator area is still tagged as clickable.
     */
    boolean isDecoratorClickable(DecoratorMouseEvent mouseEvent);

    /**
     * Method to handle the actual clicking event.
     *
     * @param mouseEvent the mouse event originating from the decorator area.
     */
    void decoratorClicked(DecoratorMouseEvent mouseEvent);
}
