// Stand-in for androidx.credentials' CredentialOption: the base of the options a credential request asks for.
package androidx.credentials;

public abstract class CredentialOption {
}
