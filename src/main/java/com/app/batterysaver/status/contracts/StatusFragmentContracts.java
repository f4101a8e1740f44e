/*
 * Paired presenter and view contracts for the status screen, with the view typed to its presenter.
 */
package com.app.batterysaver.status.contracts;

import com.dorvitra.whatsdelete.mvcpatterns.BasePresenter;
import com.dorvitra.whatsdelete.mvcpatterns.BaseView;

import java.util.ArrayList;

public interface StatusFragmentContracts {
  public interface StatusPresenter extends BasePresenter{}
  public interface StatusView extends BaseView<StatusPresenter>{

    /**
     * Takes a raw ArrayList, so the element type is not checked at compile time.
     */
    void showStatusList(ArrayList statusList);


  }
}
