/*
 * Backs a batch phase that shows GHS hazard data for one material, named by a string process
 * parameter. While the phase is active, the view calls setAndSaveGHSData, which copies the part's
 * short description, signal word, pictogram names and hazard and precautionary statements into the
 * runtime phase data and saves them. getGHSDataForNavigation later reads those saved strings back
 * and splits them on the separators to build the navigator label. isGHSAvailableForMaterial caches
 * its answer in a field, so its first call fixes the result for this model instance.
 * setPhaseOutput records the material and a result, and isFallThrough decides from the phase
 * status whether the phase is skipped or hidden.
 */
package com.talvaria.mes.phase.product.ghsdata;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.string.MESParamString0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.services.recipe.ifc.EnumGHSStatementType;
import com.talvaria.mes.shared.phase.ghsdata.GHSDataPanel0100;
import com.talvaria.mes.shared.product.wd.OperationContext0610;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

public class RtPhaseModelShowGHSData0610 extends AbstractPhaseModel0200<MESRtPhaseDataShowGHSData0610, MESRtPhaseOutputShowGHSData0610>
{
	/**
	 * Name of the string process parameter that holds the material identifier.
	 */
	private static final String PARAMETER_STRING_MATERIALID = "Material identifier";
	/**
	 * Name of the exception-definition process parameter that supplies the mismatch description
	 * and risk assessment.
	 */
	private static final String PARAMETER_STRING_EXCEPTION_TEXT = "Material data mismatch";
	/**
	 * Joins statements in the saved statement strings. String.split treats it as a regex, where
	 * "@@" has no special meaning.
	 */
	static final String SEPARATOR_FOR_GHS_STATEMENTS = "@@";
	static final String SEPARATOR_FOR_PICTOGRAM_NAMES = ",";
	private static final String MSGPACK_UI_GHS_DATA = "ghsdata0610";
	/**
	 * Result for a material that exists but has no signal word, pictograms or statements. It is
	 * package-visible.
	 */
	static final String PHASE_OUTPUT_RESULT_NO_GHS_DATA = "NO_GHS_DATA";
	/** Cached result of the GHS data lookup for the configured material */
	private Boolean ghsAvailableForMaterial = null;

	protected RtPhaseModelShowGHSData0610(final RtPhaseExecutorShowGHSData0610 inPhaseExecutor)
	{
		super(inPhaseExecutor);
	}

	public RtPhaseExecutorShowGHSData0610 getExecutor()
	{
		return (RtPhaseExecutorShowGHSData0610) executor;
	}

	/**
	 * Yields an empty string only when the parameter is not configured; otherwise it returns
	 * whatever the parameter value holds.
	 */
	public String getParamMaterialIdentifier()
	{
		String materialId = StringUtils.EMPTY;
		MESParamString0100 paramString0100Data = executor.getProcessParameterData(MESParamString0100.class,
																PARAMETER_STRING_MATERIALID);
		if (paramString0100Data != null)
		{
			materialId = paramString0100Data.getValue();
		}
		return materialId;
	}

	public String getExceptionText()
	{
		return executor.getProcessParameterData(MESParamExceptionDef0300.class, PARAMETER_STRING_EXCEPTION_TEXT).getExceptionDescr();
	}

	/**
	 * Maps the exception parameter's risk assessment through the "RiskClass" choice list and turns
	 * the element name into the enum constant. Enum.valueOf throws IllegalArgumentException if no
	 * constant has that name.
	 */
	public IMESExceptionRecord.RiskClass getRiskAssesment()
	{
		return IMESExceptionRecord.RiskClass.valueOf(
				MESChoiceListHelper.getChoiceElement("RiskClass", executor.getProcessParameterData(MESParamExceptionDef0300.class, PARAMETER_STRING_EXCEPTION_TEXT)
						.getRiskAssessment()));
	}

	public void addComponentForCompletion(JComponent inComponent)
	{
		executor.addComponentForCompletion(inComponent);
	}

	/**
	 * Looks up the part again on every call rather than using the availability cache. The view
	 * calls this only after checking that the part exists.
	 */
	public void setAndSaveGHSData()
	{
		String materialId = getParamMaterialIdentifier();
		Part part = PCContext.getFunctions().getPart(materialId);
		String shortDescription = MESNamedUDAPart.getShortDescription(part);
		String signalWord = GHSDataPanel0100.getLocalizedGHSSignalWordForPart(part);
		String pictNames = GHSDataPanel0100.getGHSPictogramNamesForePart(part);
		String hzdStatements = GHSDataPanel0100.getLocalizedGHSStatementStringForPart(part, EnumGHSStatementType.HAZARD_STATEMENT);
		String preStatements = GHSDataPanel0100.getLocalizedGHSStatementStringForPart(part, EnumGHSStatementType.PRECAUTIONARY_STATEMENT);
		MESRtPhaseDataShowGHSData0610 phaseData = getRtPhaseData();
		phaseData.setMaterial(materialId);
		phaseData.setMaterialShortDescr(shortDescription);
		phaseData.setSignalWord(signalWord);
		phaseData.setHazardImages(pictNames);
		phaseData.setHazardStatements(hzdStatements);
		phaseData.setPrecautStatements(preStatements);
		try
		{
			phaseData.save();
		}
		catch (DatasweepException e)
		{
			// Wraps the checked DatasweepException so that UI callers need not handle it.
			throw new MESRuntimeException("Saving phase data failed ", e);
		}
	}

	public boolean isGHSAvailableForMaterial()
	{
		// A null field means not yet computed; later calls return the cached value even if the
		// part's data changes.
		if (ghsAvailableForMaterial == null)
		{
			String materialId = getParamMaterialIdentifier();
			Part part = PCContext.getFunctions().getPart(materialId);
			String signalWord = GHSDataPanel0100.getLocalizedGHSSignalWordForPart(part);
			String pictograms = GHSDataPanel0100.getGHSPictogramNamesForePart(part);
			String statementsHazard = GHSDataPanel0100.getLocalizedGHSStatementStringForPart(part, EnumGHSStatementType.HAZARD_STATEMENT);
			String statementsPrecau = GHSDataPanel0100.getLocalizedGHSStatementStringForPart(part, EnumGHSStatementType.PRECAUTIONARY_STATEMENT);
			ghsAvailableForMaterial = isGHSAvailableForMaterial(signalWord, pictograms, statementsHazard, statementsPrecau);
		}
		return ghsAvailableForMaterial;
	}

	private boolean isGHSAvailableForMaterial(String inSignalWord, String inPictNames, String inStmtHazard, String inStmtPrecaus)
	{
		// True if any one of the four strings is non-empty; for example, a part with only a signal
		// word counts as having GHS data.
		return (!StringUtils.isEmpty(inPictNames) || !StringUtils.isEmpty(inStmtHazard) || !StringUtils.isEmpty(inStmtPrecaus) || !StringUtils
				.isEmpty(inSignalWord));
	}

	public void setPhaseOutput()
	{
		MESRtPhaseOutputShowGHSData0610 phaseOutputData = getRtPhaseOutput();
		phaseOutputData.setMaterial(getParamMaterialIdentifier());
		// Yields ERROR when the identifier is empty or resolves to no part; the part lookup runs
		// before the emptiness check.
		if (PCContext.getFunctions().getPart(getParamMaterialIdentifier()) == null || StringUtils.isEmpty(getParamMaterialIdentifier()))
		{
			phaseOutputData.setResult("ERROR");
		}
		else if (!isGHSAvailableForMaterial())
		{
			phaseOutputData.setResult(PHASE_OUTPUT_RESULT_NO_GHS_DATA);
		}
		else
		{
			phaseOutputData.setResult("SHOWN");
		}
	}

	public String getGHSDataForNavigation()
	{
		String returnable;
		String ghsDataAvailability = null;
		String navigatorString1 = null;
		Part part = PCContext.getFunctions().getPart(getParamMaterialIdentifier());
		// Falls back to the localized N/A text when the identifier is null or the part is not
		// found.
		if ((getParamMaterialIdentifier() == null) || (part == null))
		{
			ghsDataAvailability = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSDATA_NavigatorButtonAsN/A_For_DataMisMatch");
			returnable = ghsDataAvailability;
		}
		else
		{
			MESRtPhaseDataShowGHSData0610 phaseData = getRtPhaseData();
			// The counts come from the saved phase data, not from the live part. A null or empty
			// string counts as 0 items, not 1.
			List<String> allPictogramList = getGHSListFromString(phaseData.getHazardImages(), SEPARATOR_FOR_PICTOGRAM_NAMES);
			int pictogramSize = allPictogramList.size();
			List<String> hazardStatement = getGHSListFromString(phaseData.getHazardStatements(), SEPARATOR_FOR_GHS_STATEMENTS);
			int hazardStatementsSize = hazardStatement.size();
			List<String> precautionaryStmt = getGHSListFromString(phaseData.getPrecautStatements(), SEPARATOR_FOR_GHS_STATEMENTS);
			int precautionaryStmtSize = precautionaryStmt.size();
			// Uses the localized "none" label when no signal word was saved.
			String signalWord = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_SignalWordAsNone_Label");
			if (!StringUtils.isEmpty(phaseData.getSignalWord()))
				signalWord = phaseData.getSignalWord();
			// Picks one of four message keys, depending on whether the pictogram count is 1 and
			// whether hazard plus precautionary statements total 1. Every key gets the same
			// arguments: id, signal word, pictogram count and statement total. For example, 1
			// pictogram with 2 hazard and 0 precautionary statements selects the
			// pictogram-singular key; 0 and 0 selects the plural key.
			if (pictogramSize == 1 && hazardStatementsSize + precautionaryStmtSize == 1)
			{
				navigatorString1 = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_NavigatorButton_Label_AS_SINGULAR",
																getParamMaterialIdentifier(),
																signalWord, pictogramSize,
																hazardStatementsSize + precautionaryStmtSize);
			}
			else if (pictogramSize == 1)
			{
				navigatorString1 = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_NavigatorButton_Pictogram_Label_AS_SINGULAR",
																getParamMaterialIdentifier(),
																signalWord, pictogramSize,
																hazardStatementsSize + precautionaryStmtSize);
			}
			else if (hazardStatementsSize + precautionaryStmtSize == 1)
			{
				navigatorString1 = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_NavigatorButton_Statements_Label_AS_SINGULAR",
																getParamMaterialIdentifier(),
																signalWord, pictogramSize,
																hazardStatementsSize + precautionaryStmtSize);
			}
			else
			{
				navigatorString1 = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_NavigatorButton_Label_AS_PLURAL",
																getParamMaterialIdentifier(),
																signalWord, pictogramSize,
																hazardStatementsSize + precautionaryStmtSize);
			}
			// Wraps the message as multi-line HTML for the navigator column.
			returnable = MESHtmlUtils.buildMultilineHTML(navigatorString1);
		}
		return returnable;
	}

	private List<String> getGHSListFromString(String inString, String inSeparator)
	{
		// Returns a new empty list for null or empty input; otherwise it returns the fixed-size
		// list from split. Because split drops trailing empty strings, "a@@b@@" gives 2 items.
		return (StringUtils.isEmpty(inString) ? new ArrayList<String>() : Arrays.asList(inString.split(inSeparator)));
	}

	public final boolean isFallThrough()
	{
		// ACTIVE is a fall-through if the phase hides after completion or the operation context
		// says so. COMPLETED is one if it hides after completion or was hidden with an exception.
		// PREVIEW never is, and any other status throws.
		switch (getStatus())
		{
			case ACTIVE:
				if (executor.getRtPhase().getHideAfterCompletion())
					return true;
				return OperationContext0610.getFallThrough(executor);
			case COMPLETED:
				if (executor.getRtPhase().getHideAfterCompletion())
					return true;
				return executor.getRtPhase().getHiddenWithException();
			case PREVIEW:
				return false;
		}
		throw new IllegalStateException("unknown status " + getStatus());
	}
}
