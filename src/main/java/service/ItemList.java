/*
 * Immutable pair of a version and a raw list of records.
 */
package service;

import java.util.List;

public final class ItemList {
    public final int version;
    public final List records;

    public ItemList(int version, List records) {
        this.version = version;
        this.records = records;
    }
}
