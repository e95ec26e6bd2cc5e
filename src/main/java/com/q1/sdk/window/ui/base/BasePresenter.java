/*
 * Base presenter that holds a model built by initModel() in its constructor and a loading LiveData
 * for views to observe. Its tip-toast helper reports empty messages as developer errors instead of
 * showing them.
 */
package com.q1.sdk.window.ui.base;

import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.androidx.lifecycle.MutableLiveData;
import com.q1.sdk.common.exception.Q1ExceptionManager;
import com.q1.sdk.window.ui.utils.Q1ToastUtils;

public abstract class BasePresenter<T extends IBaseModel> {

  protected T mModel;

  public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

  public BasePresenter() {
    // initModel runs before the subclass's field initializers, so it must not read the subclass's
    // own fields.
    this.mModel = initModel();
  }
  protected abstract T initModel();

  public void showTipToast(String tips){
    // A null or empty tip produces no toast and is reported to the exception listener.
    if(TextUtils.isEmpty(tips)){
      Q1ExceptionManager.getInstance().getExceptionListener().onSdkDevException("showTipToast message is empty");
      return;
    }

    Q1ToastUtils.showTipsAndReport(Q1ContextWrapper.getMainActivity(),tips);
  }
}
