/*
 * Holds one question and answer under their JSON names and carries them as a Parcel. The Parcel
 * constructor reads the two strings in the order writeToParcel writes them.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creators.ModelCreator;

/** A question and its answer from the app settings. */
public class Faq implements Parcelable {

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    public static final Parcelable.Creator<Faq> CREATOR = new ModelCreator(7);

    public Faq(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    /** Reads the layout writeToParcel writes. */
    public Faq(Parcel parcel) {
        this.question = parcel.readString();
        this.answer = parcel.readString();
    }

    public final String getQuestion() {
        return this.question;
    }

    public final String getAnswer() {
        return this.answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The question goes first, then the answer; both are strings, so reversing the order here
        // or in the constructor would swap them without any error.
        dest.writeString(this.question);
        dest.writeString(this.answer);
    }
}
