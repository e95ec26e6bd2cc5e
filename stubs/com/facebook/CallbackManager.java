// Stand-in for Facebook's CallbackManager: holds the login callback registered with it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** The stand-in's login answers its callback directly, so no activity result is its own. */
    class Impl implements CallbackManager {
        public FacebookCallback<com.facebook.login.LoginResult> loginCallback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
