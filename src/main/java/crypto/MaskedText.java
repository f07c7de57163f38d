/*
 * Wraps a native object that shows no fields to Java, so only its handle is kept here.
 */
package crypto;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go MaskedText struct, which has no exported fields.
public final class MaskedText implements Seq.Proxy {
    static { Crypto.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    MaskedText(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public MaskedText() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    /**
     * Any two MaskedText wrappers are equal, whatever native objects they hold, because there are
     * no fields to compare.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MaskedText)) {
            return false;
        }
        return true;
    }

    /**
     * Arrays.hashCode of an empty array is 1, so every instance hashes to 1, which agrees with
     * equals.
     */
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MaskedText").append("{");
        return b.append("}").toString();
    }
}
