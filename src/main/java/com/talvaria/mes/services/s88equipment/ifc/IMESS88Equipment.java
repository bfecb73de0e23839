package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.util.List;

/**
 * Copyable through ICopyable<IMESS88Equipment>; the parent, child, root and group accessors all
 * use IMESS88Equipment.
 */
public interface IMESS88Equipment extends IS88EquipmentEntityBase, ICopyable<IMESS88Equipment>{

	/**
	 * Code that refers to the GxP context by property name relies on this exact string.
	 */
	public final static String PROP_NAME_GXPCONTEXT = "gxpContext";

	public boolean isActive();

	public boolean isAllowedForIdentification(State state);

	public ObjectState getBindingStatus();

	/**
	 * Declares MESTransitionFailedException, so callers must handle a failed binding status
	 * transition.
	 */
	public TransitionReturnData applyBindingStatusTransition(String fsmTransition, boolean testOnly) throws MESTransitionFailedException;

	public boolean isAvailable();

	public boolean isIdentified();

	public boolean isBound();

	/**
	 * @return true if the binding state has the given semantic property, else false
	 */
	boolean hasBindingStateSemanticProperty(final String semanticProperty);

	/**
	 * Updates ancestor references for following attributes/associations: <br/>
	 * {@link IMESS88EquGxPContext}
	 */
	void refreshAncestorReferences();

	/**
	 * Redeclared here from IS88EquipmentEntityBase.
	 */
	@Override
	public String getHistorianProvider();

	/**
	 * Narrowed to IMESS88Equipment, so the parent can be used without a cast.
	 */
	@Override
	public IMESS88Equipment getParentEntity();

	@Override
	public void setParentEntity(final IMESS88Equipment aParentEntity);

	/**
	 * Sets the parent entity without the logbook handling that a change of the
	 * parent normally triggers.
	 */
	public void setParentEntityWithoutLogbook(final IMESS88Equipment parentEntity);

	/**
	 * Verifies that this entity is suitable as the parent entity of this s88
	 * equipment entity.
	 */
	public boolean isParentEntityAllowed(IMESS88Equipment aParentEntity);

	public boolean isParentEntity();

	public boolean isChildEntity();

	public boolean isMemberOfGroup();

	public boolean isRootEntity();

	public IMESS88Equipment getRootEntity();

	/**
	 * Children, descendants and group are all returned as lists of IMESS88Equipment.
	 */
	public List<IMESS88Equipment> getChildren();

	/**
	 * Two further child accessors share this return type, and getDescendants has a FromDB form as
	 * well.
	 */
	public List<IMESS88Equipment> getChildrenFromDB();

	public List<IMESS88Equipment> getChildrenFromCacheOrDB();

	public List<IMESS88Equipment> getDescendants();

	public List<IMESS88Equipment> getDescendantsFromDB();

	public List<IMESS88Equipment> getGroup();

	/**
	 * Checks that using the given entity as parent creates no parent/child cycle.
	 */
	public boolean checkForNoParentChildEntityCycle(IMESS88Equipment parentS88Equ);

	/**
	 * Returns the GxP context typed as IMESS88EquGxPContext.
	 */
	public IMESS88EquGxPContext getGxPContext();

	/**
	 * Creates a force unbind exception signature.
	 */
	public IMESSignature createForceUnbindException(final IESignatureExecutor executor);

	/**
	 * Saves this entity, asking for a signature where needed.
	 * 
	 * @return IS88EqmSaveWithSignatureResult
	 * @throws DatasweepException
	 */
	public IS88EqmSaveWithSignatureResult saveWithSignature() throws DatasweepException;

	public void setTemplateEntity(final IS88TemplateEntity templateEntity);
}
