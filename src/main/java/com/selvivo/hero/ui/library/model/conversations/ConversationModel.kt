/*
 * Carries one conversation's state between Android components by flattening it into a Parcel and
 * rebuilding it. writeToParcel emits the fields in a fixed sequence, and createFromParcel reads
 * them back in exactly that sequence, so the two must change together. Nested users are written
 * inline through UserModel's own parcel methods.
 */
package com.selvivo.hero.ui.library.model.conversations

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.ui.library.model.user.UserModel
import java.util.ArrayList
import java.util.Date

data class ConversationModel(
        val id: String,
        val conversationStarter: UserModel,
        val currentAgent: UserModel?,
        val twilioConversationId: String?,
        val participants: List<UserModel>,
        val userLeft: Boolean,
        val autoEnded: Boolean,
        val ended: Boolean,
        val lastMessageContent: String,
        val lastReceivedMessage: Date?,
        val inGetNotifiedState: Boolean?,
        val source: String,
        val liveStreamInProgress: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        conversationStarter.writeToParcel(parcel, flags)
        // A 0/1 marker comes before the optional agent so the reader knows whether a nested user
        // follows.
        if (currentAgent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            currentAgent.writeToParcel(parcel, flags)
        }
        parcel.writeString(twilioConversationId)
        // The count goes first so the reader can loop that many times. An empty list writes only
        // 0.
        parcel.writeInt(participants.size)
        participants.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (userLeft) 1 else 0)
        parcel.writeInt(if (autoEnded) 1 else 0)
        parcel.writeInt(if (ended) 1 else 0)
        parcel.writeString(lastMessageContent)
        parcel.writeSerializable(lastReceivedMessage)
        // The nullable Boolean becomes a presence flag plus a value, giving three states: null is
        // written as 0, false as 1 then 0, and true as 1 then 1.
        if (inGetNotifiedState == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (inGetNotifiedState) 1 else 0)
        }
        parcel.writeString(source)
        parcel.writeInt(if (liveStreamInProgress) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationModel> {
        override fun createFromParcel(parcel: Parcel): ConversationModel {
            // Arguments are read by position in the order writeToParcel wrote them. Each !! throws
            // if a string that should not be null comes back null.
            return ConversationModel(
                    parcel.readString()!!,
                    UserModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else UserModel.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    ArrayList<UserModel>().apply { repeat(parcel.readInt()) { add(UserModel.CREATOR.createFromParcel(parcel)) } },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ConversationModel?> {
            return arrayOfNulls(size)
        }
    }
}
