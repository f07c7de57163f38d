/*
 * Wraps a native claims record with an identity source and an identity hash, the two values
 * Crypto.newIdentityToken takes besides the key and the audience. Getters, setters and claim
 * checks are native calls on the object behind the handle. equals, hashCode and toString are built
 * from the two getters, so each call reads the current native values.
 */
package crypto;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go IdentityTokenClaims struct held by the native side.
public final class IdentityTokenClaims implements Seq.Proxy {
    static { Crypto.touch(); }

    /**
     * Handle of the native claims object.
     */
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps an existing native object, while the public constructor creates one through __New.
     */
    IdentityTokenClaims(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public IdentityTokenClaims() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native String getIdentitySource();
    public final native void setIdentitySource(String v);

    public final native String getIdentityHash();
    public final native void setIdentityHash(String v);

    /**
     * Reports failure only by throwing, since it returns nothing.
     */
    public native void valid() throws Exception;

    /**
     * Each verify method returns a boolean instead of throwing.
     */
    public native boolean verifyAudience(String audience, boolean required);

    public native boolean verifyExpiresAt(long now, boolean required);

    public native boolean verifyIssuedAt(long now, boolean required);

    public native boolean verifyIssuer(String issuer, boolean required);

    public native boolean verifyNotBefore(long now, boolean required);

    /**
     * Equal when both fields match as strings or are null on both sides, whichever native objects
     * lie behind the two wrappers.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof IdentityTokenClaims)) {
            return false;
        }
        IdentityTokenClaims that = (IdentityTokenClaims)o;
        boolean eq = true;
    	String thisIdentitySource = getIdentitySource();
    	String thatIdentitySource = that.getIdentitySource();
        eq = eq && (thisIdentitySource == null ? thatIdentitySource == null : thisIdentitySource.equals(thatIdentitySource));
    	String thisIdentityHash = getIdentityHash();
    	String thatIdentityHash = that.getIdentityHash();
        eq = eq && (thisIdentityHash == null ? thatIdentityHash == null : thisIdentityHash.equals(thatIdentityHash));
        return eq;
    }

    /**
     * Hashes the same two fields that equals compares.
     */
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {getIdentitySource(), getIdentityHash()});
    }

    /**
     * For example IdentityTokenClaims{IdentitySource:s,IdentityHash:h,}, with a comma before the
     * brace.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IdentityTokenClaims").append("{");
        b.append("IdentitySource:").append(getIdentitySource()).append(",");
        b.append("IdentityHash:").append(getIdentityHash()).append(",");
        return b.append("}").toString();
    }
}
