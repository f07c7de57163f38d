package crypto

import (
	"crypto/ed25519"
	"crypto/rsa"
	"crypto/x509"
	"encoding/pem"
	"errors"

	"github.com/youmark/pkcs8"
)

// Serializable is a key as data: DER, PEM and base64.
type Serializable interface {
	Bytes() []byte
	String() string
	StringParam() string
}

// serialized is the Serializable of a key: its DER, PKCS#8 for a private key and PKIX for a public one.
type serialized struct {
	der       []byte
	blockType string
}

func (s serialized) Bytes() []byte { return s.der }

func (s serialized) String() string { return encodePEM(s.blockType, s.der) }

func (s serialized) StringParam() string { return EncodeBase64(s.der) }

func serializePrivate(key any) serialized {
	der, _ := x509.MarshalPKCS8PrivateKey(key)
	return serialized{der, PrivateKeyBlockType}
}

func serializePublic(key any) serialized {
	der, _ := x509.MarshalPKIXPublicKey(key)
	return serialized{der, PublicKeyBlockType}
}

func encodePEM(blockType string, der []byte) string {
	return string(pem.EncodeToMemory(&pem.Block{Type: blockType, Bytes: der}))
}

// decodePEM gives the DER of the first PEM block in text, which must be of blockType.
func decodePEM(text, blockType string) ([]byte, error) {
	block, _ := pem.Decode([]byte(text))
	if block == nil || block.Type != blockType {
		return nil, errors.New("crypto: no " + blockType + " PEM block")
	}
	return block.Bytes, nil
}

// parsePrivateKey reads PKCS#8 DER; err, from getting der, is handed on.
func parsePrivateKey(der []byte, err error) (any, error) {
	if err != nil {
		return nil, err
	}
	return x509.ParsePKCS8PrivateKey(der)
}

// parsePublicKey reads PKIX DER; err, from getting der, is handed on.
func parsePublicKey(der []byte, err error) (any, error) {
	if err != nil {
		return nil, err
	}
	return x509.ParsePKIXPublicKey(der)
}

// decryptPrivateKey reads a private key that export wrote with password.
func decryptPrivateKey(password, text string) (any, error) {
	der, err := decodePEM(text, EncryptedPrivateKeyBlockType)
	if err != nil {
		return nil, err
	}
	return pkcs8.ParsePKCS8PrivateKey(der, []byte(password))
}

// export gives a private key's PKCS#8 encrypted with password, in PEM.
func export(key any, password string) (string, error) {
	der, err := pkcs8.MarshalPrivateKey(key, []byte(password), nil)
	if err != nil {
		return "", err
	}
	return encodePEM(EncryptedPrivateKeyBlockType, der), nil
}

// newKey wraps a parsed key in the type that serves it, or gives nil for a key of no such type.
func newKey(key any) Serializable {
	switch k := key.(type) {
	case ed25519.PrivateKey:
		return &signingKey{serializePrivate(k), k}
	case ed25519.PublicKey:
		return &verificationKey{serializePublic(k), k}
	case *rsa.PrivateKey:
		return &encryptionKey{serializePrivate(k), &k.PublicKey, k}
	case *rsa.PublicKey:
		return &encryptionKey{serializePublic(k), k, nil}
	}
	return nil
}

// keyAs wraps a parsed key as an I, which it must be; err, from parsing it, is handed on.
func keyAs[I any](key any, err error) (I, error) {
	if err != nil {
		var none I
		return none, err
	}
	wrapped, ok := newKey(key).(I)
	if !ok {
		err = errors.New("crypto: a key of another kind")
	}
	return wrapped, err
}
