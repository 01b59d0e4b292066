/*
 * Moves a survey part and its questions through an Android Parcel and rebuilds them in the same
 * order. writeToParcel writes the part id, then the question count, then each question's fields
 * inline. Creator reads them back in that order, so any change to one side must be made on the
 * other too.
 */
package com.selvivo.hero.ui.library.model.conversations

import android.os.Parcel
import android.os.Parcelable

data class SurveyDataModel(
    val partId: String,
    val survey: List<SurveyQuestionModel>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(partId)
        // The count comes first so the reader knows how many inline question records follow,
        // because no list wrapper marks their end.
        out.writeInt(survey.size)
        survey.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<SurveyDataModel> {
        override fun createFromParcel(parcel: Parcel): SurveyDataModel {
            return SurveyDataModel(
                partId = parcel.readString()!!,
                survey = run {
                    val size = parcel.readInt()
                    // Each question is rebuilt by SurveyQuestionModel's own Creator, which reads
                    // from the current parcel position in written order. A count of 0 gives an
                    // empty list.
                    MutableList(size) { SurveyQuestionModel.CREATOR.createFromParcel(parcel) }
                }
            )
        }

        override fun newArray(size: Int): Array<SurveyDataModel?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyDataModel> = Creator()
    }
}
