/*
 * Reads produced sublot rows through the fast bean reader and sums their initial weights. The
 * four-argument getProducedSublotInfos builds the query from optional conditions on OSO key and
 * initial weight, raw SQL fragments that exclude replaced or logically deleted rows, and ordering
 * by sublot name. The other lookups route into it, and getSumOfQuantitiesOfValidProducedSublots
 * feeds its result to getSumOfQuantitiesOfProducedSublots, which converts each weight to one unit
 * before adding.
 */
package com.talvaria.mes.services.commons.impl.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderOrderConstraint;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoFastBeanModel;
import com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProducedSublotInfoService implements IProducedSublotInfoService {

  private static final Log LOGGER = LogFactory.getLog(ProducedSublotInfoService.class);

  /**
   * Uses separatedFromOrder for both notReplaced and notLogicallyDeleted, so true filters out
   * replaced and logically deleted rows together and false keeps both.
   */
  public List<IProducedSublotInfoFastBeanModel> getProducedSublotInfos(final Long OSOKey, final boolean separatedFromOrder,
      final boolean includeNullInitialWeightSublots) {
    return getProducedSublotInfos(OSOKey, separatedFromOrder, separatedFromOrder, includeNullInitialWeightSublots);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoService#getProducedSublotInfos(java.lang.Long,
   * boolean, boolean, boolean)
   */
  @Override
  public List<IProducedSublotInfoFastBeanModel> getProducedSublotInfos(final Long OSOKey, final boolean notReplaced,
      final boolean notLogicallyDeleted, final boolean includeNullInitialWeightSublots) {
    final IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
    final List fastBeanReaderConditions = new ArrayList<>();
    // A null OSOKey adds no condition, so the query is not narrowed to one OSO.
    if (OSOKey != null) {
      fastBeanReaderConditions.add(fastBeanReader.createCondition(ProducedSublotInfoFastBeanModel.PROPERTY_NAME_OSO_KEY,
          (short) 1, OSOKey));
    }
    // The initial weight condition is built with a null value and is added only when null-weight
    // sublots are to be left out.
    if (!includeNullInitialWeightSublots) {
      fastBeanReaderConditions
          .add(fastBeanReader.createCondition(ProducedSublotInfoFastBeanModel.PROPERTY_NAME_INITIAL_WEIGHT, (short) 3, null));
    }

    String sqlAdditionalAnd = null;
    // When both flags are false sqlAdditionalAnd stays null and no extra SQL is appended; with
    // both true the fragment holds two AND clauses, one per column.
    if (notReplaced || notLogicallyDeleted) {
      final StringBuilder sql = new StringBuilder();
      if (notReplaced) {
        appendIsFalseOrNull(sql, "X_wasReplaced_I");
      }
      if (notLogicallyDeleted) {
        appendIsFalseOrNull(sql, "X_logicallyDeleted_I");
      }
      sqlAdditionalAnd = sql.toString();
    }
    final List<FastBeanReaderOrderConstraint> orderConstraints = new ArrayList<>();
    // Results are ordered by sublot name, which is the order callers such as
    // OrderStepOutputService receive.
    orderConstraints.add(new FastBeanReaderOrderConstraint(ProducedSublotInfoFastBeanModel.PROPERTY_NAME_SUBLOT_NAME));

    final String sql = fastBeanReader.getQueryStatement(ProducedSublotInfoFastBeanModel.class, null, fastBeanReaderConditions,
        sqlAdditionalAnd, orderConstraints);
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("SQL: " + sql);
    }
    return new ArrayList<>(fastBeanReader.fetchData(ProducedSublotInfoFastBeanModel.class, sql));
  }

  public List<IProducedSublotInfoFastBeanModel> getProducedSublotInfos(final Long sublotKey) {
    final IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
    final List fastBeanReaderConditions = new ArrayList<>();
    // Filters on the key property (UDA_Sublot.object_key) without any of the OSO, weight, replaced
    // or deleted filters of the other overload.
    fastBeanReaderConditions.add(fastBeanReader.createCondition("key", (short) 1, sublotKey));
    final String sql = fastBeanReader.getQueryStatement(ProducedSublotInfoFastBeanModel.class, fastBeanReaderConditions, null);
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("SQL: " + sql);
    }
    return new ArrayList<>(fastBeanReader.fetchData(ProducedSublotInfoFastBeanModel.class, sql));
  }

  public MeasuredValue getSumOfQuantitiesOfProducedSublots(final List<IProducedSublotInfoFastBeanModel> producedSublotsOfAnOrder,
      final IUnitOfMeasure uomToUse) {
    // sum stays null until the first weight is added; addWithoutException receives null as the
    // running total on that first call.
    MeasuredValue sum = null;

    for (final IProducedSublotInfoFastBeanModel currentProducedSublotOfAnOrder : producedSublotsOfAnOrder) {
      MeasuredValue initialWeightOfCurrentSublot = currentProducedSublotOfAnOrder.getInitialWeight();
      // Null or zero weights are skipped before their unit is read, so such a sublot never
      // triggers a sublot load or a unit conversion.
      if (MeasuredValueUtilities.isNullOrZero(initialWeightOfCurrentSublot)) {
        // sublots without a quantity do not contribute to the sum
        continue;
      }
      final IUnitOfMeasure uoMOfCurrentSublot = initialWeightOfCurrentSublot.getUnitOfMeasure();

      // Only a differing unit costs a sublot load, because the sublot's part is needed for the
      // conversion; for example, 5 kg plus 500 g summed in kg gives 5.5 kg once the 500 g is
      // converted.
      if (!uoMOfCurrentSublot.equals(uomToUse)) {
        final Sublot curSublot = PCContext.getFunctions().getSublotByKey(currentProducedSublotOfAnOrder.getKey());
        try {
          initialWeightOfCurrentSublot = (MeasuredValue) PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(
              curSublot.getPart(), initialWeightOfCurrentSublot, uomToUse);
        } catch (final MESIncompatibleUoMException e) {
          // A unit that cannot be converted for the part aborts the whole sum instead of skipping
          // that sublot.
          throw new MESRuntimeException("Produced sublots of OSO has incompatible UoM", e);
        }
      }

      sum = MeasuredValueUtilities.addWithoutException(sum, initialWeightOfCurrentSublot, null);
    }

    // An empty list, or one where every weight is null or zero, returns zero in uomToUse rather
    // than null.
    if (sum == null) {
      sum = MeasuredValueUtilities.createZero(uomToUse);
    }
    return sum;
  }

  public MeasuredValue getSumOfQuantitiesOfValidProducedSublots(final Long osoKey, final IUnitOfMeasure uomToUse) {
    final List<IProducedSublotInfoFastBeanModel> producedSublots = getValidProducedSublotInfosWithQuantity(osoKey);
    return getSumOfQuantitiesOfProducedSublots(producedSublots, uomToUse);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoService#getValidProducedSublotInfosWithQuantity(java.
   * lang.Long)
   */
  public List<IProducedSublotInfoFastBeanModel> getValidProducedSublotInfosWithQuantity(final Long osoKey) {
    // Passes separatedFromOrder true and includeNullInitialWeightSublots false, so replaced and
    // logically deleted rows are dropped and the initial weight condition is added.
    return getProducedSublotInfos(osoKey, true, false);
  }

  private void appendIsFalseOrNull(final StringBuilder sqlAdditionalAnd, final String columnName) {
    // Appends "  AND f(column,0) = 0", where f is the database's null-replacement function, so a
    // row passes when the flag column is 0 or null and fails for any other value.
    sqlAdditionalAnd.append("  AND ").append(DataBaseUtility.getNullReplacementFunction());
    sqlAdditionalAnd.append("(").append(columnName).append(",").append("0").append(")");
    sqlAdditionalAnd.append(" = ").append("0");
  }

}
