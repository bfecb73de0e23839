package com.talvaria.mes.services.s88.ifc.recipe.compact;

import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Compact structure composed of {@link ICompactMFCTuple compact MFC tuples} which is calculated by the MFC Simulator, which is able to
 * determine the {@link ICompactMaterialParameterRef compact material parameters} for "all" MES objects (workflow, S88 structures and S88
 * parameters) and therefore create these MFC tuples out of engine information.
 */
public interface ICompactMFCStructure extends Serializable {

    /**
     * @return list of MFC tuples out of the inner MFC structure
     */
    Collection<ICompactMFCTuple> getMFCTuples();

    /**
     * @param materialParameters of one material flow cycle tuple (probably a charge)
     * @param isTransferTuple if {@code true}, this is a transfer tuple, otherwise a confluence tuple
     * @return the added tuple
     */
    ICompactMFCTuple addMFCTuple(List<IMESMaterialParameter> materialParameters, boolean isTransferTuple);

    /**
     * @param transferSource source material parameter of a transfer tuple
     * @param transferTarget target material parameter of a transfer tuple
     * @return the added tuple
     */
    ICompactMFCTuple addMFCTransferTuple(
        IMESMaterialParameter transferSource,
        IMESMaterialParameter transferTarget);

    /**
     * @param materialParameters for the confluence - the last one is the target of the transfer
     * @return the added tuple
     */
    ICompactMFCTuple addMFCConfluenceTuple(List<IMESMaterialParameter> materialParameters);

    /**
     * @return set of {@link ICompactMaterialParameterRef compact material parameter references} which representing product infeeds -
     *         {@link ParameterType#UNCONTROLLED_MATERIAL_PARAMETER uncontrolled materials} consumed by a process step 'Product Output
     *         Infeed'
     */
    Set<ICompactMaterialParameterRef> getMFCConfluencesMergedWithProductOutput();

    /**
     * @param sourceParameter for the confluence target product output parameter
     */
    void setMFCConfluenceMergedWithProductOutput(IMESMaterialParameter sourceParameter);

    /**
     * @return map of {@link ICompactMaterialParameterRef compact material parameter references} which are referenced by the incoming
     *         and/or outgoing relation -&gt; and the MFC id number
     */
    Map<ICompactMaterialParameterRef, Integer> getMapMFCIdNumbers();

    /**
     * Sets the {@link IMESMaterialParameter#setMFCIdNumber(Integer)}.
     * @param materialParameter the material parameter whose compact reference gets the id number
     * @param idNumber for the MFC tuples
     */
    void addMFCIdNumber(IMESMaterialParameter materialParameter, Integer idNumber);

    /**
     * Instantiates or returns a compact reference for the given MES parameter.
     * @param materialParameter the parameter
     * @return compact reference
     */
    ICompactMaterialParameterRef createMaterialParameterReference(IMESMaterialParameter materialParameter);
}
