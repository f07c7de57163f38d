package crypto

import (
	"crypto/rand"
	"crypto/rsa"
	"crypto/sha256"
	"errors"
)

// EncryptionKey is an RSA key, private or public, that encrypts with RSA-OAEP and SHA-256.
type EncryptionKey interface {
	Serializable
	Encrypt(data []byte) ([]byte, error)
	EncryptAsBase64(data []byte) (string, error)
	Decrypt(data []byte) ([]byte, error)
	DecryptBase64(data string) ([]byte, error)
	Export(password string) (string, error)
}

// EncryptionKeyPair is a private EncryptionKey with its public one.
type EncryptionKeyPair struct {
	PrivateKey EncryptionKey
	PublicKey  EncryptionKey
}

// GenerateEncryptionKeyPair makes a new RSA key pair of RsaKeyLength bits.
func GenerateEncryptionKeyPair() (*EncryptionKeyPair, error) {
	private, err := rsa.GenerateKey(rand.Reader, RsaKeyLength)
	if err != nil {
		return nil, err
	}
	return &EncryptionKeyPair{newKey(private).(EncryptionKey), newKey(&private.PublicKey).(EncryptionKey)}, nil
}

// ParseEncryptionPrivateKey reads a private EncryptionKey from PEM.
func ParseEncryptionPrivateKey(pem string) (EncryptionKey, error) {
	return keyAs[EncryptionKey](parsePrivateKey(decodePEM(pem, PrivateKeyBlockType)))
}

// ParseBase64EncryptionPrivateKey reads a private EncryptionKey from its StringParam.
func ParseBase64EncryptionPrivateKey(base64 string) (EncryptionKey, error) {
	return keyAs[EncryptionKey](parsePrivateKey(DecodeBase64(base64)))
}

// EncryptionPrivateKeyFromPem is ParseEncryptionPrivateKey, with nil for an error.
func EncryptionPrivateKeyFromPem(pem string) EncryptionKey {
	key, _ := ParseEncryptionPrivateKey(pem)
	return key
}

// DecryptEncryptionPrivateKey reads a private EncryptionKey that Export wrote with password.
func DecryptEncryptionPrivateKey(password, pem string) (EncryptionKey, error) {
	return keyAs[EncryptionKey](decryptPrivateKey(password, pem))
}

// ParseEncryptionPublicKey reads a public EncryptionKey from PEM.
func ParseEncryptionPublicKey(pem string) (EncryptionKey, error) {
	return keyAs[EncryptionKey](parsePublicKey(decodePEM(pem, PublicKeyBlockType)))
}

// ParseBase64EncryptionPublicKey reads a public EncryptionKey from its StringParam.
func ParseBase64EncryptionPublicKey(base64 string) (EncryptionKey, error) {
	return keyAs[EncryptionKey](parsePublicKey(DecodeBase64(base64)))
}

// EncryptionPublicKeyFromPem is ParseEncryptionPublicKey, with nil for an error.
func EncryptionPublicKeyFromPem(pem string) EncryptionKey {
	key, _ := ParseEncryptionPublicKey(pem)
	return key
}

// encryptionKey is a public key, or a private one where private is set.
type encryptionKey struct {
	serialized
	public  *rsa.PublicKey
	private *rsa.PrivateKey
}

func (k *encryptionKey) Encrypt(data []byte) ([]byte, error) {
	return rsa.EncryptOAEP(sha256.New(), rand.Reader, k.public, data, nil)
}

func (k *encryptionKey) EncryptAsBase64(data []byte) (string, error) {
	encrypted, err := k.Encrypt(data)
	return EncodeBase64(encrypted), err
}

func (k *encryptionKey) Decrypt(data []byte) ([]byte, error) {
	if k.private == nil {
		return nil, errors.New("crypto: a public key cannot decrypt")
	}
	return rsa.DecryptOAEP(sha256.New(), nil, k.private, data, nil)
}

func (k *encryptionKey) DecryptBase64(data string) ([]byte, error) {
	raw, err := DecodeBase64(data)
	if err != nil {
		return nil, err
	}
	return k.Decrypt(raw)
}

func (k *encryptionKey) Export(password string) (string, error) {
	if k.private == nil {
		return "", errors.New("crypto: a public key has nothing to export")
	}
	return export(k.private, password)
}
