// Stand-in for androidx.credentials' CredentialManager with Sign in with Google: a sign-in gives a Google ID
// token credential whose id and token are made from the server client id the app configured and this device,
// or a cancel when the user cancels (setUserCancels, a test's call) or the request was cancelled. Answers
// run on the executor given, as the real one does.
package androidx.credentials;

import android.content.Context;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.util.Base64;

import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.Executor;

public class CredentialManager {
    public static final Companion Companion = new Companion();

    private static boolean userCancels;

    private CredentialManager() {
    }

    /** The user's answer to the next sign-ins: cancel (true) or sign in (false). */
    public static void setUserCancels(boolean cancels) {
        userCancels = cancels;
    }

    public void getCredentialAsync(final Context context, final GetCredentialRequest request,
                                   final CancellationSignal cancellationSignal, Executor executor,
                                   final CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        final boolean cancels = userCancels;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String clientId = null;
                for (CredentialOption option : request.getCredentialOptions()) {
                    // Only a GetSignInWithGoogleOption is answered, and the last one wins. Any
                    // other option gives TYPE_NO_CREDENTIAL here, while the library also serves
                    // GetGoogleIdOption, passwords and passkeys.
                    if (option instanceof GetSignInWithGoogleOption) {
                        clientId = ((GetSignInWithGoogleOption) option).getServerClientId();
                    }
                }
                if (cancels || (cancellationSignal != null && cancellationSignal.isCanceled())) {
                    callback.onError(new GetCredentialException(GetCredentialException.TYPE_USER_CANCELED, "The user cancelled the sign-in."));
                    return;
                }
                if (clientId == null) {
                    callback.onError(new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No credential option the stand-in can answer."));
                    return;
                }
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String id = UUID.nameUUIDFromBytes((clientId + ":" + androidId).getBytes()).toString();
                JSONObject claims = new JSONObject();
                try {
                    claims.put("aud", clientId);
                    claims.put("sub", id);
                    claims.put("iat", System.currentTimeMillis() / 1000);
                    claims.put("nonce", UUID.randomUUID().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The token is a single unsigned base64url JSON of claims, not a signed JWT of
                // header, payload and signature as Google issues, so it will not verify.
                String idToken = Base64.encodeToString(claims.toString().getBytes(), Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
                callback.onResult(new GetCredentialResponse(new GoogleIdTokenCredential(id, idToken)));
            }
        });
    }

    public void clearCredentialStateAsync(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                          Executor executor, final CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResult(null);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public CredentialManager create(Context context) {
            return new CredentialManager();
        }
    }
}
