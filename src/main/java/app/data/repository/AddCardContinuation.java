/*
 * Keeps SiteRepository.addCard's suspended state, namely the repository and Parcelable saved
 * across a suspension, and resumes by calling addCard again with itself.
 */
package app.data.repository;

import android.os.Parcelable;

public final class AddCardContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public SiteRepository repository;
    public Parcelable parcelable;
    public final SiteRepository owner;

    public AddCardContinuation(SiteRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as being resumed, following the Kotlin coroutine
        // convention.
        this.state |= Integer.MIN_VALUE;
        return this.owner.addCard(null, null, null, this);
    }

}
