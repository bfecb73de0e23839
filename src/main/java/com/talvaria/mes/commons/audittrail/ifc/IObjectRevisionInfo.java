/*
 * Describes one recorded revision of an object: its core Keyed form and wrapped MES object, its
 * creation, last-modified and audit times, audit transaction id and user, audit and active flags,
 * signatures, transaction details and versioning state.
 */
package com.talvaria.mes.commons.audittrail.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.util.Collection;

/**
 * Contains revision information of the base object.
 *
 */
public interface IObjectRevisionInfo {   
   
   Keyed getCoreObject();
   IMESObject getBaseObject();
   Time getCreationTime();
   /**
    * This is the only setter here; every other member only reads.
    */
   void setCreationTime(final Time creationTime);
   Time getLastModifiedTime();
   Time getAuditTime();
   String getAuditTrxId();
   String getAuditTrxUserName();
   boolean isAudit();
   boolean isActive();
   Collection<IMESSignature> getSignatures();
   TransactionInfo getTransactionInfo();
   TransactionInfo getAuditTransactionInfo();
   State getVersioningState();

   /**
    * Appends a text form to the caller's builder instead of returning a string.
    */
   void dump(StringBuilder sb);
}
