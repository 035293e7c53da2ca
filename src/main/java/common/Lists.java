/*
 * listOf wraps one element in an immutable list of size one.
 */
package common;

import java.util.Collections;
import java.util.List;

public final class Lists {
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
