/*
 * Exercises the login module against the test backend, with every outcome arriving through one
 * callback into a blocking queue. setUp registers app 1001 with its keys, starts the module at its
 * path and adds a ComLoginCallback that feeds the queue. Each test calls a login, binding, refresh
 * or logout method and takes the next queued object: a LoginResult on success, or a LoginError or
 * BindingError on failure. Together the tests cover account reuse across guest logins, session
 * refresh, a Google cancel, binding rules and a signature failure.
 */
package com.q1.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import androidx.credentials.CredentialManager;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.login.server.callback.ComLoginCallback;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;

import sdkbackend.SdkBackend;
import sdkbackend.TestBackend;

/**
 * LoginModule as the framework builds it ("/login/Server"), its platforms built by the manager,
 * against the backend stand-in; results reach the app's SDKLoginCallback as SDKApi hands it on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginModuleTest {

    /**
     * Results are kept in arrival order and next takes them one at a time. Each action must
     * therefore be followed by exactly one next, or later reads get the wrong result.
     */
    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private LoginFunSDKModule<?, ?> login;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.start(app);
        SdkBackend.app("1001", "test_app_key", "test_pay_key");
        login = TestBackend.startModule(app, "/login/Server");
        login.addLoginCallback(new ComLoginCallback(TestBackend.loginResults(results)));
    }

    @After
    public void tearDown() {
        SdkBackend.stop();
        // setUserCancels is static, so it is reset after every test; otherwise one cancelling test
        // would make later Google sign-ins fail.
        CredentialManager.setUserCancels(false);
    }

    private Object next() throws InterruptedException {
        return TestBackend.next(results);
    }

    /**
     * Turns a failed login into an AssertionError carrying the error code and message. The test
     * then fails with the reason instead of a ClassCastException on the cast below.
     */
    private LoginResult success() throws InterruptedException {
        Object result = next();
        if (result instanceof LoginError) {
            throw new AssertionError("login failed: " + ((LoginError) result).getErrorCode()
                    + " " + ((LoginError) result).getErrorMessage());
        }
        return (LoginResult) result;
    }

    @Test
    public void guestLoginsOfOneDeviceShareTheBackendAccountAndTheSessionRefreshes() throws Exception {
        login.guestLogin();
        LoginResult first = success();
        // The first guest login on this device creates the account: isNewUser is 1 and the user id
        // is stored in UserSpUtils.
        assertEquals(PlatformConstants.Guest, first.getConstants());
        assertFalse(first.isBinding());
        String userId = first.getUserInfo().getUserId();
        assertFalse(TextUtils.isEmpty(userId));
        assertEquals(1, first.getUserInfo().getIsNewUser());
        assertEquals(userId, UserSpUtils.getUserId());

        login.guestLogin();
        LoginResult second = success();
        assertEquals(userId, second.getUserInfo().getUserId());
        // A second guest login from the same device maps to the same user id, now with isNewUser
        // 0.
        assertEquals(0, second.getUserInfo().getIsNewUser());

        // The session is captured before the refresh so the refreshed one can be shown to differ
        // while the user id stays the same.
        String session = UserSpUtils.getSession();
        // refreshSession takes its own callback; wrapping the same queue makes its result the next
        // item.
        login.refreshSession(TestBackend.loginResults(results));
        LoginResult refreshed = success();
        assertEquals(userId, refreshed.getUserInfo().getUserId());
        assertNotEquals(session, UserSpUtils.getSession());
    }

    @Test
    public void aCancelledGoogleSignInEndsAsCancel() throws Exception {
        // With the credential manager set to cancel, the Google login yields a LoginError of type
        // GOOGLE_LOGIN_CANCEL instead of a result.
        CredentialManager.setUserCancels(true);
        login.login(PlatformConstants.GOOGLE);
        LoginError cancel = (LoginError) next();
        assertEquals(LoginErrorType.GOOGLE_LOGIN_CANCEL, cancel.getLoginErrorType());
    }

    @Test
    public void bindingAddsThePlatformToTheAccountAndBackendCodesComeBackAsBindingErrors() throws Exception {
        login.guestLogin();
        String userId = success().getUserInfo().getUserId();

        // The first bind keeps the guest's user id and marks the result as a binding.
        login.bindingThird(PlatformConstants.GOOGLE);
        LoginResult bound = success();
        assertTrue(bound.isBinding());
        assertEquals(userId, bound.getUserInfo().getUserId());

        // The same Google account again: the backend's "already bound" code.
        login.bindingThird(PlatformConstants.GOOGLE);
        // The failure comes back as a BindingError carrying the backend's code as a string, with
        // the error type derived from that code.
        BindingError again = (BindingError) next();
        assertEquals("100301403", again.getErrorCode());
        assertEquals(LoginErrorType.Q1SER_100301403, again.getLoginErrorType());

        // Logging in with Google now reaches the guest account it was bound to.
        login.login(PlatformConstants.GOOGLE);
        LoginResult google = success();
        assertFalse(google.isBinding());
        assertEquals(userId, google.getUserInfo().getUserId());

        // A platform without a module fails, and leaves the next sign-in a login.
        login.bindingThird(PlatformConstants.Huawei);
        // The Huawei bind must end in Q1_MODULE_IMPORT_ERROR. The Facebook call after it must
        // return isBinding false and a user id other than the guest's.
        BindingError missing = (BindingError) next();
        assertEquals(LoginErrorType.Q1_MODULE_IMPORT_ERROR, missing.getLoginErrorType());
        login.login(PlatformConstants.Facebook);
        LoginResult facebook = success();
        assertFalse(facebook.isBinding());
        assertNotEquals(userId, facebook.getUserInfo().getUserId());
    }

    @Test
    public void requestSignedWithAnotherAppKeyEndsInTheSignatureError() throws Exception {
        // Re-registering app 1001 with another key makes the backend's key differ from the one the
        // SDK signs with. The guest login then fails and the backend's code comes back as a
        // LoginError.
        SdkBackend.app("1001", "another_app_key", "test_pay_key");

        login.guestLogin();
        LoginError error = (LoginError) next();
        assertEquals("100101301", error.getErrorCode());
        assertEquals(LoginErrorType.Q1SER_100101301, error.getLoginErrorType());
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        login.guestLogin();
        assertNotNull(success().getUserInfo().getSession());
        assertFalse(TextUtils.isEmpty(UserSpUtils.getSession()));

        // After logoutAll, the session, refresh token and user id in UserSpUtils are all empty,
        // checked straight after the call.
        login.logoutAll();
        assertTrue(TextUtils.isEmpty(UserSpUtils.getSession()));
        assertTrue(TextUtils.isEmpty(UserSpUtils.getRefreshToken()));
        assertTrue(TextUtils.isEmpty(UserSpUtils.getUserId()));
    }
}
