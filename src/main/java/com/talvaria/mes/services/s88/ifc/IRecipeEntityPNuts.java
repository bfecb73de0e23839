/*
 * Declares Response-returning counterparts of IRecipeEntity methods for description, parent and
 * children, copy, delete, refresh, dump and backlinks to custom building blocks. Each method takes
 * the same arguments as its IRecipeEntity namesake, except populateChildren.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

import java.util.List;

public interface IRecipeEntityPNuts extends IMESATObjectPNuts {

    public Response belongsToControlRecipe();

    public Response belongsToMasterRecipe();

    /**
     * Unlike IRecipeEntity.deepCopy, this declares no DatasweepException; the same holds for
     * getChildren, deepDelete and refreshAll below.
     */
    public Response deepCopy(IRecipeEntity source);

    public Response getParentEntity();

    public Response getS88StructureType();

    public Response getFkSourceEntity();

    public Response dump();

    public Response dump(String title, boolean showKeys, boolean recursive);

    public Response getDescription();

    public Response getChildren();

    public Response deepDelete(boolean deleteThisEntity);

    /**
     * Takes a raw List, so the compiler checks no element type, unlike
     * IRecipeEntity.populateChildren, which takes List<? extends IRecipeEntity>.
     */
    public Response populateChildren(List children);

    public Response refreshAll();

    public Response setBbStatusOfCustomBB(Long bbTemplateStatus);

    public Response setDerivedFromCustom(String derivedFromCustom);

    public Response setDerivedFromTimestamp(Time derivedFromTimestamp);

    public Response setDescription(String description);

    public Response setFkSourceEntity(Long sourceFK);

    public Response setParentEntity(IRecipeEntity parentEntity);

    public Response setRevisionOfCustomBB(String revision);

    public Response setShortDescrOfCustomBB(String description);

}
