/*
 * Models the steps of a material flow as report items. Each nested subclass stands for one step
 * kind (input type 1, transfer type 2, output type 3) and passes its kind, a localized name built
 * from ID numbers, and its source and target parameters to the private base constructor. The base
 * answers material and unit procedure queries from the parameter each subclass names as its
 * material parameter, and it resolves unit procedures through the document wrapper. Package code
 * sets the successor items afterwards, and these drive the successor text and the product output
 * merge test.
 */
package com.talvaria.mes.services.batchreport.impl.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.batchreport.ifc.IMFCItem;
import com.talvaria.mes.services.batchreport.impl.IMasterRecipeDocumentWrapperEx;
import com.talvaria.mes.services.batchreport.impl.MasterRecipeDocumentWrapper;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600.RecipeElementTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.MaterialParameterType;
import org.mesa.xml.b2MMLV0600AllExtensions.MaterialType;

/**
 * Item of list of MFC reports.
 * 
 */
abstract class MFCItem implements IMFCItem
{
	private final static Log LOGGER = LogFactory.getLog(MFCItem.class);

	private final String name;
	private final short mfcType;
	private final BatchParameterType materialIn;
	private final BatchParameterType materialOut;
	
	/**
	 * Starts as an immutable empty list, so successor queries work before setSuccessors is called.
	 */
	private List<IMFCItem> successors;

	private final IMasterRecipeDocumentWrapperEx documentWrapper;

	
	/**
	 * Private constructor of report item. Use one of inner classes to create such item.
	 * This class is intended for internal usage only.
	 *  
	 * @param theMFCType Type of MFC step: 1 (input), 2 (transfer) or 3 (output)
	 * @param theName Display name by which the item is known.
	 * @param source Material parameter the material flows out of
	 * @param target Material parameter the material flows into
	 * @param theDocumentWrapper Wrapper of the recipe structure document
	 */
	private MFCItem(short theMFCType, String theName, BatchParameterType source, BatchParameterType target, IMasterRecipeDocumentWrapperEx theDocumentWrapper)
	{
		this.successors = Collections.emptyList();
		this.mfcType = theMFCType;
		this.name = theName;
		// The parameter the material leaves (source) becomes materialOut and the one it enters
		// (target) becomes materialIn, so an input item has only materialIn and an output item
		// only materialOut.
		this.materialIn = target;
		this.materialOut = source;
		this.documentWrapper = theDocumentWrapper;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getShortName()
	{
		// Keeps the first character and everything from the first '-' on, e.g. "Transfer 3-5"
		// gives "T-5"; a name without '-' makes indexOf return -1 and substring throw.
		return this.name.substring(0, 1) + this.name.substring(this.name.indexOf('-'));
	}

	@Override
	public BatchParameterType getMaterialIn()
	{
		return materialIn;
	}

	@Override
	public BatchParameterType getMaterialOut()
	{
		return materialOut;
	}
	
	/**
	 * @deprecated
	 */
	@Override
	@Deprecated
	public Part getPart()
	{
		LOGGER.warn("Called deprecated method 'MFCItem.getPart()'");
		// Looks the part up by the material parameter's ID string.
		String materialIdentifier = getMaterialParameter().getID().getStringValue();
		return MasterRecipeDocumentWrapper.getPartByNumber(materialIdentifier);
	}
	
	@Override
	public String getMaterialIdentifier()
	{
		return getMaterialParameter().getID().getStringValue();
	}
	
	@Override
	public MaterialType getMaterial()
	{
		MaterialParameterType materialParameter = getMaterialParameter().getMaterialParameter();
		return materialParameter == null ? null : materialParameter.getMaterial();
	}

	@Override
	public String getMaterialShortDescription()
	{
		MaterialType material = getMaterial();
		// With no material in the parameter, falls back to the part's UDA short description, which
		// goes through getPart and so logs a second warning.
		if (material == null)
		{
			LOGGER.warn("Called method 'MFCItem.getMaterialShortDescription()' with old BML");
			return MESNamedUDAPart.getShortDescription(getPart());
		}
		DescriptionType shortDescription = material.getShortDescription();
		
		// A material without a short description shows the localized not-available label rather
		// than null.
		return shortDescription == null ? I18nMessageUtility.getNALabel() : shortDescription.getStringValue();
	}

	@Override
	public String getMaterialType()
	{
		MaterialType material = getMaterial();
		if (material == null)
		{
			LOGGER.warn("Called method 'MFCItem.getMaterialType()' with old BML");
			return MESNamedUDAPart.getMaterialType(getPart()).getLocalizedMessage();
		}
		ChoiceElementType typeChoice = material.getTypeChoice();
		// Uses the choice list name stored with the material's type choice instead of a fixed list
		// name.
		return MESChoiceListHelper.getChoiceItem(
				typeChoice.getChoiceListName(),
				typeChoice.getMeaning()).getLocalizedMessage();
	}
	
	@Override
	public String getInputUnitProcedureName()
	{
		return getUnitProcedureName(this.materialIn);
	}

	@Override
	public String getOutputUnitProcedureName()
	{
		return getUnitProcedureName(this.materialOut);
	}
	
	protected final String getUnitProcedureName(BatchParameterType matParam)
	{
		if (matParam == null) { return null; }
	
		String elementType = RecipeElementTypeType.UNIT_PROCEDURE.toString();
		// Asks the document wrapper for the enclosing element of type UNIT_PROCEDURE, matched by
		// the enum's string form.
		RecipeElementType unitProcedureElement = this.documentWrapper.getParentElement(matParam, elementType);
		// unit procedure might be missing
		if (unitProcedureElement == null) { return null; }
	
		return unitProcedureElement.getID().getStringValue();
	}
	
	void setSuccessors(List<IMFCItem> theSuccessors)
	{
		// Stores the given list as is, without copying.
		this.successors = theSuccessors;
	}

	public List<IMFCItem> getSuccessors()
	{
		return this.successors;
	}

	/**
	 * Returns the short names of the successors' MFCs, joined by the localized separator.
	 * 
	 * @return short names of the successors' MFCs, joined by the localized separator
	 */
	public String getSuccessorsNamesAsString()
	{
		// The delimiter goes only between names, so no successors give "" and a single successor
		// gives just its short name.
		final String delimiter = I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", "mfcSuccessorAlternativesSeperator");
		
		StringBuilder sbSuccessors = new StringBuilder();
		for (IMFCItem successor : successors)
		{
			if (sbSuccessors.length() > 0) 
			{
				sbSuccessors.append(delimiter);
			}
			sbSuccessors.append(successor.getShortName());
		}
		return sbSuccessors.toString();
	}
	
	/**
	 * @deprecated
	 */
	@Override
	@Deprecated
	public IMFCItem getSuccessor()
	{
		LOGGER.warn("Called deprecated method 'MFCItem.getSuccessor()'");
		// Returns only the first of possibly several successors, or null when there are none.
		return this.successors.isEmpty() ? null : this.successors.get(0);
	}
	

	@Override
	public short getType()
	{
		return this.mfcType;
	}

	/** 
	 * Tells whether the material flows only into a product output step,
	 * so that the flow can be handled as a confluence.
	 */
	public boolean getIsMergedWithProductOutput()
	{
		// True only for exactly one successor of type ProductOutputTargetMFCItem; two such
		// successors give false.
		return (this.successors.size() == 1) && (this.successors.get(0) instanceof ProductOutputTargetMFCItem);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder(this.name);
		// Result reads: name (material ID) [unit procedure flow] [GUID of source -> GUID of
		// target].
		sb.append(" (").append(getMaterialParameter().getID().getStringValue()).append(")");

		sb.append(" [");
		appendUnitProcedureFlow(sb);
		sb.append("]");
		
		sb.append(" [");
		sb.append(this.documentWrapper.getGuid(this.materialOut));
		sb.append(" -> ");
		sb.append(this.documentWrapper.getGuid(this.materialIn));
		sb.append("]");
		
		return sb.toString();
	}
	
	protected abstract void appendUnitProcedureFlow(StringBuilder sb);
	
	static String getMessage(String msgID, Object... args)
	{
		return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", msgID, args);
	}
	

	static class MFCTransferItem extends MFCItem
	{
		public MFCTransferItem(BatchParameterType source, int sourceIDNumber, BatchParameterType target, int targetIDNumber, IMasterRecipeDocumentWrapperEx documentWrapper)
		{
			// The name uses both ID numbers, and the material parameter is the source side.
			super((short) 2, getLocalizedTransferName(sourceIDNumber, targetIDNumber), source, target, documentWrapper);
		}
		
		private static String getLocalizedTransferName(int sourceIDNumber, int targetIDNumber)
		{
			return getMessage("mfcIdentPrefix_Transfer_Label", sourceIDNumber, targetIDNumber);
		}

		@Override
		public String getMFCPosition()
		{
			// Positions are passed input first to match the parameter names, but the result shows
			// the output position first.
			return buildConsolidatedMFCPosition(getMaterialIn().getMFCPosition(), getMaterialOut().getMFCPosition());
		}

		@Override
		public BatchParameterType getMaterialParameter()
		{
			return getMaterialOut();
		}

		@Override
		protected void appendUnitProcedureFlow(StringBuilder sb)
		{
			sb.append(getOutputUnitProcedureName());
			sb.append(" -> ");
			sb.append(getInputUnitProcedureName());
		}

		private static String buildConsolidatedMFCPosition(String mfcPositionOfInput, String mfcPositionOfOutput)
		{
			// Both blank gives null; otherwise null becomes empty, e.g. output "A1" and input null
			// give "A1 / ".
			if (StringUtils.isBlank(mfcPositionOfOutput) && StringUtils.isBlank(mfcPositionOfInput))
			{
				return null;
			}
			
			return StringUtils.defaultString(mfcPositionOfOutput) + " / " + StringUtils.defaultString(mfcPositionOfInput);
		}		
	}

	
	static class MFCOutputItem extends MFCItem
	{
		public MFCOutputItem(BatchParameterType source, int idNumber, IMasterRecipeDocumentWrapperEx documentWrapper)
		{
			// Output items have no target, so materialIn is null.
			super((short) 3, getLocalizedOutputName(idNumber), source, null, documentWrapper);
		}

		private static String getLocalizedOutputName(int idNumber)
		{
			return getMessage("mfcIdentPrefix_Output_Label", idNumber);
		}

		@Override
		public String getMFCPosition()
		{
			return getMaterialOut().getMFCPosition();
		}

		@Override
		public BatchParameterType getMaterialParameter()
		{
			return getMaterialOut();
		}

		@Override
		public String getInputUnitProcedureName()
		{
			return null;
		}

		@Override
		protected void appendUnitProcedureFlow(StringBuilder sb)
		{
			sb.append(getOutputUnitProcedureName());
		}
	}


	static class MFCInputItem extends MFCItem
	{
		public MFCInputItem(BatchParameterType target, int idNumber, IMasterRecipeDocumentWrapperEx documentWrapper)
		{
			// Input items have only a target, and their material parameter, position and unit
			// procedure all come from it.
			super((short) 1, getLocalizedInputName(idNumber), null, target, documentWrapper);
		}

		private static String getLocalizedInputName(int idNumber)
		{
			return getMessage("mfcIdentPrefix_Input_Label", idNumber);
		}

		@Override
		public String getMFCPosition()
		{
			return getMaterialIn().getMFCPosition();
		}

		@Override
		public BatchParameterType getMaterialParameter()
		{
			return getMaterialIn();
		}

		@Override
		public String getOutputUnitProcedureName()
		{
			// There is no source parameter; the base lookup would also give null for it.
			return null;
		}
		
		@Override
		protected void appendUnitProcedureFlow(StringBuilder sb)
		{
			sb.append(getInputUnitProcedureName());
		}
	}
}
