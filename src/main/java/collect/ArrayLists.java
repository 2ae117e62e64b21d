/*
 * Helpers that turn arrays into lists.
 */
package collect;

import java.util.ArrayList;
import java.util.Arrays;

public final class ArrayLists {
    private ArrayLists() {
    }

    /**
     * Gives a growable copy, so changing the list leaves the array alone.
     */
    public static ArrayList<Object> listOf(Object[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
