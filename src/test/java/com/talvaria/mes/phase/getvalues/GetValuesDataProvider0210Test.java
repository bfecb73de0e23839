package com.talvaria.mes.phase.getvalues;

import static org.junit.Assert.assertArrayEquals;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Building the descriptors of another phase leaves this phase's record layout alone: the completion information is
 * still read behind this phase's own bundle columns.
 */
public class GetValuesDataProvider0210Test {

  private Object completedReason;

  /**
   * The mock database has neither AT definitions nor a registration for services, so the "completed" termination
   * reason and the execution service (runtime phase 1 with one string bundle, phase 2 without bundles) are put in
   * place by reflection.
   */
  @Before
  public void connectInMockDatabaseMode() throws Exception {
    System.setProperty(PCContext.MOCK_DATABASE_MODE, "on");
    PCContext.setProgramArguments(new String[] { "localhost", "u:tester", "p:secret" });
    completedReason = field(PhaseTerminationReason.class, "enumDelegate").get(PhaseTerminationReason.COMPLETED);
    field(completedReason.getClass(), "choiceElement").set(completedReason, proxy(IMESChoiceElement.class, "getValue", 10L));
    IMESRtPhase ownPhase = proxy(IMESRtPhase.class, "getDynamicProcessParameterBundlesList",
        Collections.singletonList(proxy(IS88ProcessParameterBundle.class, "getInternalIdentifier", "String Value")));
    IMESRtPhase otherPhase = proxy(IMESRtPhase.class, "getDynamicProcessParameterBundlesList", Collections.emptyList());
    ((Map<String, Object>) field(ServiceFactory.class, "serviceInstanceCache").get(ServiceFactory.getInstance()))
        .put("S88ExecutionService", Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { IS88ExecutionService.class }, (p, method, args) -> (Long) args[0] == 2L ? otherPhase : ownPhase));
  }

  @After
  public void leaveMockDatabaseMode() throws Exception {
    field(completedReason.getClass(), "choiceElement").set(completedReason, null);
    ServiceFactory.getInstance().clearServiceInstanceCache();
    System.clearProperty(PCContext.MOCK_DATABASE_MODE);
  }

  @Test
  public void anotherPhasesDescriptorsKeepTheCompletionInfoColumns() {
    GetValuesDataProvider0210 provider = new GetValuesDataProvider0210(1L);
    provider.getAttributeDescriptors(2L);

    // instance count, template count, the one bundle value, then the 9 completion columns
    String[] stringRecord = { "3", null, "the value", "completed at noon", null, null, null, null, null, null, null, null };
    assertArrayEquals(new Object[] { "3", "the value", "completed at noon" },
        provider.createObjectRecordFromStringRecord(stringRecord));
  }

  private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
    Field field = owner.getDeclaredField(name);
    field.setAccessible(true);
    return field;
  }

  /** Answers the one named method, and null to anything else. */
  private static <T> T proxy(Class<T> type, String methodName, Object answer) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
        (p, method, args) -> methodName.equals(method.getName()) ? answer : null));
  }
}
