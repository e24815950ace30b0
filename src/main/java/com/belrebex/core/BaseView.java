package com.belrebex.core;

/** The view a presenter drives: loading and error display. Every AppBaseActivity is one. */
public interface BaseView extends LoadingView {
}
