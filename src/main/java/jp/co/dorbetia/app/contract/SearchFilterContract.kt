/*
 * Groups a search-filter view and presenter under the shared base contracts, adding no members.
 */
package jp.co.dorbetia.app.contract

import com.bridetro.appcommon.contract.BasePresenter
import com.bridetro.appcommon.contract.BaseView

interface SearchFilterContract {

    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter
}
