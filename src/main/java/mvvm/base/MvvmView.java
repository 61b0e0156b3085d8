/*
 * Contract a screen implements so ViewModelBinder can reach its page view, view model and
 * lifecycle owner.
 */
package mvvm.base;

import androidx.lifecycle.LifecycleOwner;

import com.telvario.common.base.BasePageView;
import com.telvario.common.base.BaseViewModel;

public interface MvvmView {

    void initData();

    BasePageView getBaseView();

    BaseViewModel getViewModel();

    LifecycleOwner getLifecycleOwner();

    void reload();
}
