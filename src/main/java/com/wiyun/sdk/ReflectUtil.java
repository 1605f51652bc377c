/*
 * Calls public methods by name on classes loaded at run time. Each candidate's parameter types are
 * matched against the given arguments, with primitive parameters compared through their wrapper
 * classes. A lookup that finds nothing, or a call that fails, logs or prints the cause and returns
 * null instead of throwing.
 */
package com.wiyun.sdk;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {
	/**
	 * Maps a primitive class to its wrapper, for example int.class to Integer.class, so isInstance
	 * accepts boxed arguments. Any other class is returned unchanged.
	 */
	public static Class toBoxedClass(Class c) {
		if (c.getName().equals("int")) {
			c = Integer.class;
		} else if (c.getName().equals("long")) {
			c = Long.class;
		} else if (c.getName().equals("short")) {
			c = Short.class;
		} else if (c.getName().equals("float")) {
			c = Float.class;
		} else if (c.getName().equals("double")) {
			c = Double.class;
		} else if (c.getName().equals("boolean")) {
			c = Boolean.class;
		} else if (c.getName().equals("char")) {
			c = Character.class;
		} else if (c.getName().equals("byte")) {
			c = Byte.class;
		}
		return c;
	}

	// Invokes the first public static method whose name and argument types match
	public static Object invokeMethod(Class module, String method,
			Object... args) {
		if (module != null) {
			if (args == null)
				args = new Object[0];
			Method m = null;
			// getMethods includes inherited public methods. The first method whose name, parameter
			// count and argument types fit is used, so ties between overloads go to whichever one
			// getMethods lists first, an order Java does not define.
			for (Method m2 : module.getMethods()) {
				if (m2.getName().equals(method)) {
					if (m2.getParameterTypes().length == args.length) {
						boolean ok = true;
						for (int i = 0; i < args.length; i++) {
							// A null argument matches any reference parameter but no primitive
							// one, because isInstance(null) is false.
							if (!m2.getParameterTypes()[i].isPrimitive()
									&& args[i] == null)
								continue;
							if (!toBoxedClass(m2.getParameterTypes()[i])
									.isInstance(args[i])) {
								ok = false;
								break;
							}
						}
						if (ok) {
							m = m2;
							break;
						}
					}
				}
			}
			if (m == null) {
				if (method != "exchangeActivities") {
					Log.i("WGYSK",
							"Method " + method + " not found. SDK version too low");
				}
				return null;
			}
			try {
				m.setAccessible(true);
				// The class object is passed as the receiver. Any exception from the call is
				// printed, and the result then falls through to null, the same as for a missing
				// method.
				return m.invoke(module, args);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("WGYSK", "SDK not installed. Invoke " + method + " fails.");
		}
		return null;
	}

}
