package crypto;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

// Base64, salt and hash, through the static calls of Crypto.
class CryptoTest {
    @Test void base64RoundTripsAndRejectsOtherText() throws Exception {
        for (byte[] data : new byte[][] {{}, {0}, {-1, 0, 62, 63}, "any text".getBytes()}) {
            byte[] back = Crypto.decodeBase64(Crypto.encodeBase64(data)); // gobind hands an empty array over as null
            assertArrayEquals(data, back == null ? new byte[0] : back);
        }
        assertEquals("-_8", Crypto.encodeBase64(new byte[] {-5, -1}));
        assertThrows(Exception.class, () -> Crypto.decodeBase64("not base64!"));
    }

    @Test void saltsAreSixteenRandomBytes() throws Exception {
        byte[] salt = Crypto.generateSalt();
        assertEquals(16, salt.length);
        assertFalse(Arrays.equals(salt, Crypto.generateSalt()));
        assertEquals(16, Crypto.decodeBase64(Crypto.generateSaltAsBase64()).length);
    }

    @Test void hashVerifiesOnlyItsValue() {
        byte[] value = "secret".getBytes();
        byte[] hash = Crypto.hash(value);
        assertTrue(Crypto.verifyHash(hash, value));
        assertFalse(Crypto.verifyHash(hash, "other".getBytes()));
        assertFalse(Crypto.verifyHash(Arrays.copyOf(hash, 8), value));
        assertFalse(Arrays.equals(hash, Crypto.hash(value)));
    }
}
