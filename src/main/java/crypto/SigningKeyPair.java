/*
 * Wraps a native record that pairs a SigningKey with a VerificationKey, the type
 * Crypto.generateSigningKeyPair returns. Both keys go through native accessors on the handle, and
 * equals, hashCode and toString are built from the two getters.
 */
package crypto;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go SigningKeyPair struct held by the native side.
public final class SigningKeyPair implements Seq.Proxy {
    static { Crypto.touch(); }

    /**
     * Handle of the native pair record.
     */
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps an existing pair, while the public constructor creates an empty one through __New.
     */
    SigningKeyPair(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public SigningKeyPair() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native SigningKey getSigningKey();
    public final native void setSigningKey(SigningKey v);

    public final native VerificationKey getVerificationKey();
    public final native void setVerificationKey(VerificationKey v);

    /**
     * Compares each key with its own equals, and a null key on both sides counts as a match.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SigningKeyPair)) {
            return false;
        }
        SigningKeyPair that = (SigningKeyPair)o;
        boolean eq = true;
    	SigningKey thisSigningKey = getSigningKey();
    	SigningKey thatSigningKey = that.getSigningKey();
        eq = eq && (thisSigningKey == null ? thatSigningKey == null : thisSigningKey.equals(thatSigningKey));
    	VerificationKey thisVerificationKey = getVerificationKey();
    	VerificationKey thatVerificationKey = that.getVerificationKey();
        eq = eq && (thisVerificationKey == null ? thatVerificationKey == null : thisVerificationKey.equals(thatVerificationKey));
        return eq;
    }

    /**
     * Hashes the same two keys that equals compares.
     */
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {getSigningKey(), getVerificationKey()});
    }

    /**
     * Appends each key's toString, and the output ends with a comma before the brace.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SigningKeyPair").append("{");
        b.append("SigningKey:").append(getSigningKey()).append(",");
        b.append("VerificationKey:").append(getVerificationKey()).append(",");
        return b.append("}").toString();
    }
}
