package com.talvaria.mes.apps.masterdata.impl.data.eqm.expression.language;

import com.talvaria.mes.clientfw.docking.ifc.expression.language.IExpressionLanguage;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;

/**
 * Interface of expression languages <b>registered in the docking view framework</b>. Extends the {@link IStatusGraphExpressionLanguageBase
 * expressionLanguageBase} by {@link IExpressionLanguage}.
 */
public interface IStatusGraphExpressionLanguage extends IStatusGraphExpressionLanguageBase, IExpressionLanguage {
  //intentionally left empty
}
