package crypto;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// RSA keys: encryption, their forms as data, and password export.
class EncryptionKeyTest {
    static final byte[] DATA = "a message".getBytes();
    static EncryptionKey privateKey, publicKey;

    @BeforeAll static void generate() throws Exception {
        EncryptionKeyPair pair = Crypto.generateEncryptionKeyPair();
        privateKey = pair.getPrivateKey();
        publicKey = pair.getPublicKey();
    }

    static boolean pairs(EncryptionKey privateKey, EncryptionKey publicKey) throws Exception {
        return Arrays.equals(DATA, privateKey.decrypt(publicKey.encrypt(DATA)));
    }

    @Test void privateKeyDecryptsWhatPublicKeyEncrypts() throws Exception {
        assertTrue(pairs(privateKey, publicKey));
        assertTrue(pairs(privateKey, privateKey));
        assertArrayEquals(DATA, privateKey.decryptBase64(publicKey.encryptAsBase64(DATA)));
        byte[] encrypted = publicKey.encrypt(DATA);
        assertThrows(Exception.class, () -> publicKey.decrypt(encrypted));
        encrypted[0] ^= 1;
        assertThrows(Exception.class, () -> privateKey.decrypt(encrypted));
        assertThrows(Exception.class, () -> privateKey.decryptBase64("not base64!"));
    }

    @Test void everyFormReadsBack() throws Exception {
        assertTrue(privateKey.string().startsWith("-----BEGIN PRIVATE KEY-----"));
        assertTrue(publicKey.string().startsWith("-----BEGIN PUBLIC KEY-----"));
        assertEquals(Crypto.encodeBase64(publicKey.bytes()), publicKey.stringParam());
        assertTrue(pairs(Crypto.parseEncryptionPrivateKey(privateKey.string()), publicKey));
        assertTrue(pairs(Crypto.parseBase64EncryptionPrivateKey(privateKey.stringParam()), publicKey));
        assertTrue(pairs(Crypto.encryptionPrivateKeyFromPem(privateKey.string()), publicKey));
        assertTrue(pairs(privateKey, Crypto.parseEncryptionPublicKey(publicKey.string())));
        assertTrue(pairs(privateKey, Crypto.parseBase64EncryptionPublicKey(publicKey.stringParam())));
        assertTrue(pairs(privateKey, Crypto.encryptionPublicKeyFromPem(publicKey.string())));
    }

    @Test void wrongBlockTypeKindOrGarbageIsRefused() throws Exception {
        assertThrows(Exception.class, () -> Crypto.parseEncryptionPrivateKey(publicKey.string()));
        assertThrows(Exception.class, () -> Crypto.parseEncryptionPublicKey("garbage"));
        assertThrows(Exception.class, () -> Crypto.parseBase64EncryptionPublicKey(privateKey.stringParam()));
        SigningKey signingKey = Crypto.generateSigningKeyPair().getSigningKey();
        assertThrows(Exception.class, () -> Crypto.parseEncryptionPrivateKey(signingKey.string()));
        assertThrows(Exception.class, () -> Crypto.parseSigningKey(privateKey.string()));
        assertNull(Crypto.encryptionPrivateKeyFromPem(publicKey.string()));
        assertNull(Crypto.encryptionPublicKeyFromPem("garbage"));
    }

    @Test void exportDecryptsOnlyWithItsPassword() throws Exception {
        String exported = privateKey.export("a password");
        assertTrue(pairs(Crypto.decryptEncryptionPrivateKey("a password", exported), publicKey));
        assertThrows(Exception.class, () -> Crypto.decryptEncryptionPrivateKey("another password", exported));
        assertThrows(Exception.class, () -> publicKey.export("a password"));
    }
}
