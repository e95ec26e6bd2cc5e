// Stand-in for androidx.lifecycle.MutableLiveData under the package the SDK imports (see LiveData).
package com.q1.common.androidx.lifecycle;

/**
 * Has no postValue or initial-value constructor, unlike androidx's MutableLiveData.
 */
public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
