/*
 * Exposes one part's revision for audit trail inspection by reading from two sources.
 * setObjectRevisionInfo accepts only an IPartRevisionInfo and passes it to the inherited
 * initObjectRevisionInfo. RS hint and GHS statement keys, names and objects, and the S88EQM
 * template identifier, are read from that revision record through the inherited revisionInfo
 * field. All other getters read the inherited core object cast to Part. They use either Part's own
 * accessors or the static MESNamedUDAPart helpers. Subclasses inherit these getters as they are,
 * and the class implements IPartRevisionInfoModel, which declares no members.
 */
package com.talvaria.mes.services.recipe.ifc.audittrail;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Account;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;

import java.util.List;

public abstract class AbstractPartRevisionInfoModel extends ObjectRevisionInfoModel implements IPartRevisionInfoModel {

    /**
     * The instanceof test is false for null as well, so a null argument also ends in an
     * IllegalArgumentException with no message. It is rejected before initObjectRevisionInfo is
     * called.
     */
    public void setObjectRevisionInfo(IObjectRevisionInfo objectRevisionInfo) {
        if (!(objectRevisionInfo instanceof IPartRevisionInfo)) {
            throw new IllegalArgumentException();
        }
        initObjectRevisionInfo(objectRevisionInfo);
    }

    /**
     * Each revision getter goes through this cast of the inherited field. A null field passes the
     * cast as null, and the getter calling it then fails with a NullPointerException.
     */
    private IPartRevisionInfo getRevisionInfo() {
        return (IPartRevisionInfo) this.revisionInfo;
    }

    /**
     * Every account, BOM, quantity and named UDA getter below reads the Part returned here.
     */
    private Part getPart() {
        return (Part) super.getCoreObject();
    }

    /**
     * This getter and the five after it come from the stored revision record, not from the Part
     * object, so they return what that record holds.
     */
    public List<Long> getRSHintKeys() {
        return getRevisionInfo().getRSHintKeys();
    }

    public List<String> getRSHintNames() {
        return getRevisionInfo().getRSHintNames();
    }

    public List<IMESRSHint> getRSHints() {
        return getRevisionInfo().getRSHints();
    }

    public List<Long> getGHSStatementKeys() {
        return getRevisionInfo().getGHSStatementKeys();
    }

    public List<String> getGHSStatementNames() {
        return getRevisionInfo().getGHSStatementNames();
    }

    public List<IMESGHSStatement> getGHSStatements() {
        return getRevisionInfo().getGHSStatements();
    }

    /**
     * Only the template identifier is exposed here, although IPartRevisionInfo also declares the
     * template key.
     */
    public String getS88EQMTemplateIdentifier() {
        return getRevisionInfo().getS88EQMTemplateIdentifier();
    }

    /**
     * These account getters and the plain attributes after them use Part's own accessors without
     * change.
     */
    public Account getBillAccount() {
        return getPart().getBillAccount();
    }

    public Account getBuildAccount() {
        return getPart().getBuildAccount();
    }

    public Account getShipAccount() {
        return getPart().getShipAccount();
    }

    /**
     * The id is passed straight to the Part, and any range check is left to Part.
     */
    public Account getUserAccount(int id) {
        return getPart().getUserAccount(id);
    }

    public String getBomName() {
        return getPart().getBomName();
    }

    public String getBomRevision() {
        return getPart().getBomRevision();
    }

    public int getBomTrackedMode() {
        return getPart().getBomTrackedMode();
    }

    public int getConsumptionDuration() {
        return getPart().getConsumptionDuration();
    }

    public String getConsumptionType() {
        return getPart().getConsumptionType();
    }

    public String getExtendedRevision() {
        return getPart().getExtendedRevision();
    }

    public long getPartKey() {
        return getPart().getPartKey();
    }

    public String getPartNumber() {
        return getPart().getPartNumber();
    }

    public String getPartRevision() {
        return getPart().getPartRevision();
    }

    public String getRevision() {
        return getPart().getRevision();
    }

    public int getQuantity() {
        return getPart().getQuantity();
    }

    public int getShelfLife() {
        return getPart().getShelfLife();
    }

    /**
     * The unit of measure comes back as a String from the Part, while getUnitOfMeasureUDA below
     * returns a UnitOfMeasure object from the named UDA helper.
     */
    public String getUnitOfMeasure() {
        return getPart().getUnitOfMeasure();
    }

    public int getWarrantyPeriod() {
        return getPart().getWarrantyPeriod();
    }

    public List getWorkInstructions() {
        return getPart().getWorkInstructions();
    }

    /**
     * From here on each getter hands the Part to a static MESNamedUDAPart helper and returns its
     * result unchanged.
     */
    public Long getAccountingLevel() {
        return MESNamedUDAPart.getAccountingLevel(getPart());
    }

    public Long getActiveSubstance() {
        return MESNamedUDAPart.getActiveSubstance(getPart());
    }

    public Long getAllowedWeighingMethods() {
        return MESNamedUDAPart.getAllowedWeighingMethods(getPart());
    }

    public String getChemicalDescription() {
        return MESNamedUDAPart.getChemicalDescription(getPart());
    }

    public String getComment() {
        return MESNamedUDAPart.getComment(getPart());
    }

    public MeasuredValue getConvFactor() {
        return MESNamedUDAPart.getConvFactor(getPart());
    }

    public MeasuredValue getConvOffset() {
        return MESNamedUDAPart.getConvOffset(getPart());
    }

    public UnitOfMeasure getConvSourceUoM() {
        return MESNamedUDAPart.getConvSourceUoM(getPart());
    }

    public UnitOfMeasure getConvTargetUoM() {
        return MESNamedUDAPart.getConvTargetUoM(getPart());
    }

    /**
     * The getter name drops the AsValue suffix of the helper it calls, and it returns the choice
     * value as a Long.
     */
    public Long getDefaultWeighingMethod() {
        return MESNamedUDAPart.getDefaultWeighingMethodAsValue(getPart());
    }

    public String getCategory1() {
        return MESNamedUDAPart.getCategory1(getPart());
    }

    public String getCategory2() {
        return MESNamedUDAPart.getCategory2(getPart());
    }

    public String getCategory3() {
        return MESNamedUDAPart.getCategory3(getPart());
    }

    public String getErp01() {
        return MESNamedUDAPart.getErp01(getPart());
    }

    public String getErp02() {
        return MESNamedUDAPart.getErp02(getPart());
    }

    public String getErp03() {
        return MESNamedUDAPart.getErp03(getPart());
    }

    public String getErp04() {
        return MESNamedUDAPart.getErp04(getPart());
    }

    public String getErp05() {
        return MESNamedUDAPart.getErp05(getPart());
    }

    public String getErp06() {
        return MESNamedUDAPart.getErp06(getPart());
    }

    public String getErp07() {
        return MESNamedUDAPart.getErp07(getPart());
    }

    public String getErp08() {
        return MESNamedUDAPart.getErp08(getPart());
    }

    public String getErp09() {
        return MESNamedUDAPart.getErp09(getPart());
    }

    public String getErp10() {
        return MESNamedUDAPart.getErp10(getPart());
    }

    /**
     * The signal word is returned as its Long choice value, and the GHSSignalWordType choice list
     * of the recipe service describes these entries.
     */
    public Long getGHSSignalWordType() {
        return MESNamedUDAPart.getGHSSignalWordTypeAsValue(getPart());
    }

    public String getGHSImageNames() {
        return MESNamedUDAPart.getGHSImageNames(getPart());
    }

    public Long getHazardClass1() {
        return MESNamedUDAPart.getHazardClass1AsValue(getPart());
    }

    public Long getHazardClass2() {
        return MESNamedUDAPart.getHazardClass2AsValue(getPart());
    }

    public Long getHazardClass3() {
        return MESNamedUDAPart.getHazardClass3AsValue(getPart());
    }

    public Long getHazardClass4() {
        return MESNamedUDAPart.getHazardClass4AsValue(getPart());
    }

    public MeasuredValue getLowerToleranceAbsolute() {
        return MESNamedUDAPart.getLowerToleranceAbsolute(getPart());
    }

    public MeasuredValue getLowerToleranceRelative() {
        return MESNamedUDAPart.getLowerToleranceRelative(getPart());
    }

    public Long getMaterialType() {
        return MESNamedUDAPart.getMaterialTypeAsValue(getPart());
    }

    /**
     * The four NFPA getters return Long choice values, while getNfpaSpecialAsMeaning below is the
     * only one that returns a meaning string.
     */
    public Long getNfpaFire() {
        return MESNamedUDAPart.getNfpaFireAsValue(getPart());
    }

    public Long getNfpaHealth() {
        return MESNamedUDAPart.getNfpaHealthAsValue(getPart());
    }

    public Long getNfpaReactivity() {
        return MESNamedUDAPart.getNfpaReactivityAsValue(getPart());
    }

    public Long getNfpaSpecial() {
        return MESNamedUDAPart.getNfpaSpecialAsValue(getPart());
    }

    /**
     * Gets the meaning of the NFPA special choice of the part.
     */
    public String getNfpaSpecialAsMeaning() {
        return MESNamedUDAPart.getNfpaSpecialAsMeaning(getPart());
    }

    public String getPharmaCentralNumber() {
        return MESNamedUDAPart.getPharmaCentralNumber(getPart());
    }

    public MeasuredValue getPlannedPotency() {
        return MESNamedUDAPart.getPlannedPotency(getPart());
    }

    public Long getSamplingRequired() {
        return MESNamedUDAPart.getSamplingRequired(getPart());
    }

    public String getShortDescription() {
        return MESNamedUDAPart.getShortDescription(getPart());
    }

    public Long getType() {
        return MESNamedUDAPart.getType(getPart());
    }

    /**
     * The UDA suffix keeps this getter apart from getUnitOfMeasure, which reads the Part's own
     * String field.
     */
    public UnitOfMeasure getUnitOfMeasureUDA() {
        return MESNamedUDAPart.getUnitOfMeasure(getPart());
    }

    public MeasuredValue getUpperToleranceAbsolute() {
        return MESNamedUDAPart.getUpperToleranceAbsolute(getPart());
    }

    public MeasuredValue getUpperToleranceRelative() {
        return MESNamedUDAPart.getUpperToleranceRelative(getPart());
    }

    public Long getWeighingType() {
        return MESNamedUDAPart.getWeighingTypeAsValue(getPart());
    }

    /**
     * Packaging levels run from 0 to 5, but content getters exist only for levels 1 to 5.
     */
    public Long getPackagingLevel0() {
        return MESNamedUDAPart.getPackagingLevel0AsValue(getPart());
    }

    public Long getPackagingLevel1() {
        return MESNamedUDAPart.getPackagingLevel1AsValue(getPart());
    }

    public Long getPackagingLevel2() {
        return MESNamedUDAPart.getPackagingLevel2AsValue(getPart());
    }

    public Long getPackagingLevel3() {
        return MESNamedUDAPart.getPackagingLevel3AsValue(getPart());
    }

    public Long getPackagingLevel4() {
        return MESNamedUDAPart.getPackagingLevel4AsValue(getPart());
    }

    public Long getPackagingLevel5() {
        return MESNamedUDAPart.getPackagingLevel5AsValue(getPart());
    }

    public Long getPackagingLevelContent1() {
        return MESNamedUDAPart.getPackagingLevelContent1(getPart());
    }

    public Long getPackagingLevelContent2() {
        return MESNamedUDAPart.getPackagingLevelContent2(getPart());
    }

    public Long getPackagingLevelContent3() {
        return MESNamedUDAPart.getPackagingLevelContent3(getPart());
    }

    public Long getPackagingLevelContent4() {
        return MESNamedUDAPart.getPackagingLevelContent4(getPart());
    }

    public Long getPackagingLevelContent5() {
        return MESNamedUDAPart.getPackagingLevelContent5(getPart());
    }

    public AccessPrivilege getAccPrivConfidentialObject() {
        return MESNamedUDAPart.getAccPrivConfidentialObject(getPart());
    }

    public Long getDefaultSublotQualityStatus() {
        return MESNamedUDAPart.getDefaultSublotQualityStatusAsValue(getPart());
    }

    /**
     * The Wh prefix of the helpers appears in no getter name, so getSamplingType reads the
     * helper's sampling type value.
     */
    public Long getSamplingType() {
        return MESNamedUDAPart.getWhSamplingTypeAsValue(getPart());
    }

    /**
     * This is the one Wh getter that returns a String instead of a Long value.
     */
    public String getDefaultBatchStatus() {
        return MESNamedUDAPart.getWhDefaultBatchStatus(getPart());
    }

    public Long getApplyForPicking() {
        return MESNamedUDAPart.getWhApplyForPicking(getPart());
    }
}
