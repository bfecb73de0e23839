/*
 * Lists every equipment entity below the edited entity, at any depth, with each row showing the
 * entity and its parent. Descendants are collected by a recursive walk over child assignments,
 * then sorted by the nested comparator into tree order: each parent before its descendants, and
 * branches ordered by identifier. The comparator, the row wrapper and the delete-button logic all
 * share the parent-lookup and hierarchy-level helpers. Removing a row asks the equipment editor
 * controller to unassign that child from the edited entity.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.jidesoft.grid.TableModelWrapper;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsPane;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EqmChildEntitiesPane extends AbstractAssignedObjectsPane<IEquipmentEntityDataHolder, IEquipmentEntityDataHolder>
{
    private static final long serialVersionUID = 1L;
    private static final String DELETE_ACTION = "removeAssignedChildEntity";

    /**
     * public c'tor
     * 
     * @param identifier
     *            identifier.
     * @param equipmentObject
     *            EquipmentEntityHolder instance.
     * @param helpId
     *            help identifier.
     * @param editor
     *            editor instance owning this pane.
     */
    public EqmChildEntitiesPane(final String identifier, final IEquipmentEntityDataHolder equipmentObject, final String helpId, final MESAbstractEditorInstance editor)
    {
        super( identifier, equipmentObject, helpId, editor, true, true );
        // Clears the base class's sort-by-identifier flag; ordering comes from the hierarchy
        // comparator in getAssignedObjects instead.
        sortAssignedObjectsByIdentifier = false;
    }

    @Override
    protected List<IEquipmentEntityDataHolder> getAssignedObjects()
    {
        List<IEquipmentEntityDataHolder> assignedObjectsRecursively = getAssignedObjectsRecursively();
        // Each compare recomputes hierarchy levels by walking up parents, so sorting cost grows
        // with both list size and hierarchy depth.
        Collections.sort( assignedObjectsRecursively, new EntityHolderHierarchyComparator() );
        return assignedObjectsRecursively;
    }

    private List<IEquipmentEntityDataHolder> getAssignedObjectsRecursively()
    {
        return getAssignedObjectsRecursively( objectToEdit, new ArrayList<IEquipmentEntityDataHolder>() );
    }

    /**
     * Depth-first collection: it returns the parent's direct children, then each child's own
     * descendants in turn. The shared list records every holder already expanded. A holder reached
     * again is not expanded a second time, though it can still appear under each parent that
     * assigns it.
     */
    private List<IEquipmentEntityDataHolder> getAssignedObjectsRecursively( final IEquipmentEntityDataHolder parentHolder, final List<IEquipmentEntityDataHolder> alreadyProcessedParentEntities )
    {
        if ( alreadyProcessedParentEntities.contains( parentHolder ) )
        {
            // this parent entity has already been processed - prevent endless loop
            return Collections.emptyList();
        }
        else
        {
            List<IEquipmentEntityDataHolder> assignedObjects;

            // Children are refreshed before they are read. The holder is marked processed before
            // recursing, so a child that points back to it stops the walk there.
            parentHolder.refreshChildEntities();
            alreadyProcessedParentEntities.add( parentHolder );
            List<IEquipmentEntityDataHolder> assignedChildEntities = parentHolder.getAssignedChildEntities();
            assignedObjects = new ArrayList<IEquipmentEntityDataHolder>( assignedChildEntities );

            for ( IEquipmentEntityDataHolder childEntity : assignedChildEntities )
            {
                // Example: for A with children B and C, where B has child D, the result is B, C,
                // D. The direct children come first, then each subtree is appended.
                List<IEquipmentEntityDataHolder> nextLevelAssignedObjects = getAssignedObjectsRecursively( childEntity, alreadyProcessedParentEntities );
                assignedObjects.addAll( nextLevelAssignedObjects );
            }
            return assignedObjects;
        }
    }

    @Override
    protected EqmChildEntity getWrappedObject( final IEquipmentEntityDataHolder assignedEntity )
    {
        IEquipmentEntityDataHolder parentObject = getParentObject( assignedEntity );
        // When the resolved parent is the edited entity itself, the row is built with a null
        // parent. getParentEntityIdentifier then returns an empty string for that row.
        if ( objectToEdit.equals( parentObject ) )
        {
            // parent is already displayed in line above  => we do not want to display it here also
            parentObject = null;
        }
        return new EqmChildEntity( assignedEntity, parentObject );
    }

    private IEquipmentEntityDataHolder getParentObject( final IEquipmentEntityDataHolder childEntityHolder )
    {
        // The entity's own parent reference is used first. The edited entity counts as parent only
        // when that reference is null and the edited holder lists this holder as a direct child. A
        // null result means no parent was found.
        IMESS88Equipment entity = childEntityHolder.getObject().getParentEntity();
        if ( ( entity == null ) && objectToEdit.getAssignedChildEntities().contains( childEntityHolder ) )
        {
            entity = objectToEdit.getObject();
        }

        IEquipmentEntityDataHolder parentObject = null;
        if ( entity != null )
        {
            parentObject = (IEquipmentEntityDataHolder) childEntityHolder.getObjectType().getDataHandler().getDataHolder( entity );
        }
        return parentObject;
    }

    /**
     * Walks up from the holder to the requested level, where level 0 is the topmost ancestor
     * counted by getHierarchyLevel. Example: for a holder at level 3 and a requested level of 1,
     * the loop runs twice and returns the grandparent. A requested level at or above the holder's
     * own level returns the holder itself.
     */
    private IEquipmentEntityDataHolder getParentObjectOfHierarchyLevel( final IEquipmentEntityDataHolder childEntityHolder, final int hierarchyLevel )
    {
        int myHierarchyLevel = getHierarchyLevel( childEntityHolder );
        IEquipmentEntityDataHolder parentObjectOfHierarchyLevel = childEntityHolder;
        for ( int level = hierarchyLevel; level < myHierarchyLevel; level++ )
        {
            parentObjectOfHierarchyLevel = getParentObject( parentObjectOfHierarchyLevel );
        }
        return parentObjectOfHierarchyLevel;
    }

    /**
     * Counts ancestors by following getParentObject until it yields null. A holder with no parent
     * gets 0, and a holder whose parent has no parent gets 1.
     */
    private int getHierarchyLevel( final IEquipmentEntityDataHolder entityHolder )
    {
        int hierarchyLevel = 0;
        List<IEquipmentEntityDataHolder> parentEntities = new ArrayList<IEquipmentEntityDataHolder>();

        IEquipmentEntityDataHolder parentObject = getParentObject( entityHolder );
        while ( parentObject != null )
        {
            parentEntities.add( parentObject );
            parentObject = getParentObject( parentObject );

            // prevent endless loop
            if ( parentEntities.contains( parentObject ) )
            {
                break;
            }
            hierarchyLevel++;
        }
        return hierarchyLevel;
    }

    class EntityHolderHierarchyComparator implements Comparator<IEquipmentEntityDataHolder>
    {
        @Override
        public int compare( final IEquipmentEntityDataHolder o1, final IEquipmentEntityDataHolder o2 )
        {
            int result = 0;

            int hierarchyLevelO1 = getHierarchyLevel( o1 );
            int hierarchyLevelO2 = getHierarchyLevel( o2 );
            int hierarchyLevelMin = Math.min( hierarchyLevelO1, hierarchyLevelO2 );

            int commonHierarchyLevel = 0;
            // Keeps the deepest level at which both holders share the same ancestor; if no level
            // matches, commonHierarchyLevel stays 0.
            for ( int level = 0; level < hierarchyLevelMin; level++ )
            {
                IEquipmentEntityDataHolder parentO1 = getParentObjectOfHierarchyLevel( o1, level );
                IEquipmentEntityDataHolder parentO2 = getParentObjectOfHierarchyLevel( o2, level );
                if ( parentO1.equals( parentO2 ) )
                {
                    commonHierarchyLevel = level;
                }
            }
            // Example: A and C sit at level 1 under root R, and B sits at level 2 under A.
            // Comparing B with C finds common level 0, so the level-1 ancestors A and C decide by
            // identifier. Comparing A with B gives A as both ancestors, so the shallower A sorts
            // first.
            int nextLevel = commonHierarchyLevel + 1;

            // determine parent entities (or the object itself) of one hierarchy level below the common hierarchy level
            IEquipmentEntityDataHolder ancestorO1 = ( nextLevel == hierarchyLevelO1 ? o1 : getParentObjectOfHierarchyLevel( o1, nextLevel ) );
            IEquipmentEntityDataHolder ancestorO2 = ( nextLevel == hierarchyLevelO2 ? o2 : getParentObjectOfHierarchyLevel( o2, nextLevel ) );

            if ( ancestorO1.equals( ancestorO2 ) )
            {
                if ( hierarchyLevelO2 > hierarchyLevelO1 )
                {
                   result = -1;
                }
                else if ( hierarchyLevelO1 > hierarchyLevelO2 )
                {
                    result = 1;
                }
            }
            else
            {
                result = ObjectUtilsEx.compare( ancestorO1.getIdentifier(), ancestorO2.getIdentifier() );
            }

            if ( result == 0 )
            {
                // Remaining ties, such as equal branch-head identifiers or the same level under
                // the same head, fall back to the holders' own identifiers.
                result = ObjectUtilsEx.compare( o1.getIdentifier(), o2.getIdentifier() );
            }

            return result;
        }

    }

    @Override
    protected Class getWrappedObjectClass()
    {
        return EqmChildEntity.class;
    }

    @Override
    protected boolean removeAssignment( IEquipmentEntityDataHolder childEntity )
    {
        EqmEditorController eqEditorController = EqmEditorController.getInstance();
        return eqEditorController.doUnassignChildEntityFromParent( childEntity, objectToEdit );
    }

    @Override
    protected String getDeleteActionName()
    {
        return DELETE_ACTION;
    }

    @Override
    protected void updateButtonSensitivity()
    {
        super.updateButtonSensitivity();
        boolean isEnabled = deleteButton.isEnabled();
        if ( isEnabled )
        {
            final int[] selectedRows = assignedObjectsTable.getSelectedRows();
            int selectionLength = selectedRows.length;
            if ( selectionLength > 0 )
            {
                // The table model is wrapped, so each selected row goes through getActualRowAt
                // before the underlying BasicTableModelEx returns its row object.
                TableModelWrapper unwrappedModel = (TableModelWrapper)assignedObjectsTable.getModel();
                BasicTableModelEx<EqmChildEntity> myModel = (BasicTableModelEx<EqmChildEntity>)unwrappedModel.getActualModel();
                for ( int i = selectionLength - 1; i >= 0; --i )
                {
                    int modelRow = selectedRows[i];
                    EqmChildEntity childEntity = myModel.getObject( assignedObjectsTable.getActualRowAt( modelRow ) );
                    IEquipmentEntityDataHolder assignedChildEntityHolder = childEntity.getWrappedObject();
                    IEquipmentEntityDataHolder parentEntityHolder = getParentObject( assignedChildEntityHolder );
                    String myParentEntityIdentifier = childEntity.getParentEntityIdentifier();
                    // Every selected row must have no resolved parent, an empty parent column, or
                    // the edited entity as parent. A single row with another parent disables
                    // delete for the whole selection, since removeAssignment always unassigns from
                    // the edited entity.
                    isEnabled &= ( parentEntityHolder == null || "".equals( myParentEntityIdentifier ) || objectToEdit.equals( parentEntityHolder ) );
                }
                deleteButton.setEnabled( isEnabled );
            }
        }
    }

    @Override
    protected void refreshAssignedObjects()
    {
        objectToEdit.refreshChildEntities();
    }

    @Override
    protected List<Integer> getFixedWidthColumnIndexes()
    {
        return Collections.emptyList();
    }

    /**
     * Row object for one descendant: its holder plus the parent chosen by getWrappedObject, which
     * is null for direct children of the edited entity.
     */
    public static class EqmChildEntity extends AbstractAssignedObjectsPane.AbstractAssignedObject<IEquipmentEntityDataHolder>
    {
        private final IEquipmentEntityDataHolder myEQEntityHolder;
        private final IEquipmentEntityDataHolder relatedParentEntityHolder;

        public EqmChildEntity( final IEquipmentEntityDataHolder inEQEntityHolder, final IEquipmentEntityDataHolder eqParentHolder )
        {
            myEQEntityHolder = inEQEntityHolder;
            relatedParentEntityHolder = eqParentHolder;
        }

        public String getIdentifier()
        {
            return myEQEntityHolder.getIdentifier();
        }

        public String getShortDescription()
        {
            return myEQEntityHolder.getObject().getShortDescription();
        }

        public String getDescription()
        {
            return myEQEntityHolder.getDescription();
        }

        public String getStatus()
        {
            return myEQEntityHolder.getStatus().getLocalizedName();
        }

        public String getParentEntityIdentifier()
        {
            // An absent parent is shown as an empty string, and updateButtonSensitivity tests for
            // that empty value.
            return relatedParentEntityHolder != null ? relatedParentEntityHolder.getIdentifier() : "";
        }

        @Override
        public IEquipmentEntityDataHolder getWrappedObject()
        {
            return myEQEntityHolder;
        }

        @Override
        public String toString()
        {
            return myEQEntityHolder.toString();
        }
    }
}
