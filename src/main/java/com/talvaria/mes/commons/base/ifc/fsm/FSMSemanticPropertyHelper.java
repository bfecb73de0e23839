package com.talvaria.mes.commons.base.ifc.fsm;

import static com.talvaria.mes.commons.base.ifc.utility.StringConstants.LINE_BREAK;

import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.util.List;
import java.util.Map;

/**
 * FSM Semantic property Helper.
 */
public class FSMSemanticPropertyHelper {

  public static final String STATE_PROXY_SEMANTIC_PROPERTY_SET = "StateProxySemPropSet";  //$NON-NLS-1$

  /**
   * Only the FROM/WHERE part of the query; the select list comes from the column descriptor passed
   * to the reader. The brace placeholders are filled by DataBaseUtility.resolvePlaceHolders. A row
   * matches only if the object's current state on the given relationship has the named property in
   * its semantic property list.
   */
  private static final String SQL_HAS_SEM_PROPERTY = "from OBJECT_STATE ostate" +
      LINE_BREAK + "inner join FSM_CONFIG_ITEM on ostate.fsm_config_item_key=FSM_CONFIG_ITEM.fsm_config_item_key and FSM_CONFIG_ITEM.fsm_relationship_name='{fsmRelationShip}'" + //$NON-NLS-1$
      LINE_BREAK + "inner join STATE on STATE.state_key=ostate.state_key" + //$NON-NLS-1$
      LINE_BREAK + "inner join SEM_PROP_LIST slist on STATE.sem_prop_list_key=slist.sem_prop_list_key" + //$NON-NLS-1$
      LINE_BREAK + "inner join SEMANTIC_PROPERTY sprop on sprop.sem_prop_key=slist.sem_prop_key and sprop.sem_prop_name='{propertyName}'" + //$NON-NLS-1$
      LINE_BREAK + "where ostate.object_key={objectKey} and ostate.object_type={objectType}"; //$NON-NLS-1$

  /**
   * Same join chain as SQL_HAS_SEM_PROPERTY but with no object filter. It matches every state of
   * every FSM configured under the relationship that carries the named property.
   */
  private static final String SQL_GET_STATE_KEYS = "from STATE" + //$NON-NLS-1$
      LINE_BREAK + "inner join FSM on (FSM.fsm_key=STATE.fsm_key)" + //$NON-NLS-1$
      LINE_BREAK + "inner join FSM_CONFIG_ITEM on (FSM_CONFIG_ITEM.fsm_key=FSM.fsm_key and FSM_CONFIG_ITEM.fsm_relationship_name='{fsmRelationShip}')" + //$NON-NLS-1$
      LINE_BREAK + "inner join SEM_PROP_LIST slist on (STATE.sem_prop_list_key=slist.sem_prop_list_key)" + //$NON-NLS-1$
      LINE_BREAK + "inner join SEMANTIC_PROPERTY sprop on (sprop.sem_prop_key=slist.sem_prop_key and sprop.sem_prop_name='{propertyName}')"; //$NON-NLS-1$

  /**
   * Instantiates a new FSM semantic property helper.
   */
  private FSMSemanticPropertyHelper() {
    super();
  }

  /**
   * Get semantic property from current object state.
   *
   * @param object stateful object
   * @param fsmRelationShip relationship of the state
   * @param propertyName name of the semantic property
   * @return semantic property
   */
  public static SemanticProperty getSemanticProperty(final IStatefulObject object, final String fsmRelationShip, final String propertyName) {
    // Throws MESRuntimeException if the object has no state on the relationship. The result is
    // null if the state lacks the property.
    final State state = FSMStatusHelper.getCurrentStateNotNull(object, fsmRelationShip);
    return state.getSemanticPropertyByName(propertyName);
  }

  /**
   * Get semantic property value from current object state.
   *
   * @param <T> result type
   * @param object stateful object
   * @param fsmRelationShip relationship of the state
   * @param propertyName name of the semantic property
   * @return value of the semantic property
   */
  public static <T> T getSemanticPropertyValue(final IStatefulObject object, final String fsmRelationShip, final String propertyName) {
    final State state = FSMStatusHelper.getCurrentStateNotNull(object, fsmRelationShip);
    return getSemanticPropertyValue(state, propertyName);
  }

  /**
   * Checks if is current state semantic property assigned.
   *
   * @param object stateful object
   * @param fsmRelationShip relationship of the state
   * @param propertyName name of the semantic property
   * @return true, if is current state semantic property assigned
   */
  public static boolean hasCurrentStateSemanticPropertyAssigned(final IStatefulObject object,
      final String fsmRelationShip,
      final String propertyName) {
    final SemanticProperty property = getSemanticProperty(object, fsmRelationShip, propertyName);
    // Only presence counts: a property attached with a false or null value still makes this true.
    return null != property;
  }

  /**
   * Get semantic property value for state.
   *
   * @param <T> the return type of the semantic property
   * @param state state
   * @param propertyName name of the semantic property
   * @return value of the semantic property
   */
  @SuppressWarnings("unchecked")
  public static <T> T getSemanticPropertyValue(final State state, final String propertyName) {
    final SemanticProperty sp = state.getSemanticPropertyByName(propertyName);
    // Unlike getSemanticPropertyOptionalValue, a missing property is an error, and the message
    // names both the state and the property.
    if (sp == null) {
      throw new MESRuntimeException(String.format("State '%s' has no semantic property '%s' attached.", state.getName(), propertyName)); //$NON-NLS-1$
    }
    return (T) state.getValue(sp);
  }

  /**
   * Get semantic property value for state,
   * but returns null if semanticProperty does not exist.
   *
   * @param <T> the return type of the semantic property
   * @param state state
   * @param propertyName name of the semantic property
   * @return value of the semantic property
   */
  @SuppressWarnings("unchecked")
  public static <T> T getSemanticPropertyOptionalValue(final State state, final String propertyName) {
    final SemanticProperty sp = state.getSemanticPropertyByName(propertyName);
    if (sp == null) {
      return null;
    }
    return (T) state.getValue(sp);
  }

  /**
   * Get semantic property value for state with Default from SemanticProperty,
   * but returns null if semanticProperty does not exist.
   *
   * @param <T> the return type of the semantic property
   * @param state state
   * @param propertyName name of the semantic property
   * @return value of the semantic property
   */
  @SuppressWarnings("unchecked")
  public static <T> T getSemanticPropertyValueWithDefault(final State state, final String propertyName) {
    final SemanticProperty sp = state.getSemanticPropertyByName(propertyName);
    // A value stored on the state takes precedence. The property's own value is used only when the
    // state holds null for it.
    Object v = state.getValue(sp);
    if (v == null && sp != null) {
      v = sp.getValue();
    }
    return (T) v;
  }

  /**
   * Returns the value the transition instance holds for the given semantic property, or null if
   * either argument is null.
   */
  @SuppressWarnings("unchecked")
  public static <T> T getSemanticPropertyValue(final TransitionInstance transitionInstance, final SemanticProperty sp) {
    // Null inputs give null rather than an exception, so callers can chain lookups without checks.
    if ((transitionInstance == null) || (sp == null)) {
      return null;
    }
    return (T) transitionInstance.getValue(sp);
  }

  /**
   * get Semantic Property value from an transition.
   *
   * @param transitionInstance transition instance input
   * @param semanticPropertyName name of semantic property
   * @return semantic property value
   */
  public static Object getSemanticPropertyValue(final TransitionInstance transitionInstance, final String semanticPropertyName) {
    // A null transition or name gives null. A name not attached to the transition also ends in
    // null through the overload below.
    if ((transitionInstance == null) || (semanticPropertyName == null)) {
      return null;
    }
    final SemanticProperty sp = transitionInstance.getSemanticPropertyByName(semanticPropertyName);

    return getSemanticPropertyValue(transitionInstance, sp);
  }

  /**
   * Checks the current state of an object for an deletable aspect.
   *
   * @param statefulObject to check
   * @param fsmRelationShip to search in
   * @return true if deletable
   */
  public static boolean isDeletable(final IStatefulObject statefulObject, final String fsmRelationShip) {
    // The runtime class is used, so a subclass is checked against its own property name, not its
    // parent's.
    final Class<? extends IStatefulObject> clazz = statefulObject.getClass();
    final String propertyName = getSemanticPropertyNameForDeleting(clazz);
    return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned(statefulObject, fsmRelationShip, propertyName);
  }

  /**
   * Name of semantic property which indicates that objects of given class may be removed.
   *
   * @param statefulClass class to check
   * @return name of semantic property
   */
  public static String getSemanticPropertyNameForDeleting(final Class<? extends IStatefulObject> statefulClass) {
    // Uses the simple name of the class passed in, e.g. a class named Batch gives
    // "sys.allow.Batch.remove".
    return String.format("sys.allow.%s.remove", statefulClass.getSimpleName()); //$NON-NLS-1$
  }

  /**
   * Answers the same question as the IStatefulObject overload from the database alone, so the
   * object need not be loaded. objectType and key select the OBJECT_STATE row.
   */
  public static boolean hasCurrentStateSemanticPropertyAssigned(final short objectType, final long key, final String fsmRelationShip, final String propertyName) {
    final Map<String, String> params = new ArrayMap<>();
    params.put("objectKey", Long.toString(key)); //$NON-NLS-1$
    params.put("objectType", Short.toString(objectType)); //$NON-NLS-1$
    params.put("fsmRelationShip", fsmRelationShip); //$NON-NLS-1$
    params.put("propertyName", propertyName); //$NON-NLS-1$
    FastLaneReader reader = new FastLaneReader();
    final String query = DataBaseUtility.resolvePlaceHolders(SQL_HAS_SEM_PROPERTY, params);
    List<String[]> r = reader.executeQueryUnformatted(new ColumnDescriptor[] { new ColumnDescriptor("count(*)") }, false, query); //$NON-NLS-1$
    // An empty result counts as false. Otherwise the first cell holds the count as text, e.g. "2"
    // gives true and "0" gives false.
    return r.isEmpty() ? false : Long.parseLong(r.get(0)[0]) > 0;
  }

  /**
   * Returns the keys of all states, across the FSMs configured for the relationship, that have the
   * named semantic property attached.
   */
  public static List<Long> getStateKeys(final String fsmRelationShip, final String propertyName) {
    final Map<String, String> params = new ArrayMap<>();
    params.put("fsmRelationShip", fsmRelationShip); //$NON-NLS-1$
    params.put("propertyName", propertyName); //$NON-NLS-1$
    final String query = DataBaseUtility.resolvePlaceHolders(SQL_GET_STATE_KEYS, params);
    return FastLaneReader.fetchKeysAsList(new ColumnDescriptor("STATE.state_key"), true, query); //$NON-NLS-1$
  }
}
