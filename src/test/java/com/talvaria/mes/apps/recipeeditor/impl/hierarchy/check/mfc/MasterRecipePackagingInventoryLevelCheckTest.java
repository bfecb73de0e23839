/*
 * Drives the packaging inventory level check with a change event that removes one recipe element
 * and adds another, each with one OUT material parameter, and checks that the added parameter's
 * packing levels are read. Dynamic proxies implement the structure model, the messages model, the
 * event and the elements: the generic stub answers the named methods with fixed results, and a
 * separate parameter proxy sets a flag when getPackingLevels is called. Only the flag of the added
 * parameter is checked.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import static org.junit.Assert.assertTrue;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MasterRecipePackagingInventoryLevelCheckTest {

  @BeforeClass
  public static void connectInMockDatabaseMode() {
    System.setProperty(PCContext.MOCK_DATABASE_MODE, "on");
    PCContext.setProgramArguments(new String[] { "localhost", "u:tester", "p:secret" });
  }

  @AfterClass
  public static void leaveMockDatabaseMode() {
    System.clearProperty(PCContext.MOCK_DATABASE_MODE);
  }

  /** A stand-in answering the named methods and false/null for all others. */
  private static <T> T stub(Class<T> type, Object... namesAndResults) {
    // Names and results alternate in the varargs, so they are read in pairs; stub(T, "getName",
    // "x") answers getName with "x". The first matching name wins, whatever the call's arguments.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
      for (int i = 0; i < namesAndResults.length; i += 2) {
        if (method.getName().equals(namesAndResults[i])) {
          return namesAndResults[i + 1];
        }
      }
      // equals and hashCode use identity, so proxies work as map keys and set members. A primitive
      // boolean return gets FALSE because a null there would throw when unboxed; any other
      // primitive return, such as int, would still throw.
      switch (method.getName()) {
        case "equals": return proxy == args[0];
        case "hashCode": return System.identityHashCode(proxy);
        case "toString": return type.getSimpleName();
        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
      }
    }));
  }

  /** An OUT parameter of the produced material (both null) that notes when its levels are read. */
  private static IMaterialParameter relevantParameter(AtomicBoolean levelsRead) {
    return (IMaterialParameter) Proxy.newProxyInstance(IMaterialParameter.class.getClassLoader(), new Class<?>[] { IMaterialParameter.class },
        (proxy, method, args) -> {
          switch (method.getName()) {
            case "getSubType": return ParameterType.ParameterSubType.OUT;
            // The flag is set before the empty list is returned, so reading the levels counts even
            // when there is nothing to validate.
            case "getPackingLevels": levelsRead.set(true); return Collections.emptyList();
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
          }
        });
  }

  @Test
  public void addedRelevantParameterIsCheckedWhenARemovedOneHadNoMessages() {
    AtomicBoolean addedChecked = new AtomicBoolean();
    // The removed parameter's own flag is never read; this parameter only gives the removed side
    // one element.
    IRecipeElement removed = stub(IRecipeElement.class, "getParameters", Collections.singletonList(relevantParameter(new AtomicBoolean())));
    IRecipeElement added = stub(IRecipeElement.class, "getParameters", Collections.singletonList(relevantParameter(addedChecked)));
    MasterRecipePackagingInventoryLevelCheck check = new MasterRecipePackagingInventoryLevelCheck();
    // The structure model reports no packing levels, and the messages model has no named answers,
    // so every call it gets returns null or false.
    check.setRecipeStructureModel(stub(IMasterRecipeStructureModel.class, "getPackingLevels", Collections.emptyList()));
    check.setCheckMessagesModel(stub(ICheckMessagesModel.class));

    // The event reports an addition or removal and lists one element on each side, so the check
    // handles the removed side and must still validate the added one.
    check.elementGraphModelChanged(stub(IElementContainerGraphModelChangedEvent.class,
        "containsRecipeElementAdditionOrRemoval", Boolean.TRUE,
        "getRemovedElementsIncludingTheirDescendants", Collections.singletonList(removed),
        "getAddedElementsIncludingTheirDescendants", Collections.singletonList(added)));

    assertTrue("the added relevant parameter was never validated", addedChecked.get());
  }
}
