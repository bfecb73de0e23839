// Stand-in for com.talvaria.activity.ItemDescriptor (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activity;

public class ItemDescriptor {
	private final String name;
	private final Class<?> ownerClass;
	private final Class<?> type;
	private final java.util.Map<String, Object> values = new java.util.HashMap<>();

	public ItemDescriptor(String name, Class<?> ownerClass, Class<?> type) {
		this.name = name;
		this.ownerClass = ownerClass;
		this.type = type;
	}

	public static ItemDescriptor createItemDescriptor(Class<?> ownerClass, String name, Class<?> type, Object... attributes) {
		ItemDescriptor descriptor = new ItemDescriptor(name, ownerClass, type);
		for (int i = 0; attributes != null && i + 1 < attributes.length; i += 2) {
			descriptor.values.put((String) attributes[i], attributes[i + 1]);
		}
		return descriptor;
	}

	public Object getValue(String attributeName) {
		return values.get(attributeName);
	}

	public String getName() {
		return name;
	}

	public Class<?> getPropertyType() {
		return type;
	}

	public String getShortDescription() {
		return (String) values.get("shortDescription");
	}

	public void setValue(String attributeName, Object value) {
		values.put(attributeName, value);
	}
}
