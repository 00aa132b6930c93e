/*
 * Wraps a single question string so it can travel through a Parcel; writeToParcel and the Parcel
 * constructor handle exactly that one string, so their order always matches.
 */
package app.ralretia.market.data.model

import android.os.Parcel
import android.os.Parcelable

class FAQTitleModel() : Parcelable {
    lateinit var question: String

    /**
     * If the parcel yields null, question stays unset and reading it later throws.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readString()?.let {
            question = it
        }

    }

    constructor(question: String) : this() {
        this.question = question
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<FAQTitleModel> {
        override fun createFromParcel(parcel: Parcel): FAQTitleModel {
            return FAQTitleModel(parcel)
        }

        override fun newArray(size: Int): Array<FAQTitleModel?> {
            return arrayOfNulls(size)
        }
    }
}
