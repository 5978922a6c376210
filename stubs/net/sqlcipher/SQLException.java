// Stand-in for SQLCipher for Android's net.sqlcipher.SQLException (unchecked, as in the library).
package net.sqlcipher;

public class SQLException extends RuntimeException {
}
