// Stand-in for a runtime permission request (EasyPermissions' PermissionRequest): the activity, request code,
// permissions and the rationale dialog's texts.
package x2;

import android.app.Activity;

public final class PermissionRequest {
    public final Activity activity;
    public final int requestCode;
    public final String[] permissions;
    public final String rationale;
    public final String positiveButtonText;
    public final String negativeButtonText;

    private PermissionRequest(Builder builder) {
        this.activity = builder.activity;
        this.requestCode = builder.requestCode;
        this.permissions = builder.permissions.clone();
        this.rationale = builder.rationale;
        this.positiveButtonText = builder.positiveButtonText;
        this.negativeButtonText = builder.negativeButtonText;
    }

    public static final class Builder {
        private final Activity activity;
        private final int requestCode;
        private final String[] permissions;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;

        public Builder(Activity activity, int requestCode, String... permissions) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.permissions = permissions;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setRationale(int resId) {
            this.rationale = activity.getString(resId);
            return this;
        }

        public Builder setPositiveButtonText(int resId) {
            this.positiveButtonText = activity.getString(resId);
            return this;
        }

        public Builder setNegativeButtonText(int resId) {
            this.negativeButtonText = activity.getString(resId);
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
