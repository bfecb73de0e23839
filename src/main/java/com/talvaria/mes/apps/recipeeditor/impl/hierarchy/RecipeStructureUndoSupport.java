package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.NotUndoableEdit;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.UndoableEditSupportEx;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.List;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEdit;

import org.jgraph.event.GraphModelEvent;

/**
 * Inner component of the undo management of the recipe structure view.
 * <br><br>
 * Sources of undoable edits are the graph view and the elements of a recipe structure model.
 */
public class RecipeStructureUndoSupport implements IDestructible
{
    private IRecipeStructureModelImpl recipeStructureModel;
    private final UndoableEditSupportEx undoableEditSupport;
    private final UndoableEditListener undoableEditListenerForComponentView;
    private final UndoableEditListener undoableEditListenerForGraphModelsInElements;

    /**
     * Constructs a undo support for a recipe structure model.
     * @param theRecipeStructureModel a recipe structure model.
     */
    public RecipeStructureUndoSupport(IRecipeStructureModelImpl theRecipeStructureModel)
    {
        recipeStructureModel = theRecipeStructureModel;
        // The structure model is passed as the source of the edits this support posts.
        undoableEditSupport = new UndoableEditSupportEx(theRecipeStructureModel);

        // The method references are stored in fields because each evaluation of a method reference
        // yields a new object. Removal needs the same instance that was added, or the listener
        // would stay registered.
        undoableEditListenerForComponentView = this::observeUndoableEditInComponentView;
        undoableEditListenerForGraphModelsInElements = this::observeUndoableEditEventInGraphModelOfElement;
    }

    /**
     * @return the undo managed recipe structure model.
     */
    public IRecipeStructureModel getRecipeStructureModel()
    {
        return recipeStructureModel;
    }

    /** {@inheritDoc} */
    @Override
    public void destruct()
    {
        // This guard makes destruct idempotent; a second call does nothing.
        if (!wasDestructed())
        {
            // All external edit listeners are removed first, so nothing is notified during
            // teardown.
            for (UndoableEditListener listener : undoableEditSupport.getUndoableEditListeners())
            {
                removeUndoableEditListener(listener);
            }

            // Both detach steps reach the model through recipeStructureModel, so they must run
            // before it is set to null.
            detachFromRecipeStructureModel();

            for (IRecipeElement recipeElement : getRecipeStructureModel().getAllElements())
            {
                detachFromRecipeElement(recipeElement);
            }

            // A null model is the destructed marker read by wasDestructed. From here on,
            // getRecipeStructureModel returns null.
            recipeStructureModel = null;
        }
    }

    /**
     * @return if this object is already in the destructed state.
     */
    public boolean wasDestructed()
    {
        return recipeStructureModel == null;
    }

    /**
     * Adds an edit listener. Any change that is done will be reported to the edit listeners that
     * are added via this method.
     * If you call this method, you also have to make sure that you remove the added edit listener
     * when it is not needed anymore. You can do this via the removeUndoableEditListener() method
     * of this class.
     * @param theListener the edit listener to add.
     */
    public void addUndoableEditListener(UndoableEditListener theListener)
    {
        undoableEditSupport.addUndoableEditListener(theListener);
    }

    /**
     * Remove an edit listener, that was added via the addUndoableEditListener() method, from this
     * structure model.
     * @param theListener the edit listener to remove.
     */
    public void removeUndoableEditListener(UndoableEditListener theListener)
    {
        undoableEditSupport.removeUndoableEditListener(theListener);
    }

    /**
     * Attaches all event listeners needed for the undo/redo support to a structure model.
     * This method should be called directly after construction of the structure model.
     */
    public void attachToRecipeStructureModel()
    {
        recipeStructureModel.getGraphView().getModel().addUndoableEditListener(
                undoableEditListenerForComponentView);
    }

    /**
     * Detaches all event listeners needed for the undo/redo support from a structure model.
     */
    public void detachFromRecipeStructureModel()
    {
        recipeStructureModel.getGraphView().getModel().removeUndoableEditListener(
                undoableEditListenerForComponentView);
    }

    /**
     * Attach to a recipe element and all its descendants (recursively).
     * @param theRecipeElement the root element of the structure to attach to.
     */
    public void attachToRecipeElementAndDescendants(IRecipeElement theRecipeElement)
    {
        attachToRecipeElement(theRecipeElement);

        // Recursion depth equals the depth of the element tree below the given element.
        for (IRecipeElement child : theRecipeElement.getChildren())
        {
            attachToRecipeElementAndDescendants(child);
        }
    }

    /**
     * Attaches all event listeners needed for the undo/redo support to a recipe element.
     * All elements that are contained as nodes in a recipe structure model must be attached via
     * this module. This is important because each change in each element needs to be reported to
     * managed undo/redo listeners.
     * This method should be called directly after construction of a recipe element.
     * @param theRecipeElement a recipe element.
     */
    public void attachToRecipeElement(IRecipeElement theRecipeElement)
    {
        theRecipeElement.addUndoableEditListener(undoableEditListenerForGraphModelsInElements);
    }

    /**
     * Detaches an element from the undo support module.
     * This method must be called before an element gets deleted.
     * @param theRecipeElement a recipe element that won't be used by the undo support anymore.
     */
    public void detachFromRecipeElement(IRecipeElement theRecipeElement)
    {
        theRecipeElement.removeUndoableEditListener(undoableEditListenerForGraphModelsInElements);
    }

    /**
     * Starts combining changes like phase parameter modifications in larger undoable edits.
     */
    public void beginCombiningUndoableEdits()
    {
        // Each call must be matched by endCombiningUndoableEdits, or later edits stay inside the
        // open combined edit.
        undoableEditSupport.beginUpdate();
    }

    /**
     * Finishes combining changes in larger edits.
     */
    public void endCombiningUndoableEdits()
    {
        undoableEditSupport.endUpdate();
    }

    /**
     * Tells the undo support to ignore any undoable edits until
     * {@link #endIgnoringUndoableEdits} is called.
     */
    public void beginIgnoringUndoableEdits()
    {
        // Each call must be matched by endIgnoringUndoableEdits, or edits keep being dropped.
        undoableEditSupport.beginIgnoringEdits();
    }

    /**
     * Disables ignoring of undoable edits caused by {@link #beginIgnoringUndoableEdits}.
     */
    public void endIgnoringUndoableEdits()
    {
        undoableEditSupport.endIgnoringEdits();
    }

    /**
     * @return if the undo support ignores undoable edits.
     */
    public boolean isIgnoringUndoableEdits()
    {
        return undoableEditSupport.isIgnoringUndoableEdits();
    }

    /**
     * Observes when ever an undoable edit is reported from the underlying components of
     * the recipe structure model (e.g. the graph view).
     *
     * Graph model changes without name changes are posted as they are; any other edit is
     * posted as a not undoable edit.
     *
     * @param e graph model event/change
     */
    private void observeUndoableEditInComponentView(final UndoableEditEvent e)
    {
        final UndoableEdit edit = e.getEdit();

        // Only graph changes with no name changes are posted as undoable. Renames and any other
        // edit kind still reach listeners, but as NotUndoableEdit.
        if ((edit instanceof GraphModelEvent.GraphModelChange) &&
                (GraphModelChangeUtil.getNameChanges((GraphModelEvent.GraphModelChange) edit).isEmpty()))
        {
            undoableEditSupport.postEdit(edit);
        }
        else
        {
            undoableEditSupport.postEdit(NotUndoableEdit.INSTANCE);
        }

    }

    /*
     * Observes when ever a graph model event change is fired by the underlying
     * graph model of a recipe element.
     */
    private void observeUndoableEditEventInGraphModelOfElement(final UndoableEditEvent e)
    {
        // Edits from an element's graph model are forwarded unchanged, with no name change filter.
        undoableEditSupport.postEdit(e.getEdit());
    }
}
