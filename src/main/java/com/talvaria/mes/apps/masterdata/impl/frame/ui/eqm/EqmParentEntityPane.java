package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsPane;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Collections;
import java.util.List;

/**
 * Displays the parent entity of an equipment entity.
 */
public class EqmParentEntityPane extends AbstractAssignedObjectsPane<IEquipmentEntityDataHolder, IEquipmentEntityDataHolder> {
	
	/** Generated serialVersionUID */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs an EqmParentEntity pane
	 * 
	 * @param identifier the identifier of the panel used to find it later
	 * @param theEquipment the equipment entity whose parent is shown in the pane
	 * @param helpMessageId the identifier of the help page to open
	 * @param theEditor is the editor where this pane is included (for marking editor part as 'dirty')
	 */
	public EqmParentEntityPane(String identifier, IEquipmentEntityDataHolder theEquipment, String helpMessageId, MESAbstractEditorInstance theEditor) {
		super(identifier, theEquipment, helpMessageId, theEditor, false);
	}

	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsOfEntityPane#getAssignedObjects()
	 */
	@Override
	protected List<IEquipmentEntityDataHolder> getAssignedObjects() {

		// when loading items are generated to 
		// be displayed in the properties grid
		// object to edit is the equipment entity
		IMESS88Equipment s88Eqm = this.objectToEdit.getObject(); 
		
		// A null parent means the entity is at the top of its hierarchy. The pane then shows no
		// row.
		IMESS88Equipment parentEqm = s88Eqm.getParentEntity();

		if (parentEqm == null) {
			return Collections.emptyList();
		}
		else {
			// The parent is wrapped by the data handler of the owner's object type. The cast
			// assumes that handler returns an equipment entity holder.
			IEquipmentEntityDataHolder parentEntity = (IEquipmentEntityDataHolder) this.objectToEdit.getObjectType()
					.getDataHandler().getDataHolder(parentEqm);
			// There is at most one parent, and the returned list is immutable.
			return Collections.singletonList(parentEntity);
		}

	}

	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsOfEntityPane#getWrappedObject(com.talvaria.mes.commons.base.ifc.data.IMESObjectDataHolder)
	 */
	@Override
	protected EqmParentEntity getWrappedObject(IEquipmentEntityDataHolder assignedObject) {
		EqmParentEntity parent = new EqmParentEntity(assignedObject);		
		return parent;
	}
	
	/**
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsOfEntityPane#getWrappedObjectClass()
	 */
	@Override
	protected Class<EqmParentEntity> getWrappedObjectClass() {
		return EqmParentEntity.class;
	}
	
	/* **************************************************************************************************************
	 * Implementation of abstract methods
	 ****************************************************************************************************************/
	@Override
	protected void refreshAssignedObjects() {
				
	}	
	
	@Override
	protected boolean removeAssignment(IEquipmentEntityDataHolder assignedObject) {
		// This pane only displays the parent, so no assignment is ever removed.
		return false; 
		
	}	
		
	@Override
	protected String getDeleteActionName() {
		// No delete action is offered for the parent row.
		return null;
	}
	
	@Override
	protected List<Integer> getFixedWidthColumnIndexes() {
		// No column has a fixed width.
		return Collections.emptyList();
	}
	
	
	/* **************************************************************************************************************
	 * INNER CLASSES
	 ****************************************************************************************************************/
	/**
	 * A wrapper class for an equipment entity to be displayed as a parent entity in the properties grid 
	 * 
	 */
	public static class EqmParentEntity extends AbstractAssignedObjectsPane.AbstractAssignedObject<IEquipmentEntityDataHolder> {
		
		/**
		 * The holder is stored as given. Every getter below reads through it, so a null holder
		 * fails on first access.
		 */
		private final IEquipmentEntityDataHolder entityHolder;

		public EqmParentEntity(IEquipmentEntityDataHolder inEQEntityHolder) {
			super();
			this.entityHolder = inEQEntityHolder;
		}
		
		public String getIdentifier() {
			return entityHolder.getIdentifier();
		}

		public String getShortDescription() {
			// The short description comes from the underlying equipment object rather than from
			// the holder.
			return entityHolder.getObject().getShortDescription();
		}

		public String getDescription() {
			return entityHolder.getDescription();
		}

		public String getStatus() {
			// The holder's status must be non-null, or the localized name cannot be read.
			return entityHolder.getStatus().getLocalizedName();
		}
		
		@Override
		public IEquipmentEntityDataHolder getWrappedObject() {
			return this.entityHolder;
		}
		
		@Override
		public String toString() {
			return entityHolder.toString();
		}		
	}
	
}
