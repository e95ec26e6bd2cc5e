// Stand-in for androidx.credentials' GetCredentialRequest.
package androidx.credentials;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetCredentialRequest {
    private final List<CredentialOption> credentialOptions;

    private GetCredentialRequest(List<CredentialOption> credentialOptions) {
        this.credentialOptions = Collections.unmodifiableList(new ArrayList<>(credentialOptions));
    }

    public List<CredentialOption> getCredentialOptions() {
        return credentialOptions;
    }

    public static class Builder {
        private final List<CredentialOption> credentialOptions = new ArrayList<>();

        public Builder addCredentialOption(CredentialOption credentialOption) {
            credentialOptions.add(credentialOption);
            return this;
        }

        /**
         * An empty option list builds here; the library's request rejects it with
         * IllegalArgumentException.
         */
        public GetCredentialRequest build() {
            return new GetCredentialRequest(credentialOptions);
        }
    }
}
