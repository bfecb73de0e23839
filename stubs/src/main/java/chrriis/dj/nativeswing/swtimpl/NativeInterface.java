// Stand-in for chrriis.dj.nativeswing.swtimpl.NativeInterface (DJ Native Swing, not served): plain, only the members the project calls.
package chrriis.dj.nativeswing.swtimpl;

public class NativeInterface {
	private static boolean open;

	public static void initialize() {
	}

	/**
	 * Only flips the flag isOpen reads, while DJ Native Swing starts its native side here.
	 */
	public static void open() {
		open = true;
	}

	public static void close() {
		open = false;
	}

	public static boolean isOpen() {
		return open;
	}
}
