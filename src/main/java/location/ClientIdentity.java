/*
 * An immutable description of a calling client: its uid, package, attribution, listener id and
 * tokens, plus a parent identity.
 */
package location;

import app.parcel.TypedCreator;
import java.util.List;

public final class ClientIdentity {
    public static final TypedCreator CREATOR = new TypedCreator(21);

    public final int uid;
    public final String packageName;
    public final String attribution;
    public final String listenerId;
    public final List tokens;
    /**
     * The field's type is this class, so identities can form a chain through their parents.
     */
    public final ClientIdentity parent;

    public ClientIdentity(int uid, String packageName, String attribution, String listenerId, List tokens, ClientIdentity parent) {
        this.uid = uid;
        this.packageName = packageName;
        this.attribution = attribution;
        this.listenerId = listenerId;
        this.tokens = tokens;
        this.parent = parent;
    }
}
