/*
 * Resets a ChatViewModel's four holders to their starting values, from a coroutine body that never
 * suspends. invoke creates a fresh instance, carries the view model and the Application over, and
 * runs invokeSuspend with Unit. Each holder gets its value through postValue, so the task can run
 * on any thread.
 */
package app.chat;

import android.app.Application;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Opens the conversation: no messages yet, nobody typing, nothing unread, no error. The app
 * has no chat backend of its own, so the conversation starts empty.
 */
public final class ChatMessageTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ChatViewModel this$0;
    public final Application application;

    public ChatMessageTask(ChatViewModel viewModel, Application application, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
        this.application = application;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatMessageTask(this.this$0, this.application, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ChatMessageTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ChatViewModel viewModel = this.this$0;
        // Each run posts a new empty list, so observers never share a list instance with an
        // earlier post.
        viewModel.mutableMessages.postValue(new ArrayList());
        viewModel.mutableTyping.postValue(Boolean.FALSE);
        // The unread count starts at zero, boxed as an Integer for the Object-typed holder.
        viewModel.mutableUnreadCount.postValue(Integer.valueOf(0));
        // A null error here means there is no error to show.
        viewModel.mutableError.postValue(null);
        return Unit.INSTANCE;
    }
}
