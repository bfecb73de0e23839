package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.jidesoft.grid.DefaultProperty;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;

import java.util.List;

import javax.swing.ImageIcon;

/**
 * The panel displays list of allowed EQ property types in a status graph. 
 */
public class EqmPropertyTypePanel extends AbstractEqmAssignedObjectsPanel<IMESRefPropTypeOfStatusGraph> {
	
	/** Generated serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	/** The action name for the delete. */
	private static final String DELETE_ACTION = "deletePropertyType"; //$NON-NLS-1$

	/**
	 * Constructor 
	 * 
	 * @param identifier the identifier of the panel used to find it later
	 * @param helpMessageId the ID of the help URL
	 * @param theFactoryElement the UI category of the equipment properties
	 * @param theEditor is the editor where this panel is included (for marking editor part as 'dirty')
	 */
	public EqmPropertyTypePanel(String identifier, String helpMessageId, 
			MESS88EquipmentPropertyUiCategories theFactoryElement, 
			MESAbstractEditorInstance theEditor) {
		super(identifier, helpMessageId, theFactoryElement, theEditor);
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractEqmAssignedObjectsPanel#configurePropertyEditor(com.jidesoft.grid.DefaultProperty, java.lang.Object)
	 */
	@Override
	public void configurePropertyEditor(DefaultProperty property, IMESRefPropTypeOfStatusGraph object) {
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractEqmAssignedObjectsPanel#isReadOnly(java.lang.Object)
	 */
	@Override
	protected boolean isReadOnly(IMESRefPropTypeOfStatusGraph object) {
		// All referenced property types are read-only in this panel, whatever the object.
		return true;
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractEqmAssignedObjectsPanel#getIcon(java.lang.Object, boolean)
	 */
	@Override
	protected ImageIcon getIcon(IMESRefPropTypeOfStatusGraph object, boolean uiShownOnTile) {
		// The icon depends on the type's usage and on whether it is shown on the tile. A usage
		// value without a map entry makes the mapper throw NullPointerException.
		return EqmPropertyUsageIconMapper.getIcon(object.getEquipmentPropertyType().getUsageAsValue(), uiShownOnTile);
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractEqmAssignedObjectsPanel#getTooltipText(java.lang.Object, boolean)
	 */
	@Override
	protected String getTooltipText(IMESRefPropTypeOfStatusGraph object, boolean uiShownOnTile) {
		return EqmPropertyUsageToolTipMapper.getToolTipText(object.getEquipmentPropertyType().getUsageAsValue(), uiShownOnTile);
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractEqmAssignedObjectsPanel#doRemoveAssignedObject(java.lang.Object)
	 */
	@Override
	protected void doRemoveAssignedObject(IMESRefPropTypeOfStatusGraph biAssignedPropType) {
		// Removal acts directly on the status graph held by this panel.
		getObject().removePropertyTypeReference(biAssignedPropType);
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractEqmAssignedObjectsPanel#getAssignedObject(java.lang.String)
	 */
	@Override
	protected IMESRefPropTypeOfStatusGraph getAssignedObject(String identifier) {
		// Linear search by identifier. The first matching reference wins.
		for (IMESRefPropTypeOfStatusGraph referencedObject : getObject().getPropertyTypeReferences()) {
			if (ObjectUtilsEx.areEqual(identifier, referencedObject.getIdentifier())) {
				return referencedObject;
			}
		}
		// No reference has the given identifier.
		return null;
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsOfEntityPane#getAssignedObjects()
	 */
	@Override
	protected List<IMESRefPropTypeOfStatusGraph> getAssignedObjects() {
		return getObject().getPropertyTypeReferences();
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsOfEntityPane#getObject()
	 */
	@Override
	public IEquipmentStatusGraphDataHolder getObject() {
		// This cast relies on setObject below accepting only status graph holders.
		return (IEquipmentStatusGraphDataHolder)super.getObject();
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsOfEntityPane#setObject(com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder, boolean)
	 */
	@Override
	public void setObject(IMasterDataHolder aPubPanelDataHolder, boolean doSync) {
		
		// Any other holder type is rejected before the base class stores it. A null holder also
		// fails instanceof and throws.
		if (aPubPanelDataHolder instanceof IEquipmentStatusGraphDataHolder) {
			super.setObject(aPubPanelDataHolder, doSync);
		}
		else {
			throw new IllegalArgumentException(
					"invalid data holder type"); //$NON-NLS-1$
		}
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsOfEntityPane#setUiShownOnTile(java.lang.Object, boolean)
	 */
	@Override
	protected void setUiShownOnTile(IMESRefPropTypeOfStatusGraph referencedObject, boolean uiShowOnTile) {
		// The flag is written straight onto the reference object.
		referencedObject.setUiShowOnTile(uiShowOnTile);
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsOfEntityPane#getDeleteAction()
	 */
	@Override
	protected String getDeleteAction() {
		return DELETE_ACTION;
	}
	
	/**
	 * Called when the properties are changed from outside.
	 */
	public void objectWasRefreshed() {
		// Re-reads the displayed properties from the current status graph.
		refreshProperties();
	}
}
