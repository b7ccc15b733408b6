/*
 * Runs the product-code search screen. The user either types a code, which a text watcher keeps
 * formatted with hyphens, or opens the barcode scanner. Both paths send a SearchPageChange on
 * RxBus carrying the latitude and longitude last set through setLocation. The presenter is
 * injected and attached in onViewCreated, attached again in onStart and detached in onStop. A
 * keyboard-visibility subscription is opened in onStart and released by unsubscribe in onStop.
 */
package jp.co.dorbetia.app.fragment.search.item

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.event.SearchPageChange
import com.bridetro.appcommon.event.SoftKeyboardVisibilityChange
import com.bridetro.appcommon.ext.dp2pxi
import com.bridetro.appcommon.ext.getColorCompat
import com.bridetro.appcommon.ext.getDrawableCompat
import com.bridetro.appcommon.ext.hideSoftInput
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.presenter.SearchByProductCodePresenter
import com.bridetro.appcommon.view.SearchByProductCodeMvpView
import com.bridetro.appcommon.view.SelectionChangeListenableFontEditText

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.databinding.FragmentSearchByCodeBinding

class SearchByProductCodeFragment: Fragment(), SearchByProductCodeMvpView, AutoUnSubscribable by AutoUnSubscribableImpl() {

    @Inject
    lateinit var presenter: SearchByProductCodePresenter
    private lateinit var binding: FragmentSearchByCodeBinding
    /**
     * Both stay null until setLocation is called, and null values are passed on unchanged to the
     * scanner and result fragments.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_by_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inject dependencies
        MainApplication.component.inject(this)

        // The !! throws if the inflated view has no data-binding layout, so the binding must exist
        // before any listener below runs.
        binding = DataBindingUtil.bind<FragmentSearchByCodeBinding>(view)!!

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.nextButton.setOnClickListener {
            searchByInputtedProductCode()
        }

        // Returning true consumes only the keyboard's search action; any other action falls
        // through to default handling.
        binding.productCodeInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId== EditorInfo.IME_ACTION_SEARCH) {
                searchByInputtedProductCode()
                true
            } else {
                false
            }
        }

        binding.launchCamera.setOnClickListener {
            RxBus.send(SearchPageChange {
                BarcodeScanFragment.newInstance(latitude, longitude) })
        }

        binding.locationPermissionStatus.setOnClickListener {
            presenter.onToggleLocation()
        }

        // The view is attached before checkIfSendLocation, so the presenter can call back into
        // setLocationChecked or showLocationConfirmation right away.
        presenter.attachView(this)
        presenter.checkIfSendLocation()

        binding.productCodeInput.let { setupProductCodeInput(it) }
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)

        // Subscribe soft keyboard change
        RxBus.observableOnMainThread.subscribe { event ->
            if(event is SoftKeyboardVisibilityChange) {
                if(event.isVisible) {
                    scrollToInput()
                }
            }
        }.autoUnSubscribe()
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
        unsubscribe()

        activity?.hideSoftInput()
    }

    override fun setLocationChecked(checked: Boolean) {
        // If the fragment is detached, there is no context for resources, so the check state is
        // silently not drawn.
        val context = activity?: return
        val iconDrawable = context.getDrawableCompat(
                if(checked) R.drawable.ic_check_on else R.drawable.ic_check_off_gray)
        binding.locationPermissionCheckIcon.setImageDrawable(iconDrawable)
        val textColor = context.getColorCompat(
                if(checked) R.color.colorAccent else R.color.lightGray)
        binding.locationPermissionText.setTextColor(textColor)
    }

    override fun setLocation(latitude: Double?, longitude: Double?) {
        this.latitude = latitude
        this.longitude = longitude
    }

    override fun showLocationConfirmation(callback: (allow: Boolean) -> Unit) {
        // The !! throws if the fragment is no longer attached to an activity.
        AlertDialog.Builder(activity!!)
                .setTitle(R.string.searchByCode_confirm_title)
                .setMessage(R.string.searchByCode_confirm_message)
                .setPositiveButton(R.string.searchByCode_confirm_allow) {_,_ ->
                    callback(true)
                }
                .setNegativeButton(R.string.searchByCode_confirm_disallow) {_,_ ->
                    callback(false)
                }
                .create().show()
    }

    private fun scrollToInput() {
        val scrollView = binding.scrollView
        val noteTextView = binding.productCodeNote
        val inputEditText = binding.productCodeInput

        // Offsets are measured from the top of the scroll content. For example, with the note top
        // at 300, the input bottom at 900 and a height of 500, 800 is not greater than 900, so the
        // view scrolls to 400 plus 10dp. With a height of 700 it scrolls to 300.
        val firstChild = scrollView.getChildAt(0)
        val zeroOffset = firstChild.top
        val afterNoteOffset = noteTextView.top - zeroOffset
        val afterInputOffset = inputEditText.bottom - zeroOffset
        val heightThreshold = scrollView.height

        // Scroll to the note if the input still fits on screen from there
        val smoothScrollAfterNote = afterNoteOffset + heightThreshold > afterInputOffset

        if(smoothScrollAfterNote) {
            scrollView.smoothScrollTo(0, afterNoteOffset)
        } else {
            // The extra 10dp leaves a margin below the input; it is 0 when there is no activity.
            val shiftOffset = activity?.dp2pxi(10) ?: 0
            scrollView.smoothScrollTo(0, afterInputOffset - heightThreshold + shiftOffset)
        }
    }

    private fun searchByInputtedProductCode() {

        // Obtain inputted product code
        val input = binding.productCodeInput
        // For example, "1234-5678-" becomes "1234-5678" for the SearchBean and "12345678" as the
        // bare product code.
        val productCodeWithHyphen = input.text.toString().removeSuffix("-")
        val productCode = productCodeWithHyphen.replace("-", "")

        RxBus.send(SearchPageChange {
            SearchResultPagerFragment.newInstance(SearchBean(productCodeWithHyphen), productCode, latitude, longitude) })
    }

    private fun setupProductCodeInput(input: SelectionChangeListenableFontEditText) {

        // Product code formatter
        // * Insert hyphens to 4 and 8 character position
        // * Delete hyphen and 1 leftward character by deleting them along with moving 1 leftward
        // * Do not allow to insert a hyphen consecutively
        input.addTextChangedListener(object: TextWatcher {

            // delPosition marks a single-character deletion at index 4 or 8, which is a hyphen
            // slot. lockFlag stops the edits made in afterTextChanged from re-entering the
            // formatter. buf holds characters beyond index 12 while a hyphen is being inserted.
            var delPosition = 0
            var lockFlag = false
            val buf = StringBuilder(2)
            override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
                // For example, backspacing the hyphen in "1234-5678" gives start 4, count 1 and
                // after 0.
                if((start==4 || start==8) && count==1 && after==0) {
                    delPosition = start
                }
            }
            override fun afterTextChanged(s: Editable) {
                if(!lockFlag) {
                    lockFlag = true

                    // This also removes the character before the deleted hyphen, so "1234-5678"
                    // becomes "1235678" and then "1235-678" after the loop.
                    if (delPosition > 0) {
                        s.delete(delPosition-1, delPosition)
                        delPosition = 0
                    }
                    var i = 0
                    // Indexes 4 and 8 are forced to hold hyphens, and hyphens anywhere else are
                    // removed. The i-- re-checks the character that shifts into a removed slot.
                    // For example, "123456789" becomes "1234-567-89".
                    while (i < s.length) {
                        if (i == 4 || i == 8) {
                            if (s[i] != '-') {
                                // Once the text reaches 13 characters, the tail from index 12 is
                                // moved into buf before inserting, and it is appended back after
                                // the loop.
                                if (s.length >= 13) {
                                    buf.append(s.subSequence(12, s.length).toString())
                                    s.delete(12, s.length)
                                }
                                s.insert(i, "-")
                                i++
                            }
                        } else {
                            if (s[i] == '-') {
                                s.delete(i, i + 1)
                                i--
                            }
                        }
                        i++
                    }
                    // A length of exactly 4 or 8 gets a trailing hyphen right away. Otherwise, any
                    // characters held in buf are restored and buf is cleared.
                    if(s.length==4 || s.length==8) {
                        s.append('-')
                    } else if(buf.length > 0) {
                        s.append(buf)
                        buf.setLength(0)
                    }

                    // The lock is released only after every edit to s, so the nested callbacks
                    // those edits trigger have all skipped formatting.
                    lockFlag = false
                }
            }

            // Intentionally empty; the formatter does its work in beforeTextChanged and
            // afterTextChanged.
            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
