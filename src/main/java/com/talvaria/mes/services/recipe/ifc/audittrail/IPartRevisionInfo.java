/*
 * Revision record for a part. It holds the RS hint and GHS statement links, each as keys, names
 * and objects, and an S88EQM template.
 */
package com.talvaria.mes.services.recipe.ifc.audittrail;

import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;

import java.util.List;

/**
 * EqSoNo revision object for part objects.
 */
public interface IPartRevisionInfo extends IObjectRevisionInfo {

    List<Long> getRSHintKeys();

    List<String> getRSHintNames();

    List<IMESRSHint> getRSHints();

    List<Long> getGHSStatementKeys();

    List<String> getGHSStatementNames();

    List<IMESGHSStatement> getGHSStatements();

    /**
     * The template is given both as a Long key and as a String identifier.
     */
    Long getS88EQMTemplateKey();

    String getS88EQMTemplateIdentifier();

}
