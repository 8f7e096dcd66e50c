/*
 * Groups the contracts shared by fragments and presenters: View2 for UI feedback, Loader for
 * fetching data, and Presenter for attaching and detaching a view.
 */
package com.elmetec.live.common.fragment;

import android.content.Context;

import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.framework.net.request.RequestBuilder;

public class FragmentContract {
    public interface View2 {
        void showLoadingDialog(String message);

        void hideProgress();

        void showProgress();

        void showLoadingDialog();

        void showNotice(String message);

        void showMessage(String message);

        void reload();

        void showErrorCode(int code);
    }

    /**
     * Data ties the listener's type to the value passed to onLoadDataSuccess; BaseDataLoader
     * implements this over HTTP.
     */
    public interface Loader {
        <Data> void toLoadData(HttpDataListener<Data> dataListener, RequestBuilder requestBuilder);
    }

    public interface Presenter<V extends View2> {
        void detachView();

        void attachView(V v, Context context);

        boolean isViewAttached();

        void reload();
    }
}
