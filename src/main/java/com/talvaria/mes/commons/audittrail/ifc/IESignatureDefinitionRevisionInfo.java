/*
 * Exposes a signature definition revision's description, reason and comment-required flag.
 */
package com.talvaria.mes.commons.audittrail.ifc;

public interface IESignatureDefinitionRevisionInfo {
   String getDescription();
   boolean isCommentRequired();
   String getReason();
}
