/*
 * Immutable version and name pair, whose creator is a TypedCreator built with 5.
 */
package service;

import app.parcel.TypedCreator;

public final class ScopeHolder {
    public static final TypedCreator CREATOR = new TypedCreator(5);

    public final int version;
    public final String name;

    public ScopeHolder(int version, String name) {
        this.version = version;
        this.name = name;
    }
}
