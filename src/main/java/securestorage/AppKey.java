package securestorage;

/**
 * Where a wrapped app key is kept: its key alias and preference file; a key still kept at an
 * older place names that place as its legacy key.
 */
public final class AppKey {
    private final String alias;
    private final String prefsName;
    private final AppKey legacy;

    public AppKey(String alias, String prefsName, AppKey legacy) {
        this.alias = alias;
        this.prefsName = prefsName;
        this.legacy = legacy;
    }

    public String alias() {
        return alias;
    }

    public String prefsName() {
        return prefsName;
    }

    public boolean needsRelocation() {
        return legacy != null;
    }

    public AppKey legacyKey() {
        return legacy;
    }

    public AppKey withAlias(String name) {
        return new AppKey(name, prefsName, null);
    }
}
