// Stand-in for androidx.lifecycle.LifecycleOwner under the package the SDK imports (see LiveData).
package com.q1.common.androidx.lifecycle.common;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
