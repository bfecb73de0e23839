package com.talvaria.mes.services.s88.impl.recipe.equipment;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentRecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IllegalPropertyTypeStateException;
import com.talvaria.mes.services.s88equipment.ifc.technical.FSMEquipmentPropertyType;

/**
 * This class represents a certain style for creating and configuring
 * new {@linkplain IMESEquipmentPropertyReq}s.
 *
 * The style depends on the immanent type of the equipment property requirement 
 * to be created. The type is the enumeration type EnumEqmPropertyReqType from the
 * service sub module s88equipment. Each implementation is responsible for creating 
 * EquipmentPropertyReq instances linked to a certain kind of eqm property type.
 * 
 * The code for creating and configuring a new EquipmentPropertyReq is located
 * inside this class. Three kinds of implementations are provided by the following
 * static getter methods:
 * <ol>
 * <li>getFlexibleRuleCreator(), for creating EquipmentPropertyReqs of {@linkplain EnumEqmPropertyReqType.FLEXIBLE_RULE}</li>
 * <li>getConditionalRuleCreator(), for creating EquipmentPropertyReqs of {@linkplain EnumEqmPropertyReqType.CONDITIONAL_RULE}</li>
 * <li>getPropertyReqCreator(IMESEquipmentPropertyType), for creating equipment property related EquipmentPropertyReqs of {@linkplain EnumEqmPropertyReqType.PROPERTY_RELATED}</li>
 * </ol>
 * Every implementation has to provide createPropertyRequirement(), to create a new
 * EquipmentPropertyReq. Optionally, an implementation may override
 * reshape(IMESEquipmentPropertyReq).
 *
 */
public abstract class PropertyReqCreator {
	
	/** a constant holding an implementation of the creator for flexible rules */
	private static final PropertyReqCreator FLEXIBLE_RULE_PROPERTY_REQ_CREATOR = new FlexibleRulePropertyReqCreator();
	/** a constant holding an implementation of the creator for conditional rules */
	private static final PropertyReqCreator CONDITIONAL_RULE_PROPERTY_REQ_CREATOR = new ConditionalRulePropertyReqCreator();
	
	/** a reference to the property type the new requirement belongs to */
	protected IMESEquipmentPropertyType<?> propertyType;
	
	
	/**
	 * Creates a new EquipmentPropertyReq of the associated type; the concrete type of this
	 * instance depends on the implementation of this abstract class.
	 * @return a new created EquipmentPropertyReq
	 */
	public abstract IMESEquipmentPropertyReq<?> createPropertyRequirement();
	
	/**
	 * Returns a creator for flexible rules.
	 * @return a creator useable to create {@linkplain EnumEqmPropertyReqType.FLEXIBLE_RULE} EquipmentPropertyReqs
	 */
	public static PropertyReqCreator getFlexibleRuleCreator() {
		// The same shared instance is returned on every call. Sharing works because this creator
		// keeps no state: its property type is always null.
		return FLEXIBLE_RULE_PROPERTY_REQ_CREATOR;
	}

	/**
	 * Returns a creator for conditional rules.
	 * @return a creator useable to create {@linkplain EnumEqmPropertyReqType.CONDITIONAL_RULE} EquipmentPropertyReqs
	 */
	public static PropertyReqCreator getConditionalRuleCreator() {
		// This is shared like the flexible rule creator, so every caller gets one instance for all
		// conditional rule requirements.
		return CONDITIONAL_RULE_PROPERTY_REQ_CREATOR;
	}

	/**
	 * Returns a creator for property related equipment property requirement. The concrete technical EquipmentPropertyType of
	 * the specified propertyType is inspected and the corresponding implementation of the creator is returned.
	 * @param propertyType 
	 *	the type the created EquipmentPropertyReq will be linked with
	 * @return a creator useable to create {@linkplain EnumEqmPropertyReqType.PROPERTY_RELATED} EquipmentPropertyReqs
	 */
	public static PropertyReqCreator getPropertyReqCreator(final IMESEquipmentPropertyType<?> propertyType) {
		// This runs before the technical type check, which dereferences the argument without
		// guarding against null.
		if(propertyType==null) {
			throw new IllegalArgumentException("property type must not be null");
		}
		// The technical type is checked only here, when the creator is chosen. Both property
		// related creators later call initialize on it without a null check.
		assertTechnicalPropertyType(propertyType);
		final Object technicalPropertyType = propertyType.getTechnicalEquipmentPropertyType();
		// Only an FSMEquipmentPropertyType technical type selects the FSM creator; every other
		// technical type gets the default creator. A new creator is made on each call because it
		// holds the property type.
		return technicalPropertyType instanceof FSMEquipmentPropertyType
			? new FSMPropertyReqCreator(propertyType)
			: new DefaultPropertyReqCreator(propertyType);
	}
	
	/**
	 * Checks if the technical property type of the specified property type is set. If not, a respective 
	 * {@linkplain IllegalPropertyTypeStateException} is thrown.
	 * @param propertyType 
	 * 	the property type to be checked
	 * @throws IllegalPropertyTypeStateException 
	 * 	if the technical property type is not set
	 */
	protected static void assertTechnicalPropertyType(final IMESEquipmentPropertyType<?> propertyType) {
		if(propertyType.getTechnicalEquipmentPropertyType()==null) {
			throw new IllegalPropertyTypeStateException(IllegalPropertyTypeStateException.PropertyTypeStateExceptionType.EXCEPTION_SAVE_TECHNICAL_PROPERTY_TYPE_UNDEFINED);
		}
	}
	
	/**
	 * Reshapes the specified EquipmentPropertyReq to a reference that is matching the
	 * type supported by this creator. The default implementation doesn't process the
	 * specified EquipmentPropertyReq; it simply returns exactly the specified reference.
	 * 
	 * @param propertyReq
	 *	the EquipmentPropertyReq to be reshaped
	 * @return
	 * an {@linkplain IMESEquipmentPropertyReq} of this creators type
	 */
	public IMESEquipmentPropertyReq reshape(final IMESEquipmentPropertyReq propertyReq) {
		// The argument is returned unchanged, including null. Only the FSM creator overrides this.
		return propertyReq;
	}
	

	/**
	 * Implementation of the PropertyReqCreator for FlexibleRuleEquipmentPropertyReqs.
	 *
	 */
	private static class FlexibleRulePropertyReqCreator extends PropertyReqCreator {

		/** constructor */
		private FlexibleRulePropertyReqCreator() { 
			// Rule requirements are not linked to a property type, so the field stays null.
			propertyType = null;
		}

		/**
		 * {@inherited doc}
		 * @see com.talvaria.mes.services.s88.impl.recipe.equipment.PropertyReqCreator#createPropertyRequirement()
		 */
		@Override
		public IMESEquipmentPropertyReq<Void> createPropertyRequirement() {
			// The service is looked up on every call. Only the requirement type is set; no
			// initialize step runs for rules.
			final IMESEquipmentPropertyReq req	= 
				ServiceFactory.getService(IS88EquipmentRecipeService.class)
				.createEquipmentPropertyRequirement();
			req.setType(EnumEqmPropertyReqType.FLEXIBLE_RULE);
			return req;
		}
	}
	
	/**
	 * Implementation of the PropertyReqCreator for ConditionalRuleEquipmentPropertyReqs.
	 *
	 */
	private static class ConditionalRulePropertyReqCreator extends PropertyReqCreator {

		/** constructor */
		private ConditionalRulePropertyReqCreator() { 
			// As with flexible rules, no property type is linked.
			propertyType = null;
		}

		/**
		 * {@inherited doc}
		 * @see com.talvaria.mes.services.s88.impl.recipe.equipment.PropertyReqCreator#createPropertyRequirement()
		 */
		@Override
		public IMESEquipmentPropertyReq<Void> createPropertyRequirement() {
			final IMESEquipmentPropertyReq req =
				ServiceFactory.getService(IS88EquipmentRecipeService.class)
				.createEquipmentPropertyRequirement();
			// Apart from the service call, this type is the only setting a new conditional rule
			// requirement gets.
			req.setType(EnumEqmPropertyReqType.CONDITIONAL_RULE);
			return req;
		}
	}

	/**
	 * Implementation of the PropertyReqCreator for property related EquipmentPropertyReqs.
	 * New instances of this class configure a new EquipmentPropertyReq up to a point that,
	 * if the property requirement is persisted immediately after creation, the set property
	 * type can be accessed by reading the property requirement again.
	 * All other implementation specific settings have to be done manually.
	 *
	 */
	private static class DefaultPropertyReqCreator extends PropertyReqCreator {

		/** 
		 * constructor 
		 * @param propertyType
		 * 	the property type the created requirements are linked with
		 */
		private DefaultPropertyReqCreator(final IMESEquipmentPropertyType<?> propertyType) {
			this.propertyType = propertyType;
		}

		/**
		 * {@inherited doc}
		 * @see com.talvaria.mes.services.s88.impl.recipe.equipment.PropertyReqCreator#createPropertyRequirement()
		 */
		@SuppressWarnings("unchecked")
		public IMESEquipmentPropertyReq<?> createPropertyRequirement() {
			final IMESEquipmentPropertyReq req = 
				ServiceFactory.getService(IS88EquipmentRecipeService.class)
				.createEquipmentPropertyRequirement();
			// The property type and requirement type are set before initialize, so initialize
			// receives a requirement already linked to its property type and marked as property
			// related.
			req.setEquipmentPropertyType(propertyType);
			req.setType(EnumEqmPropertyReqType.PROPERTY_RELATED);
			
			// initialize the property requirement according to the technical property type
			propertyType.getTechnicalEquipmentPropertyType().initialize(req);
			
			return req;
		}
	}
	
	/**
	 * Implementation of the PropertyReqCreator for FSMEquipmentPropertyReqs.
	 *
	 */
	private static class FSMPropertyReqCreator extends PropertyReqCreator {

		/** 
		 * constructor 
		 * @param propertyType
		 * 	the property type the created requirements are linked with
		 */
		private FSMPropertyReqCreator(final IMESEquipmentPropertyType<?> propertyType) {
			this.propertyType = propertyType;
		}

		/**
		 * {@inherited doc}
		 * @see com.talvaria.mes.services.s88.impl.recipe.equipment.PropertyReqCreator#createPropertyRequirement()
		 */
		public IMESEquipmentPropertyReq<?> createPropertyRequirement() {
			// Unlike the default creator, this asks the service for an FSM requirement. The raw
			// cast lets it share the configuration steps below.
			final IMESEquipmentPropertyReq req = 
				(IMESEquipmentPropertyReq) ServiceFactory.getService(IS88EquipmentRecipeService.class)
				.createFSMEquipmentPropertyRequirement();
			// This follows the same order as the default creator: link the property type and set
			// the type before initialize.
			req.setEquipmentPropertyType(propertyType);
			req.setType(EnumEqmPropertyReqType.PROPERTY_RELATED);
			
			// initialize the property requirement linked with this propertyType
			propertyType.getTechnicalEquipmentPropertyType().initialize(req);
			
			return req;
		}

		/**
		 * {@inherited doc}
		 * @see com.talvaria.mes.services.s88.impl.recipe.equipment.PropertyReqCreator#reshape(com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq)
		 */
		@Override
		public IMESEquipmentPropertyReq reshape(final IMESEquipmentPropertyReq propertyReq) {
			// When the argument is not already an FSM requirement, the result wraps the same
			// ATRow, so changes through either reference reach the same row.
			return (IMESEquipmentPropertyReq) MESFSMEquipmentPropertyReq.reshape(propertyReq);
		}
	}

	
}
