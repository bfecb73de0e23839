/*
 * Fetches user-defined attribute (UDA) definitions for bean classes from the server, caches them,
 * and copies or sets UDA values on objects. The singleton INSTANCE gets its ServerImpl from
 * PCContext on first server access and keeps it. getUDADefintionDescriptor is the only method that
 * reads definitions from the server, and it fills a static per-class cache that all callers share.
 * getUDADefintion, getUDAItemDescriptors, getOneUDADescriptor and hasUDA(Class, String) are built
 * on it. The static copy helpers walk ExtendedBeanInfo property descriptors, pick the UDA ones and
 * move each value by UDA name with getUDA and setUDA.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.compatibility.client.UDADefinition;
import com.datasweep.compatibility.client.UDADefinitionItem;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.plantops.common.dataobjects.DUDADefinition;
import com.datasweep.plantops.common.dataobjects.DUDADefinitionItem;
import com.datasweep.plantops.common.dataobjects.DUDAInstance;
import com.datasweep.plantops.common.exceptions.DatasweepProxyException;
import com.datasweep.plantops.common.exceptions.DatasweepServerException;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.datadictionary.UdaPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.beans.PropertyDescriptor;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UDAUtility {

	private static final Log LOGGER = LogFactory.getLog(UDAUtility.class);

	public static final String UDA_PREFIX = "UDA";

	public static final String UDA_PREFIX_WITH_SEPARATOR = UDA_PREFIX + '_';

	public static final String UDA_PROPERTY_PREFIX_WITH_SEPARATOR = "nameduda_";

	/**
	 * Filled lazily by getServerImpl on first use and then kept for the life of the singleton.
	 */
	private ServerImpl serverImpl = null;

	/**
	 * Shared by every caller across threads; it holds only successful lookups, so classes without
	 * a UDA class and failed server calls are looked up again on the next call.
	 */
	private static final Map<Class, DUDADefinition> UDA_DEFINITION_DESCRIPTOR_CACHE = Collections.synchronizedMap(new HashMap<Class, DUDADefinition>());

	public static final UDAUtility INSTANCE = new UDAUtility();

	/**
	 * singleton, use {@link #INSTANCE}
	 */
	private UDAUtility() {
	}

	private ServerImpl getServerImpl() {
		if (serverImpl == null) {
			serverImpl = PCContext.getServerImpl();
		}
		return serverImpl;
	}

	/**
	 * Converts the class to its object-type code and asks the UDA manager on every call; nothing
	 * is cached here.
	 */
	public DUDAInstance getUDAInstance(Class beanClass) {
		short objType = ClassUtility.toObjectType(beanClass);
		return getServerImpl().getUDAManager()
				.getUserDefinedAttributes(objType);
	}

	/**
	 * REMARKS this method is accessing server!
	 */
	public DUDADefinition getUDADefintionDescriptor(Class beanClass) {

		DUDADefinition result;

		// A cache hit returns without any server access.
		if (UDA_DEFINITION_DESCRIPTOR_CACHE.containsKey(beanClass)) {
			result = UDA_DEFINITION_DESCRIPTOR_CACHE.get(beanClass);
		} else {
			// Classes that ExtendedBeanInfo reports as having no UDA class get null and never
			// reach the server.
			if (null == ExtendedBeanInfo.getUdaClass(beanClass)) {
				result = null;
			} else {
				try {
					short classId = ClassUtility.toObjectType(beanClass);

					short[] objTypes = new short[] { classId };
					DUDADefinition[] udaDefinitions = getServerImpl()
							.getProxyFactory().getObjectRetrievalProxy()
							.getUDADefinitions(objTypes, null);
					// Only one object type was requested, so the first entry is the definition for
					// beanClass.
					result = udaDefinitions[0];

					UDA_DEFINITION_DESCRIPTOR_CACHE.put(beanClass, result);
				} catch (DatasweepProxyException ex) {
					// Proxy and server failures are logged and turned into a null result instead
					// of being thrown.
					LOGGER.error("getUdaDescriptor", ex);
					result = null;
				} catch (DatasweepServerException ex) {
					LOGGER.error("getUdaDescriptor", ex);
					result = null;
				}
			}
		}
		return result;
	}

	/**
	 * REMARKS this method is accessing server!
	 */
	public UDADefinition getUDADefintion(Class beanClass) {

		// Goes through the cache, so the server is hit only on the first call for each class.
		DUDADefinition def = getUDADefintionDescriptor(beanClass);

		if (def == null) {
			return null;
		}

		return ManagerSupport.createUDADefinition(def, getServerImpl());
	}

	/**
	 * REMARKS this method is accessing server!
	 */
	public synchronized DUDADefinitionItem[] getUDAItemDescriptors(
			Class beanClass) {

		DUDADefinition def = getUDADefintionDescriptor(beanClass);
		DUDADefinitionItem[] result;
		if (null != def) {
			result = def.getItems();
		} else {
			// An empty array instead of null lets getOneUDADescriptor and hasUDA(Class, String)
			// loop without null checks.
			result = new DUDADefinitionItem[0];
		}

		return result;
	}

	public DUDADefinitionItem getOneUDADescriptor(Class beanClass,
			String udaItemName) {
		DUDADefinitionItem result = null;

		DUDADefinitionItem[] udaItems = getUDAItemDescriptors(beanClass);
		// Linear scan with a case-sensitive equals; it returns the first match, or null if no item
		// has that name.
		for (int i = 0; i < udaItems.length; i++) {
			DUDADefinitionItem item = udaItems[i];
			if (item.getName().equals(udaItemName)) {
				result = item;
				break;
			}
		}
		return result;

	}

	public boolean hasUDA(Class beanClass, String udaItemName) {
		return hasUDA(getUDAItemDescriptors(beanClass), udaItemName);
	}

	/**
	 * Same name check as the List overload, for descriptor arrays such as those from
	 * getUDAItemDescriptors.
	 */
	public boolean hasUDA(DUDADefinitionItem[] udaDefs, String udaItemName) {
		for (DUDADefinitionItem item : udaDefs) {
			if (item.getName().equals(udaItemName)) {
				return true;
			}
		}
		return false;

	}

	public boolean hasUDA(List<UDADefinitionItem> udaDefs, String udaItemName) {
		for (UDADefinitionItem item : udaDefs) {
			if (item.getName().equals(udaItemName)) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Get the class of the UDA. In case the UDA's type (datatype) is set to
	 * Object, this means that the UDA contains an object beside the primitive
	 * datatype.
	 */
	public static Class getUDAClass(DUDADefinitionItem udaDescr) {

		short aTypeId = udaDescr.getType();

		Class theClass;
		// For this type id the class comes from the item's object type through ClassUtility; every
		// other id is mapped through MesClassUtility together with the item's description.
		if (8 == aTypeId) {
			short type = udaDescr.getObjectType();
			theClass = ClassUtility.toClass(type);
		} else {
			theClass = MesClassUtility.datatypeToClass(aTypeId,
					udaDescr.getDescription());
		}

		return theClass;
	}

	/**
	 *
	 * @param keyedCopy
	 *            UDAs that do not exist on the copied objects but are declared
	 *            will cause an exception.
	 */
	public static <UdaSupportingClass extends INamedUDA> void copyUDAs(
			UdaSupportingClass keyedOriginal, UdaSupportingClass keyedCopy)
			throws DatasweepException {
		// An empty exclusion list, so every UDA property of the bean is copied.
		copyUDAs(keyedOriginal, keyedCopy, Collections.EMPTY_LIST);
	}

	/**
	 *
	 * Copies all UDAs from the original to the copy. Skips over excluded
	 * properties. Checks if the types are identical.
	 *
	 * @param keyedCopy
	 *            UDAs that do not exist on the copied objects but are declared
	 *            will cause an exception.
	 *
	 */
	public static <UdaSupportingClass extends INamedUDA> void copyUDAs(
			UdaSupportingClass keyedOriginal, UdaSupportingClass keyedCopy,
			List<String> excludeList) throws DatasweepException {
		Class<? extends INamedUDA> originalClass = keyedOriginal.getClass();
		Class<? extends INamedUDA> copyClass = keyedCopy.getClass();

		// The classes must match exactly, including subclasses; a mismatch throws before any UDA
		// is written.
		if (!originalClass.equals(copyClass)) {
			throw new MESRuntimeException(
					"Wrong class of copied object '" + keyedCopy + "' is: "
							+ copyClass.getSimpleName() + ". Expected: "
							+ originalClass.getSimpleName());
		}

		ExtendedBeanInfo beanInfo = ExtendedBeanUtility
				.getExtendedBeanInfo(originalClass);

		ExtendedPropertyDescriptor[] extendedPropertyDescriptors = beanInfo
				.getExtendedPropertyDescriptors();

		for (PropertyDescriptor descriptor : extendedPropertyDescriptors) {

			// Exclusions are matched against the property name, while the value is read and
			// written under getUdaName, which the exclusion list does not consult.
			if (descriptor instanceof UdaPropertyDescriptor
					&& !excludeList.contains(descriptor.getName())) {
				String udaName = ((UdaPropertyDescriptor) descriptor)
						.getUdaName();

				// A DatasweepException from either call propagates, and UDAs already set on the
				// copy stay set.
				keyedCopy.setUDA(keyedOriginal.getUDA(udaName), udaName);
			}
		}
	}

	/**
	 * Copies the UDAs from the original to the copy.
	 *
	 * @param excludeList
	 *            Property names of UDAs that will be skipped.
	 */
	public static void copyUDAsWithSameName(INamedUDA keyedOriginal,
			INamedUDA keyedCopy, List<String> excludeList)
			throws DatasweepException {
		// Unlike copyUDAs, the two objects may be of different classes; a UDA is copied only when
		// the copy's bean info has a UDA property with the same property name.
		Class<? extends INamedUDA> originalClass = keyedOriginal.getClass();
		Class<? extends INamedUDA> copyClass = keyedCopy.getClass();

		ExtendedBeanInfo originalBeanInfo = ExtendedBeanUtility
				.getExtendedBeanInfo(originalClass);
		ExtendedBeanInfo copyBeanInfo = ExtendedBeanUtility
				.getExtendedBeanInfo(copyClass);

		ExtendedPropertyDescriptor[] extendedPropertyDescriptors = originalBeanInfo
				.getExtendedPropertyDescriptors();

		for (PropertyDescriptor descriptor : extendedPropertyDescriptors) {

			if (descriptor instanceof UdaPropertyDescriptor) {
				String propertyName = descriptor.getName();

				if (!excludeList.contains(propertyName)) {
					// A property that is missing on the copy or is not a UDA there is skipped
					// without error.
					if (copyBeanInfo.getExtendedPropertyDescriptor(
							propertyName) instanceof UdaPropertyDescriptor) {
						// The original's UDA name is used for both the read and the write.
						String udaName = ((UdaPropertyDescriptor) descriptor)
								.getUdaName();

						keyedCopy.setUDA(keyedOriginal.getUDA(udaName),
								udaName);
					}
				}
			}
		}
	}

	public static void setUDAsOnObject(INamedUDA object,
			Map<String, Object> theUDAs) {
		for (Map.Entry<String, Object> uda : theUDAs.entrySet()) {
			String udaName = uda.getKey();
			try {
				// The first failure stops the loop and is rethrown unchecked; entries already set
				// are not undone.
				object.setUDA(uda.getValue(), udaName);
			} catch (DatasweepException e) {
				throw new MESRuntimeException(
						"Error when setting UDA: " + udaName, e);
			}
		}
	}

	/**
	 * Registers the class mapping from a UDA supporting view model to its
	 * underlying PC object class.
	 *
	 * @param viewModelWrapperInterfaceOrImplClass
	 *            the class of the view model that supports UDA
	 * @param underlyingPCObject
	 *			  the class of the matching underlying PC object
	 */
	public static void registerMappingForViewModelWithUDASupport(
			Class<? extends INamedUDA> viewModelWrapperInterfaceOrImplClass,
			Class<? extends INamedUDA> underlyingPCObject) {
		// An interface is first resolved to its implementation class, so the mapping is always
		// keyed by a concrete class.
		Class implementationClass = getImplementationClass(
				viewModelWrapperInterfaceOrImplClass);

		// Reads ClassUtility's mapClass table by reflection, and the entry is added to that table
		// directly.
		Hashtable ht = (Hashtable) ReflectionUtility
				.getFieldValue(new ClassUtility(), "mapClass");

		Short objectType = ClassUtility.toObjectType(underlyingPCObject);

		Object prev = ht.put(implementationClass, objectType);

		// A non-null previous value means the class was already registered; put has already
		// replaced it with the new type either way.
		if (prev != null) {
			String className = implementationClass.getSimpleName();
			if (prev.equals(objectType)) {
				LOGGER.info("Registered class '" + className
						+ "' more than once for type '" + objectType + "'.");
			} else {
				LOGGER.warn("Registered class '" + className
						+ "' for different types: " + objectType + " != "
						+ prev + ".");
			}
		}
	}

	public static Class getImplementationClass(
			Class facadeInterfaceOrImplClass) {
		// Interfaces are resolved through ObjectFactory; concrete classes are returned unchanged.
		if (facadeInterfaceOrImplClass.isInterface()) {
			return ObjectFactory.getInstance().getImplementationClass(
					facadeInterfaceOrImplClass);
		} else {
			return facadeInterfaceOrImplClass;
		}
	}

}
