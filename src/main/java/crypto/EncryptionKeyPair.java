/*
 * Wraps a native record that pairs a private and a public EncryptionKey, the type
 * Crypto.generateEncryptionKeyPair returns. Both keys are read and written through native
 * accessors on the handle, and equals, hashCode and toString are built from those two getters.
 */
package crypto;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go EncryptionKeyPair struct held by the native side.
public final class EncryptionKeyPair implements Seq.Proxy {
    static { Crypto.touch(); }

    /**
     * Handle of the native pair record; it is final, so the wrapper never switches records.
     */
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps a pair the native side already holds, while the public constructor creates an empty
     * one through __New.
     */
    EncryptionKeyPair(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public EncryptionKeyPair() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native EncryptionKey getPrivateKey();
    public final native void setPrivateKey(EncryptionKey v);

    public final native EncryptionKey getPublicKey();
    public final native void setPublicKey(EncryptionKey v);

    /**
     * Compares both keys with the keys' own equals, and a null key on both sides counts as a
     * match.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof EncryptionKeyPair)) {
            return false;
        }
        EncryptionKeyPair that = (EncryptionKeyPair)o;
        boolean eq = true;
    	EncryptionKey thisPrivateKey = getPrivateKey();
    	EncryptionKey thatPrivateKey = that.getPrivateKey();
        eq = eq && (thisPrivateKey == null ? thatPrivateKey == null : thisPrivateKey.equals(thatPrivateKey));
    	EncryptionKey thisPublicKey = getPublicKey();
    	EncryptionKey thatPublicKey = that.getPublicKey();
        eq = eq && (thisPublicKey == null ? thatPublicKey == null : thisPublicKey.equals(thatPublicKey));
        return eq;
    }

    @Override public int hashCode() {
        // Uses the keys' own hash codes, consistent with what equals compares.
        return Arrays.hashCode(new Object[] {getPrivateKey(), getPublicKey()});
    }

    /**
     * Appends each key's toString; a null key prints as null, and the output ends with a comma
     * before the brace.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("EncryptionKeyPair").append("{");
        b.append("PrivateKey:").append(getPrivateKey()).append(",");
        b.append("PublicKey:").append(getPublicKey()).append(",");
        return b.append("}").toString();
    }
}
