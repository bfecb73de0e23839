package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

import java.util.List;

/**
 * Recipe entity placed in a parent/child hierarchy. It carries a description, backlinks to the
 * entity or custom building block it was derived from, and deep copy and deep delete.
 */
public interface IRecipeEntity extends IParameterizableEntity, IMESATObject {

    public String getDescription();

    public void setDescription(String description);

    /**
     * Entity on the next higher level. Children are the entities whose parent ID references this
     * object, so this entity appears in the parent's getChildren.
     */
    public IRecipeEntity getParentEntity();

    /**
     * Changing the parent moves this entity within the hierarchy. Afterwards it counts among the
     * children of the new parent rather than the old one.
     */
    public void setParentEntity(IRecipeEntity parentEntity);

    /**
     * @return List of <code>IRecipeEntity</code>, all entities on the next lower level in this recipe, i.e. entities the parent ID of which references this object.
     */
    public List<? extends IRecipeEntity> getChildren() throws DatasweepException;

    /**
     * Init the list of children, e.g. in deep copy methods or in other contexts
     */
    public void populateChildren(List<? extends IRecipeEntity> children);

    /**
     * Position of this entity within the S88 structure.
     */
    public S88StructureType getS88StructureType();

    /**
     * @return <code>true</code> if this recipe container is part of the associated master recipe object.
     */
    public boolean belongsToMasterRecipe();

    /**
     * @return <code>true</code> if this recipe container is part of the associated control recipe object.
     */
    public boolean belongsToControlRecipe();

    /**
     * To be used in deriving (i.e. copying) a recipe
     */
    void setFkSourceEntity(Long sourceFK);

    // ====================================================================================================================
    // backlinks to custom building blocks
    // ====================================================================================================================

    /**
     * To be used in deriving (i.e. copying) a recipe
     */
    public Long getFkSourceEntity();

    /**
     * To be used in deriving (i.e. copying) a recipe
     */
    public void setDerivedFromCustom(String derivedFromCustom);

    /**
     * To be used in deriving (i.e. copying) a recipe
     */
    public void setRevisionOfCustomBB(String revision);

    /**
     * To be used in deriving (i.e. copying) a recipe
     */
    public void setBbStatusOfCustomBB(Long bbTemplateStatus);

    /**
     * To be used in deriving (i.e. copying) a recipe
     */
    public void setDerivedFromTimestamp(Time derivedFromTimestamp);

    /**
     * To be used in deriving (i.e. copying) a recipe
     */
    public void setShortDescrOfCustomBB(String description);

    /**
     * Deep copy from the given source entity, the counterpart of deepDelete, which also covers
     * children. It declares DatasweepException, unlike a plain setter.
     */
    public IRecipeEntity deepCopy(IRecipeEntity source) throws DatasweepException;

    /**
     * Deletes this recipe entity including its children.
     * 
     * @param deleteThisEntity
     *            whether this entity is deleted too; if false, only its children are deleted
     */
    public void deepDelete(boolean deleteThisEntity) throws DatasweepException;

    /**
     * Wider counterpart of refresh from IParameterizableEntity. It can throw DatasweepException,
     * which refresh does not declare.
     */
    public void refreshAll() throws DatasweepException;

    /**
     * Debug output of this object; see {@link #dump(String, boolean, boolean)}.
     */
    public String dump();

    /**
     * Debug method to print an object.
     * 
     * @param title
     *            heading written above the dump, or <code>null</code> for none
     * @param showKeys
     *            <code>true</code> to include the keys
     * @param recursive
     *            <code>true</code> to include child objects
     * @return the debug string for this BB
     */
    public String dump(String title, boolean showKeys, boolean recursive);
}
