/*
 * Holds one equipment change history record whose old value, new value, signature identifier,
 * signature comment and free-text information are set through setters and read back through
 * getters. The @Column annotation on each getter names the column of table
 * AT_X_S88EqmChangeHistory that the value maps to. The constructor passes the change-type choice
 * list name and the INITIALIZE_ATTRIBUTE choice value to the base class.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.services.commons.ifc.changehistory.AbstractChangeHistoryEntryBean;
import com.talvaria.mes.services.s88equipment.ifc.history.EnumEqmChangeType;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmChangeHistoryEntryBean;

@Table(name = "AT_X_S88EqmChangeHistory")
public class EqmChangeHistoryEntryBean extends AbstractChangeHistoryEntryBean implements IEqmChangeHistoryEntryBean {
    /**
     * All five values are plain strings; each setter stores its argument as given, null included,
     * with no checks.
     */
    private String oldValue;
    private String newValue;
    private String signatureIdentifier;
    private String signatureComment;
    private String information;

    /**
     * Choice value of INITIALIZE_ATTRIBUTE, read once when the class loads and handed to the base
     * together with the choice list name.
     */
    private static final Long INIT_ATTRIBUTE_VALUE =
            EnumEqmChangeType.INITIALIZE_ATTRIBUTE.getChoiceElement().getValue();

    /**
     * A public no-argument constructor lets the bean be created empty and then filled through the
     * setters.
     */
    public EqmChangeHistoryEntryBean() {
        super("S88EqmHistoryChangeType", INIT_ATTRIBUTE_VALUE);
    }

    /**
     * @param oldValue
     */
    public void setOldValue(final String oldValue) {
        this.oldValue = oldValue;
    }

    /**
     * @return old value
     */
    @Override
    @Column(name = "X_oldValue_S")
    public String getOldValue() {
        // Unlike the other getters, this one carries @Override, so getOldValue is declared by the
        // base class or the implemented interface.
        return oldValue;
    }

    /**
     * @param newValue
     */
    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    /**
     * @return new value
     */
    @Column(name = "X_newValue_S")
    public String getNewValue() {
        return newValue;
    }

    /**
     * @param identifier
     */
    public void setSignatureIdentifier(String identifier) {
        signatureIdentifier = identifier;
    }

    /**
     * @return signature identifier
     */
    @Column(name = "X_signatureIdentifier_S")
    public String getSignatureIdentifier() {
        return signatureIdentifier;
    }

    /**
     * @param signatureComment
     */
    public void setSignatureComment(final String signatureComment) {
        this.signatureComment = signatureComment;
    }

    /**
     * @return signature comment
     */
    @Column(name = "X_signatureComment_S")
    public String getSignatureComment() {
        return signatureComment;
    }

    /**
     * @param information
     */
    public void setInformation(final String information) {
        this.information = information;
    }

    /**
     * @return information
     */
    @Column(name = "X_information_S")
    public String getInformation() {
        // The information text maps to its own column, separate from the signature comment.
        return information;
    }
}
