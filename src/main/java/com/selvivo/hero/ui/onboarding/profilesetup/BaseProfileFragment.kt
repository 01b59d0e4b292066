package com.selvivo.hero.ui.onboarding.profilesetup

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A profile setup step. It keeps its 1-based position among the steps, so the host's paging dots
 * match the step on top after going back.
 */
abstract class BaseProfileFragment : Fragment() {

    fun setStepNumber(stepNumber: Int) {
        arguments = (arguments ?: Bundle()).apply { putInt(ARG_STEP_NUMBER, stepNumber) }
    }

    fun getStepNumber(): Int = arguments?.getInt(ARG_STEP_NUMBER) ?: 0

    private companion object {
        const val ARG_STEP_NUMBER = "step_number"
    }
}
