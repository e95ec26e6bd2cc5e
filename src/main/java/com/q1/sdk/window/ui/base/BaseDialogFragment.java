/*
 * Base for frameless DialogFragments with the user-center theme. onCreateView inflates the
 * subclass layout into mRootView, calls init() with the saved state, and returns that view.
 */
package com.q1.sdk.window.ui.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.q1.sdk.window.R;

public abstract class BaseDialogFragment extends DialogFragment {

  public static String TAG = BaseDialogFragment.class.getSimpleName();
  public View mRootView;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_FRAME, R.style.UserCenterDialogTheme);
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment adds the returned view itself. init() runs after
    // mRootView is set, so findViewById below works inside it.
    mRootView = inflater.inflate(getLayoutResId(), container, false);
    init(savedInstanceState);
    return mRootView;
  }


  public abstract int getLayoutResId();

  public abstract void init(Bundle savedInstanceState);

  public <T extends View> T findViewById(final int id) {
    // Delegates to mRootView, so calling it before onCreateView throws a NullPointerException.
    return mRootView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
