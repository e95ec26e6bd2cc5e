// Stand-in for androidx.credentials' GetCredentialException: an error with its type.
package androidx.credentials.exceptions;

public class GetCredentialException extends Exception {
    public static final String TYPE_USER_CANCELED = "android.credentials.GetCredentialException.TYPE_USER_CANCELED";
    public static final String TYPE_NO_CREDENTIAL = "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL";

    private final String type;

    /**
     * Concrete here; the library throws subclasses like NoCredentialException.
     */
    public GetCredentialException(String type, String message) {
        super(message);
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
