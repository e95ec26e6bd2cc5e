// Stand-in for androidx.lifecycle.Observer under the package the SDK imports (see LiveData).
package com.q1.common.androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
