// Stand-in for androidx.credentials' ClearCredentialException.
package androidx.credentials.exceptions;

public class ClearCredentialException extends Exception {
}
