/*
 * Carries an associate event (an id, one of several event kinds, an optional expiry, its
 * conversation and a read flag) across Android Parcels, writing and reading every field by hand.
 * The outer model hands the kind to a TypeModel implementation, which Parcel records by class name
 * so the reader can find the matching CREATOR and rebuild the right variant. Each class pairs a
 * constructor that reads a Parcel with a writeToParcel that writes the same fields in the same
 * order. The two must stay in step, because Parcel data carries no field names. Optional or
 * variable-length parts use explicit markers: a presence int before the optional error and a count
 * before the avatar list.
 */
package com.selvivo.hero.ui.library.model.associate

import android.os.Parcel
import android.os.Parcelable
import com.selvivo.hero.ui.library.model.conversations.ConversationModel
import java.util.Date

/**
 * Round trips go through the companion CREATOR, which calls the Parcel constructor below;
 * writeToParcel produces exactly the stream that constructor consumes.
 */
data class AssociateEventModel(
    val id: String,
    val type: TypeModel,
    val expirationTime: Date?,
    val conversation: ConversationModel,
    val read: Boolean
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: id, type, expiry, conversation, read flag. If
     * a null id or type is read back, the !! throws NullPointerException rather than building a
     * partial model.
     */
    protected constructor(`in`: Parcel) : this(
        `in`.readString()!!,
        `in`.readParcelable<TypeModel>(AssociateEventModel::class.java.classLoader)!!,
        `in`.readSerializable() as Date?,
        ConversationModel.CREATOR.createFromParcel(`in`),
        `in`.readInt() != 0
    ) {
    }

    /**
     * Adding a field means adding it at the same position here and in the Parcel constructor.
     * Otherwise every later read shifts onto the wrong data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // writeParcelable stores the variant's class name ahead of its data, which is how the
        // reader knows which TypeModel to rebuild.
        dest.writeParcelable(type, flags)
        dest.writeSerializable(expirationTime)
        conversation.writeToParcel(dest, flags)
        dest.writeInt(if (read) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any implementation must be Parcelable and expose a CREATOR, because AssociateEventModel
     * writes it polymorphically through writeParcelable and reads it back by class name.
     */
    interface TypeModel : Parcelable
    /**
     * Request variant: seven scalar fields written flat, then the avatar list as a count followed
     * by each avatar's fields.
     */
    data class ConversationRequest(
        val recurring: Boolean,
        val departmentName: String,
        val customerName: String,
        val customerId: String,
        val new: Boolean,
        val missed: Int,
        val teamMembers: Int,
        val associateAvatars: List<AssociateAvatar>
    ) : TypeModel {
        protected constructor(`in`: Parcel) : this(
            `in`.readInt() != 0,
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readInt() != 0,
            `in`.readInt(),
            `in`.readInt(),
            arrayListOf<AssociateAvatar>().run {
                // The count is read once, when the range is built, and then that many avatars are
                // read. Example: a parcel holding 2 followed by two avatar records yields a list
                // of size 2, while a count of 0 gives an empty list and reads nothing more.
                for (i in 0 until `in`.readInt()) add(AssociateAvatar.CREATOR.createFromParcel(`in`))
                this
            }
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (recurring) 1 else 0)
            dest.writeString(departmentName)
            dest.writeString(customerName)
            dest.writeString(customerId)
            dest.writeInt(if (new) 1 else 0)
            dest.writeInt(missed)
            dest.writeInt(teamMembers)
            // The count goes first so the reader knows how many records follow. Avatars are
            // written inline without class names, matching the reader's direct use of
            // AssociateAvatar.CREATOR.
            dest.writeInt(associateAvatars.size)
            associateAvatars.forEach { it.writeToParcel(dest, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConversationRequest> =
                object : Parcelable.Creator<ConversationRequest> {
                    override fun createFromParcel(`in`: Parcel): ConversationRequest {
                        return ConversationRequest(`in`)
                    }

                    override fun newArray(size: Int): Array<ConversationRequest?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Not a TypeModel; it appears only inside ConversationRequest's list. A null image passes
     * through writeString and readString without an extra marker, unlike the non-null strings
     * elsewhere, which are forced with !!.
     */
    data class AssociateAvatar(
        val image: String?,
        val default: Boolean
    ) : Parcelable {
        protected constructor(`in`: Parcel) : this(
            `in`.readString(),
            `in`.readInt() != 0
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(image)
            dest.writeInt(if (default) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AssociateAvatar> =
                object : Parcelable.Creator<AssociateAvatar> {
                    override fun createFromParcel(`in`: Parcel): AssociateAvatar {
                        return AssociateAvatar(`in`)
                    }

                    override fun newArray(size: Int): Array<AssociateAvatar?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class ConversationAccepted(
        val customerName: String
    ) : TypeModel {
        /**
         * The customer name must be non-null on reading, or the !! throws.
         */
        protected constructor(`in`: Parcel) : this(
            `in`.readString()!!
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(customerName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConversationAccepted> =
                object : Parcelable.Creator<ConversationAccepted> {
                    override fun createFromParcel(`in`: Parcel): ConversationAccepted {
                        return ConversationAccepted(`in`)
                    }

                    override fun newArray(size: Int): Array<ConversationAccepted?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Same single-string layout as ConversationAccepted, but a separate class. After parceling,
     * only the recorded class name tells the two apart.
     */
    data class ConversationAutoEnded(
        val customerName: String
    ) : TypeModel {
        protected constructor(`in`: Parcel) : this(
            `in`.readString()!!
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(customerName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConversationAutoEnded> =
                object : Parcelable.Creator<ConversationAutoEnded> {
                    override fun createFromParcel(`in`: Parcel): ConversationAutoEnded {
                        return ConversationAutoEnded(`in`)
                    }

                    override fun newArray(size: Int): Array<ConversationAutoEnded?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class ConversationAlreadyAccepted(
        val associateName: String,
        val associateUrl: String?
    ) : TypeModel {
        /**
         * associateUrl is read without !!, so a null written here comes back as null, while
         * associateName is required.
         */
        protected constructor(`in`: Parcel) : this(
            `in`.readString()!!,
            `in`.readString()
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(associateName)
            dest.writeString(associateUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConversationAlreadyAccepted> =
                object : Parcelable.Creator<ConversationAlreadyAccepted> {
                    override fun createFromParcel(`in`: Parcel): ConversationAlreadyAccepted {
                        return ConversationAlreadyAccepted(`in`)
                    }

                    override fun newArray(size: Int): Array<ConversationAlreadyAccepted?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class ConversationDeclined(
        val maxDecline: Boolean,
        val goUnavailable: Boolean
    ) : TypeModel {
        /**
         * Two ints decoded as flags in the order maxDecline, goUnavailable. Swapping the write
         * order would silently swap the values, since both have the same type.
         */
        protected constructor(`in`: Parcel) : this(
            `in`.readInt() != 0,
            `in`.readInt() != 0
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (maxDecline) 1 else 0)
            dest.writeInt(if (goUnavailable) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConversationDeclined> =
                object : Parcelable.Creator<ConversationDeclined> {
                    override fun createFromParcel(`in`: Parcel): ConversationDeclined {
                        return ConversationDeclined(`in`)
                    }

                    override fun newArray(size: Int): Array<ConversationDeclined?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class ConversationJoinRequestCompleted(
        val customerId: String
    ) : TypeModel {
        /**
         * customerId is the only field, and a null read back throws at the !!.
         */
        protected constructor(`in`: Parcel) : this(
            `in`.readString()!!
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(customerId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConversationJoinRequestCompleted> =
                object : Parcelable.Creator<ConversationJoinRequestCompleted> {
                    override fun createFromParcel(`in`: Parcel): ConversationJoinRequestCompleted {
                        return ConversationJoinRequestCompleted(`in`)
                    }

                    override fun newArray(size: Int): Array<ConversationJoinRequestCompleted?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class ConversationJoinRequestFailed(
        val error: FailedError?
    ) : TypeModel {
        /**
         * A leading int says whether an error follows. 0 means null and nothing more is read; any
         * other value means a FailedError record comes next.
         */
        protected constructor(`in`: Parcel) : this(
            if (`in`.readInt() == 0) null else FailedError.CREATOR.createFromParcel(`in`)
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Example: with an error of code 5 and some name, the parcel holds 1, 5, name; with no
            // error it holds just 0.
            if (error == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                error.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConversationJoinRequestFailed> =
                object : Parcelable.Creator<ConversationJoinRequestFailed> {
                    override fun createFromParcel(`in`: Parcel): ConversationJoinRequestFailed {
                        return ConversationJoinRequestFailed(`in`)
                    }

                    override fun newArray(size: Int): Array<ConversationJoinRequestFailed?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class ConversationMissed(
        val missed: Int,
        val maxMissed: Boolean,
        val customerName: String,
        val subType: String
    ) : TypeModel {
        /**
         * Both strings are required. missed is passed through as a raw int, and maxMissed is
         * decoded from its int form.
         */
        protected constructor(`in`: Parcel) : this(
            `in`.readInt(),
            `in`.readInt() != 0,
            `in`.readString()!!,
            `in`.readString()!!
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(missed)
            dest.writeInt(if (maxMissed) 1 else 0)
            dest.writeString(customerName)
            dest.writeString(subType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConversationMissed> =
                object : Parcelable.Creator<ConversationMissed> {
                    override fun createFromParcel(`in`: Parcel): ConversationMissed {
                        return ConversationMissed(`in`)
                    }

                    override fun newArray(size: Int): Array<ConversationMissed?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Field-less variant. Reading always returns this same instance, so identity and equality
     * checks against ConversationEnded still hold after a round trip.
     */
    object ConversationEnded : TypeModel {
        // Singleton: only a marker value is written
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ConversationEnded> =
            object : Parcelable.Creator<ConversationEnded> {
                override fun createFromParcel(`in`: Parcel): ConversationEnded {
                    // The marker is read and dropped so the parcel position moves past what
                    // writeToParcel wrote. Without this read, the outer model's expiry read would
                    // land on the marker, and every later field would be one int off.
                    `in`.readInt()
                    return ConversationEnded
                }

                override fun newArray(size: Int): Array<ConversationEnded?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Error payload used only by ConversationJoinRequestFailed, written as the code followed by
     * the name.
     */
    data class FailedError(
        val code: Int,
        val name: String
    ) : Parcelable {
        protected constructor(`in`: Parcel) : this(
            `in`.readInt(),
            `in`.readString()!!
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(code)
            dest.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FailedError> =
                object : Parcelable.Creator<FailedError> {
                    override fun createFromParcel(`in`: Parcel): FailedError {
                        return FailedError(`in`)
                    }

                    override fun newArray(size: Int): Array<FailedError?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Entry point Parcel readers use to rebuild the whole event, including the nested type and
     * conversation. newArray backs typed array reads and returns slots that start as null.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssociateEventModel> =
            object : Parcelable.Creator<AssociateEventModel> {
                override fun createFromParcel(`in`: Parcel): AssociateEventModel {
                    return AssociateEventModel(`in`)
                }

                override fun newArray(size: Int): Array<AssociateEventModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
