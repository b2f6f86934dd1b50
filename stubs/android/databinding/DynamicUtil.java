// Stand-in for android.databinding.DynamicUtil (the data binding runtime; library 1.3.1 lacks it),
// written from the committed binding classes that call it.
package android.databinding;

public class DynamicUtil {

    /**
     * The value of boxed, or false when it is null.
     */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }
}
