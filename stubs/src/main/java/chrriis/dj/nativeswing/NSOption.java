// Stand-in for chrriis.dj.nativeswing.NSOption (DJ Native Swing, not served): plain, only the members the project calls.
package chrriis.dj.nativeswing;

public class NSOption {
}
