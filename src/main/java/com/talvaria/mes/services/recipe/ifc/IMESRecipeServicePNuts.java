/*
 * Mirrors IMESRecipeService for script callers. Each method declared in IMESRecipeService has a
 * counterpart here with the same name and parameter types, but every method returns a Response and
 * none declares a checked exception. Values that the typed service returns directly, such as
 * booleans, counts, lists, parts and symbols, come back wrapped in a Response. Calls that return
 * nothing there, such as save, validate and detach, still return a Response. The only parameter
 * that differs is the raw List taken by sortGHSStatements.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.List;

public interface IMESRecipeServicePNuts extends IMESServicePNuts{
	
	/**
	 * s1 and s2 stand in the typed service's places of reason and electronic signature role, both
	 * Strings there.
	 */
	Response attachGHSStatementToPart(IMESGHSStatement r, Part p, Time t, String s1, String s2);
	Response attachRSHintToPart(IMESRSHint r, Part p, Time t, String s1, String s2);
	/**
	 * The typed service returns a plain boolean here, so the result sits inside the Response.
	 */
	Response isGHSSymbolAvailableForPart(Part p, String symbolName);
	Response isWeighingMethodAllowed(OrderStepInput o, long l);
	Response isWeighingMethodAllowed(Part p, long l);
	Response isWeighingMethodAllowed(ProcessBomItem p, long l);
	/**
	 * Part creation and lookup both go through a Response, so the caller gets no Part directly.
	 */
	Response createPart(String sPartNo);
	Response duplicatePart(Part p);
	Response getPart(String sPartNo);
	Response addMaterialToProcessBom(ProcessBillOfMaterials bom, Part material);
	Response addMaterialToProcessBom(ProcessBillOfMaterials processBom, Part material, String comment);
	Response createStep(Route route, String stepName);
	Response getUoMConvertionForPart(Part part);
	Response getECBSymbolForPart(Part part, int num, boolean extended, boolean blackWhiteConversion);
	Response getNFPASymbolForPart(Part part);
	Response getNFPASymbolForPart(Part part, boolean formatWithBackground);
	Response setECBSymbolForPart(Part part, int num, IMESChoiceElement chosenChoiceElement);
	Response setNFPASymbolForPart(Part part, IMESChoiceElement health, IMESChoiceElement fire, IMESChoiceElement reactivity, IMESChoiceElement special);
	Response createGHSStatement();
	Response getGHSStatement(ATRow atrow);
	Response getGHSStatement(String name);
	Response getGHSStatement(long referenceKey);
	Response createGHSStatementFilter();
	Response createPartGHSStatementFilter();
	Response createRSHint();
	Response getRSHint(ATRow atrow);
	Response getRSHint(String name);
	Response getRSHint(long referenceKey);
	Response createRSHintFilter();
	Response getPartsForGHSStatementCount(IMESGHSStatement ghsStatement);
	Response getPartsForRSHintCount(IMESRSHint rsHint);
	Response getRSHintsForPartCount(Part part);
	Response getBomItemsOrderedByPosition(ProcessBillOfMaterials bom);
	Response getFilteredRSHints(IMESRSHintFilter rsHintFilter);
	Response getGHSStatementsForPart(Part part, EnumGHSStatementType statementType);
	Response getGHSSymbolNamesForPart(Part part);
	Response getGHSSymbolsForPart(Part part, String postfixSmall, boolean blackWhiteConversion, boolean grayscaleConversion);
	Response getPartsForRSHint(IMESRSHint rsHint);
	Response getRSHintsForPart(Part part);
	/**
	 * A raw List is taken here, where the typed service takes a List of IMESGHSStatement.
	 */
	Response sortGHSStatements(List ghsStatements);
	Response getGHSymbolBySymbolName(String name, String postfixSmall, boolean blackWhiteConversion, boolean grayscaleConversion);
	Response getFilteredGHSStatementCount(IMESGHSStatementFilter ghsStatementFilter);
	Response getFilteredRSHintCount(IMESRSHintFilter rsHintFilter);
	Response createMFCDefaultData(MasterRecipe m);
	/**
	 * The typed deletePart declares DatasweepException, and this form declares none.
	 */
	Response deletePart(Part modelObject, Time trxTime, String trxComment, AccessPrivilege accessPrivilege);
	Response detachGHSStatementFromPart(IMESGHSStatement ghsStatement, Part rcPart, Time time, String reason, AccessPrivilege electronicSignatureRole);
	Response detachRSHintFromPart(IMESRSHint rsHint, Part rcPart, Time time, String reason, AccessPrivilege electronicSignatureRole);
	/**
	 * The typed removeAllMFCs and the save calls below return void, and here they return a
	 * Response.
	 */
	Response removeAllMFCs(MasterRecipe ctrlRcp);
	Response save(MasterRecipe master);
	Response save(Part modelObject);
	Response setGHSSymbolNamesForPart(Part part, String imgNames);
	Response setWeighingMethodAllowed(OrderStepInput o, long l, boolean b);
	Response setWeighingMethodAllowed(Part p, long l, boolean b);
	Response setWeighingMethodAllowed(ProcessBomItem p, long l, boolean b);
	/**
	 * The typed validate throws MESException, and this form declares no exception.
	 */
	Response validate(Part part);
}
