package crypto;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

// Ed25519 keys: signing, their forms as data, and password export.
class SigningKeyTest {
    static final byte[] DATA = "a message".getBytes();

    static boolean pairs(SigningKey signing, VerificationKey verification) throws Exception {
        return verification.verify(signing.sign(DATA), DATA);
    }

    @Test void signatureVerifiesOnlyUnchanged() throws Exception {
        SigningKeyPair pair = Crypto.generateSigningKeyPair();
        byte[] sig = pair.getSigningKey().sign(DATA);
        VerificationKey key = pair.getVerificationKey();
        assertTrue(key.verify(sig, DATA));
        assertTrue(key.verifyBase64(pair.getSigningKey().signAsBase64(DATA), DATA));
        assertFalse(key.verify(sig, "another message".getBytes()));
        sig[0] ^= 1;
        assertFalse(key.verify(sig, DATA));
        assertThrows(Exception.class, () -> key.verifyBase64("not base64!", DATA));
        assertThrows(Exception.class, () -> key.verify(new byte[10], DATA));
    }

    @Test void everyFormReadsBack() throws Exception {
        SigningKeyPair pair = Crypto.generateSigningKeyPair();
        SigningKey signing = pair.getSigningKey();
        VerificationKey verification = pair.getVerificationKey();
        assertTrue(signing.string().startsWith("-----BEGIN PRIVATE KEY-----"));
        assertTrue(verification.string().startsWith("-----BEGIN PUBLIC KEY-----"));
        assertEquals(Crypto.encodeBase64(signing.bytes()), signing.stringParam());
        assertTrue(pairs(Crypto.parseSigningKey(signing.string()), verification));
        assertTrue(pairs(Crypto.parseBase64SigningKey(signing.stringParam()), verification));
        assertTrue(pairs(Crypto.signingKeyFromPEM(signing.string()), verification));
        assertTrue(pairs(signing, Crypto.parseVerificationKey(verification.string())));
        assertTrue(pairs(signing, Crypto.parseBase64VerificationKey(verification.stringParam())));
        assertTrue(pairs(signing, Crypto.verificationKeyFromPem(verification.string())));
    }

    @Test void wrongBlockTypeOrGarbageIsRefused() throws Exception {
        SigningKeyPair pair = Crypto.generateSigningKeyPair();
        String privatePem = pair.getSigningKey().string(), publicPem = pair.getVerificationKey().string();
        assertThrows(Exception.class, () -> Crypto.parseSigningKey(privatePem.replace("PRIVATE", "PUBLIC")));
        assertThrows(Exception.class, () -> Crypto.parseVerificationKey(privatePem));
        assertThrows(Exception.class, () -> Crypto.parseSigningKey("garbage"));
        assertThrows(Exception.class, () -> Crypto.parseBase64SigningKey(pair.getVerificationKey().stringParam()));
        assertThrows(Exception.class, () -> Crypto.parseBase64VerificationKey("not base64!"));
        assertNull(Crypto.signingKeyFromPEM(publicPem));
        assertNull(Crypto.verificationKeyFromPem("garbage"));
    }

    @Test void exportDecryptsOnlyWithItsPassword() throws Exception {
        SigningKeyPair pair = Crypto.generateSigningKeyPair();
        String exported = pair.getSigningKey().export("a password");
        assertTrue(exported.startsWith("-----BEGIN ENCRYPTED PRIVATE KEY-----"));
        assertTrue(pairs(Crypto.decryptSigningKey("a password", exported), pair.getVerificationKey()));
        assertThrows(Exception.class, () -> Crypto.decryptSigningKey("another password", exported));
        assertThrows(Exception.class, () -> Crypto.decryptSigningKey("a password", pair.getSigningKey().string()));
    }
}
