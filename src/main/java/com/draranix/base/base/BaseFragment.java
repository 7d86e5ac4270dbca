/*
 * Base fragment that inflates the layout id given by the subclass, binds ButterKnife to that view
 * and passes lifecycle callbacks to empty doOnCreate, doOnViewCreated, doOnResume and doOnDestroy
 * hooks. Subclasses override the hooks instead of the framework methods. A lazily created
 * ProgressDialog, built on the root view's context, is shown and hidden through showProgress and
 * hideProgress.
 */
package com.draranix.base.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draranix.base.R;
import com.draranix.common.ILog;

public abstract class BaseFragment extends Fragment {
    protected static String LOG_TAG = BaseFragment.class.getSimpleName();

    private Unbinder mUnBinder;
    protected View rootView;
    private ProgressDialog mPd;

    public abstract int getContentViewId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doOnCreate();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without being attached to the container, because the fragment
        // manager attaches the returned view itself.
        rootView = inflater.inflate(getContentViewId(), container, false);
        mUnBinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doOnViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        doOnResume();
    }

    @Override
    public void onDestroy() {
        // Views are unbound before doOnDestroy runs, so subclasses should not touch bound views in
        // that hook.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
        doOnDestroy();
    }

    protected void doOnCreate() {

    }

    protected void doOnDestroy() {

    }

    protected void doOnResume() {

    }

    protected void doOnViewCreated() {

    }

    /**
     * Needs rootView, so it is meant for use after onCreateView; any exception, including one from
     * an early call, is caught and logged. The title choice only applies when the dialog is first
     * created.
     */
    protected void showProgress(boolean showTitle) {
        try {
            if (mPd == null)
                mPd = ProgressDialog.show(rootView.getContext(),
                        showTitle ? getString(R.string.loading_dialog_title) : null,
                        getString(R.string.loading_dialog_content),
                        true);
            else {
                // Skips redisplay when the fragment is detached from its activity.
                if (!isDetached())
                    mPd.show();
            }
        } catch (Exception e) {
            ILog.w(LOG_TAG, "[showProgress]", e);
        }
    }

    protected void hideProgress() {
        try {
            if (mPd != null && mPd.isShowing()) {
                mPd.cancel();
            }
        } catch (Exception e) {
            ILog.w(LOG_TAG, "[hideProgress]", e);
        }
    }
}
