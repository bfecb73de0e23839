/*
 * Edits the dynamic properties of an equipment object in a property panel. setObject accepts only
 * a data holder that supports properties, and every later override reads, looks up or removes
 * properties through that holder. Editability is decided in two places: isReadOnly uses usage,
 * class membership and the parent entity's state, while configurePropertyEditor uses template
 * status and whether an editor is registered. Icons and tooltips are chosen from the property
 * type's usage value.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.jidesoft.grid.DefaultProperty;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentWithAssignedObjectsDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentWithPropertiesDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor.EquipmentPropertyEditorManager;
import com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor.EquipmentPropertyEditorUtil;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IAssignableEquipmentObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;

import java.util.List;

import javax.swing.ImageIcon;

public class EqmDynamicPropertyPanel extends
        AbstractEqmAssignedObjectsPanel<IMESEquipmentProperty>
{
    private static final long serialVersionUID = 1L;

    private static final String DELETE_ACTION = "deleteProperty";

    /**
     * Constructor for creation of an EqmDynamicPropertyPanel
     * 
     * @param identifier
     *            panel identifier
     * @param helpId
     *            identifier for help
     * @param propUsage
     *            property category
     * @param theEditor
     *            editor instance owning this panel
     */
    public EqmDynamicPropertyPanel( final String identifier,
            final String helpId, final MESS88EquipmentPropertyUiCategories propUsage,
            final MESAbstractEditorInstance theEditor )
    {
        super( identifier, helpId, propUsage, theEditor );
    }

    @Override
    public void configurePropertyEditor( DefaultProperty defaultProperty, IMESEquipmentProperty eqmProperty )
    {
        IMESS88Equipment parentEquipment = eqmProperty.getParentEquipment();

        // A runtime property on a template equipment is not editable. Because of the null checks,
        // a missing parent or an unset template flag falls through to the editor check instead.
        if ( eqmProperty.isRuntimeProperty() && parentEquipment != null && parentEquipment.getIsTemplate() != null && parentEquipment.getIsTemplate() )
        {
            defaultProperty.setEditable( false );
        }
        else
        {
            // Otherwise editability depends only on whether the editor manager has an editor for
            // this property, and the editor context is set only in that case.
            boolean propertyHasEditor = EquipmentPropertyEditorManager.hasEditorFor( eqmProperty );

            defaultProperty.setEditable( propertyHasEditor );
            if ( propertyHasEditor )
            {
                defaultProperty.setEditorContext( EquipmentPropertyEditorManager.createContext( eqmProperty ) );
            }
        }
    }

    @Override
    protected boolean isReadOnly( IMESEquipmentProperty eqmProperty )
    {
        IMESChoiceElement propertyUsage = eqmProperty.getEquipmentPropertyType().getUsage();

        boolean readOnly = EnumEqmPropertyTypeUsage.RUNTIME.equals( propertyUsage );

        // Rule table: a class property is read-only exactly when its usage is RUNTIME. An entity
        // property is always editable while the entity is editable and always read-only once it is
        // retired. Otherwise the class rule is reversed: a RUNTIME property stays editable and any
        // other becomes read-only.
        if ( EquipmentPropertyEditorUtil.belongsToClass( eqmProperty ) )
        {
            return readOnly;
        }
        else
        {
            IS88EquipmentEntityBase parentEntity = eqmProperty.getActualParentEntity();

            if ( parentEntity.isEditable() )
            {
                return false;
            }
            else if ( parentEntity.isRetired() )
            {
                return true;
            }
            else
            {
                return !readOnly;
            }
        }

    }

    @Override
    protected ImageIcon getIcon( IMESEquipmentProperty assignedObject, boolean showInTileable )
    {
        ImageIcon propertyUsageIcon = EqmPropertyUsageIconMapper.getIcon(
                assignedObject.getEquipmentPropertyType().getUsageAsValue(), showInTileable );
        return propertyUsageIcon;
    }

    @Override
    protected String getTooltipText( IMESEquipmentProperty eqmProperty, boolean showInTileable )
    {
        Long usage = eqmProperty.getEquipmentPropertyType().getUsageAsValue();
        String uiShowOnTileToolTip = EqmPropertyUsageToolTipMapper.getToolTipText( usage, showInTileable );
        return uiShowOnTileToolTip;
    }

    @Override
    protected void doRemoveAssignedObject( IMESEquipmentProperty assignedObject )
    {
        ( (IEquipmentWithPropertiesDataHolder)getObject() ).removeProperty( assignedObject );
    }

    @Override
    protected IMESEquipmentProperty getAssignedObject( String identifier )
    {
        // Linear search by identifier over the holder's property list; the first match wins, and
        // null is returned when nothing matches.
        for ( IAssignableEquipmentObject assignedObject : ( (IEquipmentWithPropertiesDataHolder)getObject() ).getProperties() )
        {
            if ( ObjectUtilsEx.areEqual( identifier, assignedObject.getIdentifier() ) )
            {
                return (IMESEquipmentProperty)assignedObject;
            }
        }

        return null;
    }

    @Override
    protected List<IMESEquipmentProperty> getAssignedObjects()
    {
        return ( (IEquipmentWithPropertiesDataHolder)getObject() ).getProperties();
    }

    @Override
    public IEquipmentWithAssignedObjectsDataHolder getObject()
    {
        return super.getObject();
    }

    @Override
    public void setObject( final IMasterDataHolder object, final boolean isRetired )
    {
        // Rejecting every other holder type here, null included, is what lets the other overrides
        // cast getObject() to the properties holder.
        if ( !( object instanceof IEquipmentWithPropertiesDataHolder ) )
        {
            throw new IllegalArgumentException( "invalid data holder type" );
        }
        super.setObject( object, isRetired );
    }

    @Override
    protected void setUiShownOnTile( IMESEquipmentProperty assignedObject, boolean booleanValue )
    {
        // Only class objects keep the show-on-tile flag. For any other object type the property's
        // flag is set to null, whatever value was requested.
        if ( ( (IEquipmentObjectType)getObject().getObjectType() ).isClass() )
        {
            assignedObject.setUiShowOnTile( booleanValue );
        }
        else
        {
            assignedObject.setUiShowOnTile( null );
        }
    }

    @Override
    protected String getDeleteAction()
    {
        return DELETE_ACTION;
    }
}
