/*
 * Handles a click on the add-child icon of an equipment requirement parameter by showing a popup
 * menu instead of adding a child at once. The menu offers a rule item, a conditional rule item
 * and, after a separator, one item per property type selected in the editor's set list that the
 * parameter does not already require. The click handler stores the table model, table and row in
 * fields; the menu listeners read those fields later, when an item is chosen, to add the child and
 * then expand the parameter row in the table view.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.HierarchicalTable;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.ISetList;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.EquipmentRequirementParameterTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.HierarchicalParameterTableModelBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Handler to add a child to equipment requirement parameter, which was selected to be added to.
 */
class ParameterExplorerAddChildToEqmRequirementParameterHandler implements IParameterExplorerAddChildHandler {

    private final RDEditorInstance editorInstance;

    /**
     * Set on each click and read by the menu listeners when an item is chosen, so these fields
     * must be assigned before the menu is built.
     */
    private EquipmentRequirementParameterTableModel eqmRequirementTableModel;
    private HierarchicalTable hierarchicalTable;

    /**
     * Row index in the table model, not in the table view; observeChildAdded converts it.
     */
    private int rowIndex;

    /**
     * Construct.
     * @param editor not 0.
     */
    public ParameterExplorerAddChildToEqmRequirementParameterHandler( RDEditorInstance editor ) {
        this.editorInstance = editor;
    }

    @Override
    public boolean addChildToParameterInRow(HierarchicalParameterTableModelBase<?> tableModel, int rowIndex, MouseEvent clickEvent) {
        // Both casts fail with ClassCastException if the handler is registered for another model
        // type or the click did not come from a HierarchicalTable.
        this.eqmRequirementTableModel = (EquipmentRequirementParameterTableModel)tableModel;
        this.hierarchicalTable = (HierarchicalTable)clickEvent.getSource();
        this.rowIndex = rowIndex;

        final JPopupMenu propertyTypeSelectMenu = createPopupMenu();
        propertyTypeSelectMenu.setFocusable( false );
        // Opens at the click point relative to the clicked component.
        propertyTypeSelectMenu.show( clickEvent.getComponent(), clickEvent.getX(), clickEvent.getY() );

        // Always false, because the child is only added later, if the user picks a menu item.
        return false;
    }

    /**
     * The two rule items come first, and the set-list entries follow after the separator.
     */
    private JPopupMenu createPopupMenu() {
        final JPopupMenu propertyTypeSelectMenu = new ComponentOrientationAwarePopupMenu();
        propertyTypeSelectMenu.setName( "PopupSelectPropertyType" );
        propertyTypeSelectMenu.add( createAddRuleMenuItem() );
        propertyTypeSelectMenu.add( createAddGroupRuleMenuItem() );
        propertyTypeSelectMenu.addSeparator();
        addMenuItemsForPropertyTypesFromSetListToPopupMenu( propertyTypeSelectMenu );

        return propertyTypeSelectMenu;
    }

    private void addMenuItemsForPropertyTypesFromSetListToPopupMenu( JPopupMenu popupMenu ) {
        final ISetList setList = this.editorInstance.getSetList();
        // Without a set list, no property type items are added and no info message is shown, so
        // the menu holds only the two rule items and the separator.
        if( setList == null ) {
            return;
        }
        final ImageIcon image = SFCEditorResources.getImage( "favorite" ); //$NON-NLS-1$
        // The parameter in the clicked row decides which property types are offered and which of
        // them get the favorite icon.
        final IEquipmentRequirementParameter parameter = this.eqmRequirementTableModel.getParameter( this.rowIndex );

        boolean atLeastOneMatch = false;
        boolean hasPropertyTypes = false;
        final MultiMap selectedObjects = setList.getSelectedObjects();
        // Only map keys that are IMESEquipmentPropertyType or one of its subtypes are used;
        // objects of other selected classes are ignored.
        for( Class c : (Set<Class>)selectedObjects.keySet() ) {
            if( IMESEquipmentPropertyType.class.isAssignableFrom( c ) ) {
                final Collection collection = selectedObjects.get( c );
                hasPropertyTypes = !collection.isEmpty();
                for( Object object : collection ) {
                    final IMESEquipmentPropertyType propertyType = (IMESEquipmentPropertyType)object;
                    // don't offer property types which are already added
                    if( !parameter.hasPropertyRequirementOfType( propertyType ) ) {
                        final JMenuItem item = new JMenuItem( propertyType.getIdentifier() );
                        // Marks property types the parent already has, for example a type required
                        // on a parent parameter shows with the favorite icon here.
                        if( parameter.hasPropertyOfTypeInParent( propertyType ) ) {
                            item.setIcon( image );
                        }
                        item.addActionListener( new ActionListener() {

                            @Override
                            public void actionPerformed( ActionEvent e ) {
                                // propertyType is captured per item, while rowIndex and the model
                                // are read from the fields at the time the item is chosen.
                                eqmRequirementTableModel.addPropertyRequirement( rowIndex, propertyType );
                                observeChildAdded();
                            }
                        } );

                        popupMenu.add( item );
                        atLeastOneMatch = true;
                    }
                }
            }
        }

        // If no item was offered, a single info item takes their place; its message depends on
        // whether property types were found in the set list or none were selected there.
        if( !atLeastOneMatch ) { // notify user we do not have any
            final String messageKey;
            if( hasPropertyTypes ) {
                messageKey = "ParameterTable_NoPropertyTypesToChooseFrom_InfoMsg";
            } else {
                messageKey = "ParameterTable_NoPropertyTypesInSetList_InfoMsg";
            }
            popupMenu.add( new JMenuItem( SFCEditorResources.getInstance().getLocalizedMessage( messageKey, true ) ) );
        }
    }

    /**
     * Expands the parameter row so the newly added child is visible at once.
     */
    private void observeChildAdded() {
        // Ensures, that the parameter row is expanded 
        final int viewRow = SortableTableEx.convertRowIndexToTable( this.rowIndex, this.eqmRequirementTableModel, this.hierarchicalTable );
        // The model row is converted first because the view row can differ from it once the table
        // is sorted or other rows are expanded.
        this.hierarchicalTable.expandRow( viewRow );
    }

    private JMenuItem createAddRuleMenuItem() {
        final JMenuItem addRuleItem = new JMenuItem( SFCEditorResources.getInstance().getLocalizedMessage( "ParameterTable_AddRule_MenuItem", true ) );
        addRuleItem.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent e ) {
                // Adds the flexible rule to the parameter in the stored row, then expands that
                // row.
                eqmRequirementTableModel.addFlexibleRulePropertyRequirement( rowIndex );
                observeChildAdded();
            }
        } );

        return addRuleItem;
    }

    private JMenuItem createAddGroupRuleMenuItem() {
        final JMenuItem addConditionalRuleItem = new JMenuItem( SFCEditorResources.getInstance().getLocalizedMessage( "ParameterTable_AddConditionalRule_MenuItem",
                                                                                                                      true ) );
        addConditionalRuleItem.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent e ) {
                // Adds the conditional rule to the parameter in the stored row, then expands that
                // row.
                eqmRequirementTableModel.addConditionalRulePropertyRequirement( rowIndex );
                observeChildAdded();
            }
        } );

        return addConditionalRuleItem;
    }
}
