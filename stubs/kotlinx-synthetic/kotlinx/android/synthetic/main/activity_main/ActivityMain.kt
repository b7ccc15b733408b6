// Stand-in for the code the Kotlin Android Extensions plugin generated for layout activity_main
// (the plugin is gone since Kotlin 1.8): one extension property per view id the callers use,
// finding the view by its id, typed by the layout's tag.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import com.bridetro.appcommon.view.NavigationView
import jp.co.dorbetia.R
import jp.co.dorbetia.app.view.color_size_modal.ColorSizeModalView

val Activity.bottomNavigationView: NavigationView
    get() = findViewById<NavigationView>(R.id.bottomNavigationView)!!

val Activity.colorSizeModal: ColorSizeModalView
    get() = findViewById<ColorSizeModalView>(R.id.colorSizeModal)!!

val Activity.container: View
    get() = findViewById<View>(R.id.container)!!
