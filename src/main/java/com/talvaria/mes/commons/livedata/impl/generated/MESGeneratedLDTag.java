/*
 * An entity backed by a row of the AT definition X_LDTag. The plain attribute tagName is read and
 * written straight through the row by column name. The owner tag group and the parent tag
 * definition are held in reference field handlers keyed by their columns. Each setter reads the
 * old value, writes the new one and fires a property change. The two overrides at the end keep the
 * handlers in step with the row on refresh and on save.
 */
package com.talvaria.mes.commons.livedata.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedLDTag;

public abstract class MESGeneratedLDTag extends BulkSaveableMESATObject implements IMESGeneratedLDTag {
    public String getATDefinitionName() {
        return "X_LDTag";
    }

    public MESGeneratedLDTag(final long uid) {
        super(uid);
    }

    /**
     * copy constructor
     * 
     * @param other
     */
    public MESGeneratedLDTag(final MESGeneratedLDTag other) {
        super(other);
        // Runs after super(other) and the field initializers, so both handlers already exist and
        // take over the other object's reference state.
        refOwner.initFromCopyConstructor(other.refOwner);
        refParent.initFromCopyConstructor(other.refParent);
    }

    public MESGeneratedLDTag(final ATRow atRow) {
        super(atRow);
    }

    public MESGeneratedLDTag() {
        super();
    }

    /*** reference owner ***/
    public static final String COL_NAME_OWNER = "X_owner";

    private final MESATObjectReferenceFieldHandler<IMESTagGroup> refOwner = MESATObjectReferenceFieldHandler
            .createReferenceFieldHandler(this, IMESTagGroup.class, COL_NAME_OWNER);

    @Override
    public IMESTagGroup getOwner() {
        return refOwner.getReference();
    }

    @Override
    public void setOwner(final IMESTagGroup value) {
        refOwner.setReference(value, pcs, "owner");
    }

    /*** reference parent ***/
    public static final String COL_NAME_PARENT = "X_parent";

    private final MESATObjectReferenceFieldHandler<IMESLDTagDefinition> refParent = MESATObjectReferenceFieldHandler
            .createReferenceFieldHandler(this, IMESLDTagDefinition.class, COL_NAME_PARENT);

    @Override
    public IMESLDTagDefinition getParent() {
        return refParent.getReference();
    }

    @Override
    public void setParent(final IMESLDTagDefinition value) {
        refParent.setReference(value, pcs, "parent");
    }

    /*** attribute tagName ***/
    public static final String COL_NAME_TAGNAME = "X_tagName";

    @Override
    public String getTagName() {
        // The column value is cast to String, so a non-string value in X_tagName throws
        // ClassCastException.
        return (String) dgtATRow.getValue(COL_NAME_TAGNAME);
    }

    @Override
    public void setTagName(final String value) {
        // The old value is read before the row changes so the event carries both values.
        final String oldValue = this.getTagName();
        dgtATRow.setValue(COL_NAME_TAGNAME, value);
        pcs.firePropertyChange("tagName", oldValue, value);
    }

    /**
     * Both handlers resync from the refreshed row before the superclass refresh runs.
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
        // --- reference owner ---
        refOwner.synchronizeAfterATRowRefresh();
        // --- reference parent ---
        refParent.synchronizeAfterATRowRefresh();

        super.synchronizeAfterATRowRefresh();
    }

    @Override
    protected Response prepareATRowForSave() {
        // The superclass prepares the row first; each handler then gets the same Response to
        // report into.
        final Response res = super.prepareATRowForSave();
        refOwner.prepareATRowForSave(res);
        refParent.prepareATRowForSave(res);
        return res;
    }
}
