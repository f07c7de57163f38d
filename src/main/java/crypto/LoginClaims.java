/*
 * Wraps the native claims record that Crypto.parseLoginToken returns, exposing one signing-key
 * string and native claim checks. equals, hashCode and toString depend only on that string, read
 * through the native getter each time.
 */
package crypto;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go LoginClaims struct held by the native side.
public final class LoginClaims implements Seq.Proxy {
    static { Crypto.touch(); }

    /**
     * Handle of the native claims object.
     */
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    LoginClaims(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public LoginClaims() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native String getSigningKey();
    public final native void setSigningKey(String v);

    /**
     * Reports failure only as an exception.
     */
    public native void valid() throws Exception;

    public native boolean verifyAudience(String audience, boolean required);

    public native boolean verifyExpiresAt(long now, boolean required);

    public native boolean verifyIssuedAt(long now, boolean required);

    public native boolean verifyIssuer(String issuer, boolean required);

    public native boolean verifyNotBefore(long now, boolean required);

    /**
     * Equal when both signing-key strings are equal or both are null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LoginClaims)) {
            return false;
        }
        LoginClaims that = (LoginClaims)o;
        boolean eq = true;
    	String thisSigningKey = getSigningKey();
    	String thatSigningKey = that.getSigningKey();
        eq = eq && (thisSigningKey == null ? thatSigningKey == null : thisSigningKey.equals(thatSigningKey));
        return eq;
    }

    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {getSigningKey()});
    }

    /**
     * For example LoginClaims{SigningKey:abc,}, with a comma before the brace.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LoginClaims").append("{");
        b.append("SigningKey:").append(getSigningKey()).append(",");
        return b.append("}").toString();
    }
}
