/*
 * Checks that rebuilding the equipment table from stored runtime phase data gives a first row that
 * holds the equipment the service loads for the stored identifier. The mock mode has no choice
 * lists and no service registration, so the setup writes three choice lists into the private
 * choice list cache, and the test puts a stubbed equipment service into the service factory's
 * private cache; the teardown clears both caches. Dynamic proxies answer the named methods and
 * give false or null otherwise, and a reflective field helper reads private state, including the
 * restored row's equipment.
 */
package com.talvaria.mes.phase.eqidentification;

import static org.junit.Assert.assertSame;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.SerializationUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reopening the phase restores the identified row from the stored phase data: the row holds the equipment the stored
 * identifier is reloaded to.
 */
public class RtPhaseModelEqIdent0210Test {

  @BeforeClass
  public static void connectInMockDatabaseMode() throws Exception {
    System.setProperty(PCContext.MOCK_DATABASE_MODE, "on");
    PCContext.setProgramArguments(new String[] { "localhost", "u:tester", "p:secret" });
    // The services' interfaces resolve choice elements when they initialize; mock mode has no choice lists.
    useChoiceList("EqmExpiryChangeErrorBehavior", "Allowed", "NotAllowed");
    useChoiceList("EquipmentQueryPropertyKind", "Undefined", "EquipmentPropertyType", "StatusGraph");
    useChoiceList("SortingOrder", "NoSorting", "Ascending", "Descending");
  }

  @AfterClass
  public static void leaveMockDatabaseMode() {
    // Both caches are cleared so that the stubbed service and the choice lists do not carry over
    // into later test classes in the same JVM.
    ServiceFactory.getInstance().clearServiceInstanceCache();
    MESChoiceListHelper.clearCache();
    System.clearProperty(PCContext.MOCK_DATABASE_MODE);
  }

  /** A stand-in answering the named methods and false/null for all others. */
  private static <T> T stub(Class<T> type, Object... namesAndResults) {
    // Names and results alternate; the first pair whose name matches wins, whatever the call's
    // arguments.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
      for (int i = 0; i < namesAndResults.length; i += 2) {
        if (method.getName().equals(namesAndResults[i])) {
          return namesAndResults[i + 1];
        }
      }
      switch (method.getName()) {
        case "equals": return proxy == args[0];
        case "hashCode": return System.identityHashCode(proxy);
        case "toString": return type.getSimpleName();
        // A primitive boolean gets FALSE because a null would throw when unboxed; other primitive
        // returns would still throw.
        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
      }
    }));
  }

  private static Object field(Class<?> type, Object owner, String name) throws Exception {
    // getDeclaredField finds only fields declared on the given class, not inherited ones, so the
    // declaring class must be passed; a null owner reads a static field.
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  @SuppressWarnings("unchecked")
  private static void useChoiceList(String name, String... meanings) throws Exception {
    Class<?> cacheType = Class.forName("com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListCache");
    // INSTANCE is static, so it is read with a null owner.
    Object cache = field(cacheType, null, "INSTANCE");
    // The list proxy is also the key for its elements in the second map, and its identity-based
    // hashCode means only this same object finds them.
    IMESChoiceList list = stub(IMESChoiceList.class, "getName", name);
    List<IMESChoiceElement> elements = new ArrayList<>();
    for (String meaning : meanings) {
      // Each element's value is its position: for SortingOrder, NoSorting gets 0, Ascending 1 and
      // Descending 2.
      elements.add(stub(IMESChoiceElement.class, "getMeaning", meaning, "getValue", Long.valueOf(elements.size())));
    }
    ((Map<String, Object>) field(cacheType, cache, "choiceListCacheByName")).put(name, list);
    ((Map<Object, Object>) field(cacheType, cache, "choiceElementCache")).put(list, elements);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void theRestoredRowHoldsTheReloadedEquipment() throws Exception {
    // The equipment answers getIdentifier with the EQ-1 that is stored below, and the service stub
    // returns it for any identifier it is asked to load.
    IMESS88Equipment equipment = stub(IMESS88Equipment.class, "getIdentifier", "EQ-1");
    // ServiceFactory offers no way to register a service; its cache is keyed by the default name.
    ((Map<String, Object>) field(ServiceFactory.class, ServiceFactory.getInstance(), "serviceInstanceCache"))
        .put("S88EquipmentService", stub(IS88EquipmentService.class, "loadEquipmentByIdentifier", equipment));
    // The phase data gets the stored identifier and an empty serialized list of property value
    // states, so the rebuild has one identifier to reload and no states.
    MESRtPhaseDataEqIdent0210 data = new MESRtPhaseDataEqIdent0210(new ATRow());
    data.setEqId("EQ-1");
    data.setEqIdentPropValsStates(SerializationUtils.serialize(new ArrayList<String[]>()));
    // The phase data returned is the one filled above, and the phase reports no equipment
    // requirement parameters.
    IMESRtPhase rtPhase = stub(IMESRtPhase.class, "getRtPhaseData", data,
        "getPhase", stub(IMESPhase.class, "getEquipmentReqParameters", Collections.emptyList()));
    RtPhaseModelEqIdent0210 model = new RtPhaseModelEqIdent0210(new RtPhaseExecutorEqIdent0210(stub(IPhaseCompleter.class), rtPhase));

    // The restored row is the first row of the first list returned; an empty list there would
    // throw IndexOutOfBoundsException.
    RtPhaseTableRowModelEqIdent0210 restored = model.createEquipmentTableListAndChildTableList().getFirst().get(0);

    // The row's identifier text needs message packs mock mode does not have, so its equipment is read directly.
    assertSame("the restored row does not hold the reloaded equipment", equipment,
        field(RtPhaseTableRowModelEqIdent0210.class, restored, "eq"));
  }
}
