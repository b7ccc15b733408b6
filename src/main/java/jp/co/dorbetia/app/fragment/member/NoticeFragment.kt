/*
 * Lists received notifications in a RecyclerView. Once the view exists, the fragment injects its
 * repository, builds a NotificationListPresenter over it, and hands the recycler, empty and
 * progress views plus an empty adapter to a NotificationListView delegate. Every
 * NotificationListContract.View call is then forwarded to that delegate. The list is synced again
 * on each resume and whenever the fragment becomes visible to the user.
 */
package jp.co.dorbetia.app.fragment.member

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bridetro.appcommon.contract.NotificationListContract
import com.bridetro.appcommon.ext.requireView
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.model.web.GcmData
import com.bridetro.appcommon.presenter.NotificationListPresenter
import com.bridetro.appcommon.view.NotificationListView
import com.bridetro.appcommon.view.util.DateUtil
import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication

class NoticeFragment : Fragment(), NotificationListContract.View {
    /**
     * Filled by MainApplication.component.inject in onViewCreated. Because it is lateinit, reading
     * it before then throws.
     */
    @Inject
    lateinit var repository: ModelRepository
    /**
     * Does the actual view work: each contract method below passes straight to it, so list
     * behaviour lives in NotificationListView and this fragment only wires views to it.
     */
    private val delegate = NotificationListView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notice_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before the presenter line, which reads repository.
        MainApplication.component.inject(this)
        // The presenter registers itself with this view
        NotificationListPresenter(this, repository)
        // activity!! throws if the fragment is detached. The requireView() lookups rely on the
        // layout inflated in onCreateView.
        setViews(activity!!,
                requireView().findViewById<RecyclerView>(jp.co.dorbetia.app.R.id.recyclerView),
                requireView().findViewById<RelativeLayout>(jp.co.dorbetia.app.R.id.emptyView),
                requireView().findViewById<ProgressBar>(jp.co.dorbetia.app.R.id.progressBar))
        // The adapter is created over this mutable, initially empty list.
        val notices: MutableList<GcmData> = ArrayList()
        setAdapter(NoticeRecyclerViewAdapter(notices))
    }

    override fun onResume() {
        super.onResume()
        syncHistories()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Syncs only when the fragment becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            syncHistories()
        }
    }

    class NoticeRecyclerViewAdapter(values: MutableList<GcmData>) :
            ItemRecyclerViewAdapter<NoticeRecyclerViewAdapter.ViewHolder, GcmData>(values) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.fragment_notice, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // datas is the list held by ItemRecyclerViewAdapter, which here is the list given to
            // the constructor.
            val item = datas[position]
            holder.titleView.text = item.text
            holder.dateAgoView.text = DateUtil.convertDate(item.sentAt)
            // INVISIBLE rather than GONE keeps the marker's space, so row layout is the same
            // whether or not an item is new.
            holder.noticeNew.visibility = if (item.isNew) View.VISIBLE else View.INVISIBLE
            // The adapter itself is the click listener for every row, so taps reach
            // ItemRecyclerViewAdapter's own click handling.
            holder.view.setOnClickListener(this)
        }

        /**
         * The !! lookups fail when a holder is created if fragment_notice lacks any of these ids,
         * not later during binding.
         */
        class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val titleView = view.findViewById<TextView>(R.id.notice_title)!!
            val dateAgoView = view.findViewById<TextView>(R.id.date_ago)!!
            val noticeNew = view.findViewById<ImageView>(R.id.notice_new)!!
        }
    }

    override fun onCreateV(savedInstanceState: Bundle?) {
        delegate.onCreateV(savedInstanceState)
    }

    override fun onDestroyV() {
        delegate.onDestroyV()
    }

    override fun onDetachView() {
        delegate.onDetachView()
    }

    override fun onLowMemoryView() {
        delegate.onLowMemoryView()
    }

    override fun onPauseView() {
        delegate.onPauseView()
    }

    override fun onResumeView() {
        delegate.onResumeView()
    }

    override fun onSaveInstanceStateView(outState: Bundle?) {
        delegate.onSaveInstanceStateView(outState)
    }

    override fun onStartView() {
        delegate.onStartView()
    }

    override fun onStopView() {
        delegate.onStopView()
    }

    override fun setAdapter(adapter: ItemRecyclerViewAdapter<out RecyclerView.ViewHolder, GcmData>) {
        delegate.setAdapter(adapter)
    }

    override fun setPresenter(presenter: NotificationListContract.Presenter) {
        delegate.setPresenter(presenter)
    }

    override fun setViews(context: Context, recyclerView: RecyclerView, emptyView: View?, progressBar: ProgressBar?) {
        delegate.setViews(context, recyclerView, emptyView, progressBar)
    }

    override fun showError() {
        delegate.showError()
    }

    override fun showNotifications(list: List<GcmData>?) {
        delegate.showNotifications(list)
    }

    /**
     * Called from onResume and from setUserVisibleHint when the fragment becomes visible.
     */
    override fun syncHistories() {
        delegate.syncHistories()
    }

    companion object {
        fun newInstance(): NoticeFragment {
            return NoticeFragment()
        }
    }
}
