package com.q1.sdk.window.ui.base;

/**
 * The model a BasePresenter builds.
 */
public interface IBaseModel {
}
