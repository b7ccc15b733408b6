// Stand-in for the code the Kotlin Android Extensions plugin generated for layout fragment_store_search_by_location
// (the plugin is gone since Kotlin 1.8): one extension property per view id the callers use,
// finding the view by its id, typed by the layout's tag.
package kotlinx.android.synthetic.main.fragment_store_search_by_location

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.bridetro.appcommon.view.widget.CenterTitleToolBar
import com.google.android.gms.maps.MapView
import jp.co.dorbetia.R
import jp.co.dorbetia.app.view.SearchBox

val Fragment.mapView: MapView
    get() = view!!.findViewById<MapView>(R.id.mapView)!!

val Fragment.recyclerView: RecyclerView
    get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!

val Fragment.toolbar: CenterTitleToolBar
    get() = view!!.findViewById<CenterTitleToolBar>(R.id.toolbar)!!

val Fragment.searchBox: SearchBox
    get() = view!!.findViewById<SearchBox>(R.id.searchBox)!!
