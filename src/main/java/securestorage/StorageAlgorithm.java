/*
 * Three storage algorithms; their names are written as preference marker values.
 */
package securestorage;

public enum StorageAlgorithm {
    AES_CBC_PKCS7PADDING,
    AES_GCM_NOPADDING,
    AES_GCM_BIOMETRIC
}
