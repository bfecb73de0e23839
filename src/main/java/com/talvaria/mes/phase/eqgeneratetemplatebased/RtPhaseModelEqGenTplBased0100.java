package com.talvaria.mes.phase.eqgeneratetemplatebased;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.parameter.booltrue.MESParamBooleanTrue0100;
import com.talvaria.mes.commons.parameter.longvalue.MESParamLong0100;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.commons.parameter.string.MESParamString0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.parameter.eqmtplstatuscheckdef.MESParamEqTplStChckDef0100;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RtPhaseModelEqGenTplBased0100
    extends AbstractPhaseModel0200<MESRtPhaseDataEqGenTplBased0100, MESRtPhaseOutputEqGenTplBased0100>
{
    /**
     * Both fields are filled through the setters and only read when phase data and output are
     * written.
     */
    private IS88TemplateEntity templateEntity;
    private List<IMESS88Equipment> generatedEntities;

    private static final String PARAMETERNAME_TEMPLATE_ENTITY = "Template entity";
    private static final String PARAMETERNAME_NUMBER_OF_ENTITIES = "Number of entities";
    private static final String PARAMETERNAME_INHERIT_STATUS_FROM_TEMPLATE =
                                                                           "Inherit status from template";
    private static final String PARAMETER_TEMPLATE_EQUIPMENT_STATUS_CHECK =
                                                                          "Template entity status check";

    protected RtPhaseModelEqGenTplBased0100(final AbstractPhaseExecutor0200 theExecutor)
    {
        super(theExecutor);
    }

    /**
     * <p>
     * The following parameters must exist:
     * </p>
     * <ul>
     * <li>MESParamPlainInstr0100 with label: Instruction</li>
     * </ul>
     * 
     * @return
     */
    public MESParamPlainInstr0100 getParameterInstruction()
    {
        return executor.getProcessParameterData(MESParamPlainInstr0100.class, "Instruction");
    }

    /**
     * <p>
     * The following parameters must exist:
     * </p>
     * <ul>
     * <li>MESParamString0100 with label: Template entity</li>
     * </ul>
     * 
     * @return
     */
    public String getTemplateEntityIdentifier()
    {
        final MESParamString0100 colParam = getParamTemplateEntity();
        return colParam.getValue();
    }

    /**
     * <p>
     * The following parameters must exist:
     * </p>
     * <ul>
     * <li>MESParamString0100 with label: Template entity</li>
     * </ul>
     * 
     * @return
     */
    public MESParamString0100 getParamTemplateEntity()
    {
        final MESParamString0100 colParam = executor.getProcessParameterData(MESParamString0100.class, PARAMETERNAME_TEMPLATE_ENTITY);
        return colParam;
    }

    /**
     * <p>
     * The following parameters must exist:
     * </p>
     * <ul>
     * <li>MESParamLong0100 with label: Number of entities</li>
     * </ul>
     * 
     * @return
     */
    public Long getNumberOfGeneratedEntities()
    {
        final MESParamLong0100 colParam = getParamNumberOfEntities();
        // May be null when the parameter holds no value; the view shows an empty field in that
        // case.
        return colParam.getValue();
    }

    /**
     * <p>
     * The following parameters must exist:
     * </p>
     * <ul>
     * <li>MESParamLong0100 with label: Number of entities</li>
     * </ul>
     * 
     * @return
     */
    public MESParamLong0100 getParamNumberOfEntities()
    {
        final MESParamLong0100 colParam = executor.getProcessParameterData(MESParamLong0100.class, PARAMETERNAME_NUMBER_OF_ENTITIES);
        return colParam;
    }

    /**
     * Returns the template entity
     * 
     * @return
     */
    public IS88TemplateEntity getTemplateEntity()
    {
        return templateEntity;
    }

    public void setTemplateEntity(final IS88TemplateEntity theTemplateEntity)
    {
        templateEntity = theTemplateEntity;
    }

    public void setGeneratedEntities(final List<IMESS88Equipment> theGeneratedEntities)
    {
        generatedEntities = theGeneratedEntities;
    }

    public Boolean getParamForceStatusOfGeneratedEntities()
    {
        // Returns the enabled flag of the boolean parameter labelled "Inherit status from
        // template".
        return executor.getProcessParameterData(MESParamBooleanTrue0100.class, PARAMETERNAME_INHERIT_STATUS_FROM_TEMPLATE).getEnabled();
    }

    public MESParamEqTplStChckDef0100 getTemplateEquipmentStatusCheckDefinition()
    {
        return executor.getProcessParameterData(MESParamEqTplStChckDef0100.class, PARAMETER_TEMPLATE_EQUIPMENT_STATUS_CHECK);
    }

    public boolean isExceptionSigned(final String checkKey)
    {
        return executor.isExceptionSigned(checkKey);
    }

    /**
     * {@inheritDoc}
     */
    public void setPhaseData()
    {
        // Rows already stored are saved again as they are, so a repeated call never adds a second
        // set. New rows are built only when none exist yet. DatasweepException is logged and
        // rethrown unchecked, so the caller gets no checked exception.
        final List<MESRtPhaseDataEqGenTplBased0100> rtPhaseDataList =
            hasRtPhaseData() ? getAllRtPhaseData() : initializePhaseData();

        try
        {
            BulkDatabaseOperationSupportForMESATObject.saveOptimized(rtPhaseDataList);
        }
        catch (final DatasweepException e)
        {
            LOGGER.error(e.getMessage(), e);
            throw new MESRuntimeException(e);
        }
    }

    /**
     * <p>
     * The data that must be collected is:
     * </p>
     * <ul>
     * <li>Template entity</li>
     * <li>Number of generated entities</li>
     * <li>The entity that was generated</li>
     * </ul>
     * 
     * @return
     */
    protected List<MESRtPhaseDataEqGenTplBased0100> initializePhaseData()
    {
        // With no generated entities, an empty list is returned and the bulk save has nothing to
        // store.
        if (CollectionUtility.isEmpty(generatedEntities))
        {
            return Collections.emptyList();
        }

        final List<MESRtPhaseDataEqGenTplBased0100> rtPhaseDataList = new ArrayList<>();
        for (final IMESS88Equipment eqEntity : generatedEntities)
        {
            // Produces one row per generated entity. Template identifier and total count are
            // repeated in every row. For example, 3 entities give 3 rows, each with count 3 and
            // its own generated identifier.
            final MESRtPhaseDataEqGenTplBased0100 rtSpecific =
                (MESRtPhaseDataEqGenTplBased0100)getRtPhase().addRtPhaseData();
            // setTemplateEntity must have been called before this runs whenever generated entities
            // are present.
            rtSpecific.setTplEntityIdentifier(templateEntity.getIdentifier());
            // The count is the actual list size, not the "Number of entities" parameter.
            rtSpecific.setNumberOfGenEntities(Long.valueOf(generatedEntities.size()));
            rtSpecific.setGenEntityIdentifier(eqEntity.getIdentifier());
            rtPhaseDataList.add(rtSpecific);
        }
        return rtPhaseDataList;
    }

    /**
     * <p>
     * The following output must be modified:
     * </p>
     * <ul>
     * <li><b>Generated entities</b> Set the number of generated entities when successful</li>
     * <li><b>Equipment entity</b> Set the first of the newly generated entities when successful</li>
     * <li><b>Equipment identifier</b> The same as the equipment entity</li>
     * </ul>
     */
    public void setPhaseOutput()
    {
        final MESRtPhaseOutputEqGenTplBased0100 rtPhaseOutput = getRtPhaseOutput();
        // With nothing generated, only the count is written, as 0. The equipment object and
        // identifier outputs are left untouched.
        if (CollectionUtility.isEmpty(generatedEntities))
        {
            rtPhaseOutput.setGeneratedEntities(0l);
            return;
        }

        // "First" means list order as passed to setGeneratedEntities. Object and identifier
        // outputs always refer to this same entity.
        final IMESS88Equipment oneEqEntity = generatedEntities.get(0);
        rtPhaseOutput.setEqObject(oneEqEntity);
        rtPhaseOutput.setEqIdentifier(oneEqEntity.getIdentifier());
        rtPhaseOutput.setGeneratedEntities(Long.valueOf(generatedEntities.size()));
    }
}
