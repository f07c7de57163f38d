/*
 * Wraps a native claims record that holds a client id, scopes and an offer code, and runs its
 * claim checks on the native side. Each wrapper carries an integer handle, and the getters,
 * setters and verify methods are native calls on the object behind that handle. equals, hashCode
 * and toString read the three fields through those getters, so each call sees the current native
 * values rather than a Java copy.
 */
package crypto;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go ApprovalTokenClaims struct held by the native side.
public final class ApprovalTokenClaims implements Seq.Proxy {
    static { Crypto.touch(); }

    /**
     * Handle of the native object; it is final, so a wrapper stays bound to one native object for
     * its whole life.
     */
    private final int refnum;

    /**
     * Calls Seq.incGoRef before returning the same handle, so every caller that takes the number
     * gets it together with an increment.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps an existing native object by its handle, while the public no-argument constructor asks
     * __New for a new one.
     */
    ApprovalTokenClaims(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public ApprovalTokenClaims() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native String getClientId();
    public final native void setClientId(String v);

    public final native String getScopes();
    public final native void setScopes(String v);

    public final native String getOfferCode();
    public final native void setOfferCode(String v);

    /**
     * Returns void and declares throws Exception, so a failed check can only surface as an
     * exception, unlike the boolean verify methods below.
     */
    public native void valid() throws Exception;

    public native boolean verifyAudience(String audience, boolean required);

    public native boolean verifyExpiresAt(long now, boolean required);

    public native boolean verifyIssuedAt(long now, boolean required);

    public native boolean verifyIssuer(String issuer, boolean required);

    public native boolean verifyNotBefore(long now, boolean required);

    /**
     * Compares field by field and handles null on either side, so wrappers of two different native
     * objects are equal when, for example, both ClientId values are null and Scopes and OfferCode
     * are equal strings.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ApprovalTokenClaims)) {
            return false;
        }
        ApprovalTokenClaims that = (ApprovalTokenClaims)o;
        boolean eq = true;
    	String thisClientId = getClientId();
    	String thatClientId = that.getClientId();
        eq = eq && (thisClientId == null ? thatClientId == null : thisClientId.equals(thatClientId));
    	String thisScopes = getScopes();
    	String thatScopes = that.getScopes();
        eq = eq && (thisScopes == null ? thatScopes == null : thisScopes.equals(thatScopes));
    	String thisOfferCode = getOfferCode();
    	String thatOfferCode = that.getOfferCode();
        eq = eq && (thisOfferCode == null ? thatOfferCode == null : thisOfferCode.equals(thatOfferCode));
        return eq;
    }

    @Override public int hashCode() {
        // Hashes the same three values that equals compares, which keeps the two consistent; a
        // null field adds 0 to the hash.
        return Arrays.hashCode(new Object[] {getClientId(), getScopes(), getOfferCode()});
    }

    /**
     * Output ends with a comma before the brace, as in
     * ApprovalTokenClaims{ClientId:a,Scopes:b,OfferCode:c,}, and a null field prints as null.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ApprovalTokenClaims").append("{");
        b.append("ClientId:").append(getClientId()).append(",");
        b.append("Scopes:").append(getScopes()).append(",");
        b.append("OfferCode:").append(getOfferCode()).append(",");
        return b.append("}").toString();
    }
}
