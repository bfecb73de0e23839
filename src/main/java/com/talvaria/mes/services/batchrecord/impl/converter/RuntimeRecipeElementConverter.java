/*
 * Converts the runtime side of an S88 control recipe (runtime procedures, unit procedures,
 * operations, operation runtime templates and phases) into nested b2MML RecipeElementType elements
 * for the batch record. The full path works top-down: a control recipe yields its runtime
 * procedures, each procedure its unit procedures sorted by start time, each unit procedure its
 * regular operations plus one element per operation runtime template, and each operation its
 * visible phases unless phases are converted lazily. Every level starts from
 * convertBasicRuntimeEntity, then adds level-specific names, times and work centers, design-time
 * parameters, editor positions and its children. The three-argument convert overloads work
 * bottom-up instead: they convert a single unit procedure, operation or phase and wrap it in
 * freshly converted ancestors that contain only that one branch. Collaborating converters are
 * looked up from ServiceFactory at each call, and the class keeps no state besides its logger.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBatchParameterConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBuildingBlockIDTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataReferenceConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDescriptionConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIDConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IProcessDataConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IProcessingTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecipeElementTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRuntimeRecipeElementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ISubreportConverter;
import com.talvaria.mes.services.batchrecord.impl.S88DataUtility;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.MESRtUnitProcedureStartTimeComperator;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSIData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSOData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.SubreportType;

/**
 * Holds no instance fields; every method fetches the converters it needs from ServiceFactory when
 * it runs, so the same instance can be reused across conversions.
 */
public class RuntimeRecipeElementConverter implements IRuntimeRecipeElementConverter {

   private static final Log LOGGER = LogFactory.getLog(RuntimeRecipeElementConverter.class);

   /**
    * Entry point for a whole batch record: returns one element per runtime procedure of the
    * control recipe, in the order the control recipe returns them.
    */
   @Override
   public Collection<RecipeElementType> convert(final IMESControlRecipe entity) {
      List<IMESRtProcedure> allRtProcedures = entity.getAllRtProcedures();
      return convertListRtProcedure(allRtProcedures);
   }

   /**
    * Keeps the input order and drops any null result, so the returned list can be shorter than the
    * input.
    */
   public Collection<RecipeElementType> convertListRtProcedure(final List<IMESRtProcedure> entities) {
      List<RecipeElementType> rtRecipeElements = new ArrayList<>();
      for (IMESRtProcedure entity : entities) {
         RecipeElementType x = convert(entity);
         if (x != null) {
        	 rtRecipeElements.add(x);
         }
      }
      return rtRecipeElements;
   }

   /**
    * Children are converted first, with the whole subtree of unit procedures, operations and
    * phases, and only then is the procedure element built around them.
    */
   public RecipeElementType convert(final IMESRtProcedure entity) {
      final Collection<RecipeElementType> convertedChildren = convertListRtUnitProcedure(entity.getAllRtUnitProcedures());
      return convert(entity, convertedChildren);
   }

	/**
	 * Also reached from convertRtUnitProcedure with a one-element child list, in which case the
	 * procedure element carries only that single unit procedure.
	 */
	public RecipeElementType convert(final IMESRtProcedure entity, final Collection<RecipeElementType> convertedChildren) {
	  final RecipeElementType rtRecipeElementType = convertBasicRuntimeEntity(entity);

	  /*
	   * If there are no children then it is a procedure without a runtime unit procedure
	   * and it will not be visible on the batch record.
	   * That will be the case when the design time procedure has no unit procedure.
	   * An empty <RecipeElement> tag would be misleading and is therefore not written
	   * to the XML file.
	   */
	  if (!convertedChildren.isEmpty()) {
		  // set convertedChildren
		  rtRecipeElementType.getRecipeElementList().addAll(convertedChildren);
      }
      // ProcedureName comes from the design-time procedure, and its parameters and editor position
      // are appended after the children have been attached.
      IMESProcedure procedureLib = entity.getProcedure();
      rtRecipeElementType.setProcedureName(procedureLib.getName());

      // Adds the regular parameters first, then material parameters and then privilege parameters,
      // so the parameter list keeps that order.
      transferParametersOfRecipeEntity(procedureLib, rtRecipeElementType);
      transferSpecialAttributesOfRecipeEntity(procedureLib, rtRecipeElementType);

      return rtRecipeElementType;
   }

   /**
    * The input is copied into a new list before sorting so the caller's collection is not
    * reordered, and because Collections.sort needs a List.
    */
   public Collection<RecipeElementType> convertListRtUnitProcedure(final Collection<IMESRtUnitProcedure> entities) {
      // order runtime unit procedures by their start time in order to get them equal to the execution order
      List<IMESRtUnitProcedure> rtUPs = new ArrayList<>(entities);
      Collections.sort(rtUPs, MESRtUnitProcedureStartTimeComperator.INSTANCE);

      List<RecipeElementType> rtRecipeElements = new ArrayList<>();
      for (IMESRtUnitProcedure entity : rtUPs) {
         RecipeElementType x = convert(entity);
         if (x != null) {
        	 rtRecipeElements.add(x);
         }
      }
      return rtRecipeElements;
   }

   /**
    * Children are the regular runtime operations first, followed by one element per operation
    * runtime template that nests the operations derived from it; a DatasweepException while
    * reading either set is logged and rethrown unchecked as MESRuntimeException.
    */
   public RecipeElementType convert(final IMESRtUnitProcedure entity) {
      Collection<RecipeElementType> convertedChildren;
      try {
         // convertListRtOperation returns a fresh ArrayList, which is what makes the addAll on the
         // next line possible.
         convertedChildren = convertListRtOperation(entity.getAllRtOperationsRegular());
         convertedChildren.addAll(convertListOperationRtTemplate(entity.getAllOperationRtTemplates(),entity.getAllRtOperationsDerivedFromOperationRtTemplate()));
      } catch (DatasweepException e) {
         String message = MESRuntimeException.buildMessage("Error when reading runtime operations of runtime unit procedure", e);
         LOGGER.error(message, e);
         throw new MESRuntimeException("Error when reading runtime operations of runtime unit procedure", e);
      }

      return convert(entity, convertedChildren);
   }

   /**
    * Used both by the full conversion and by the bottom-up path, where convertedChildren holds
    * only the one operation or template element being reported.
    */
   public RecipeElementType convert(final IMESRtUnitProcedure entity, final Collection<RecipeElementType> convertedChildren) {
      IProcessingTypeConverter processingTypeConverter = ServiceFactory.getService(IProcessingTypeConverter.class);
      IDateTimeConverter dateTimeConverter = ServiceFactory.getService(IDateTimeConverter.class);

      // set attributes
      RecipeElementType rtRecipeElementType = convertBasicRuntimeEntity(entity);
      // UnitProcedureName is copied from the first description entry; convertBasicRuntimeEntity
      // fills that list only when the description converter returned a value, otherwise the name
      // stays unset.
      if (!rtRecipeElementType.getDescriptionList().isEmpty()) {
    	  rtRecipeElementType.setUnitProcedureName(rtRecipeElementType.getDescriptionList().get(0).getStringValue());
      }

      rtRecipeElementType.setProcessingType(processingTypeConverter.convert(entity));

      // set attributes Start time
      rtRecipeElementType.setStartTime(dateTimeConverter.convert(entity.getStarted()));

      // Unlike operations and phases, a missing work center leaves the attribute unset here
      // instead of writing an empty string.
      if (entity.getWorkCenter() != null) {
    	  rtRecipeElementType.setWorkcenter(entity.getWorkCenter().getName());
      }

      // set initial workcenter to wc the unit procedure is initially associated with
      if (entity.getInitialWorkCenter() != null) {
          rtRecipeElementType.setInitialWorkcenter(entity.getInitialWorkCenter().getName());
      }

      // set children
      if (!convertedChildren.isEmpty()) {
    	  rtRecipeElementType.getRecipeElementList().addAll(convertedChildren);
      }


      // ProcedureName is the name of the parent of the design-time unit procedure, not of the
      // runtime procedure.
      IMESUnitProcedure unitProcedureLib = entity.getUnitProcedure();
      rtRecipeElementType.setProcedureName(unitProcedureLib.getParent().getName());

      transferParametersOfRecipeEntity(unitProcedureLib, rtRecipeElementType);
      transferSpecialAttributesOfRecipeEntity(unitProcedureLib, rtRecipeElementType);

      return rtRecipeElementType;
   }

   /**
    * Converts in iteration order of the given collection and skips null results.
    */
   public Collection<RecipeElementType> convertListRtOperation(final Collection<IMESRtOperation> entities) {
      List<RecipeElementType> rtRecipeElements = new ArrayList<>();
      for (IMESRtOperation entity : entities) {
         RecipeElementType x = convert(entity);
         if (x != null) {
        	 rtRecipeElements.add(x);
         }
      }
      return rtRecipeElements;
   }

   /**
    * The order step of the parent runtime unit procedure is refreshed before anything else; a
    * refresh failure aborts the conversion with MESRuntimeException.
    */
   public RecipeElementType convert(final IMESRtOperation entity) {
	  OrderStep orderStep = entity.getParent().getOrderStep();
	  if (orderStep != null) {
	     try {
            orderStep.refresh();
         } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when refrehsing order step of runtime operation", e);
         }
	  }

      Collection<RecipeElementType> convertedChildren;
      // With CONVERT_RUNTIME_PHASES_LAZY set, children are null and the operation element gets no
      // phase elements; otherwise only phases chosen by
      // S88DataUtility.getRtPhasesVisibleInBatchRecord are converted.
      if (IRuntimeRecipeElementConverter.CONVERT_RUNTIME_PHASES_LAZY) {
         convertedChildren = null;
      } else {
         convertedChildren = convertListRtPhase(S88DataUtility.getRtPhasesVisibleInBatchRecord(entity));
      }
      return convert(entity, convertedChildren);
   }

   /**
    * Groups derived runtime operations by template: for every template all given operations are
    * scanned and those whose getOperationRtTemplate equals it become its children. Example:
    * templates T1 and T2 with operations A(T1), B(T2), C(T1) give T1 with children A and C, and T2
    * with B. A template that matches no operation still yields an element, just without children.
    */
   public Collection<RecipeElementType> convertListOperationRtTemplate(final Collection<IMESOperationRtTemplate> entities, final Collection<IMESRtOperation> convertedChildrenRtOperations) {
       List<RecipeElementType> oprRtTemplateRecipeElements = new ArrayList<>();
       for (IMESOperationRtTemplate entity : entities) {
            List<IMESRtOperation> childrenRtOperations = new ArrayList<>();
            for(IMESRtOperation rtOpr:convertedChildrenRtOperations){
                IMESOperationRtTemplate oprrtt = rtOpr.getOperationRtTemplate();
                if (oprrtt.equals(entity)) {
                    childrenRtOperations.add(rtOpr);
                }
            }
            // Each matched operation is converted fully through convert(IMESRtOperation),
            // including the order step refresh and its phases unless lazy.
            RecipeElementType oprTemplatRecipeElement = convert(entity, convertListRtOperation(childrenRtOperations));
            if (oprTemplatRecipeElement != null) {
                oprRtTemplateRecipeElements.add(oprTemplatRecipeElement);
	    	   }
        }
        return oprRtTemplateRecipeElements;
   }

   /**
    * convertedChildren may be null here, as produced by the lazy mode of convert(IMESRtOperation).
    */
   public RecipeElementType convert(final IMESRtOperation entity, final Collection<RecipeElementType> convertedChildren) {
      IDateTimeConverter dateTimeConverter = ServiceFactory.getService(IDateTimeConverter.class);
      IProcessingTypeConverter processingTypeConverter = ServiceFactory.getService(IProcessingTypeConverter.class);
      IDataReferenceConverter dataRefConverter = ServiceFactory.getService(IDataReferenceConverter.class);

      // set attributes
      RecipeElementType xmlChild = convertBasicRuntimeEntity(entity);
      if (!xmlChild.getDescriptionList().isEmpty()) {
    	  xmlChild.setOperationName(xmlChild.getDescriptionList().get(0).getStringValue());
      }
      xmlChild.setProcessingType(processingTypeConverter.convert(entity));

      // The template reference is written only for operations derived from an operation runtime
      // template.
      IMESOperationRtTemplate rtTemplate = entity.getOperationRtTemplate();
      if (rtTemplate != null) {
    	  xmlChild.setOperationRuntimeTemplateReference(dataRefConverter.convert(rtTemplate, null));
      }
      IMESOperation operation = entity.getOperation();
      xmlChild.setOperationDescription(operation.getDescription());

      // set attributes Start time
      xmlChild.setStartTime(dateTimeConverter.convert(entity.getCreationTime()));

      // set workcenter in case the rt operation is not for dispense / weigh
      IMESRtUnitProcedure rt = entity.getParent();
      // Weigh-and-dispense operations get no work center; all others get the parent's work center
      // name, or an empty string when the parent or its work center is null.
      if (!entity.getOperation().getIsWeighAndDispense()) {
         xmlChild.setWorkcenter(defaultName(rt == null ? null : rt.getWorkCenter()));
      }

      // set unit procedure name
      if (rt == null) {
         xmlChild.setUnitProcedureName(entity.getOperation().getParent().getName());
      } else {
         xmlChild.setUnitProcedureName(rt.getExtendedName());
      }

      // set procedure name
		xmlChild.setProcedureName(entity.getOperation().getParent().getParent().getName());

      // set parameters
		transferParametersOfRecipeEntity(entity.getOperation(), xmlChild);
		// Procedure name, parameters and editor position all come from the design-time operation
		// and its ancestors.
		transferSpecialAttributesOfRecipeEntity(entity.getOperation(), xmlChild);

      // set subelements/operations/recipeElements
      if (convertedChildren != null && !convertedChildren.isEmpty()) {
    	  // Both null children (lazy mode) and an empty collection leave the recipe element list
    	  // untouched.
    	  xmlChild.getRecipeElementList().addAll(convertedChildren);
      }
      return xmlChild;
   }

   /**
    * Mirrors the runtime operation conversion, but work center and names come from the template
    * itself and its design-time operation, and no template reference is written; convertedChildren
    * must not be null because isEmpty is called on it directly.
    */
   public RecipeElementType convert(final IMESOperationRtTemplate entity, final Collection<RecipeElementType> convertedChildren) {
        IDateTimeConverter dateTimeConverter = ServiceFactory.getService(IDateTimeConverter.class);
        IProcessingTypeConverter processingTypeConverter = ServiceFactory.getService(IProcessingTypeConverter.class);

        // set attributes
        RecipeElementType xmlChild = convertBasicRuntimeEntity(entity);
        if (!xmlChild.getDescriptionList().isEmpty()) {
            xmlChild.setOperationName(xmlChild.getDescriptionList().get(0).getStringValue());
        }
        xmlChild.setProcessingType(processingTypeConverter.convert(entity));

        IMESOperation operation = entity.getOperation();
        xmlChild.setOperationDescription(operation.getDescription());

        // set attributes Start time
        xmlChild.setStartTime(dateTimeConverter.convert(entity.getCreationTime()));

        // set workcenter in case the associated operation is not for dispense / weigh
        if (!operation.getIsWeighAndDispense()) {
        	// The template's own work center is used, with an empty string when it has none.
        	xmlChild.setWorkcenter(defaultName(entity.getWorkCenter()));
        }

        // set children
        if (!convertedChildren.isEmpty()) {
        	xmlChild.getRecipeElementList().addAll(convertedChildren);
        }

        // set  unit procedure name
        //TODO Runtime unitprocedures als parent der Runtime operation merken, dann koennen wir die runtime unit procedure
        //     fuer die Zuordnung der IMESUnitProcedure benutzen
        IMESUnitProcedure unitProcedure = operation.getParent();
        // Unit procedure and procedure names are taken from the design-time hierarchy of the
        // operation, not from a runtime unit procedure.
        xmlChild.setUnitProcedureName(unitProcedure.getName());
        xmlChild.setProcedureName(unitProcedure.getParent().getName());
        // set parameters
        transferParametersOfRecipeEntity(operation, xmlChild);
        transferSpecialAttributesOfRecipeEntity(operation, xmlChild);

        return xmlChild;
   }

   /**
    * Converts in iteration order and drops null results; this is the list form exposed through
    * IRuntimeRecipeElementConverter.
    */
   @Override
   public Collection<RecipeElementType> convertListRtPhase(final Collection<IMESRtPhase> entities) {
      List<RecipeElementType> rtRecipeElements = new ArrayList<>();
      for (IMESRtPhase entity : entities) {
    	  RecipeElementType x = convert(entity);
         if (x != null) {
        	 rtRecipeElements.add(x);
         }
      }
      return rtRecipeElements;
   }

   /**
    * Builds the phase element in a fixed order: common phase attributes, processing type, process
    * data, merged runtime and design-time process parameters, material and privilege parameters,
    * editor position, subreport and finally the BOM position.
    */
   public RecipeElementType convert(final IMESRtPhase entity) {
      final RecipeElementType rtRecipeElementType = convertBasicPhaseEntity(entity);

      IProcessingTypeConverter processingTypeConverter = ServiceFactory.getService(IProcessingTypeConverter.class);
      rtRecipeElementType.setProcessingType(processingTypeConverter.convert(entity));

      // Set ProcessData
      IProcessDataConverter processDataConverter = ServiceFactory.getService(IProcessDataConverter.class);
      rtRecipeElementType.getProcessDataList().addAll(processDataConverter.convert(entity));

      // The design phase's regular parameters enter only through the merge in
      // transferProcessParametersOfRtPhase, which is why
      // transferNonProcessParametersOfRecipeEntity is called here instead of
      // transferParametersOfRecipeEntity.
      transferProcessParametersOfRtPhase(entity, rtRecipeElementType);
      transferNonProcessParametersOfRecipeEntity(entity.getPhase(), rtRecipeElementType);
      transferSpecialAttributesOfRecipeEntity(entity.getPhase(), rtRecipeElementType);

      // include subreport if phase has one
      ISubreportConverter subreportConverter = ServiceFactory.getService(ISubreportConverter.class);
      // The subreport element is set only when the converter returns one.
      SubreportType subreport = subreportConverter.convert(entity);
      if (subreport != null) {
    	  rtRecipeElementType.setSubreport(subreport);
      }

      // set BOM position
      String bomPosition = getBOMPosition(entity, rtRecipeElementType);
      // getBOMPosition also writes SplitPosition and WasSublotReplaced as side effects; a null BOM
      // position, such as for a phase outside a weigh-and-dispense operation without order step
      // data, leaves the attribute unset.
      if (bomPosition != null) {
    	  rtRecipeElementType.setBOMPosition(bomPosition);
      }

      return rtRecipeElementType;
   }

   /**
    * Fills the common runtime data plus the phase context: missing completion user, work center or
    * station become an empty string through defaultName, and a missing device identifier becomes
    * empty through StringUtils.defaultString.
    */
   public RecipeElementType convertBasicPhaseEntity(final IMESRtPhase entity) {
	  RecipeElementType rtRecipeElementType = convertBasicRuntimeEntity(entity);

      IDateTimeConverter dateTimeConverter = ServiceFactory.getService(IDateTimeConverter.class);

      // Set start time
      rtRecipeElementType.setStartTime(dateTimeConverter.convert(entity.getStarted()));

      rtRecipeElementType.setPerformer(defaultName(entity.getCompletionUser()));
      rtRecipeElementType.setDevice(StringUtils.defaultString(entity.getDeviceIdentifier()));
      rtRecipeElementType.setWorkcenter(defaultName(entity.getWorkCenter()));
      rtRecipeElementType.setStation(defaultName(entity.getStation()));

      // set isHiddenInEBReport
      final Boolean isHiddenInUDA = entity.getPhase().getIsHiddenInEBReport();
      // IsHiddenInEBReport is written only when the design phase's value is not null; otherwise
      // the element keeps its default.
      if (isHiddenInUDA != null) {
    	  rtRecipeElementType.setIsHiddenInEBReport(isHiddenInUDA);
      }

      IBuildingBlockIDTypeConverter buildingBlockIDTypeConverter = ServiceFactory.getService(IBuildingBlockIDTypeConverter.class);
      rtRecipeElementType.setBuildingBlockElementID(buildingBlockIDTypeConverter.convert(entity));

		// The navigator visibility of the phase library is converted with false passed as the
		// default value.
		rtRecipeElementType.setVisibleInNavigator(MesClassUtility.toBoolean(entity.getPhaseLib().getNavigatorVisible(), false));

		rtRecipeElementType.setPhaseName(entity.getExtendedName());

      IMESRtOperation rtOperation = entity.getParent();
      rtRecipeElementType.setOperationName(rtOperation.getExtendedName());

      IMESRtUnitProcedure rtUnitProcedure = rtOperation.getParent();
      // A missing parent runtime unit procedure is only logged; the name is then taken from the
      // design-time chain phase, operation, unit procedure.
      if (rtUnitProcedure == null && LOGGER.isErrorEnabled()) {
         LOGGER.error("Parent RtUnitProcedure is not set (e.g. data processed with PS <= 5.2)");
      }
      if (rtUnitProcedure == null) {
    	  rtRecipeElementType.setUnitProcedureName(entity.getPhase().getParent().getParent().getName());
      } else {
    	  rtRecipeElementType.setUnitProcedureName(rtUnitProcedure.getExtendedName());
      }

		// Three parent steps from the design phase (operation, unit procedure, procedure) give the
		// procedure name.
		rtRecipeElementType.setProcedureName(entity.getPhase().getParent().getParent().getParent().getName());

      return rtRecipeElementType;
   }

   /**
    * Chooses the BOM position by phase data kind: data that is both OSI and OSO is treated as
    * hybrid, only OSI as dispense, only OSO as output weighing, and anything else is guessed from
    * the station's history. The hybrid test must stay first, since a hybrid would otherwise match
    * the OSI branch.
    */
   private String getBOMPosition(final IMESRtPhase entity, final RecipeElementType rtRecipeElementType) {
      String bomPosition;
      IMESRtPhaseData phaseData = entity.getRtPhaseData();
      if (phaseData instanceof IMESRtPhaseOSIData && phaseData instanceof IMESRtPhaseOSOData) {
         bomPosition = getBomPositionOfHybridAndSetRelatedData(entity, phaseData, rtRecipeElementType);
      } else if (phaseData instanceof IMESRtPhaseOSIData) {
         bomPosition = getBomPosAndsetOsiRelatedData(entity, phaseData, rtRecipeElementType);
      } else if (phaseData instanceof IMESRtPhaseOSOData) {
         bomPosition = determineBOMPositionOfOutputWeighingPhase(entity);
      } else {
         bomPosition = getGuessedBomPos(entity, rtRecipeElementType);
      }
      return bomPosition;
   }

	/**
	 * For hybrid phases the order step input key wins over the output key; with both keys null the
	 * fixed value "ZZZZZZZ" is returned and SplitPosition and WasSublotReplaced are not written.
	 */
	private String getBomPositionOfHybridAndSetRelatedData(final IMESRtPhase entity, final IMESRtPhaseData phaseData,
			final RecipeElementType rtRecipeElementType) {
		String bomPosition;
		final Long osiKey = ((IMESRtPhaseOSIData) phaseData).getOrderStepInputKey();
		final Long osoKey = ((IMESRtPhaseOSOData) phaseData).getOrderStepOutputKey();
		if (osiKey != null) {
			bomPosition = getBomPosAndsetOsiRelatedData(entity, phaseData, rtRecipeElementType);
		} else if (osoKey != null) {
			bomPosition = determineBOMPositionOfOutputWeighingPhase(entity);
		} else {
			bomPosition = "ZZZZZZZ";
		}
		return bomPosition;
	}

	/**
	 * The BOM position comes from determineBOMPositionOfDispensePhase, while SplitPosition and
	 * WasSublotReplaced start as "-" and false and are replaced only when the order step input is
	 * found. Example: an input with split number 2 gives SplitPosition "2", one without a split
	 * number keeps "-".
	 */
	private String getBomPosAndsetOsiRelatedData(final IMESRtPhase entity, final IMESRtPhaseData phaseData,
			final RecipeElementType rtRecipeElementType) {
		String bomPosition;
		bomPosition = determineBOMPositionOfDispensePhase(entity);
		String splitPosition = "-";
		boolean wasSublotReplaced = false;
		Long orderStepInputKey = ((IMESRtPhaseOSIData) phaseData).getOrderStepInputKey();
		OrderStepInput osi = orderStepInputKey == null ? null
				: entity.getRtUnitProcedure().getOrderStep().getOrderStepInput(orderStepInputKey);
		if (osi != null) {

			// The guard keeps the string concatenation, including the UDA lookup, out of normal
			// runs.
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("### converting phase '" + entity + "', instance count=" + entity.getInstanceCount()
						+ ", bom " + bomPosition + ", OSI " + osi + ", " + osi.getName() + ", "
						+ MESNamedUDAOrderStepInput.getNumber(osi));
			}

			Long orderStepInputSplitNumber = MESNamedUDAOrderStepInput.getSplitNumber(osi);
			if (orderStepInputSplitNumber != null) {
				splitPosition = Long.toString(orderStepInputSplitNumber);
			}
			Sublot sublot = MESNamedUDAOrderStepInput.getTargetSublot(osi);
			if (sublot != null) {
				// The sublot's was-replaced UDA is stored as a long and converted to a boolean
				// through MesClassUtility.longToBool.
				wasSublotReplaced = MesClassUtility.longToBool(MESNamedUDASublot.getWasReplaced(sublot));
			}
		}
		// Both attributes are written on every path, so a missing key or missing input still
		// yields "-" and false.
		rtRecipeElementType.setSplitPosition(splitPosition);
		rtRecipeElementType.setWasSublotReplaced(wasSublotReplaced);
		return bomPosition;
	}

	/**
	 * SplitPosition is always "UNKNOWN" here, whether or not a BOM position could be guessed, and
	 * the returned position may be null.
	 */
	private String getGuessedBomPos(final IMESRtPhase entity, final RecipeElementType rtRecipeElementType) {
		String bomPosition;
		bomPosition = guessBOMPositionFromContext(entity);
		rtRecipeElementType.setSplitPosition("UNKNOWN");
		return bomPosition;
	}


   /**
    * Methods converts common attributes of concrete IMESRtPhase, Operation (RtLibrary), Unit Procedure (RtLibrary) and Procedure (RtLibrary).
    */
   private RecipeElementType convertBasicRuntimeEntity(IRuntimeEntity entity) {
		// Looks up the converters shared by every runtime level and creates the new element;
		// callers add their own attributes afterwards.
		IDescriptionConverter descriptionTypeConverter = ServiceFactory
				.getService(IDescriptionConverter.class);
	   IIDConverter idConverter =ServiceFactory.getService(IIDConverter.class);
	   IRecipeElementTypeConverter recipeElementTypeConverter = ServiceFactory.getService(IRecipeElementTypeConverter.class);
      IDateTimeConverter dateTimeConverter = ServiceFactory.getService(IDateTimeConverter.class);

      RecipeElementType convertedEntity = RecipeElementType.Factory.newInstance();

      // Set ID
      convertedEntity.setID(idConverter.convert(entity));

      // Set description
      DescriptionType description = descriptionTypeConverter.convert(entity);
      // The description array is replaced with a single entry only when a description exists;
      // callers read index 0 of this list to fill operation and unit procedure names.
      if (description != null) {
    	  convertedEntity.setDescriptionArray(new DescriptionType[] { description });
      }

      // Set Recipe element type
      convertedEntity.setRecipeElementType(recipeElementTypeConverter.convert(entity));

      // Set Completion TIME and InstanceCount
      Time completionTime;
      Long instanceCount;
      // Operation runtime templates report their end time and template count instead of the
      // completion time and instance count used for every other runtime entity.
      if (entity instanceof IMESOperationRtTemplate) {
          completionTime = ((IMESOperationRtTemplate) entity).getEnded();
          instanceCount = ((IMESOperationRtTemplate) entity).getTemplateCount();
      }
      else {
          completionTime = entity.getCompleted();
          instanceCount = entity.getInstanceCount();
      }
	  // An entity that has not completed yet passes null, so the date converter is called only for
	  // a real completion time.
	  convertedEntity.setCompletionTime(completionTime == null ? null : dateTimeConverter.convert(completionTime));
	  convertedEntity.setInstanceCount(instanceCount.intValue());
      return convertedEntity;
   }

   /**
    * Turns a null reference into an empty string so attributes such as work center, station and
    * performer are always written.
    */
   private static String defaultName(final Keyed keyedObject) {
	return keyedObject == null ? "" : keyedObject.getName();
   }

    /**
     * Guesses the BOM position of a phase in a dispense operation from the completed phases of its station.
     */
   private String guessBOMPositionFromContext(final IMESRtPhase rtPhase) {
      IMESRtOperation rtOperation = rtPhase.getParent();
      IMESOperation operation = rtOperation.getOperation();
      if( ! operation.getIsWeighAndDispense()) {
         return null;  // we can't determine the BOM position (no NP)
      }

      if(LOGGER.isDebugEnabled()) {
         LOGGER.debug("guessing BOM position for <" + rtPhase.getPhase().getPhaseName()+
               "> in dispense operation <" + operation.getName() + ">");
      }

      IS88ExecutionService execService = ServiceFactory.getService(IS88ExecutionService.class);
      List<IMESRtPhase> completedRtPhases = execService.getAllCompletedRtPhasesForStation(rtOperation, rtPhase.getStation());
      
      IMESRtPhase dispensePhase;
      // A completed phase looks for the nearest dispense phase before itself in the list; an
      // uncompleted one takes the last dispense phase of the list.
      boolean rtPhaseIsCompleted = rtPhase.getCompleted() != null;
      if (rtPhaseIsCompleted) {
         dispensePhase = findFirstCompletedPredecessorDispensePhaseOfCompletedPhase(rtPhase, completedRtPhases);
      } else { // rt phase is not completed, use last dispense runtime phase
         dispensePhase = findLastCompletedDispensePhase(completedRtPhases);
      }

      if( dispensePhase != null) {
         LOGGER.debug("done (success)");
         return determineBOMPositionOfDispensePhase(dispensePhase);
      } else {
         LOGGER.debug("done (no success)");
         return null;
      }
   }

   /**
    * assumptions: input rt phase is completed
    */
   private IMESRtPhase findFirstCompletedPredecessorDispensePhaseOfCompletedPhase(final IMESRtPhase rtPhase, final List<IMESRtPhase> completedRtPhases) {
      // Walks the list from its end; once the target phase has been passed, the next dispense
      // phase found, at a lower index, is returned. Example: [D1, W, D2, P, X] with target P
      // checks X, then sets the flag at P and returns D2. The target itself is never returned
      // because its match takes the first branch, and null results when the target is not in the
      // list.
      boolean previousIsTargetRtPhase = false;
      for (int i = completedRtPhases.size()-1; i >= 0; i--) {
         IMESRtPhase predecessor = completedRtPhases.get(i);
         if(predecessor.getKey() == rtPhase.getKey()) {
            previousIsTargetRtPhase = true;
         }

         else if(previousIsTargetRtPhase && isDispenseRuntimePhase(predecessor)) {
            return predecessor;
         }
      }

      return null;
   }

   /**
    * Returns the dispense phase with the highest index, or null for an empty list or one without
    * dispense phases.
    */
   private IMESRtPhase findLastCompletedDispensePhase(final List<IMESRtPhase> completedRtPhases) {
      for (int i = completedRtPhases.size()-1; i >= 0; i--) {
         IMESRtPhase rtPhase = completedRtPhases.get(i);
         if(isDispenseRuntimePhase(rtPhase)) {
            return rtPhase;
         }
      }
      return null;
   }

   /**
    * Returns null for phase data without an order step input, "ZZZZZZZ" when the input key is null
    * or the input is missing from the order step (the latter is logged), and otherwise the
    * position UDA of the order step input.
    */
   private String determineBOMPositionOfDispensePhase(final IMESRtPhase dispensePhase) {
      String bomPosition = null;
      IMESRtPhaseData phaseData = dispensePhase.getRtPhaseData();
      if( ! (phaseData instanceof IMESRtPhaseOSIData))
         return bomPosition; // output weigh phase

      Long osiKey = ((IMESRtPhaseOSIData) phaseData).getOrderStepInputKey();
      if (osiKey != null) {
         OrderStep os = dispensePhase.getRtUnitProcedure().getOrderStep();
         OrderStepInput osi = os.getOrderStepInput(osiKey);
         if (osi == null) {
            LOGGER.error("OSI with key " + osiKey + "not found in order step <" + MESNamedUDAOrderStep.getNumber(os) + ">");
            bomPosition = "ZZZZZZZ";
         }
         else {
            bomPosition = MESNamedUDAOrderStepInput.getPosition(osi);
         }
      }
      else {
         bomPosition = "ZZZZZZZ";
      }
      return bomPosition;
   }

   /**
    * Same rules as for dispense phases, applied to order step outputs: null without OSO data,
    * "ZZZZZZZ" for a missing key or output, otherwise the output's position UDA.
    */
   private String determineBOMPositionOfOutputWeighingPhase(final IMESRtPhase outputWeighingPhase) {
      String bomPosition = null;
      IMESRtPhaseData phaseData = outputWeighingPhase.getRtPhaseData();
      if(!(phaseData instanceof IMESRtPhaseOSOData)) {
         return bomPosition; // dispense phase
      }

      Long osoKey = ((IMESRtPhaseOSOData) phaseData).getOrderStepOutputKey();
      if (osoKey != null) {
         OrderStep os = outputWeighingPhase.getRtUnitProcedure().getOrderStep();
         OrderStepOutput oso = os.getOrderStepOutput(osoKey);
         if (oso == null) {
            LOGGER.error("OSO with key " + osoKey + "not found in order step <" + MESNamedUDAOrderStep.getNumber(os) + ">");
            bomPosition = "ZZZZZZZ";
         }
         else {
            bomPosition = MESNamedUDAOrderStepOutput.getPosition(oso);
         }
      }
      else {
         bomPosition = "ZZZZZZZ";
      }
      return bomPosition;
   }

   /**
    * Classification rests only on OSI phase data, so hybrid phases also count as dispense phases.
    */
   private boolean isDispenseRuntimePhase(final IMESRtPhase rtPhase) {
      return rtPhase.getRtPhaseData() instanceof IMESRtPhaseOSIData;
   }

   /**
    * The design-time parameters are copied into a list for the batch parameter converter, then
    * material and privilege parameters are appended.
    */
   private void transferParametersOfRecipeEntity(final IParameterizableEntity recipeEntity, final RecipeElementType xmlEntity) {
      IBatchParameterConverter paramConverter = ServiceFactory.getService(IBatchParameterConverter.class);

      // convert and set parameters
      List<IS88Parameter> parameters = new ArrayList<>(recipeEntity.getParameters());
      xmlEntity.getParameterList().addAll(paramConverter.convert(parameters));

      transferNonProcessParametersOfRecipeEntity(recipeEntity, xmlEntity);
   }

   /**
    * get all process data from template and rt phase, convert to parameters and add them to the
    * xml entity (rt recipe element object)
    */
   private void transferProcessParametersOfRtPhase(final IMESRtPhase rtPhase, final RecipeElementType xmlEntity) {
      // Runtime parameters come first, then design-time instances whose identifier is not already
      // present. Example: runtime identifiers A and B with design-time B and C give A, B, C, with
      // the runtime B kept and the design-time B dropped.
      IBatchParameterConverter paramConverter = ServiceFactory
            .getService(IBatchParameterConverter.class);

      List<IS88Parameter> processParameters = new ArrayList<>();
      processParameters.addAll(rtPhase.getParameters());
      // Each design-time parameter of the phase is handled as an IMESProcessParameterInstance so
      // its identifier can be compared.
      for (IMESProcessParameterInstance newPP : (List<IMESProcessParameterInstance>) (List) rtPhase.getPhase().getParameters()) {
         if( ! isProcessParameterInstancePresent(processParameters, newPP)) {
            processParameters.add(newPP);
         }
      }

      // At info level every merged parameter is listed, marked as runtime when it is an
      // IMESRtProcessParameter and as constant otherwise.
      if(LOGGER.isInfoEnabled()) {
         LOGGER.info("runtime and design time process parameters of <" + rtPhase + "> taken over into the batch record:");
         for (IS88Parameter parameter : processParameters) {
            if (parameter instanceof IMESRtProcessParameter) {
               LOGGER.info(" Runtime parameter: "+parameter);
            } else {
               LOGGER.info(" Constant parameter: "+parameter);
            }
         }
         if(processParameters.isEmpty()) {
            LOGGER.info(" no process parameters present");
         }
      }

      xmlEntity.getParameterList().addAll(paramConverter.convert(processParameters));
   }

	/**
	 * Editor positions are copied only when the parent entity has a work flow with an activity
	 * set; the step is matched by the entity's name, and X and Y are written only when both are
	 * present.
	 */
	private void transferSpecialAttributesOfRecipeEntity(final IRecipeEntity recipeEntity,
			final RecipeElementType xmlEntity) {

		IRecipeEntityWithWorkFlow recipeEntityWithWorkFlow;
		IRecipeEntity parentEntity = recipeEntity.getParentEntity();
		if (!(parentEntity instanceof IRecipeEntityWithWorkFlow)) {
			return;
		}
		recipeEntityWithWorkFlow = (IRecipeEntityWithWorkFlow) parentEntity;

		ActivitySet activitySet = recipeEntityWithWorkFlow.getActivitySet();
		if (activitySet != null) {
			ActivitySetStep step = findActivitySetStepForEntityName(recipeEntity.getName(), activitySet);
			if (step != null) {
				Float edCenterX = MESNamedUDAActivitySetStep.getEdCenterX(step);
				Float edCenterY = MESNamedUDAActivitySetStep.getEdCenterY(step);
				if (edCenterX != null && edCenterY != null) {
				   xmlEntity.setPositionX(edCenterX);
				   xmlEntity.setPositionY(edCenterY);
				}
			}
		}
	}

	/**
	 * Returns the first step whose recipe entity name UDA equals the given name; when no step
	 * matches, MESRuntimeException is thrown, which makes the whole conversion fail.
	 */
	private ActivitySetStep findActivitySetStepForEntityName(final String recipeEntityName,
			final ActivitySet activitySet) {
		ActivitySetStep activitySetStep = null;
		List<ActivitySetStep> steps = new ArrayList<>(activitySet.getSteps());
		for (ActivitySetStep step : steps) {
			String levelName = MESNamedUDAActivitySetStep.getRecipeEntityName(step);
			if (recipeEntityName.equals(levelName)) {
				activitySetStep = step;
				break;
			}
		}
		if (activitySetStep == null) {
			throw new MESRuntimeException(
					String.format("Expected ActivitySetStep with name '%s' not found", recipeEntityName));
		}
		return activitySetStep;
	}

    /**
     * Linear scan comparing identifiers, called once per design-time parameter while merging.
     */
    private boolean isProcessParameterInstancePresent(final List<IS88Parameter> processParameters, final IMESProcessParameterInstance newInstance) {
      for(IS88Parameter oldParam:processParameters) {
         if(((IMESProcessParameterInstance)oldParam).getIdentifier().equals(newInstance.getIdentifier())) {
            return true;
         }
      }
      return false;
   }

   /**
    * Material parameters are appended before privilege parameters; phases call this directly,
    * other levels through transferParametersOfRecipeEntity.
    */
   private void transferNonProcessParametersOfRecipeEntity(final IParameterizableEntity recipeEntity, final RecipeElementType xmlEntity) {
      IBatchParameterConverter paramConverter = ServiceFactory.getService(IBatchParameterConverter.class);

      List<IS88Parameter> matParams = new ArrayList<>(recipeEntity.getMaterialParameters());
      xmlEntity.getParameterList().addAll(paramConverter.convert(matParams));

      List<IS88Parameter> privParams = new ArrayList<>(recipeEntity.getPrivilegeParameters());
      xmlEntity.getParameterList().addAll(paramConverter.convert(privParams));
   }

	/**
	 * Converts the unit procedure fully, with all its operations and phases, and wraps it in its
	 * runtime procedure; the result is a one-element list.
	 */
	@Override
	public Collection<RecipeElementType> convert(final IMESControlRecipe controlRecipe,
			final IMESRtUnitProcedure rtUnitProcedure) {
		final RecipeElementType rt = convert(rtUnitProcedure);
		return convertRtUnitProcedure(rtUnitProcedure, rt);
	}

	/**
	 * Checks that template and runtime operation refer to the same design-time operation, converts
	 * the operation (phases as the lazy flag decides) and wraps it in the optional template, the
	 * unit procedure and the procedure.
	 */
	@Override
	public Collection<RecipeElementType> convert(final IMESControlRecipe controlRecipe,
			final IMESRtOperation rtOperation) {
		IMESRtUnitProcedure rtUnitProcedure = rtOperation.getParent();
		
		IMESOperationRtTemplate operationRtTemplate = rtOperation.getOperationRtTemplate();
		if (operationRtTemplate != null && !operationRtTemplate.getOperation().equals(rtOperation.getOperation())) {
			throw new MESRuntimeException("Operation Runtime Template and Runtime Operation do not point to the same operation!");
		}
		RecipeElementType rt = convert(rtOperation);
		return convertRtOperation(rtUnitProcedure, operationRtTemplate, rt);
	}

	/**
	 * Converts only this phase and puts it into an operation element with that single child,
	 * bypassing the lazy flag and the visibility filter, then builds the same ancestor chain as
	 * for a single operation.
	 */
	@Override
	public Collection<RecipeElementType> convert(final IMESControlRecipe controlRecipe, final IMESRtPhase rtPhase) {
		IMESRtOperation rtOperation = rtPhase.getParent();
		IMESRtUnitProcedure rtUnitProcedure = rtOperation.getParent();
		IMESOperationRtTemplate operationRtTemplate = rtOperation.getOperationRtTemplate();
		if (operationRtTemplate != null && !operationRtTemplate.getOperation().equals(rtOperation.getOperation())) {
			throw new MESRuntimeException("Operation Runtime Template and Runtime Operation do not point to the same operation!");
		}
		final RecipeElementType rt = convert(rtPhase);
		RecipeElementType rt2 = convert(rtOperation, Collections.singletonList(rt));
		return convertRtOperation(rtUnitProcedure, operationRtTemplate, rt2);
	}

	/**
	 * With a template the chain is operation inside template inside unit procedure; without one
	 * the operation goes directly into the unit procedure. Either way the unit procedure is then
	 * wrapped in its procedure.
	 */
	private Collection<RecipeElementType> convertRtOperation(final IMESRtUnitProcedure rtUnitProcedure,
			final IMESOperationRtTemplate operationRtTemplate, final RecipeElementType rtOperation) {
		List<RecipeElementType> rtOperations = Collections.singletonList(rtOperation);
		RecipeElementType rt2;
		if (operationRtTemplate != null) {
			rt2 = convert(operationRtTemplate, rtOperations);
			rt2 = convert(rtUnitProcedure, Collections.singletonList(rt2));
		} else {
			rt2 = convert(rtUnitProcedure, rtOperations);
		}
		return convertRtUnitProcedure(rtUnitProcedure, rt2);
	}

	/**
	 * The immutable singleton lists passed down are fine because the converters only read their
	 * children via addAll; the unit procedure's runtime procedure parent becomes the top element.
	 */
	private Collection<RecipeElementType> convertRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure,
			final RecipeElementType rtUnitProc) {
		List<RecipeElementType> rtUnitProcs = Collections.singletonList(rtUnitProc);
		RecipeElementType rt = convert(rtUnitProcedure.getParent(), rtUnitProcs);
		return Collections.singletonList(rt);
	}
}
