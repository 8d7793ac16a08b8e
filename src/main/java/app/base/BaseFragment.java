/*
 * Base fragment that inflates a layout chosen by the subclass, binds its views with ButterKnife
 * and attaches a presenter the subclass builds. The host must implement UriCallback: onAttach
 * checks for it and dispatchUri forwards picked Uris to it. Control runs onAttach, onCreate,
 * onCreateView (inflate and adapt rootView), then onActivityCreated, which binds views, calls
 * initView to create and attach the presenter, then initData. onDestroy detaches the presenter and
 * unbinds the views, and onDetach drops the listener.
 */
package app.base;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.annotation.Nullable;

import app.callback.UriCallback;
import app.util.LogUtils2;
import app.util.ViewUtils;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    public T presenter;
    public Unbinder unbinder;
    public UriCallback listener;
    public View rootView;

    /**
     * Set to true in onCreate and not reset here, so it tells whether onCreate has run at least
     * once for this instance.
     */
    public boolean created = false;//是否创建过

    public abstract int getLayoutId();

    public void initData() {
    }

    public void dispatchUri(Uri uri) {
        if (listener != null)
            listener.onUriPicked(uri);
    }


    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding needs rootView, so it relies on onCreateView having run first; initView and
        // initData then see the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView, savedInstanceState);
        initData();
    }


    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UriCallback) {
            listener = (UriCallback) context;
        } else {
            // A host without UriCallback fails fast here instead of leaving listener null for
            // dispatchUri.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        LogUtils2.log("BaseFragment onCreate " + getClass().getSimpleName());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ViewUtils.adaptView(rootView);
        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();

        // createPresenter() may return null
        if (presenter != null) {
            //noinspection unchecked
            presenter.detach((V) this);
        }
        // Cleared even when detach was skipped, so no presenter stays reachable after destruction.
        presenter = null;
        unbinder.unbind();
    }

    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onStart() {
        super.onStart();
    }


    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void initView(View rootView, Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            //noinspection unchecked
            presenter.attach((V) this,getActivity());
        }
    }

    public abstract T createPresenter();
}
