/*
 * Wraps a native claims record with an encryption public key string, scopes and an offer code, the
 * values Crypto.newRequestToken takes besides the signing key and the audience. Getters, setters
 * and claim checks are native calls through the handle. equals, hashCode and toString read the
 * three fields through those getters on every call, so they reflect the current native values.
 */
package crypto;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go RequestTokenClaims struct held by the native side.
public final class RequestTokenClaims implements Seq.Proxy {
    static { Crypto.touch(); }

    /**
     * Handle of the native claims object; it is final, so the wrapper stays bound to one object.
     */
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps an existing native object, while the public constructor creates a new one through
     * __New.
     */
    RequestTokenClaims(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public RequestTokenClaims() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native String getEncryptionPublicKey();
    public final native void setEncryptionPublicKey(String v);

    public final native String getScopes();
    public final native void setScopes(String v);

    public final native String getOfferCode();
    public final native void setOfferCode(String v);

    /**
     * Returns void, so a failed check can only surface as an exception.
     */
    public native void valid() throws Exception;

    /**
     * The verify methods return booleans instead of throwing.
     */
    public native boolean verifyAudience(String audience, boolean required);

    public native boolean verifyExpiresAt(long now, boolean required);

    public native boolean verifyIssuedAt(long now, boolean required);

    public native boolean verifyIssuer(String issuer, boolean required);

    public native boolean verifyNotBefore(long now, boolean required);

    /**
     * Compares the three strings with null handled on either side, so for example two records with
     * the same key and scopes but a different OfferCode are unequal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RequestTokenClaims)) {
            return false;
        }
        RequestTokenClaims that = (RequestTokenClaims)o;
        boolean eq = true;
    	String thisEncryptionPublicKey = getEncryptionPublicKey();
    	String thatEncryptionPublicKey = that.getEncryptionPublicKey();
        eq = eq && (thisEncryptionPublicKey == null ? thatEncryptionPublicKey == null : thisEncryptionPublicKey.equals(thatEncryptionPublicKey));
    	String thisScopes = getScopes();
    	String thatScopes = that.getScopes();
        eq = eq && (thisScopes == null ? thatScopes == null : thisScopes.equals(thatScopes));
    	String thisOfferCode = getOfferCode();
    	String thatOfferCode = that.getOfferCode();
        eq = eq && (thisOfferCode == null ? thatOfferCode == null : thisOfferCode.equals(thatOfferCode));
        return eq;
    }

    /**
     * Hashes the same three values that equals compares, and a null field adds 0.
     */
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {getEncryptionPublicKey(), getScopes(), getOfferCode()});
    }

    /**
     * Null fields print as null, and the output ends with a comma before the brace.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RequestTokenClaims").append("{");
        b.append("EncryptionPublicKey:").append(getEncryptionPublicKey()).append(",");
        b.append("Scopes:").append(getScopes()).append(",");
        b.append("OfferCode:").append(getOfferCode()).append(",");
        return b.append("}").toString();
    }
}
