/*
 * Presents one equipment property requirement to the batch report through read-only getters over
 * the wrapped requirement. Requirements whose type meaning matches the flexible or conditional
 * rule kind take their description and display text from the requirement itself and have an empty
 * technical type. Other requirements read description, short description, technical type and
 * parent membership from the linked property type. Every rule check reads propertyReq.getType(),
 * so the requirement must carry a type.
 */
package com.talvaria.mes.services.batchreport.impl.eqm;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.batchreport.ifc.IEquipmentPropertyReqBean;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;

import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentPropertyRequirementType;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentPropertyTypeType;

public class EquipmentPropertReqBean implements IEquipmentPropertyReqBean
{
	/**
	 * Every getter reads this object on each call, and no value is cached in the bean.
	 */
	private final EquipmentPropertyRequirementType propertyReq;
	
	public EquipmentPropertReqBean(EquipmentPropertyRequirementType propReq)
	{
		this.propertyReq = propReq;
		
	}

	@Override
	public final String getPropertyReqIdentifier()
	{
		return this.propertyReq.getPropertyReqIdentifier();
	}

	@Override
	public String getPropertyReqDescription()
	{
		return this.propertyReq.getDescription();
	}

	@Override
	public String getPropertyTypeIdentifier()
	{
		return this.propertyReq.getPropertyTypeIdentifier();
	}
	
	@Override
	public final String getPropertyTypeShortDescription()
	{
		EquipmentPropertyTypeType pt = this.propertyReq.getPropertyType();
		// A requirement without a linked property type yields null here instead of failing.
		return  pt == null ? null : pt.getShortDescription().getStringValue();
	}

	@Override
	public String getPropertyTypeDescription()
	{
		// Rule requirements carry their own description, so the property type is not consulted for
		// them even when one is linked.
		if (isFlexibleRuleRequirement() || isConditionalRuleRequirement())
		{
			return this.propertyReq.getDescription();
		}
		EquipmentPropertyTypeType pt = this.propertyReq.getPropertyType();
		return pt == null ? null : pt.getDescription().getStringValue();
	}

	@Override
	public final boolean getIsMemberOfParentPropertyType()
	{
		EquipmentPropertyTypeType pt = this.propertyReq.getPropertyType();
		return  pt == null ? false : pt.getIsMemberOfParent();
	}

	@Override
	public String getTechnicalType()
	{
		if (isFlexibleRuleRequirement() || isConditionalRuleRequirement())
		{
			// Rule requirements give an empty string, but a plain requirement without a property
			// type still gives null.
			return "";
		}
		EquipmentPropertyTypeType pt = this.propertyReq.getPropertyType();
		return pt == null ? null : pt.getTechnicalType().getLocalized();
	}

	@Override
	public String getDisplayString()
	{
		if (isFlexibleRuleRequirement() || isConditionalRuleRequirement())
 		{
			// For rule requirements the UI expression takes the place of the stored display
			// string.
			return this.propertyReq.getUiExpression();
		}
		return this.propertyReq.getDisplayString();
	}

	/**
	 * Returns the localized strings representing the types of property requirements,
	 *  see {@link EnumEqmPropertyReqType}
	 */
	@Override
	public String getPropertyReqType()
	{
		// The checks run in a fixed order, so a rule kind wins over parent membership: a flexible
		// rule requirement is reported as flexible even if its property type is a member of the
		// parent. Only non-rule requirements fall through to dependent or independent.
		IMESChoiceElement e;
		if (isFlexibleRuleRequirement())
		{
			e = EnumEqmPropertyReqType.FLEXIBLE_RULE;
		}
		else if (isConditionalRuleRequirement())
		{
			e = EnumEqmPropertyReqType.CONDITIONAL_RULE;
		}
		else if (getIsMemberOfParentPropertyType())
		{
			e = EnumEqmPropertyReqType.DEPENDENT;
		}
		else
		{
			e = EnumEqmPropertyReqType.INDEPENDENT;
		}
		return e.getLocalizedMessage();
	}
	
	
	private boolean isFlexibleRuleRequirement()
	{
		// Compares meaning strings with equals, so any type element with the same meaning matches,
		// not only the enum instance itself.
		return EnumEqmPropertyReqType.FLEXIBLE_RULE.getMeaning().equals(this.propertyReq.getType().getMeaning());
	}

	private boolean isConditionalRuleRequirement()
	{
		return EnumEqmPropertyReqType.CONDITIONAL_RULE.getMeaning().equals(this.propertyReq.getType().getMeaning());
	}
}
