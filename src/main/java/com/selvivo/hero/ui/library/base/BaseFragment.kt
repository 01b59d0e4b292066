package com.selvivo.hero.ui.library.base

import androidx.fragment.app.Fragment
import com.selvivo.hero.presentation.base.BaseView

/**
 * Base of fragments that a presenter of view type [V] drives.
 */
abstract class BaseFragment<V : BaseView> : Fragment() {

    /**
     * Called by BaseActivity on back while this fragment is visible. By default back first closes
     * the fragment's own child screens; true means it was handled here.
     */
    open fun onBackPressed(): Boolean =
        isAdded && childFragmentManager.backStackEntryCount > 0 && childFragmentManager.popBackStackImmediate()
}
