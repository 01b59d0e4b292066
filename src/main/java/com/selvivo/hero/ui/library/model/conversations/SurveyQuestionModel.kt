/*
 * Writes a survey question's id, text and choices to a Parcel and reads them back in that same
 * order. SurveyDataModel embeds these records inline by calling writeToParcel and CREATOR
 * directly.
 */
package com.selvivo.hero.ui.library.model.conversations

import android.os.Parcel
import android.os.Parcelable

data class SurveyQuestionModel(
    val id: String,
    val question: String,
    val choices: List<String>
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(question)
        out.writeStringList(choices)
    }

    class Creator : Parcelable.Creator<SurveyQuestionModel> {
        override fun createFromParcel(parcel: Parcel): SurveyQuestionModel {
            // Fields are read in the order writeToParcel wrote them. The !! make a null string or
            // list in the parcel throw, rather than build a question with missing values.
            return SurveyQuestionModel(
                id = parcel.readString()!!,
                question = parcel.readString()!!,
                choices = parcel.createStringArrayList()!!
            )
        }
        override fun newArray(size: Int): Array<SurveyQuestionModel?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyQuestionModel> = Creator()
    }
}
