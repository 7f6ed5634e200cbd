/*
 * Holds the chat screen's state in pairs of MutableLiveData and LiveData fields: messages, typing,
 * unread count and error. ChatMessageTask fills them. The model has no behaviour of its own beyond
 * leaving the checkout manager's listeners when it is cleared.
 */
package app.chat;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.checkout.CheckoutManager;
import app.data.repository.AppRepository;
import base.CheckoutListener;

/**
 * The chat screen's view model. AppViewModelFactory (kind 7) sets the fields and starts
 * ChatMessageTask.
 */
public final class ChatViewModel extends CheckoutListener {
    public AppRepository appRepository;
    public CheckoutManager checkoutManager;
    public MutableLiveData<Object> mutableMessages;
    public LiveData<Object> messages;
    public MutableLiveData<Object> mutableTyping;
    public LiveData<Object> typing;
    public MutableLiveData<Object> mutableUnreadCount;
    public LiveData<Object> unreadCount;
    public MutableLiveData<Object> mutableError;
    public LiveData<Object> error;

    public ChatViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The null check covers a model that is cleared before checkoutManager was set. In that
        // case there is nothing to detach from.
        if (checkoutManager != null) {
            checkoutManager.removeListener(this);
        }
    }
}
