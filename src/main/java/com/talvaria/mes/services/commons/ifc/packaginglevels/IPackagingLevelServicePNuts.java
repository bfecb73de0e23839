/*
 * Declares a packaging level service interface whose operations match IPackagingLevelService by
 * name and parameters. The difference is that each method returns a Response instead of a typed
 * value or void. List arguments are raw Lists rather than lists of IPackagingLevelBean.
 */
package com.talvaria.mes.services.commons.ifc.packaginglevels;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.List;

public interface IPackagingLevelServicePNuts
                extends IMESServicePNuts
{
    /**
     * Both lists are expected to hold IPackagingLevelBean entries, as in the typed service, but
     * the raw type does not enforce that.
     */
    Response validateInventoryLevel(List levelsToValidate, List allPackagingLevels);

    Response createPackagingLevel(int packagingLevelNumber, Long packagingLevelContent,
                                  IMESChoiceElement packagingLevel, IMESChoiceElement inventoryLevel, boolean hiddenDuringExecution,
                                  boolean isZeroLevel);

    Response getNumberOfTierOnePackagingLevels();

    Response getNumberOfTierTwoPackagingLevels();

    /**
     * Matches the typed validation that stops at the first error instead of collecting every
     * failing level.
     */
    Response validatePackagingLevelsOfPartStopOnFirstError(Part material);

    Response retrievePackagingLevelsOfPart(Part material);

    Response retrievePackagingLevelsOfTierOneHolder(IPackagingLevelsTierOneHolder packagingLevelsTierOneHolder);

    Response retrievePackagingLevelsOfTierTwoHolder(IPackagingLevelsTierTwoHolder packagingLevelsHolder);

    Response retrievePackagingLevelsOfTierTwoMasterDataHolder(IPackagingLevelsTierTwoMasterDataHolder packagingLevelsTierTwoMasterDataHolder);

    /**
     * In the typed counterpart, the failing levels come back as a list, which is empty when every
     * level passes.
     */
    Response validatePackagingLevels(List packagingLevelsToValidate);

    Response copyPackagingLevelRelatedParametersFromMaterial(IPackagingLevelsHolder bean, Part material);

    Response setDefaultPackagingLevelsOnPart(Part partBean);

    /**
     * IPackagingLevelsTierOneHolder extends IPackagingLevelsTierTwoHolder, so a tier-one argument
     * selects this overload at compile time. A reference typed only as tier-two selects the next
     * one.
     */
    Response setDefaultPackagingLevelsOnTierOneHolder(IPackagingLevelsTierOneHolder logisticUnitBean);

    Response setDefaultPackagingLevelsOnTierOneHolder(IPackagingLevelsTierTwoHolder sublots);

    Response updatePackagingLevelOfTierOneHolder(IPackagingLevelsTierOneHolder packagingLevelsTierOneHolder,
                                                 IPackagingLevelBean packagingLevel);

    Response updatePackagingLevelOfTierTwoHolder(IPackagingLevelsTierTwoHolder packagingLevelsTierTwoHolder,
                                                 IPackagingLevelBean packagingLevel);

    /**
     * The master data holder is the root of the holder hierarchy, so tier-one and tier-two holders
     * are accepted here too.
     */
    Response updatePackagingLevelOfTierTwoMasterDataHolder(IPackagingLevelsTierTwoMasterDataHolder packagingLevelsTierTwoMasterDataHolder,
                                                           IPackagingLevelBean packagingLevel);

}
